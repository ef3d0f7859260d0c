/*
 * Carries an optional message; the one-argument constructor stores it and then passes it to
 * handleError only when it is neither null nor empty.
 */
package com.torridex.projectx.event;

import android.text.TextUtils;

public class ServerErrorEvent {

    public ServerErrorEvent() {
    }

    public ServerErrorEvent(String message) {
        this.message = message;
        if (!TextUtils.isEmpty(message)) {
            handleError(message);
        }
    }


    private void handleError(String message) {


    }

    String message;
}
