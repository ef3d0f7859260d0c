/*
 * Carries a phone string and an isModify flag. Both are set in the constructor and can be changed
 * afterwards through setters.
 */
package com.torridex.projectx.entity;

public class WrapPwdInfoEntity {

    private String phone;
    private boolean isModify;

    /**
     * This is the only constructor, so both values must be supplied when an instance is created.
     */
    public WrapPwdInfoEntity(String phone, boolean isModify){
        this.phone = phone;
        this.isModify = isModify;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isModify() {
        return isModify;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }



}
