package com.torridex.projectx.jsbridge;

/**
 * 页面通过 WebViewJavascriptBridge.callHandler(name, data, callback) 调用的原生处理器
 */
public interface BridgeHandler {
    /**
     * @param data     页面传来的数据（一般为 JSON 字符串，可能为空）
     * @param function 把结果回传给页面的回调
     */
    void handle(String data, CallBackFunction function);
}
