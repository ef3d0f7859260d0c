package com.torridex.projectx.widget.clickinterface;

/**
 * 对话框、弹窗右按钮的点击回调
 */
public interface OnBtnRightClick {
    void onBtnRightClick();
}
