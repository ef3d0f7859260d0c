/*
 * One goods line in an order: goods number and name, colour, sizes, picture, quantity and price.
 */
package com.torridex.projectx.entity;

public class OrderGoodsEntity {
    public String color;
    public String sizes;
    public String goodsNo;
    public String goodsName;
    public String picUrl;
    public int quantity;
    public double price;
}
