/*
 * Praise notice: icon, user name and number, note id, picture and praise time.
 */
package com.torridex.projectx.entity;

public class NewPriseEntity extends IEntity{


    public String iconUrl;

    public String userName;

    public String noteId;

    public String picUrl;

    public String praiseTime;

    public String userNo;
}
