package com.torridex.projectx.vp.main.msg.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.entity.NoticeItemEntity;

/**
 * 系统公告界面
 */
public class SystemNoticeAcitivity extends NoTitleBaseActivity implements INoticeView {
    @Override
    protected void initInjector() {

    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    /**
     * initFragment builds the list on every create, and the list and the detail have no empty
     * constructors, so the system is not asked to restore the old ones after a rotation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.framelayout_empty_container;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_fragment_container;
    }

    @Override
    protected void initView() {
        initFragment();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化fragment
     */
    public void initFragment() {
        // Passes this activity as the listener, so a notice click in the list comes back to
        // onNoticeClicked.
        replaceFragment(InnerNoticeFragment.class, null, new InnerNoticeFragment(this));
    }

    @Override
    public void onNoticeClicked(NoticeItemEntity entity) {
        // Swaps the list for the detail of the clicked notice, in the same container the list was
        // shown in.
        replaceFragment(NoticeDitalFragment.class, null, new NoticeDitalFragment(entity));
    }
}
