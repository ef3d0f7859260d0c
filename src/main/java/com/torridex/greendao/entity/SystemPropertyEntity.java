/*
 * Holds one key and value text pair with an optional remark. All three are plain mutable strings
 * with no validation, so an unset field is null rather than empty.
 */
package com.torridex.greendao.entity;

/**
 * 系统全局属性实体
 */
public class SystemPropertyEntity {

    private String key;

    private String value;

    private String remark;

    public SystemPropertyEntity() {
    }

    /**
     * Only the key is set; value and remark stay null until their setters run.
     */
    public SystemPropertyEntity(String key) {
        this.key = key;
    }

    public SystemPropertyEntity(String key, String value, String remark) {
        this.key = key;
        this.value = value;
        this.remark = remark;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
