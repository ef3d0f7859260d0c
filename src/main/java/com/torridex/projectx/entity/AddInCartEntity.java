/*
 * Holds one goods entry for a cart as public fields: goods and merchant identity, picture, price,
 * quantity and SKU list.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class AddInCartEntity {
    public String color;
    public String goodsName;
    public String goodsNo;
    public String goodsStatus;
    public String merchantName;
    public String merchantNo;
    public String picUrl;
    public double price;
    public int quantity;
    public List<WannaBuySkuEntity> skuList;
}
