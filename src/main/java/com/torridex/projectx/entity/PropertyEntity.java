/*
 * A single name and value pair describing one goods property.
 */
package com.torridex.projectx.entity;

/**购物车中的商品属性****/
public class PropertyEntity{
	public String propName;
	public String propValue;
}
