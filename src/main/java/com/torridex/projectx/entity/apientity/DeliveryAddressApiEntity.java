/*
 * Binds BaseEntity's type parameter to DeliveryAddressWrapEntity and adds no fields or methods.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.DeliveryAddressWrapEntity;

public class DeliveryAddressApiEntity extends BaseEntity<DeliveryAddressWrapEntity> {

}
