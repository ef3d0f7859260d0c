/*
 * Holds one delivery address in a public, reassignable field that the constructor sets.
 */
package com.torridex.projectx.event;

import com.torridex.projectx.entity.DeliveryAddressEntity;

public class DeleteReceiveAddressEvent {

    public DeliveryAddressEntity address;

    public DeleteReceiveAddressEvent(DeliveryAddressEntity address) {
        this.address = address;
    }
}
