/*
 * Response whose data holds express tracking results.
 */
package com.torridex.projectx.entity;

public class ExpressEntity extends BaseEntity<ExpressData> {

}
