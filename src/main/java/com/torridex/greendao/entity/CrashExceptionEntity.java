/*
 * Holds one crash record as nine mutable fields, eight strings and one boxed upload flag. The
 * values are set either all at once through the full constructor or one by one through setters. No
 * method checks, trims or derives any value, so a field that was never set stays null.
 */
package com.torridex.greendao.entity;

/**
 * Crash异常原因汇总
 */
public class CrashExceptionEntity {

    private String deviceInfo;

    private String appVersion;

    private String osVersion;

    private String exceptionType;

    private String message;

    /**
     * This is a boxed Boolean, so it has three states: true, false and null when never set. A
     * caller that auto-unboxes it in a condition throws NullPointerException on null.
     */
    private Boolean uploaded;

    private String  stackTrace;

    private String userId;

    private String remark;

    public CrashExceptionEntity() {
    }

    /**
     * Only deviceInfo is set; the other eight fields, including uploaded, stay null.
     */
    public CrashExceptionEntity(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Arguments are assigned in field order. Swapping two of the String parameters still compiles,
     * so callers must match positions exactly.
     */
    public CrashExceptionEntity(String deviceInfo, String appVersion, String osVersion, String exceptionType, String message, Boolean uploaded, String stackTrace, String userId, String remark) {
        this.deviceInfo = deviceInfo;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.exceptionType = exceptionType;
        this.message = message;
        this.uploaded = uploaded;
        this.stackTrace = stackTrace;
        this.userId = userId;
        this.remark = remark;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getUploaded() {
        return uploaded;
    }

    public void setUploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
