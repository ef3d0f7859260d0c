/*
 * Carries the text for a new plain label, stored exactly as given.
 */
package com.torridex.projectx.event;

public class AddTextLabelEvent {

    public AddTextLabelEvent(String text) {
        this.text = text;
    }
    public String text;
}
