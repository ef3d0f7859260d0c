package com.torridex.projectx.entity;

import java.util.List;

/**
 * 购物车实体类
 */

public class ShoppingCartEntity extends BaseEntity<List<ShoppingCartData>> {

}
