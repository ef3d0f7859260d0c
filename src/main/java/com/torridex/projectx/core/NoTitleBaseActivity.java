/*
 * Activity base with no title bar that sets its content view straight from the subclass's
 * getLayoutResourceId. A return value of 0 sets no content view, leaving the subclass to build its
 * views itself.
 */
package com.torridex.projectx.core;

import android.os.Bundle;

/**
 * 无标题栏的Activity的基类
 */
public abstract class NoTitleBaseActivity extends AppBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void setContentLayout() {
        if (getContentLayoutId() != 0){
            super.setContentView(getContentLayoutId());
        }
    }

    @Override
    protected final int getContentLayoutId() {
        return getLayoutResourceId();
    }

    /**
     * 设置ContentView
     */
    protected abstract int getLayoutResourceId();

}
