/*
 * Dagger component for the chat screen. It uses ChatActivityPresModule for the view and
 * MessageComponent for the repository, and injects a ChatActivity.
 */
package com.torridex.projectx.vp.im;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.message.MessageComponent;

import dagger.Component;

@PreActivityScope
@Component(modules = ChatActivityPresModule.class, dependencies = MessageComponent.class)
public interface IMChatComponent {
    void inject(ChatActivity activity);
}
