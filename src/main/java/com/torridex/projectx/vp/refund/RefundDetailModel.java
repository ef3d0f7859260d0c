/*
 * Sends the refund detail and refund cancel requests and turns their responses into callbacks.
 * Each load method stores its callback in a field, builds parameters with the account token, and
 * hands a signed request to HttpManager with this object as listener. onSuccess and onFailure then
 * route by the request tag. The detail response is parsed here, while the cancel response goes to
 * ParseUtils.parseResponse together with the stored cancel callback.
 */
package com.torridex.projectx.vp.refund;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.api.RefundCancelApi;
import com.torridex.projectx.api.RefundDetailApi;
import com.torridex.projectx.entity.RefundDetailEntity;
import com.torridex.projectx.entity.apientity.RefundDetailApiEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.ResourceUtil;

public class RefundDetailModel implements HttpListener ,IRefundDetailModel{


    /**
     * Holds one pending callback per request kind. A new call overwrites the previous callback, so
     * overlapping requests of the same kind all report to the latest caller.
     */
    private DefaultPresenterCallBack cancelCallback;
    private DefaultPresenterCallBack<RefundDetailEntity> detailCallback;

    @Override
    public void onSuccess(String tag, String data, int requestType) {
        switch (tag){
            case "RefundDetailApi":
                parseDetail(data);
                break;
            case "RefundCancelApi":
                ParseUtils.parseResponse(data,cancelCallback);
                break;
        }

    }

    @Override
    public void onFailure(String tag, String errorMsg, int responseCode) {
        // A failure of either request is reported through detailCallback with the same
        // network-check message.
        switch (tag){
            case "RefundDetailApi":
            case "RefundCancelApi":
                detailCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
        }
    }


    /**
     * There are three outcomes. A parsed success delivers its data, a parsed failure reports that
     * the refund status has changed, and an unparseable body reports a parse error.
     */
    private void parseDetail(String data) {
        RefundDetailApiEntity pojo = ParseUtils.parseEntity(data, RefundDetailApiEntity.class);
        if (pojo!=null && pojo.isSuccess){
            detailCallback.onSuccess(pojo.data);
        }else {
            if (pojo!=null){
                String message = ResourceUtil.getString2(R.string.refund_status_has_bean_changed);
                detailCallback.onError(message);
            }else {
                //解析错误
                detailCallback.onError(ResourceUtil.getString2(R.string.parse_error));
            }
        }
    }

    @Override
    public void loadRefundDetail(Context context, String orderCode, DefaultPresenterCallBack<RefundDetailEntity> callback) {
        String tokenId = AccountUtils.getTokenId();
        // Without a token the method returns before storing the callback, so no callback fires for
        // this call.
        if (TextUtils.isEmpty(tokenId)){
            return;
        }
        detailCallback =callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", tokenId);
        requestParams.put("orderCode", orderCode);
        RefundDetailApi api = null;
        if (api == null) {
            api = new RefundDetailApi(context, requestParams, this);
        }
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void loadRefundInfo(Context context, String refundNo, DefaultPresenterCallBack callback) {
        String tokenId = AccountUtils.getTokenId();
        if (TextUtils.isEmpty(tokenId)){
            return;
        }
        // Stored before sending so onSuccess can pass it to ParseUtils when the RefundCancelApi
        // tag comes back.
        cancelCallback = callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", tokenId);
        requestParams.put("refundNo", refundNo);
        RefundCancelApi api = null;
        if (api == null) {
            api = new RefundCancelApi(context, requestParams, this);
        }
        HttpManager.getInstance().sendSigned(api);
    }
}
