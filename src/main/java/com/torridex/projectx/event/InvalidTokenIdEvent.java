/*
 * Holds a token string set after construction; getToken returns null until setToken is called.
 */
package com.torridex.projectx.event;

public class InvalidTokenIdEvent {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
