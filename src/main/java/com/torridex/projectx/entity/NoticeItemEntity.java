/*
 * Data for one notice item, extending IEntity. All its own fields, including the dates and the
 * read status, are held as strings.
 */
package com.torridex.projectx.entity;

public class NoticeItemEntity extends IEntity {
    public String id;
    public String businessType;
    public String businessNo;
    public String infoType;
    public String infoTitle;
    public String infoContent;
    public String readStatus;
    public String failTime;
    public String listPic;
    public String createDate;

    public String sendTime;


}
