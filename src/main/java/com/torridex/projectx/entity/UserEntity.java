/*
 * Profile data for one user, reachable both through public fields and through matching getters and
 * setters. clone gives a copy whose label list can change without touching the original. Scalar
 * fields are copied by value and string fields are shared, which is harmless because strings are
 * immutable.
 */
package com.torridex.projectx.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息。字段名即接口返回的字段名
 */
public class UserEntity implements Serializable, Cloneable {

    public String tokenId;
    /**
     * userId is an int while userNo is a string; they are separate values, and neither is derived
     * from the other here.
     */
    public int userId;
    public String userNo;
    /**
     * 登录账号（手机号）
     */
    public String account;
    /**
     * 账号状态，"1" 为正常
     */
    public String status;
    public String userType;
    public String userName;
    public String nickName;
    public String iconUrl;
    /**
     * "1" 男，"2" 女
     */
    public String sex;
    public String contactMobile;
    public String wechatNo;
    /**
     * Province, city and county each come as a code and a name; change both of a pair together so
     * they keep naming the same place.
     */
    public String provinceNo;
    public String provinceName;
    public String cityNo;
    public String cityName;
    public String countyNo;
    public String countyName;
    public String detailAddress;
    /**
     * May be null; clone keeps a null list null rather than making an empty one.
     */
    public List<LabelEntity> labelList;

    /**
     * Getters and setters touch the same public fields, so direct field writes and setter calls
     * are interchangeable.
     */
    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyNo() {
        return countyNo;
    }

    public void setCountyNo(String countyNo) {
        this.countyNo = countyNo;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public List<LabelEntity> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelEntity> labelList) {
        this.labelList = labelList;
    }

    /**
     * The copy gets its own label list, so editing the copy's labels leaves this user unchanged.
     */
    @Override
    public Object clone() {
        // Starts null, so a failed clone returns null rather than a partly built copy.
        UserEntity ret = null;
        try {
            // super.clone copies every field reference, so string fields end up shared between the
            // two objects.
            ret = (UserEntity) super.clone();
            if (labelList != null) {
                // The new list holds the same LabelEntity objects. Adding or removing labels on
                // the copy leaves this user alone, but setLabelName on a shared label changes both
                // users.
                ret.labelList = new ArrayList<>(labelList);
            }
        } catch (CloneNotSupportedException e) {
            // Reached only if Cloneable were dropped from the class; clone would then return null.
            e.printStackTrace();
        }
        return ret;
    }
}
