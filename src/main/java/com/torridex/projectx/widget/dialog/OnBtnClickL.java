/*
 * One callback method stands in for both the left and the right button click interfaces; both
 * defaults forward to onBtnClick, so a single lambda can serve either button.
 */
package com.torridex.projectx.widget.dialog;

import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;

/**
 * 不分左右的按钮点击回调：同一个实现既可以设给左按钮，也可以设给右按钮
 */
public interface OnBtnClickL extends OnBtnLeftClick, OnBtnRightClick {
    void onBtnClick();

    @Override
    default void onBtnLeftClick() {
        onBtnClick();
    }

    @Override
    default void onBtnRightClick() {
        onBtnClick();
    }
}
