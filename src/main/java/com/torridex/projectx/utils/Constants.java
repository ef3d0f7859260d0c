/*
 * Static tables and lookups with no state besides shoppingCartCount. options builds each option
 * table once from id and name pairs. getStatusText and getOrderStatusText both go through
 * statusTexts, which maps an order status to a title and description pair, using the refund status
 * for status 6.
 */
package com.torridex.projectx.utils;

import com.torridex.projectx.entity.UploadIdEntity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局常量：购物车件数、订单和退款状态文字、退款时可选的货物状态和退款原因。
 * The option maps are keyed by the id sent to and read from the server, and keep their order for
 * the wheel selector. The ids of the two reason lists do not overlap, so a reason read back from a
 * refund is found in exactly one of them.
 */
public class Constants {

    /**
     * 购物车中的商品件数，由 ShoppingCartNumEvent 更新
     */
    public static int shoppingCartCount;

    /**
     * Built at class load and unmodifiable, so callers share these maps but cannot change them.
     */
    private static final Map<Integer, UploadIdEntity> GOODS_STATUSES = options(
            0, "未收到货",
            1, "已收到货");

    /**
     * 已收到货（或退货）时的退款原因
     */
    private static final Map<Integer, UploadIdEntity> REFUND_REASONS = options(
            1, "七天无理由退换货",
            2, "大小/尺寸与商品描述不符",
            3, "颜色/款式与商品描述不符",
            4, "材质与商品描述不符",
            5, "质量问题",
            6, "少件/漏发",
            7, "卖家发错货",
            8, "其他");

    /**
     * 未收到货、仅退款时的退款原因
     */
    private static final Map<Integer, UploadIdEntity> REFUND_MONEY_REASONS = options(
            9, "未按约定时间发货",
            10, "快递一直未送达",
            11, "拍错/多拍/不想要",
            12, "协商一致退款",
            13, "其他原因");

    /**
     * Arguments alternate an Integer id and a String name; an odd count throws
     * ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException during class
     * initialisation.
     */
    private static Map<Integer, UploadIdEntity> options(Object... idAndNames) {
        // LinkedHashMap keeps insertion order; a repeated id would replace the earlier entry but
        // keep its original position.
        Map<Integer, UploadIdEntity> map = new LinkedHashMap<>();
        for (int i = 0; i < idAndNames.length; i += 2) {
            int id = (Integer) idAndNames[i];
            map.put(id, new UploadIdEntity(id, (String) idAndNames[i + 1]));
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * 货物状态，供滚轮选择；id 0 未收到货，1 已收到货
     */
    public static Map<Integer, UploadIdEntity> getGoodsStatuses() {
        return GOODS_STATUSES;
    }

    /**
     * 按 id 查货物状态
     */
    public static Map<Integer, UploadIdEntity> getGoodsStatusOptions() {
        // Same map as getGoodsStatuses; both names return one shared instance.
        return GOODS_STATUSES;
    }

    /**
     * getRefundReasonOptions returns this same map, just as getOtherRefundReasonOptions returns
     * the getRefundMoneyReasons map.
     */
    public static Map<Integer, UploadIdEntity> getRefundReasons() {
        return REFUND_REASONS;
    }

    public static Map<Integer, UploadIdEntity> getRefundMoneyReasons() {
        return REFUND_MONEY_REASONS;
    }

    /**
     * 按 id 查退款原因（已收到货的原因表）
     */
    public static Map<Integer, UploadIdEntity> getRefundReasonOptions() {
        return REFUND_REASONS;
    }

    /**
     * 按 id 查退款原因（未收到货、仅退款的原因表）
     */
    public static Map<Integer, UploadIdEntity> getOtherRefundReasonOptions() {
        return REFUND_MONEY_REASONS;
    }

    /**
     * 订单列表中显示的状态，如 "待付款"。Status 6 (the client's refund tab) is shown by the refund
     * status. An unknown code gives "".
     */
    public static CharSequence getOrderStatusText(int refundStatus, int status) {
        // Only the title half of the pair is used, e.g. status 2 gives "待发货".
        return statusTexts(refundStatus, status)[0];
    }

    /**
     * 订单详情中显示的状态和说明，以一个空格隔开，如 "待付款 请尽快完成付款"。An unknown code gives "".
     */
    public static String getStatusText(int refundStatus, int status) {
        String[] texts = statusTexts(refundStatus, status);
        // An empty title means an unknown code; checking it avoids returning a lone space.
        if (texts[0].length() == 0) {
            return "";
        }
        // e.g. status 6 with refundStatus 3 gives "已退款 退款成功".
        return texts[0] + " " + texts[1];
    }

    private static String[] statusTexts(int refundStatus, int status) {
        // refundStatus is ignored for every status but 6.
        switch (status) {
            case 0:
                return new String[]{"已取消", "订单已取消"};
            case 1:
                return new String[]{"待付款", "请尽快完成付款"};
            case 2:
                return new String[]{"待发货", "等待卖家发货"};
            case 3:
                return new String[]{"待收货", "卖家已发货"};
            case 4:
                return new String[]{"已关闭", "交易已关闭"};
            case 5:
                return new String[]{"已完成", "交易成功"};
            case 6:
                return refundTexts(refundStatus);
            default:
                // Both halves are empty, so callers can test the title's length to detect an
                // unknown code.
                return new String[]{"", ""};
        }
    }

    /**
     * 退款状态：偶数为进行中或已撤销，奇数为已结束
     */
    private static String[] refundTexts(int refundStatus) {
        // Refund codes run from 0 to 6; anything else, such as 7 or -1, falls to default and gives
        // empty texts.
        switch (refundStatus) {
            case 0:
                return new String[]{"退款中", "等待卖家处理"};
            case 1:
                return new String[]{"卖家拒绝", "卖家拒绝了退款申请"};
            case 2:
                return new String[]{"待退款", "等待卖家退款"};
            case 3:
                return new String[]{"已退款", "退款成功"};
            case 4:
                return new String[]{"退货中", "等待卖家收货"};
            case 5:
                return new String[]{"退款关闭", "退款已关闭"};
            case 6:
                return new String[]{"已撤销", "退款申请已撤销"};
            default:
                return new String[]{"", ""};
        }
    }
}
