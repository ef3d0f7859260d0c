/*
 * Carries a final registered flag, fixed by the constructor and read through getRegistered.
 */
package com.torridex.projectx.event;

public class PhoneAlreadyRegisterEvent {

    public boolean getRegistered() {
        return isRegistered;
    }

    private final boolean isRegistered;


    public PhoneAlreadyRegisterEvent(boolean b) {
        isRegistered = b;
    }
}
