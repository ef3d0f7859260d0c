/*
 * Hosts the customer-service chat. initInjector creates the chat page fragment, builds the chat
 * component with that fragment as the view, and injects the presenter. initFragments then adds the
 * same fragment. The code needs initInjector to run before initFragments, or chatPage would still
 * be null.
 */
package com.torridex.projectx.vp.im;

import android.content.Intent;

import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.projectx.repository.message.DaggerMessageComponent;

import javax.inject.Inject;

public class ChatActivity extends BaseActivity {

    @Inject
    ChatActivityPresenter presenter;

    /**
     * The chat page, created with the presenter and added as the screen's content.
     */
    private BaseFragment chatPage;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        // The title is whatever the starting intent put under EXTRA_TITLE, or null if it put
        // nothing there.
        return getIntent().getStringExtra(Intent.EXTRA_TITLE);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initInjector() {
        chatPage = createFragment(ChatPageFragment.class, null);
        // The fragment is cast to IChatView for the module. During injection the presenter's
        // attachToView calls setPresenter on this same fragment, so the fragment has its presenter
        // before it is added.
        DaggerIMChatComponent.builder()
                .messageComponent(DaggerMessageComponent.create())
                .presModule(new ChatActivityPresModule((ChatPageContact.IChatView) chatPage))
                .build()
                .inject(this);
    }

    @Override
    protected void initFragments() {
        addFragment(chatPage);
    }

    @Override
    protected void initData() {

    }
}
