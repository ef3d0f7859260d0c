/*
 * Dagger component that exposes the singleton MessageRepository, built from MessageModule's
 * qualified bindings.
 */
package com.torridex.projectx.repository.message;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MessageModule.class})
public interface MessageComponent {
    MessageRepository getMessageRepository();
}
