// Stand-in for the WeChat SDK class com.tencent.mm.sdk.openapi.WXAPIFactory: not served by any
// registry; written from the app's callers (vp/pay/PayPresenter, vp/pay/AppRegister).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Makes the app's handle on the WeChat client. There is no WeChat client here: the handle reports
 * WeChat as not installed and refuses every request, so the app cannot pay through it. Only a test
 * may put a client in place, through {@link #setTestPayResult(Integer)}.
 */
public class WXAPIFactory {

    /**
     * errCode the test client answers every payment with; null means no client. Set by tests only:
     * nothing in the app calls the setter.
     */
    private static volatile Integer testPayResult;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new ClientHandle(context, appId);
    }

    /**
     * TEST ONLY. With an errCode (BaseResp.ErrCode.ERR_OK for a paid order), WeChat counts as
     * installed, and each valid PayReq sent is answered with that errCode: the client starts the
     * app's &lt;package&gt;.wxapi.WXPayEntryActivity with the answer, which
     * IWXAPI.handleIntent then hands to the activity's IWXAPIEventHandler.onResp, as WeChat does.
     * null removes the client again.
     */
    public static void setTestPayResult(Integer errCode) {
        testPayResult = errCode;
    }

    private static final class ClientHandle implements IWXAPI {

        private static final String EXTRA_TYPE = "wxapi_resp_type";
        private static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
        private static final String EXTRA_ERR_STR = "wxapi_resp_err_str";
        private static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";
        private static final String EXTRA_PREPAY_ID = "wxapi_resp_prepay_id";

        private final Context context;
        private String appId;

        ClientHandle(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        /**
         * True only while a test result is set, in this stub; the WeChat SDK checks whether the
         * WeChat app is on the device.
         */
        @Override
        public boolean isWXAppInstalled() {
            return testPayResult != null;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        /**
         * Never reaches WeChat in this stub: with a test result it starts the app's own
         * WXPayEntryActivity at once, while the SDK hands the request to the WeChat app.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            Integer answer = testPayResult;
            if (answer == null || appId == null || !(req instanceof PayReq) || !req.checkArgs()) {
                return false;
            }
            PayReq payReq = (PayReq) req;
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_TYPE, payReq.getType());
            intent.putExtra(EXTRA_ERR_CODE, answer.intValue());
            if (answer.intValue() != BaseResp.ErrCode.ERR_OK) {
                intent.putExtra(EXTRA_ERR_STR, answer.intValue() == BaseResp.ErrCode.ERR_USER_CANCEL
                        ? "user cancelled" : "payment failed");
            }
            intent.putExtra(EXTRA_TRANSACTION, payReq.transaction);
            intent.putExtra(EXTRA_PREPAY_ID, payReq.prepayId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        /**
         * Reads only the extras sendReq wrote and only pay answers, never calling onReq; the SDK
         * also passes WeChat's requests to onReq.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
