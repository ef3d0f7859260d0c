/*
 * Carries Fphone and the isModifyPwd flag as public fields that are also exposed through getters
 * and setters.
 */
package com.torridex.projectx.entity;

public class HandleFindPwdEntity {

    public boolean isModifyPwd;
    public String Fphone;

    public boolean isModifyPwd() {
        return isModifyPwd;
    }

    public String getFphone() {
        return Fphone;
    }

    public void setModifyPwd(boolean modifyPwd) {
        isModifyPwd = modifyPwd;
    }

    public void setFphone(String fphone) {
        Fphone = fphone;
    }
}
