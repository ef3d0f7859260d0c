/*
 * Read-only snapshot of a user's zone: profile fields, several counts and the follow state,
 * reachable only through getters.
 */
package com.torridex.projectx.entity;

/**
 * 个人空间：头像、名称、各项计数和关注关系
 */
public class ZoneEntity {

    /**
     * Nothing in this class assigns any field, so unless the object is filled from outside, the
     * strings read null and the counts read 0.
     */
    private String userName;
    private String iconUrl;
    private String userType;
    private String address;
    private int attentionNum;
    private int fansNum;
    private int notesNum;
    private int pfNum;
    private int cartNum;
    private int orderNum;
    /**
     * An int code whose values this class does not interpret; callers decide what each number
     * means.
     */
    private int attentionType;

    public String getUserName() {
        return userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUserType() {
        return userType;
    }

    public String getAddress() {
        return address;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getNotesNum() {
        return notesNum;
    }

    public int getPfNum() {
        return pfNum;
    }

    public int getCartNum() {
        return cartNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getAttentionType() {
        return attentionType;
    }

}
