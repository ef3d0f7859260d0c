/*
 * Fragment that can put off inflating its real layout until it is first shown to the user, as
 * reported through setUserVisibleHint. Until then onCreateView returns an empty FrameLayout
 * placeholder; initLayout later inflates the real layout into it and runs bindViews, initListeners
 * and initData. mHasLoadedOnce makes that load happen once per view, and mIsVisible keeps
 * onVisible and onInvisible alternating across visibility hints and activity start and stop.
 * Setting the LAZY_LOAD_EXTRA argument to false turns the deferral off.
 */
package com.torridex.projectx.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.commonlibrary.core.BaseViewAction;
import com.torridex.projectx.http.HttpManager;

import java.lang.reflect.Field;

public abstract class AppBaseLazyFragment extends BaseFragment implements View.OnClickListener,BaseViewAction {

    /**
     * 懒加载 肯定是按需加载
     * 是否需要懒加载
     */
    private boolean isNeedLazy = true;

    /**
     * Placeholder returned by onCreateView while loading is deferred; inflateLayout fills it
     * later.
     */
    private FrameLayout container;

    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    private boolean mHasLoadedOnce = false;

    /**
     * 当前Fragment View是否是可见状态
     */
    private boolean mIsVisible = false;
    /**
     * Boolean argument key; a value of false loads the layout when the view is created.
     */
    public static final String LAZY_LOAD_EXTRA = "intent_boolean_lazyLoad";


    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Clears the support Fragment's private child fragment manager field after detach. If
            // the linked support library has no field by that name, the RuntimeException makes
            // detach crash.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        HttpManager.getInstance().cancelRequests(getContext());
        super.onDestroy();
    }

    private Bundle savedBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When the arguments or the key are absent, the default of true is kept.
            isNeedLazy = arguments.getBoolean(LAZY_LOAD_EXTRA, isNeedLazy);
        }

        if (isNeedLazy) {
            // The fragment is already visible when created, so the layout loads now. Only this
            // path stores the bundle, so a deferred load through setUserVisibleHint receives
            // whatever was stored earlier, which is null the first time.
            if (getUserVisibleHint() && !mHasLoadedOnce) {
                mHasLoadedOnce = true;
                savedBundle = savedInstanceState;
                initLayout(savedInstanceState);
                onFirstVisible();
            } else {
                this.container = new FrameLayout(getContext());
                this.container.setTag("container");
                // -1 is MATCH_PARENT for both sides, so the placeholder fills the slot where the
                // real layout will go.
                this.container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                setContentView(this.container);
            }
        } else {
            // With lazy loading off, onFirstVisible is never called.
            mHasLoadedOnce = true;
            initLayout(savedInstanceState);
        }

        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView the content view is null, so a hint that early changes nothing and
        // onCreateView reads getUserVisibleHint instead. The first visible hint after creation
        // loads the layout and calls onFirstVisible, then falls into the next block and also calls
        // onVisible.
        if (isVisibleToUser && !mHasLoadedOnce && getContentView() != null) {
            mHasLoadedOnce = true;
            initLayout(savedBundle);//第一次执行时机为懒加载，及fragment对用户可见时
            onFirstVisible();
        }

        if (mHasLoadedOnce && getContentView() != null) {
            if (isVisibleToUser) {
                mIsVisible = true;
                onVisible();
            } else {
                mIsVisible = false;
                onInvisible();
            }
        }
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }


    @Override
    public void showToast(String msg) {
        // These three do nothing without an AppBaseActivity host, as getBaseActivity() returns null then.
        AppBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showToast(msg);
        }
    }

    @Override
    public void showLoading() {
        AppBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoading();
        }

    }

    @Override
    public void hideLoading() {
        AppBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideLoading();
        }

    }

    /**
     * 获取当前Activity的实例
     *
     * @return BaseActivity
     */
    protected AppBaseActivity getBaseActivity() {
        return getActivity() instanceof AppBaseActivity ? (AppBaseActivity) getActivity() : null;
    }

    @Deprecated
    @Override
    final public void onStart() {
        super.onStart();
        // Both final, so subclasses cannot override them. They repeat visibility changes when the
        // activity starts or stops while this page holds the visible hint, and the mIsVisible
        // check stops onVisible or onInvisible from firing twice in a row. For example, leaving
        // the app calls onInvisible and returning calls onVisible.
        if (mHasLoadedOnce && !mIsVisible && getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        }
    }


    @Deprecated
    @Override
    final public void onStop() {
        super.onStop();
        if (mHasLoadedOnce && mIsVisible && getUserVisibleHint()) {
            mIsVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view goes through the lazy load again.
        mHasLoadedOnce = false;
        setContentView(null);
        this.container = null;
    }

    /**
     * 当View创建完成后，第一次变为可见时回调
     */
    protected void onFirstVisible() {

    }

    /**
     * 当View变为可见时调用
     */
    protected void onVisible() {

    }

    /**
     * 当View变为不可见时调用
     */
    protected void onInvisible() {

    }

    /**
     * 加载布局并初始化控件、监听器和数据
     */
    protected void initLayout(Bundle savedInstanceState) {
        inflateLayout(getLayoutId());
        // When inflateLayout filled the placeholder, the content view is still the placeholder, so
        // bindViews searches inside it.
        bindViews(getContentView());
        initListeners();
        initData();
    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 布局
     *
     * @param layoutResID
     */
    private void inflateLayout(int layoutResID) {
        // The placeholder has a parent once the fragment manager has attached it, so the layout
        // goes inside it. When there is no root yet, or lazy loading is off, the inflated view
        // becomes the root itself.
        if (isNeedLazy && getContentView() != null && getContentView().getParent() != null) {
            //父类加载过 续用父类
            container.removeAllViews();
            View view = View.inflate(getContext(), layoutResID, null);
            container.addView(view);
        } else {
            setContentView(View.inflate(getContext(), layoutResID, null));
        }
    }

    private View mRootView;

    private void setContentView(View view) {
        mRootView = view;
    }

    protected View getContentView() {
        return mRootView;
    }

    protected View findView(int id) {
        // Null before any root view exists.
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    /**
     * 绑定View
     *
     * @param view
     */
    protected abstract void bindViews(View view);

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
