/*
 * Carries one message string, stored unchanged in a public field.
 */
package com.torridex.projectx.event;

/**
 * 系统消息都已读
 */
public class AlreadyReadSystemEvent {

    public AlreadyReadSystemEvent(String message) {
        this.message = message;
    }

    public String message;
}
