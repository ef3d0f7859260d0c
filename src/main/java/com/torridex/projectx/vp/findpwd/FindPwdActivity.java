/*
 * Hosts the forgot-password flow in an empty container. handleIntent reads the mode flag and phone
 * number into a HandleFindPwdEntity, and initFragments adds FPGetValidateFragment with that
 * entity. A Dagger component built on a fresh user data-source component then injects the
 * FPGVPresenter, giving it the fragment as its view.
 */
package com.torridex.projectx.vp.findpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.entity.HandleFindPwdEntity;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;

import javax.inject.Inject;

/**
 * 忘记密码 - Activity
 *
 */

public class FindPwdActivity extends NoTitleBaseActivity {
    private boolean modifyPwd;
    private HandleFindPwdEntity findPwdEntity;

    // 获取验证码页面的Presenter
    @Inject
    FPGVPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected void initFragments() {
        // Needs handleIntent to have run first; otherwise findPwdEntity is still null when it is
        // handed to the fragment.
        BaseFragment fpGetValidateFragment = addFragment(FPGetValidateFragment.class, findPwdEntity);
        UserDSComponent userComponent = DaggerUserDSComponent.create();
        DaggerFPGVComponent.builder()
                .userDSComponent(userComponent)
                .fPGVPresenterModule(new FPGVPresenterModule((FindPwdContract.GetValidateView) fpGetValidateFragment))
                .build()
                .inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads from getIntent(); a missing modifyPwd extra means reset mode, and a missing Fphone
        // extra leaves the phone null.
        modifyPwd = getIntent().getBooleanExtra("modifyPwd", false);
        String getStringExtra = getIntent().getStringExtra("Fphone");
        findPwdEntity = new HandleFindPwdEntity();
        findPwdEntity.setModifyPwd(modifyPwd);
        findPwdEntity.setFphone(getStringExtra);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {

    }


    @Override
    public void onClick(View v) {
    }
}
