/*
 * Ties a fragment's root view to its menu-visibility flag, using GONE so that hidden fragments
 * take no layout space.
 */
package com.torridex.projectx.vp.main;

import android.view.View;

import com.torridex.projectx.core.NoTitleBaseFragment;

/**
 * 根据菜单可见性显示或隐藏Fragment的根视图
 */

public abstract class MainBaseFragment extends NoTitleBaseFragment {

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        // Before the view exists, only the flag is stored by super.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisibility ? View.VISIBLE : View.GONE);
    }
}
