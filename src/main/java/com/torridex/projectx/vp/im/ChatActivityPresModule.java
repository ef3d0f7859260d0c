/*
 * Dagger module that hands the chat view it was built with to anything in the chat component that
 * needs IChatView.
 */
package com.torridex.projectx.vp.im;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatActivityPresModule {

    private final ChatPageContact.IChatView view;

    public ChatActivityPresModule(ChatPageContact.IChatView view) {
        this.view = view;
    }

    @Provides
    ChatPageContact.IChatView provideChatView() {
        return view;
    }
}
