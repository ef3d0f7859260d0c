package com.torridex.projectx.entity;

/**
 * 修改购物车实体类
 */

public class UpdateShoppingCartData extends BaseEntity<UpdateShoppingCartEntity> {

}
