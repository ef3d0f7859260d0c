/*
 * Turns each cart operation into a signed HTTP request and answers it through the caller's
 * callback. Every request method first stores its callback in a field. It then builds
 * ZJSJRequestParams with the current token and hands the api object to HttpManager, with this
 * instance as its HttpListener. The answer comes back to onSuccess or onFailure, which pick the
 * stored callback by API name and either parse the response into it or report an error.
 */
package com.torridex.projectx.repository.shoppingcart;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.api.ConfirmOrderApi;
import com.torridex.projectx.api.DeleteShoppingCartGoodsApi;
import com.torridex.projectx.api.ShoppingCartApi;
import com.torridex.projectx.api.UpdateCarListApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.UpdateShoppingCartEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.ResourceUtil;

import java.util.List;

import org.json.JSONArray;

/**
 * 购物车远程数据源
 * Sends the cart requests and routes the results back by API name. Each API keeps one callback
 * field, so a response goes to the callback of the latest call of that API.
 */
public class ShoppingCartDataSource implements HttpListener, IShoppingCartDataSource {

    /**
     * Each field is null until its API is first called and is written only by that API's method;
     * onSuccess and onFailure read them by API name.
     */
    private DefaultPresenterCallBack<List<ShoppingCartData>> cartCallback;
    private DefaultPresenterCallBack<UpdateShoppingCartEntity> updateCallback;
    private DefaultPresenterCallBack deleteCallback;
    private DefaultPresenterCallBack<ConfirmOrderEntity> confirmOrderCallback;

    @Override
    public void fetchCart(Context context, DefaultPresenterCallBack<List<ShoppingCartData>> callBack) {
        // Stored before sending, so the field is already set by the time the answer reaches
        // onSuccess or onFailure.
        this.cartCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        // Read on every call, so the request carries whichever token is current, not one saved
        // when this object was made.
        params.put("tokenId", App.getInstance().getToken());
        ShoppingCartApi api = new ShoppingCartApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Sends the SKU and its new quantity; the server answers the goods' new price, quantity and
     * SKU list. skuName and oldQuantity are not sent: the server keeps both itself.
     */
    @Override
    public void updateQuantity(Context context, String goodsNo, String skuNo, String skuName, int oldQuantity, int quantity, DefaultPresenterCallBack<UpdateShoppingCartEntity> callBack) {
        this.updateCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("goodsNo", goodsNo);
        params.put("skuNo", skuNo);
        params.put("quantity", quantity);
        UpdateCarListApi api = new UpdateCarListApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void deleteGoods(Context context, String goodsNo, String skuNo, DefaultPresenterCallBack callBack) {
        this.deleteCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("goodsNo", goodsNo);
        params.put("skuNo", skuNo);
        DeleteShoppingCartGoodsApi api = new DeleteShoppingCartGoodsApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void confirmOrder(Context context, String userId, String token, JSONArray cartkeyList, DefaultPresenterCallBack<ConfirmOrderEntity> callBack) {
        this.confirmOrderCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        // TextUtils.isEmpty treats null and "" alike, so a caller with no token gets the app's
        // current one; a non-empty token overrides it.
        params.put("tokenId", TextUtils.isEmpty(token) ? App.getInstance().getToken() : token);
        // With an empty or null userId the key is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("cartkeyList", cartkeyList);
        ConfirmOrderApi api = new ConfirmOrderApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void onSuccess(String apiName, String response, int statusCode) {
        // apiName must match these names exactly; any other name falls to default and the response
        // is dropped without calling any callback.
        switch (apiName) {
            case "ShoppingCartApi":
                ShoppingCartApi.parseCartList(response, cartCallback);
                break;
            case "UpdateCarListApi":
                UpdateCarListApi.parseUpdatedCart(response, updateCallback);
                break;
            case "DeleteShoppingCartGoodsApi":
                // The delete callback is raw, with no entity type, so the generic
                // ParseUtils.parseResponse handles its answer.
                ParseUtils.parseResponse(response, deleteCallback);
                break;
            case "ConfirmOrderApi":
                ConfirmOrderApi.parseConfirmOrder(response, confirmOrderCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Every failure gets the same network-check message whatever the statusCode.
     */
    @Override
    public void onFailure(String apiName, String message, int statusCode) {
        // Built once before the switch; message is not passed on either, so callers cannot tell
        // one failure from another.
        String error = ResourceUtil.getString2(R.string.please_check_net);
        switch (apiName) {
            case "ShoppingCartApi":
                cartCallback.onError(error);
                break;
            case "UpdateCarListApi":
                updateCallback.onError(error);
                break;
            case "DeleteShoppingCartGoodsApi":
                deleteCallback.onError(error);
                break;
            case "ConfirmOrderApi":
                confirmOrderCallback.onError(error);
                break;
            default:
                break;
        }
    }
}
