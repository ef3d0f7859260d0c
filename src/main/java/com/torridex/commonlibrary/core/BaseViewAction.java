package com.torridex.commonlibrary.core;

/**
 * The actions every screen (activity or fragment) offers to the code that drives it.
 */
public interface BaseViewAction {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * @return true while the screen is alive and may still be updated
     */
    boolean isActive();

    /**
     * 弹出提示
     */
    void showToast(String msg);
}
