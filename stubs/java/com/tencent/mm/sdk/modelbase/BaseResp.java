// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseResp: not served by any
// registry; written from the app's caller (vp/pay/PayActivity reads ErrCode) and for the app's
// WeChat result activity (wxapi.WXPayEntryActivity), which gets it through IWXAPI.handleIntent.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request: errCode is one of {@link ErrCode}.
 */
public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    /**
     * Unlike the SDK, this stub lacks codes such as ERR_SENT_FAILED.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
