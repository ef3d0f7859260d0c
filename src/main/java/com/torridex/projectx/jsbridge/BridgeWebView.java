/*
 * Connects page JavaScript to native handlers over a JSON message protocol. init enables
 * JavaScript, exposes NativeReceiver under NATIVE_OBJECT, and installs a client that injects
 * BRIDGE_JS after every page load. A page call becomes {handlerName, data, callbackId}, which
 * NativeReceiver.send moves to the main thread for dispatchMessage. The chosen handler answers
 * through a CallBackFunction, and sendResponse runs a script that finds the stored page callback
 * by responseId.
 */
package com.torridex.projectx.jsbridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torridex.commonlibrary.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 js 桥的 WebView：
 * 页面加载完成后注入 window.WebViewJavascriptBridge，页面用
 * WebViewJavascriptBridge.callHandler(name, data, callback) 调用 registerHandler 注册的原生处理器，
 * 处理器通过 CallBackFunction 把结果交回页面的 callback；没有注册的名字交给 DefaultHandler。
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    /**
     * 注入给页面的原生对象名
     */
    private static final String NATIVE_OBJECT = "ProjectxBridgeNative";
    /**
     * 页面一侧的桥：发消息给原生，接收原生的回传
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={};var uniqueId=1;"
            + "function callHandler(handlerName,data,responseCallback){"
            + "if(typeof data==='function'){responseCallback=data;data=null;}"
            + "var message={handlerName:handlerName||''};"
            + "if(data!==undefined&&data!==null){message.data=(typeof data==='string')?data:JSON.stringify(data);}"
            + "if(responseCallback){var callbackId='cb_'+(uniqueId++)+'_'+new Date().getTime();"
            + "callbacks[callbackId]=responseCallback;message.callbackId=callbackId;}"
            + "window." + NATIVE_OBJECT + ".send(JSON.stringify(message));}"
            + "function send(data,responseCallback){callHandler('',data,responseCallback);}"
            + "function _handleMessageFromNative(messageJSON){"
            + "var message=JSON.parse(messageJSON);var callback=callbacks[message.responseId];"
            + "if(callback){delete callbacks[message.responseId];callback(message.responseData);}}"
            + "window.WebViewJavascriptBridge={callHandler:callHandler,send:send,"
            + "_handleMessageFromNative:_handleMessageFromNative};"
            + "var readyEvent=document.createEvent('Events');readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(readyEvent);"
            + "})();";

    /**
     * 已注册的处理器，按名字查找
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * 名字没有注册时的处理器
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    private OnReceivedErrorListener onReceivedErrorListener;
    /**
     * js 接口在 WebView 自己的线程里被调用，处理器都放到主线程执行
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * All three constructors end in init, so every construction path gets the same bridge setup.
     */
    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * setWebViewClient replaces any client, so a later outside call to it drops
     * BridgeWebViewClient and with it the injection on page load.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeReceiver(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * 注册页面可调用的处理器，同名的后注册者覆盖先注册者
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, so an earlier registration under that name stays in place.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 设置名字没有注册时的处理器
     */
    public void setDefaultHandler(BridgeHandler handler) {
        // Passing null makes unknown names get logged and dropped, and the page callback then
        // never gets an answer.
        this.defaultHandler = handler;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener listener) {
        this.onReceivedErrorListener = listener;
    }

    /**
     * 处理页面发来的一条消息：{handlerName, data, callbackId}
     */
    void dispatchMessage(String message) {
        String handlerName;
        String data;
        final String callbackId;
        try {
            JSONObject json = new JSONObject(message);
            handlerName = json.optString("handlerName");
            // A missing key or JSON null becomes null rather than the text "null"; a non-string
            // value arrives as its JSON text.
            data = json.isNull("data") ? null : json.optString("data");
            // optString gives "" when the key is absent, and sendResponse later reads that as no
            // callback wanted.
            callbackId = json.optString("callbackId");
        } catch (JSONException e) {
            LogUtil.log(TAG, "bad bridge message: " + message);
            return;
        }
        // An empty name, as the page's send() produces, always goes to the default handler; so
        // does {"handlerName":"share"} when nothing is registered as share.
        BridgeHandler handler = TextUtils.isEmpty(handlerName) ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            LogUtil.log(TAG, "no handler for " + handlerName);
            return;
        }
        // The handler may answer later and from any thread; sendResponse moves the script back to
        // the main thread.
        handler.handle(data, new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                sendResponse(callbackId, responseData);
            }
        });
    }

    /**
     * 把处理结果交回页面里对应的 callback；页面没有给 callback 时不回传
     */
    private void sendResponse(String callbackId, String responseData) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        // A null responseData leaves the key out, so the page callback receives undefined.
        JSONObject response = new JSONObject();
        try {
            response.put("responseId", callbackId);
            response.put("responseData", responseData);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // quote turns the JSON text into a JavaScript string literal, which the page side passes
        // to JSON.parse.
        final String script = "WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(response.toString()) + ");";
        // WebView calls must run on the main thread, so an answer from a worker thread is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runScript(script);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runScript(script);
                }
            });
        }
    }

    private void runScript(String script) {
        // evaluateJavascript exists from KitKat on; older versions run the script as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    private void notifyError(int errorCode, String description, String failingUrl) {
        LogUtil.log(TAG, "load error " + errorCode + " " + description + " " + failingUrl);
        if (onReceivedErrorListener != null) {
            onReceivedErrorListener.showErrorView(errorCode, description, failingUrl);
            onReceivedErrorListener.onRefreshComplete();
        }
    }

    /**
     * 页面一侧 window.ProjectxBridgeNative 的实现
     */
    public class NativeReceiver {
        /**
         * Must stay public and annotated to be callable from the page; posting keeps every handler
         * on the main thread.
         */
        @JavascriptInterface
        public void send(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(message);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        /**
         * The bridge exists only after the page finishes loading, so page scripts that run earlier
         * must wait for the WebViewJavascriptBridgeReady event.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 每个页面都要重新注入桥
            runScript(BRIDGE_JS);
        }

        /**
         * Acts only below M. From M on, the newer overload's super call forwards main-frame errors
         * to this method, and the version check keeps them from being reported twice.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                notifyError(errorCode, description, failingUrl);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 只有主页面出错才显示错误页，图片等子资源出错不管
            if (request.isForMainFrame()) {
                notifyError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }
    }

    /**
     * 页面加载出错的监听
     */
    public interface OnReceivedErrorListener {
        /**
         * 主页面加载失败
         */
        void showErrorView(int errcode, String desc, String failingUrl);

        /**
         * 加载结束（出错时也会回调），用来结束下拉刷新
         */
        void onRefreshComplete();
    }
}
