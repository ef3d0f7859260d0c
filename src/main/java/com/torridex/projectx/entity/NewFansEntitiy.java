/*
 * Follower notice as string fields: icon, name, address, attentionType, noteNum, userNo, userId
 * and label.
 */
package com.torridex.projectx.entity;

public class NewFansEntitiy extends IEntity {


    public String iconUrl;

    public String userName;

    public String address;

    public String attentionType;

    public String noteNum;

    //关注的Id
    public String userId;

    //用户级别
    public String label;

    public String userNo;
}
