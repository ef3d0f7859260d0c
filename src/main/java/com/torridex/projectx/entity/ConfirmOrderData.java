/*
 * Response whose data is a ConfirmOrderEntity.
 */
package com.torridex.projectx.entity;

public class ConfirmOrderData extends BaseEntity<ConfirmOrderEntity> {
}
