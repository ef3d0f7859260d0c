// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseReq: not served by any
// registry; the base of the PayReq stand-in the app sends (vp/pay/PayPresenter).
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to WeChat. transaction is echoed in the response.
 */
public abstract class BaseReq {

    public String transaction;

    public abstract int getType();

    /**
     * Whether the request holds what WeChat needs to act on it.
     */
    public abstract boolean checkArgs();
}
