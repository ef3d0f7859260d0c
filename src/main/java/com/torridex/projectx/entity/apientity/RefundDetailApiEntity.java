/*
 * Binds BaseEntity's type parameter to RefundDetailEntity and adds no members.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.RefundDetailEntity;

public class RefundDetailApiEntity extends BaseEntity<RefundDetailEntity> {
}
