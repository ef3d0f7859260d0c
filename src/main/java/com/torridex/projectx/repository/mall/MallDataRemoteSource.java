/*
 * Sends the mall requests to the server and turns the replies into callback results. Each request
 * method stores its callback in the field for its operation and builds ZJSJRequestParams starting
 * with the app token. It then wraps them in an api object that names this instance as listener and
 * sends it signed through HttpManager. When a reply arrives, onSuccess or onFailure picks the
 * stored callback by api name, then parses the body with ParseUtils or reports a network error
 * string. Because there is one field per operation, a second request of the same kind started
 * before the first reply replaces the callback, and both replies reach the newer caller.
 */
package com.torridex.projectx.repository.mall;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.api.AddInCartApi;
import com.torridex.projectx.api.BuyImmediatelyApi;
import com.torridex.projectx.api.GoodDetailApi;
import com.torridex.projectx.api.GoodDetailByShareCodeApi;
import com.torridex.projectx.api.MallChannelApi;
import com.torridex.projectx.api.ShareLinkApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.AddInCartEntity;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.MallChannelEntity;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.entity.apientity.AddInCartApiEntity;
import com.torridex.projectx.entity.apientity.GoodDetaiApiEntity;
import com.torridex.projectx.entity.apientity.MallChannelApiEntity;
import com.torridex.projectx.entity.apientity.OrderConfirmApiEntity;
import com.torridex.projectx.entity.apientity.ShareLinkApiEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.ResourceUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商城远程数据源
 */
public class MallDataRemoteSource implements HttpListener,IMallDataSource {
    /**
     * One callback per operation, set by its request method and read by onSuccess and onFailure.
     * Each one is null until its request method has run once.
     */
    private DefaultPresenterCallBack<List<MallChannelEntity>> mallChannelCallback;
    private DefaultPresenterCallBack<List<GoodDetailEntity>> goodDetailCallback;
    private DefaultPresenterCallBack<String> shareLinkCallback;
    private DefaultPresenterCallBack<AddInCartEntity> addInCartCallback;
    private DefaultPresenterCallBack<ConfirmOrderEntity> confirmOrderCallback;

    public MallDataRemoteSource() {
    }

    @Override
    public void getMallChannels(Context context,DefaultPresenterCallBack<List<MallChannelEntity>> callback) {
        this.mallChannelCallback = callback;
        ZJSJRequestParams params = new ZJSJRequestParams();
        // Every request carries the token read from App at call time, so a token change takes
        // effect on the next request.
        params.put("tokenId", App.getInstance().getToken());
        MallChannelApi mallChannelApi = new MallChannelApi(context, params, this);
        HttpManager.getInstance().sendSigned(mallChannelApi);
    }

    @Override
    public void getGoodDetails(Context context, String goodsNo, String shareCode,DefaultPresenterCallBack<List<GoodDetailEntity>> callback) {
        this.goodDetailCallback = callback;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        BaseApi goodDetailApi=null;
        // A non-empty shareCode selects the share-code endpoint and goodsNo is then not sent. For
        // example, a shareCode of "" or null gives GoodDetailApi with goodsNo only.
        if (!TextUtils.isEmpty(shareCode)) {
            params.put("shareCode", shareCode);
            goodDetailApi = new GoodDetailByShareCodeApi(context, params, this);
        } else {
            params.put("goodsNo", goodsNo);
            goodDetailApi = new GoodDetailApi(context, params, this);
        }
        if (goodDetailApi != null) {
            HttpManager.getInstance().sendSigned(goodDetailApi);
        } else {
            goodDetailCallback.onError(ResourceUtil.getString2(R.string.lack_param));
        }
    }

    @Override
    public void getShareLink(Context context, int shareType, String objId,DefaultPresenterCallBack<String> callback) {
        this.shareLinkCallback = callback;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        // objId and shareType are sent without being checked here.
        params.put("objId", objId);
        params.put("shareType", shareType);
        ShareLinkApi shareLinkApi = new ShareLinkApi(context, params, this);
        HttpManager.getInstance().sendSigned(shareLinkApi);
    }

    @Override
    public void addToCart(Context context, WannaBuyEntity data,DefaultPresenterCallBack<AddInCartEntity> callback) {
        this.addInCartCallback = callback;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        // data must be non-null. Its merchant, goods, price and quantity are always sent.
        params.put("merchantNo", data.getMerchantNo());
        params.put("goodsNo", data.getGoodsNo());
        params.put("price",data.getPrice());
        params.put("totalQuantity",data.getTotalQuantity());
        // shareCode is added only when it is non-empty, so an empty code sends the same request as
        // no code.
        if (!TextUtils.isEmpty(data.getShareCode())) {
            params.put("shareCode", data.getShareCode());
        }
        ///////////////// sku相关数据 /////////////////////////////
        String skuJson = GsonUtil.toJson(data.getSkuList());
        // GsonUtil turns the sku list into JSON text, which is parsed back into a JSONArray so the
        // params hold a JSON array rather than a string. If that text does not parse, the stack
        // trace is printed, no request is sent and the callback is not called.
        try {
            JSONArray jsonArray = new JSONArray(skuJson);
            params.put("skuList",jsonArray);
            AddInCartApi addInCartApi = new AddInCartApi(context,params,this);
            HttpManager.getInstance().sendSigned(addInCartApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void buyImmediately(Context context, WannaBuyEntity data,DefaultPresenterCallBack<ConfirmOrderEntity> callback) {
        // Uses the same base fields as addToCart; provinceNo and templateIds are optional extras,
        // each added only when present.
        this.confirmOrderCallback = callback;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("merchantNo", data.getMerchantNo());
        params.put("goodsNo", data.getGoodsNo());
        params.put("price",data.getPrice());
        if (!TextUtils.isEmpty(data.getShareCode())) {
            params.put("shareCode", data.getShareCode());
        }
        params.put("totalQuantity",data.getTotalQuantity());
        String province = data.getProvinceNo();
        if(!TextUtils.isEmpty(province)){
            params.put("provinceNo",province);
        }

        JSONArray templateIds = data.getTemplateIds();
        // A null templateIds is left out rather than sent.
        if(templateIds!=null){
            params.put("templateIds",templateIds);
        }

        String skuJson = GsonUtil.toJson(data.getSkuList());
        // Sku handling matches addToCart: a JSONException prints the stack trace and skips the
        // request.
        try {
            JSONArray jsonArray = new JSONArray(skuJson);
            params.put("skuList",jsonArray);
            BuyImmediatelyApi buyImmediatelyApi = new BuyImmediatelyApi(context,params,this);
            HttpManager.getInstance().sendSigned(buyImmediatelyApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Responses are dispatched by the name of the api that issued the request
    @Override
    public void onSuccess(String apiName, String response, int statusCode) {
        // The names must match what each api class reports. Both detail endpoints share
        // goodDetailCallback, and an unknown name is ignored.
        switch (apiName) {
            case "GoodDetailApi":
            case "GoodDetailByShareCodeApi":
                // The body and the target api entity type go to ParseUtils together with the
                // stored callback; statusCode is not consulted here.
                ParseUtils.parseEntityCallback(response, GoodDetaiApiEntity.class, goodDetailCallback);
                break;
            case "ShareLinkApi":
                ParseUtils.parseEntityCallback(response, ShareLinkApiEntity.class, shareLinkCallback);
                break;
            case "AddInCartApi":
                ParseUtils.parseEntityCallback(response, AddInCartApiEntity.class, addInCartCallback);
                break;
            case "BuyImmediatelyApi":
                ParseUtils.parseEntityCallback(response, OrderConfirmApiEntity.class, confirmOrderCallback);
                break;
            case "MallChannelApi":
                ParseUtils.parseEntityCallback(response, MallChannelApiEntity.class, mallChannelCallback);
                break;
            default:break;
        }
    }

    @Override
    public void onFailure(String apiName, String message, int statusCode) {
        // Failures map to the same api names. Every known name gets the localized please_check_net
        // string, whatever message or statusCode arrived.
        switch (apiName) {
            case "GoodDetailApi":
            case "GoodDetailByShareCodeApi":
                // Dereferences the stored callback directly, so this relies on getGoodDetails
                // having run on this instance before.
                goodDetailCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "ShareLinkApi":
                shareLinkCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "AddInCartApi":
                addInCartCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "BuyImmediatelyApi":
                confirmOrderCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "MallChannelApi":
               mallChannelCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            default:break;
        }
    }


}
