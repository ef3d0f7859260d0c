/*
 * Pairs a boxed Long id with a phone string. The id stays null after the no-argument constructor,
 * and no method validates the phone text.
 */
package com.torridex.greendao.entity;

public class LoginPhoneEntity {

    private Long id;

    private String phone;

    public LoginPhoneEntity() {
    }

    public LoginPhoneEntity(Long id) {
        this.id = id;
    }

    public LoginPhoneEntity(Long id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
