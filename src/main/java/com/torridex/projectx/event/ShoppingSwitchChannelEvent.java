/*
 * Carries a channel number in a public field set by the constructor.
 */
package com.torridex.projectx.event;

public class ShoppingSwitchChannelEvent {

    public ShoppingSwitchChannelEvent(int channel) {
        this.channel = channel;
    }

    public int channel;
}
