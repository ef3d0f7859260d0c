/*
 * Presents the guide page, a ViewPager of splash images with a circle indicator beneath it, plus
 * register and login buttons. The binder fills the four view fields, then initViews styles the
 * indicator, gives the pager its transformer and adapter, and links the indicator to it. Each
 * button opens LRDActivity with an int extra "ToUi": 1 for register and 0 for login. The fragment
 * implements LoginContract.View, and setPresenter forwards to attachPresenter. Back presses finish
 * all activities and are consumed.
 */
package com.torridex.projectx.vp.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.SplashAdapter;
import com.torridex.projectx.core.NoTitleBaseFragment;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.lrd.login.LoginContract;
import com.torridex.projectx.widget.DepthPageTransformer;

import me.iwf.photopicker.widget.CircleIndicator2;

public class GuiderFragment extends NoTitleBaseFragment implements LoginContract.View {
    @BindView(R.id.splash_indicator)
    CircleIndicator2 indicator;
    @BindView(R.id.view_splash_pager)
    ViewPager mViewPager;
    @BindView(R.id.bt_splash_register)
    Button mRegister;
    @BindView(R.id.bt_splash_login)
    Button mLogin;

    /**
     * There is only one image resource, so the pager shows a single page.
     */
    private int[] splashImages = new int[]{R.mipmap.splash_roll};

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // The cast narrows the interface type before the presenter is handed to attachPresenter.
        attachPresenter((LoginContract.Presenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        indicator.setIndicatorLayoutGravity(CircleIndicator2.Gravity.CENTER);
        indicator.setIndicatorBackground(Color.WHITE);
        indicator.setIndicatorSelectedBackground(Color.RED);
        // The radius comes from a dimension resource as a pixel offset, so it scales with the
        // device's dimension values.
        indicator.setIndicatorRadius(ResourceUtil.getDimensionOffset(R.dimen.DIMEN_8_0PX));
        indicator.setIndicatorMode(CircleIndicator2.Mode.OUTSIDE);
        indicator.setIndicatorStroke(false);
        // Passing true asks ViewPager to draw its pages in reverse order, from last to first,
        // while DepthPageTransformer animates them.
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        // The adapter is set before indicator.setViewPager, so the indicator is attached to a
        // pager that already has its pages.
        mViewPager.setAdapter(new SplashAdapter(getActivity(), splashImages));
        indicator.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guider;
    }

    /**
     * The annotation lists both button ids, and the binder wires each of those views to this
     * method.
     */
    @OnClick({R.id.bt_splash_register, R.id.bt_splash_login})
    @Override
    public void onClick(View view) {
        // Views other than the two buttons fall to the default branch and do nothing.
        int id = view.getId();
        switch (id) {
            case R.id.bt_splash_register:
                ActivityUtils.startActivityWithBuilder(getContext(), LRDActivity.class, new ActivityUtils.IBuilder() {
                    @Override
                    public void apply(Intent data) {
                        // A value of 1 tells LRDActivity to open its register UI.
                        data.putExtra("ToUi", 1);
                    }
                });
                break;
            case R.id.bt_splash_login:
                ActivityUtils.startActivityWithBuilder(getContext(), LRDActivity.class, new ActivityUtils.IBuilder() {
                    @Override
                    public void apply(Intent data) {
                        // A value of 0 tells LRDActivity to open its login UI.
                        data.putExtra("ToUi", 0);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserInfo(UserEntity entity) {

    }

    public void attachPresenter(LoginContract.Presenter presenter) {

    }


    /**
     * 拦截back键
     */
    @Override
    public boolean processBackPressed() {
        // Every activity is finished through ActivityUtils, and returning true reports the back
        // press as handled.
        LogUtil.log(TAG, "processBackPressed");
        ActivityUtils.finishAllActivities();
        return true;
    }
}
