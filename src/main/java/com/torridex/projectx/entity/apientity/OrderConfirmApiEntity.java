/*
 * Binds BaseEntity's type parameter to ConfirmOrderEntity and adds no members.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.ConfirmOrderEntity;

public class OrderConfirmApiEntity extends BaseEntity<ConfirmOrderEntity> {
}
