package com.torridex.projectx.vp.im;

/**
 * A message of the conversation with customer service. id, senderId and content come from the
 * server; failed marks a message of this user's that could not be sent (tapping it sends it again).
 */
public class TableMessageBean {
    /**
     * The server's id; 0 until the message is stored.
     */
    public long id;
    /**
     * Who sent it: the user's id (the chat id), or customer service.
     */
    public String senderId;
    public String content;
    public boolean failed;
}
