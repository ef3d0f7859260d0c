/*
 * Holds only the address list; getList returns null if nothing filled it.
 */
package com.torridex.projectx.entity;

import java.util.List;

/**
 * 收货地址列表
 */
public class DeliveryAddressWrapEntity {

    private List<DeliveryAddressEntity> list;

    public List<DeliveryAddressEntity> getList() {
        return list;
    }

}
