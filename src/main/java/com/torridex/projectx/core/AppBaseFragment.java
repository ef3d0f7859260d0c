/*
 * Base fragment that inflates getLayoutId, binds ButterKnife fields and calls the subclass hooks
 * in lifecycle order: initViews once the view exists, then initListeners and initData once the
 * host activity is created. Toast and loading requests are forwarded to the host when it is an
 * AppBaseActivity.
 */
package com.torridex.projectx.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.commonlibrary.core.BaseViewAction;

public abstract class AppBaseFragment extends BaseFragment implements View.OnClickListener, BaseViewAction {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout's root gets no layout params from the
        // fragment's container.
        ViewGroup mRootView = (ViewGroup) inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before super, so views are ready by the time onActivityCreated calls initListeners
        // and initData.
        initViews();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initListeners();
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }


    @Override
    public void showToast(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast(msg);
        }
    }

    @Override
    public void showLoading() {
        AppBaseActivity activity = getBaseActivity();
        // Loading is forwarded only while the host's active flag is set, which is between its
        // onCreate and onDestroy. showToast checks only that a host exists.
        if (activity != null && activity.isActive()) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        AppBaseActivity activity = getBaseActivity();
        if (activity != null && activity.isActive()) {
            activity.hideLoading();
        }
    }

    /**
     * 获取当前Activity的实例
     *
     * @return BaseActivity
     */
    public AppBaseActivity getBaseActivity() {
        // Null when detached or when the host is not an AppBaseActivity.
        return getActivity() instanceof AppBaseActivity ? (AppBaseActivity) getActivity() : null;
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取
     *
     * @return 布局的文件
     */
    protected abstract int getLayoutId();
}
