/*
 * Turns amounts into two-decimal strings without a currency sign and masks the middle of
 * 11-character phone numbers. The three amount methods share one rounding helper and give the same
 * text.
 */
package com.torridex.projectx.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、手机号的显示格式
 */
public class FormatUtil {

    /**
     * 两位小数，四舍五入，不带货币符号。For example 12.5 gives "12.50" and 0.125 gives "0.13".
     */
    private static String twoDecimals(double value) {
        // String.valueOf keeps the double's short decimal form, so 1.005 becomes "1.01". Building
        // the BigDecimal from the double itself would see a value just below 1.005 and give
        // "1.00".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 商品、订单价格
     */
    public static CharSequence formatPrice(double price) {
        return twoDecimals(price);
    }

    /**
     * 退款、支付金额，可再解析为数字
     */
    public static String formatAmount(double amount) {
        return twoDecimals(amount);
    }

    /**
     * 退款金额
     */
    public static String formatMoney(double money) {
        return twoDecimals(money);
    }

    /**
     * 隐藏手机号中间四位，如 "13812345678" 显示为 "138****5678"；不是 11 位时原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
