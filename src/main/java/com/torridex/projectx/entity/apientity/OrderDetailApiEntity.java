/*
 * Binds BaseEntity's type parameter to OrderDetailEntity and adds no members.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.OrderDetailEntity;

public class OrderDetailApiEntity extends BaseEntity<OrderDetailEntity> {
}
