package com.torridex.projectx.vp.im;

import android.content.Intent;

import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.projectx.repository.message.DaggerMessageComponent;

import javax.inject.Inject;

public class ChatActivity extends BaseActivity {

    @Inject
    ChatActivityPresenter presenter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initInjector() {
        // The fragment becomes the view handed to the module, so it must exist before the
        // component is built.
        BaseFragment fragment = createFragment(ChatPageFragment.class, null);
        // inject builds the presenter, which calls setPresenter on the fragment, linking both
        // sides.
        DaggerIMChatComponent.builder()
                .messageComponent(DaggerMessageComponent.create())
                .presModule(new ChatActivityPresModule((ChatPageContact.IChatView) fragment))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {

    }
}
