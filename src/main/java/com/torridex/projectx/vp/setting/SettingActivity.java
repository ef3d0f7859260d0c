/*
 * Hosts the settings screens. Its layout is an empty frame container, and onCreate shows
 * SettingFragment in it, with custom slide animations for fragment transactions. It also provides
 * a loading dialog that can be shown and hidden, and closes that dialog when the activity is
 * destroyed.
 */
package com.torridex.projectx.vp.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.utils.LoadingDialogUtils;

public class SettingActivity extends NoTitleBaseActivity {
    @Override
    public void showLoading() {
        // Each call creates and shows a new dialog and overwrites the field, so hideLoading
        // dismisses only the most recent one.
        loadingDialog = LoadingDialogUtils.showLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected int getBarType() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the loading dialog here keeps it from staying on screen after the activity is
        // destroyed.
        hideLoading();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SettingFragment is shown as the first page, with null as the second argument, after the
        // base class's onCreate has run.
        showFragment(SettingFragment.class, null);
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
    protected void setTransactionAnimations(FragmentTransaction transaction) {
        // Only the enter and exit animations are set. With no pop animations given, going back
        // through the back stack uses no custom transition.
        transaction.setCustomAnimations(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    @Override
    public void onClick(View v) {

    }
}
