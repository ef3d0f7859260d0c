/*
 * Fragment base that adds no behaviour to AppBaseFragment; its onCreate passes straight through to
 * super.
 */
package com.torridex.projectx.core;

import android.os.Bundle;

import com.torridex.commonlibrary.core.BaseViewAction;

/**
 * 无标题栏的Fragment的基类
 */
public abstract class NoTitleBaseFragment extends AppBaseFragment implements BaseViewAction {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
