package com.torridex.projectx.widget.clickinterface;

/**
 * 对话框、弹窗左按钮的点击回调
 */
public interface OnBtnLeftClick {
    void onBtnLeftClick();
}
