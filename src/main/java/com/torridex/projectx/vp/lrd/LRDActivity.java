/*
 * Hosts either the register screen or the login screen in a full-screen activity with no title
 * bar, picked by the int extra "ToUi" on the launching intent. initFragments reads targetUi, which
 * handleIntent sets, so it relies on handleIntent running first. For login it builds the Dagger
 * login component around the added fragment and injects loginPresenter into this activity, and
 * that injection ties the presenter to the fragment as its view.
 */
package com.torridex.projectx.vp.lrd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.vp.lrd.login.DaggerLoginComponent;
import com.torridex.projectx.vp.lrd.login.LoginContract;
import com.torridex.projectx.vp.lrd.login.LoginFragment;
import com.torridex.projectx.vp.lrd.login.LoginPresenter;
import com.torridex.projectx.vp.lrd.login.LoginPresenterModule;
import com.torridex.projectx.vp.lrd.register.RegisterFragment;

import javax.inject.Inject;

public class LRDActivity extends NoTitleBaseActivity {

    @BindView(R.id.fl_fragment_container)
    FrameLayout mFragmentContainer;

    @Inject
    LoginPresenter loginPresenter;
    private int targetUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and fullscreen flags are set before super.onCreate, since
        // requestWindowFeature must come before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 1. 隐藏Title栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Hides any loading indicator still showing before the activity is destroyed.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected int getBarType() {
        return 2;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.framelayout_empty_container;
    }

    @Override
    protected void initFragments() {
        // "ToUi" == 1 opens the register screen, anything else the login screen
        if (1 == targetUi) {
            addFragment(RegisterFragment.class, null);
        } else {
            // The returned fragment is cast to LoginContract.View below, so LoginFragment must
            // implement that interface or the cast throws ClassCastException.
            BaseFragment loginFragment = addFragment(LoginFragment.class, null);
            UserDSComponent userDSComponent = DaggerUserDSComponent
                    .create();
            // Injecting builds LoginPresenter with the fragment as its view; the presenter's
            // @Inject method then calls setPresenter on the fragment, so the fragment gets its
            // presenter as a side effect of injecting this activity.
            DaggerLoginComponent.builder().loginPresenterModule(new LoginPresenterModule((LoginContract.View) loginFragment)).userDSComponent(userDSComponent).build().inject(this);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The value comes from getIntent(); a missing extra gives -1, which falls to the login
        // branch.
        targetUi = getIntent().getIntExtra("ToUi", -1);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_fragment_container;
    }

    @Override
    public void onClick(View v) {

    }
}
