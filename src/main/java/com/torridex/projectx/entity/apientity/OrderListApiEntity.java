/*
 * Binds BaseEntity's type parameter to OrderListWrapEntity and adds no members.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.OrderListWrapEntity;

public class OrderListApiEntity extends BaseEntity<OrderListWrapEntity> {
}
