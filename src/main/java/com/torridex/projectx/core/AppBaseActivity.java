/*
 * Base activity that runs a fixed setup sequence in onCreate, tints the status bar according to a
 * theme, tracks whether it is alive, and in onDestroy tears down network requests, the loading
 * dialog and sharing state. It registers itself with ActivityUtils on create and removes itself on
 * destroy. Through the BaseViewAction methods it gives its fragments a shared loading dialog and
 * toast.
 */
package com.torridex.projectx.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.flyco.systembar.SystemBarHelper;
import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.commonlibrary.core.BaseViewAction;
import com.torridex.commonlibrary.core.lifecycle.IComponentContainer;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.dependenciesinjection.component.AppComponent;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.LoadingDialogUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.utils.ToastUtil;

public abstract class AppBaseActivity extends BaseActivity implements View.OnClickListener, BaseViewAction, IComponentContainer {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any setup hook runs, so isActive already returns true while subclasses
        // initialise.
        active = true;
        ActivityUtils.getInstance().pushActivity(this);
        // The order matters. The layout must be set before initViews looks up views, listeners
        // attach to those views, the status bar is tinted once content exists, and initData runs
        // last so it can fill views that are ready.
        beforeSetContentView();
        setContentLayout();
        initViews();
        initListeners();
        applySystemBar();
        initData();
    }

    public static final int THEME_DARK = 0;
    public static final int THEME_TITLEBAR = 1;
    public static final int THEME_RED = 2;
    public static final int THEME_NONE = 3;

    /**
     * Subclasses override this to choose one of the THEME_ constants; the default is dark.
     */
    protected int getBarType() {
        return THEME_DARK;
    }

    protected void applySystemBar() {
        // THEME_NONE leaves the status bar as the system or layout set it, and any unknown value
        // is treated like THEME_DARK.
        switch (getBarType()) {
            case THEME_DARK:
                SystemBarHelper.tintStatusBar(this, ResourceUtil.getColor2(R.color.titlebar_background_dark_theme), 0.0F);
                break;
            case THEME_RED:
                SystemBarHelper.tintStatusBar(this, ResourceUtil.getColor2(R.color.Color_E24343), 0.0F);
                break;
            case THEME_TITLEBAR:
                SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.titlebar_background), 0.0F);
                SystemBarHelper.b(this);
                break;
            case THEME_NONE:
                break;
            default:
                SystemBarHelper.tintStatusBar(this, ResourceUtil.getColor2(R.color.titlebar_background_dark_theme), 0.0F);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so that anything checking isActive during teardown sees the activity as
        // inactive; super.onDestroy comes last.
        active = false;
        HttpManager.getInstance().cancelRequests(this);
        LoadingDialogUtils.dismissLoading(this);
        ShareUtil.release();
        ActivityUtils.getInstance().finishActivity(this);
        super.onDestroy();

    }

    protected AppComponent getComponent() {
        return App.getAppComponent();
    }

    public void refresh() {
        doRefresh();
    }

    protected Dialog loadingDialog;
    private boolean active;

    @Override
    public void showLoading() {

        // Skips creation while a dialog is already showing, so repeated calls keep a single
        // dialog. A dismissed dialog is replaced with a new one.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.showLoadingDialog(this, null);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public boolean isActive() {
        return active;
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg, ToastUtil.defaultDuration);

    }


    @Override
    protected int getExitType() {
        return 0;
    }
    @Override
    protected String getExitTip() {
        return ResourceUtil.getString2(R.string.press_again_exit_app);
    }

    /**
     * Package-private and abstract, so only subclasses in this package can implement it;
     * NoTitleBaseActivity does so.
     */
    abstract void setContentLayout();

    protected abstract int getContentLayoutId();
}
