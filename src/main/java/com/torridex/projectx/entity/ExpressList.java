/*
 * One tracking trace: id, remark, station text and time.
 */
package com.torridex.projectx.entity;

public class ExpressList {

    public String id;
    public String remark;
    public String acceptStation;
    public String acceptTime;
}
