/*
 * Response holding a code, the UserEntity as data, and an error message.
 */
package com.torridex.projectx.entity;

public class RegistMemberBean {

    public String code;
    public UserEntity data;
    public String errorMessage;

}
