/*
 * Binds BaseEntity's type parameter to OrderCombinePayEntity and otherwise inherits everything
 * unchanged.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.OrderCombinePayEntity;

public class OrderCombinePayApiEntity extends BaseEntity<OrderCombinePayEntity> {
}
