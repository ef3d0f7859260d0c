/*
 * Goods item: picture, goods and merchant numbers, name, retail price as text, reference picture
 * and mSharedCode.
 */
package com.torridex.projectx.entity;

public class ItemGoodsForBuyedEntity extends IEntity {

    public String picUrl;

    public String goodsNo;

    public String goodsName;

    public String merchantNo;

    public String retailPrice;

    public String refGoodpicUrl;

    public String mSharedCode;
}
