/*
 * Carries either an address or a default flag, depending on which constructor is used: the address
 * form leaves defaultFlag false, and the flag form leaves address null. Only the flag has a
 * setter, so the address cannot change after construction.
 */
package com.torridex.projectx.event;

import com.torridex.projectx.entity.DeliveryAddressEntity;

public class UpdateDeliveryAddressEvent {

    private DeliveryAddressEntity address;

    private boolean defaultFlag;

    public DeliveryAddressEntity getAddress() {
        return address;
    }

    public UpdateDeliveryAddressEvent(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public UpdateDeliveryAddressEvent(DeliveryAddressEntity address) {
        this.address = address;
    }

    public boolean getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
