/*
 * Holds the static cart logic used by the shopping-cart screen, which works on a list of merchant
 * groups that each hold a goods list. The logic covers selection toggles, totals, item removal and
 * the JSON arrays sent when ordering. Selection is tracked on two levels, a group flag and a
 * per-goods flag. Group-level toggles, the fully-selected check and the order payload only
 * consider goods whose status is "2". Every method mutates the passed objects in place. Money is
 * carried as decimal strings and combined through BigDecimal, so sums use exact decimal
 * arithmetic.
 */
package com.torridex.projectx.vp.shoppingcart;

import android.widget.ImageView;

import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.DelieveryEntity;
import com.torridex.projectx.entity.MerchantEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.ShoppingCartGoodsEntity;
import com.torridex.projectx.entity.SubmitOrderBean;
import com.torridex.projectx.entity.TemplateIdEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShoppingCartBiz {

    /**
     * Flips the select-all state given by isSelectAll and updates the icon. It then marks every
     * group selected or cleared, but switches goods only when their status is "2", so other goods
     * keep their own flag. Returns the new state for the caller to keep.
     */
    public static boolean toggleAllSelected(List<ShoppingCartData> shoppingCartList, boolean isSelectAll, ImageView imageView) {
        boolean isSelect = !isSelectAll;
        setCheckIcon(isSelect, imageView);
        for (int i = 0; i < shoppingCartList.size(); i++) {
            ShoppingCartData shoppingCartData = shoppingCartList.get(i);
            shoppingCartData.setGroupSelected(isSelect);
            for (int j = 0; j < shoppingCartData.getCartGoodsList().size(); j++) {
                ShoppingCartGoodsEntity shoppingCartGoodsEntity = shoppingCartData.getCartGoodsList().get(j);
                if ("2".equals(shoppingCartGoodsEntity.getGoodsStatus())) {
                    shoppingCartGoodsEntity.setChildSelected(isSelect);
                }
            }
        }
        return isSelect;
    }

    /**
     * Swaps the check-box image to match isSelect and returns isSelect unchanged, so it can be
     * used inline.
     */
    public static boolean setCheckIcon(boolean isSelect, ImageView imageView) {
        if (isSelect) {
            imageView.setImageResource(R.mipmap.black_checked);
        } else {
            imageView.setImageResource(R.mipmap.black_uncheck);
        }
        return isSelect;
    }

    /**
     * Inverts one group's flag, copies it onto that group's status "2" goods, then rescans all
     * groups. For example, with groups [selected, unselected], toggling index 1 returns true. A
     * bad groupPosition throws IndexOutOfBoundsException from the list.
     */
    public static boolean toggleGroupSelected(List<ShoppingCartData> shoppingCartList, int groupPosition) {
        boolean isGroupSelected = shoppingCartList.get(groupPosition).isGroupSelected();
        isGroupSelected = !isGroupSelected;
        shoppingCartList.get(groupPosition).setGroupSelected(isGroupSelected);
        for (ShoppingCartGoodsEntity shoppingCartGoodsEntity : shoppingCartList.get(groupPosition).getCartGoodsList()) {
            if ("2".equals(shoppingCartGoodsEntity.getGoodsStatus())) {
                shoppingCartGoodsEntity.setChildSelected(isGroupSelected);
            }
        }
        return isAllGroupsSelected(shoppingCartList);
    }

    /**
     * Inverts one goods flag. The group flag is then recomputed from its status "2" goods rather
     * than toggled, so the group always matches its children. The return value is the all-groups
     * state, for the select-all icon.
     */
    public static boolean toggleGoodsSelected(List<ShoppingCartData> shoppingCartList, int groupPosition, int childPosition) {
        boolean isGoodsSelected = shoppingCartList.get(groupPosition).getCartGoodsList().get(childPosition).isChildSelected();
        isGoodsSelected = !isGoodsSelected;
        shoppingCartList.get(groupPosition).getCartGoodsList().get(childPosition).setChildSelected(isGoodsSelected);
        boolean isAllGoodsSelected = isAllGoodsSelected(shoppingCartList.get(groupPosition).getCartGoodsList());
        shoppingCartList.get(groupPosition).setGroupSelected(isAllGoodsSelected);
        return isAllGroupsSelected(shoppingCartList);
    }


    /**
     * Returns true for an empty list, since no group fails the check.
     */
    private static boolean isAllGroupsSelected(List<ShoppingCartData> shoppingCartList) {
        for (int i = 0; i < shoppingCartList.size(); i++) {
            if (!shoppingCartList.get(i).isGroupSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 只看状态为 "2" 的商品是否都已选中
     *
     * @param childList
     * @return
     */
    private static boolean isAllGoodsSelected(List<ShoppingCartGoodsEntity> childList) {

        // Goods with any other status are ignored, so a group holding only such goods counts as
        // fully selected. The loop stops at the first unselected status "2" item.
        boolean isAllChildSelected = true;
        for (ShoppingCartGoodsEntity shoppingCartGoodsEntity : childList) {
            boolean childSelected = shoppingCartGoodsEntity.isChildSelected();
            String goodsStatus = shoppingCartGoodsEntity.getGoodsStatus();
            if ("2".equals(goodsStatus) && childSelected == false) {
                isAllChildSelected = false;
                break;
            }
        }
        return isAllChildSelected;
    }

    /**
     * @param shoppingCartList
     * @return <p>两个元素， index0:总件数
     * index1:总价</p>
     */
    public static String[] calculateTotals(List<ShoppingCartData> shoppingCartList) {
        // totalNum counts selected goods lines, not units, and goods of any status count if their
        // flag is set. totalMoney adds price times quantity for each selected line. For example,
        // lines "2.50" x "3" and "1.00" x "1" give {"2", "8.50"}.
        String totalNum = "0";
        String totalMoney = "0.00";
        for (int x = 0; x < shoppingCartList.size(); x++) {
            for (int y = 0; y < shoppingCartList.get(x)
                    .getCartGoodsList()
                    .size(); y++) {
                if (shoppingCartList.get(x)
                        .getCartGoodsList()
                        .get(y)
                        .isChildSelected()) {
                    totalMoney =
                            add2(totalMoney, multiply2(shoppingCartList.get(x)
                                    .getCartGoodsList()
                                    .get(y)
                                    .getPrice(), shoppingCartList.get(x)
                                    .getCartGoodsList()
                                    .get(y)
                                    .getQuantity()));
                    totalNum = add2(totalNum, "1");
                }
            }
        }
        return new String[] { totalNum, totalMoney };
    }

    /**
     * 乘
     *
     * @param priceStr
     * @param quantity
     * @return
     */
    public static String multiply2(String priceStr, String quantity) {
        // Both strings must parse as BigDecimal or NumberFormatException is thrown. The result's
        // scale is the sum of the input scales, so "2.50" x "3" gives "7.50".
        BigDecimal price = new BigDecimal(priceStr);
        BigDecimal newquantity = new BigDecimal(quantity);
        BigDecimal subtotal = price.multiply(newquantity);
        return subtotal.toString();
    }

    /**
     * 加
     *
     * @param oldTotal
     * @param oldSubtotal
     * @return
     */
    public static String add2(String oldTotal, String oldSubtotal) {
        // The result's scale is the larger of the two, so "0.00" + "1" gives "1.00".
        BigDecimal ftotal = new BigDecimal(oldTotal);
        BigDecimal fsubtotal = new BigDecimal(oldSubtotal);
        BigDecimal total = ftotal.add(fsubtotal);
        return total.toString();
    }

    /**
     * 减
     *
     * @param oldTotal
     * @param oldSubtotal
     * @return
     */
    public static String subtract2(String oldTotal, String oldSubtotal) {
        // Uses the same parsing rules as add2, so "5" - "1.25" gives "3.75".
        BigDecimal f1 = new BigDecimal(oldTotal);
        BigDecimal f2 = new BigDecimal(oldSubtotal);
        BigDecimal total = f1.subtract(f2);
        return total.toString();
    }

    public static void toggleLayoutOpen(ShoppingCartData shoppingCartData, boolean isAllLayoutOpen) {
        // Inverts the group's stored layout flag and pushes it to each of its goods, so they open
        // or close together. A group with a null goods list is left unchanged.
        isAllLayoutOpen = !shoppingCartData.isAllLayoutOpen();
        if (shoppingCartData.getCartGoodsList() != null) {
            shoppingCartData.setAllLayoutOpen(isAllLayoutOpen);
            for (int j = 0; j < shoppingCartData.getCartGoodsList().size(); j++) {
                ShoppingCartGoodsEntity shoppingCartGoodsEntity = shoppingCartData.getCartGoodsList().get(j);
                shoppingCartGoodsEntity.setLayoutOpen(isAllLayoutOpen);
            }
        }
    }

    /**
     * Becomes true as soon as one group has its layout flag set, and is false for an empty list.
     */
    public static boolean hasLayoutOpen(List<ShoppingCartData> shoppingCartList) {
        boolean layoutOpen = false;
        for (ShoppingCartData shoppingCartData : shoppingCartList) {
            if (shoppingCartData.isAllLayoutOpen()) {
                layoutOpen = true;
                break;
            }
        }
        return layoutOpen;
    }

    /**
     * 删除某个商品
     *
     * @param shoppingCartList
     * @param cartGoodsEntity
     */
    public static void removeGoods(List<ShoppingCartData> shoppingCartList, ShoppingCartGoodsEntity cartGoodsEntity) {
        // Matches by reference, not equals. If the item is its group's only goods, the whole group
        // is removed so no empty group remains. The labelled break leaves both for-each loops
        // right after a list is modified.
        out:
        for (ShoppingCartData shoppingCartData : shoppingCartList) {
            for (ShoppingCartGoodsEntity shoppingCartGoodsEntity : shoppingCartData.getCartGoodsList()) {
                if (cartGoodsEntity == shoppingCartGoodsEntity) {
                    if (shoppingCartData.getCartGoodsList().size() == 1) {
                        shoppingCartList.remove(shoppingCartData);
                        break out;
                    } else {
                        shoppingCartData.getCartGoodsList().remove(cartGoodsEntity);
                        break out;
                    }
                }
            }
        }
    }

    public static JSONArray buildSubmitOrderJson(List<ShoppingCartData> shoppingCartList) {
        // Returns null for a null or empty cart, or when serialisation fails. Otherwise it
        // collects the selected status "2" goods into SubmitOrderBean objects built from the first
        // sku's number and the goods number. Each such goods therefore needs a non-empty sku list.
        // The beans are serialised with Gson and reparsed as a JSONArray.
        if (shoppingCartList != null && !shoppingCartList.isEmpty()) {
            List<SubmitOrderBean> submitOrderBeanList = new ArrayList<>();
            for (ShoppingCartData shoppingCartData : shoppingCartList) {

                for (ShoppingCartGoodsEntity shoppingCartGoodsEntity : shoppingCartData.getCartGoodsList()) {
                    String goodsStatus = shoppingCartGoodsEntity.getGoodsStatus();
                    if ("2".equals(goodsStatus) && shoppingCartGoodsEntity.isChildSelected()) {
                        submitOrderBeanList.add(new SubmitOrderBean(shoppingCartGoodsEntity.getSkuList()
                                .get(0)
                                .getSkuNo(), shoppingCartGoodsEntity.getGoodsNo()));
                    }
                }
            }
            try {
                String json = GsonUtil.toJson(submitOrderBeanList);
                JSONArray jsonArray = new JSONArray(json);
                return jsonArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Makes the choice single: the entry at position gets "1" and every other entry gets "0". An
     * out-of-range position leaves every entry at "0".
     */
    public static void selectDelivery(List<DelieveryEntity> delieveryEntities, int position) {
        for (int i = 0; i < delieveryEntities.size(); i++) {
            DelieveryEntity delieveryEntity = delieveryEntities.get(i);
            if (i == position) {
                delieveryEntity.setIsSeclect("1");
            } else {
                delieveryEntity.setIsSeclect("0");
            }
        }
    }

    public static JSONArray buildDeliveryJson(List<MerchantEntity> merchantList) {

        // For each merchant with a delivery list, pairs its merchant number with the template id
        // of an entry flagged "1", the marking selectDelivery applies. Merchants with no flagged
        // entry are left out, and null entries are skipped.
        List<TemplateIdEntity> templateEntities = new ArrayList<>();
        for (MerchantEntity merchantEntitie : merchantList) {
            if (merchantEntitie.getDelieveryList() != null) {
                TemplateIdEntity templateIdEntity = new TemplateIdEntity();
                templateIdEntity.setMerchantNo(merchantEntitie.getMerchantNo());
                List<DelieveryEntity> delieveryEntities = merchantEntitie.getDelieveryList();
                if (delieveryEntities != null) {
                    for (DelieveryEntity delieveryEntity : delieveryEntities) {
                        if (delieveryEntity != null) {
                            if ("1".equals(delieveryEntity.getIsSeclect())) {
                                templateIdEntity.setTemplateId(delieveryEntity.getTemplateId());
                                templateEntities.add(templateIdEntity);
                            }
                        }
                    }
                }
            }
        }
        // Stays null if parsing the serialised list as a JSONArray throws JSONException.
        JSONArray jsonArray = null;
        try {
            String json = GsonUtil.toJson(templateEntities);
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
