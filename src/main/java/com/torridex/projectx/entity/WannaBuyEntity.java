/*
 * Carries one item the user wants to buy on to order confirmation. The six-argument constructor
 * fixes the merchant, goods, price, quantity, share code and SKU list, and these stay read-only
 * afterwards. The confirm-order step then fills in province and freight templates through the two
 * setters before the entity is sent on.
 */
package com.torridex.projectx.entity;

import com.baoyz.pg.Parcelable;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

/**
 * 要购买的一件商品：加入购物车或立即购买时提交。
 * 经 PG.convertParcelable 放进 Intent 交给确认订单页
 */
@Parcelable
public class WannaBuyEntity implements Serializable {

    private String merchantNo;
    private String goodsNo;
    private double price;
    private int totalQuantity;
    private String shareCode;
    private List<WannaBuySkuEntity> skuList;
    /**
     * 收货地址所在省，确认订单页选好地址后才有
     */
    private String provinceNo;
    /**
     * 各商家选中的运费模板，确认订单页选好后才有
     */
    private JSONArray templateIds;

    /**
     * Leaves every field at its default: the strings, the list and the JSONArray are null, price
     * is 0.0 and quantity is 0.
     */
    public WannaBuyEntity() {
    }

    /**
     * Does not set provinceNo or templateIds, which stay null until their setters run; skuList is
     * kept as the same list object that was passed in.
     */
    public WannaBuyEntity(String merchantNo, String goodsNo, double price, int totalQuantity, String shareCode, List<WannaBuySkuEntity> skuList) {
        this.merchantNo = merchantNo;
        this.goodsNo = goodsNo;
        this.price = price;
        this.totalQuantity = totalQuantity;
        this.shareCode = shareCode;
        this.skuList = skuList;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public double getPrice() {
        return price;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public String getShareCode() {
        return shareCode;
    }

    public List<WannaBuySkuEntity> getSkuList() {
        return skuList;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public JSONArray getTemplateIds() {
        return templateIds;
    }

    public void setTemplateIds(JSONArray templateIds) {
        this.templateIds = templateIds;
    }

}
