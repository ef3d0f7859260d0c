/*
 * Single-method callback that a BridgeHandler calls with its result text.
 */
package com.torridex.projectx.jsbridge;

/**
 * 把处理结果回传给页面里调用时传入的 js 回调
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
