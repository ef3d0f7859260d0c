/*
 * Carries a user entity in a public field set by the constructor.
 */
package com.torridex.projectx.event;

import com.torridex.projectx.entity.UserEntity;

public class UpdateUserEvent {

    public UpdateUserEvent(UserEntity user) {
        this.user = user;
    }

    public UserEntity user;
}
