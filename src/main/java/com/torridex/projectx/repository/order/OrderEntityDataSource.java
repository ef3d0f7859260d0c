/*
 * Sends each order request as a signed HTTP call and routes the reply to the caller's callback.
 * Each request method first stores its callback in a field kept for that request kind. It then
 * builds ZJSJRequestParams with the token and sends an Api object through HttpManager.sendSigned,
 * with this object as its HttpListener. onSuccess and onFailure choose the callback by the apiName
 * string, so the case labels must match the names the listener receives. Only one pending callback
 * is held per kind, and a second request of a kind replaces the first request's callback before
 * that request replies.
 */
package com.torridex.projectx.repository.order;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.api.ConfirmOrderApi;
import com.torridex.projectx.api.CreateOrderApi;
import com.torridex.projectx.api.DeliveryAddressListApi;
import com.torridex.projectx.api.IntegralDeductionApi;
import com.torridex.projectx.api.OrderCancelApi;
import com.torridex.projectx.api.OrderCombinePayApi;
import com.torridex.projectx.api.OrderConfirmApi;
import com.torridex.projectx.api.OrderDetailApi;
import com.torridex.projectx.api.OrderListApi;
import com.torridex.projectx.api.QueryExpressApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.DeliveryAddressWrapEntity;
import com.torridex.projectx.entity.ExpressData;
import com.torridex.projectx.entity.ExpressEntity;
import com.torridex.projectx.entity.OrderCombinePayEntity;
import com.torridex.projectx.entity.OrderDetailEntity;
import com.torridex.projectx.entity.OrderListWrapEntity;
import com.torridex.projectx.entity.apientity.DeliveryAddressApiEntity;
import com.torridex.projectx.entity.apientity.OrderCombinePayApiEntity;
import com.torridex.projectx.entity.apientity.OrderDetailApiEntity;
import com.torridex.projectx.entity.apientity.OrderListApiEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ParseUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderEntityDataSource implements HttpListener, IOrderEntityDataSource {

    /**
     * One callback slot per request kind. Each slot is null until its request method runs, is
     * overwritten by every later request of that kind, and is read when the reply arrives.
     */
    DefaultPresenterCallBack<DeliveryAddressEntity> addressCallback;
    private DefaultPresenterCallBack<ConfirmOrderEntity> confirmOrderCallback;
    DefaultPresenterCallBack<String> integralCallback;
    DefaultPresenterCallBack<String> createOrderCallback;
    DefaultPresenterCallBack<OrderListWrapEntity> orderListCallback;
    DefaultPresenterCallBack<OrderDetailEntity> orderDetailCallback;
    DefaultPresenterCallBack cancelCallback;
    DefaultPresenterCallBack confirmReceiptCallback;
    DefaultPresenterCallBack<OrderCombinePayEntity> combinePayCallback;
    private DefaultPresenterCallBack<ExpressData> expressCallback;

    /**
     * Dispatches on apiName alone; statusCode is not read, and a name with no case invokes no
     * callback.
     */
    @Override
    public void onSuccess(String apiName, String result, int statusCode) {
        switch (apiName) {
            case "DeliveryAddressListApi":
                DeliveryAddressApiEntity addressApiEntity = ParseUtils.parseEntity(result, DeliveryAddressApiEntity.class);
                // Success is judged by the parsed isSuccess flag, and a failure passes the
                // server's errorMessage to onError.
                if (addressApiEntity.isSuccess) {
                    DeliveryAddressWrapEntity wrapEntity = addressApiEntity.data;
                    List<DeliveryAddressEntity> addressEntityList = wrapEntity.getList();
                    // An empty or missing list reports null, the same value findDefaultAddress
                    // returns when no entry is flagged, so null means no default address either
                    // way.
                    if (addressEntityList == null || addressEntityList.isEmpty()) {
                        addressCallback.onSuccess((DeliveryAddressEntity) null);
                    } else {
                        DeliveryAddressEntity addressEntity = findDefaultAddress(addressEntityList);
                        addressCallback.onSuccess(addressEntity);
                    }
                } else {
                    addressCallback.onError(addressApiEntity.errorMessage);
                }
                break;
            case "IntegralDeductionApi":
                // Neither callback method runs for an empty body or when parsing throws; the
                // exception is only printed.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        // Code "000" marks success; any other code sends the body's errorMessage,
                        // or "" if that key is absent, to onError.
                        if ("000".equals(code)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // Joins integral and amount with a comma; for example integral "200"
                            // and amount 2.0 give "200,2.0". amount is read with opt, so a missing
                            // amount appears as "200,null".
                            StringBuilder sb = new StringBuilder(dataObject.optString("integral")).append("," + dataObject.opt("amount"));
                            integralCallback.onSuccess(sb.toString());
                        } else {
                            integralCallback.onError(jsonObject.optString("errorMessage"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "CreateOrderApi":
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        if ("000".equals(code)) {
                            // passes "totalAmount,tradeNo" to the callback
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // For example totalAmount "99.5" and tradeNo "T1" give "99.5,T1"; both
                            // use optString, so a missing field becomes empty, as in ",T1".
                            StringBuilder sb = new StringBuilder(dataObject.optString("totalAmount")).append("," + dataObject.optString("tradeNo"));
                            createOrderCallback.onSuccess(sb.toString());
                        } else {
                            createOrderCallback.onError(jsonObject.optString("errorMessage"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "ConfirmOrderApi":
                // ConfirmOrderApi parses this reply itself and reports to the callback handed to
                // it.
                ConfirmOrderApi.parseConfirmOrder(result, confirmOrderCallback);
                break;
            case "OrderListApi":
                // ParseUtils parses the response with the given class and reports success or error
                // to the callback.
                ParseUtils.parseEntityCallback(result , OrderListApiEntity.class , orderListCallback);
                break;
            case "OrderDetailApi":
                ParseUtils.parseEntityCallback(result , OrderDetailApiEntity.class , orderDetailCallback);
                break;
            case "OrderCancelApi":
                // Cancel and receipt confirmation use parseResponse, which takes no entity class,
                // together with the raw-typed callbacks.
                ParseUtils.parseResponse(result , cancelCallback);
                break;
            // OrderConfirmApi carries confirmReceipt replies; confirmOrder replies arrive as
            // ConfirmOrderApi.
            case "OrderConfirmApi":
                ParseUtils.parseResponse(result , confirmReceiptCallback);
                break;
            case "OrderCombinePayApi":
                ParseUtils.parseEntityCallback(result , OrderCombinePayApiEntity.class , combinePayCallback);
                break;
            case "QueryExpressApi":
                ParseUtils.parseEntityCallback(result , ExpressEntity.class , expressCallback);
                break;
        }
    }

    /**
     * Returns the first entry whose defaultFlag equals "0", or null if none does; flags
     * "1","0","0" return the second entry. equals is called on the literal, so a null flag simply
     * does not match.
     */
    private DeliveryAddressEntity findDefaultAddress(List<DeliveryAddressEntity> addressEntityList) {
        for (DeliveryAddressEntity addressEntity : addressEntityList) {
            if ("0".equals(addressEntity.defaultFlag)) {
                return addressEntity;
            }
        }
        return null;
    }

    /**
     * Each of the ten request names passes message unchanged to its stored callback's onError,
     * with no parsing and statusCode unread.
     */
    @Override
    public void onFailure(String apiName, String message, int statusCode) {
        switch (apiName) {
            case "DeliveryAddressListApi":
                addressCallback.onError(message);
                break;
            case "IntegralDeductionApi":
                integralCallback.onError(message);
                break;
            case "CreateOrderApi":
                createOrderCallback.onError(message);
                break;
            case "ConfirmOrderApi":
                confirmOrderCallback.onError(message);
                break;
            case "OrderListApi":
                orderListCallback.onError(message);
                break;
            case "OrderDetailApi":
                orderDetailCallback.onError(message);
                break;
            case "OrderCancelApi":
                cancelCallback.onError(message);
                break;
            case "OrderConfirmApi":
                confirmReceiptCallback.onError(message);
                break;
            case "OrderCombinePayApi":
                combinePayCallback.onError(message);
                break;
            case "QueryExpressApi":
                expressCallback.onError(message);
                break;
        }
    }

    @Override
    public void getDeliveryAddressList(Context context, DefaultPresenterCallBack<DeliveryAddressEntity> callBack) {
        // The callback must be stored before sending, because the reply is routed to whatever this
        // field holds when it arrives.
        this.addressCallback = callBack;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        // The token comes from App here and in deductIntegral, createOrder and queryExpress;
        // confirmOrder reads it through AccountUtils.getUser(), and the remaining requests use
        // AccountUtils.getTokenId().
        requestParams.put("tokenId", App.getInstance().getToken());
        DeliveryAddressListApi listApi = new DeliveryAddressListApi(context, requestParams, this);
        HttpManager.getInstance().sendSigned(listApi);
    }

    @Override
    public void deductIntegral(Context context, double amount, DefaultPresenterCallBack<String> callBack) {
        this.integralCallback = callBack;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", App.getInstance().getToken());
        requestParams.put("amount", amount);
        IntegralDeductionApi listApi = new IntegralDeductionApi(context, requestParams, this);
        HttpManager.getInstance().sendSigned(listApi);
    }

    @Override
    public void createOrder(Context context, int addressId, ConfirmOrderEntity orderEntity, DefaultPresenterCallBack<String> callBack) {
        this.createOrderCallback = callBack;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", App.getInstance().getToken());
        requestParams.put("addressId", addressId);
        // Without integral use, the request carries only the token and addressId.
        if (orderEntity.isUseIntegral()) {
            requestParams.put("useIntegralNum", orderEntity.getUseIntegralNum());
            requestParams.put("integralAmount", orderEntity.getIntegralAmount());
        }
        CreateOrderApi listApi = new CreateOrderApi(context, requestParams, this);
        HttpManager.getInstance().sendSigned(listApi);
    }

    @Override
    public void confirmOrder(Context context, String provinceNo, JSONArray templateIds , JSONArray cartkeyList ,DefaultPresenterCallBack<ConfirmOrderEntity> callBack) {
        this.confirmOrderCallback = callBack;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", AccountUtils.getUser().getTokenId());
        // provinceNo is sent only when non-empty and templateIds only when non-null, while
        // cartkeyList is put unconditionally.
        if(!TextUtils.isEmpty(provinceNo)){
            requestParams.put("provinceNo", provinceNo);
        }
        if(templateIds != null){
            requestParams.put("templateIds", templateIds);
        }
        requestParams.put("cartkeyList", cartkeyList);
        ConfirmOrderApi listApi = new ConfirmOrderApi(context, requestParams, this);
        HttpManager.getInstance().sendSigned(listApi);
    }

    @Override
    public void getOrderList(Context context, int orderStatus, int pageNo, int pageSize, DefaultPresenterCallBack<OrderListWrapEntity> callback) {
        this.orderListCallback = callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", AccountUtils.getTokenId());
        // -1 means no status filter, so the orderStatus key is left out; other values go as
        // strings, with 2 becoming "2", while pageNo and pageSize stay ints.
        if(orderStatus != -1 ){
            requestParams.put("orderStatus", String.valueOf(orderStatus));
        }
        requestParams.put("pageNo" , pageNo);
        requestParams.put("pageSize" , pageSize);
        OrderListApi listApi = new OrderListApi(context, requestParams, this);
        HttpManager.getInstance().sendSigned(listApi);
    }

    @Override
    public void getOrderDetail(Context context, String orderCode, DefaultPresenterCallBack<OrderDetailEntity> callback) {
        this.orderDetailCallback = callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", AccountUtils.getTokenId());
        // The detail, cancel, receipt and pay requests all send the same two keys, tokenId and
        // orderCode, and differ only in the Api class and the callback slot.
        requestParams.put("orderCode" , orderCode);
        OrderDetailApi orderDetailApi = new OrderDetailApi(context , requestParams , this);
        HttpManager.getInstance().sendSigned(orderDetailApi);
    }

    @Override
    public void cancelOrder(Context context, String orderCode, DefaultPresenterCallBack callback) {
        this.cancelCallback = callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", AccountUtils.getTokenId());
        requestParams.put("orderCode" , orderCode);
        OrderCancelApi orderCancelApi = new OrderCancelApi(context , requestParams , this);
        HttpManager.getInstance().sendSigned(orderCancelApi);
    }

    @Override
    public void confirmReceipt(Context context, String orderCode, DefaultPresenterCallBack callback) {
        this.confirmReceiptCallback = callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", AccountUtils.getTokenId());
        requestParams.put("orderCode" , orderCode);
        OrderConfirmApi orderConfirmApi = new OrderConfirmApi(context , requestParams , this);
        HttpManager.getInstance().sendSigned(orderConfirmApi);
    }

    @Override
    public void combinePay(Context context, String orderCode, DefaultPresenterCallBack<OrderCombinePayEntity> callback) {
        this.combinePayCallback = callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", AccountUtils.getTokenId());
        requestParams.put("orderCode" , orderCode);
        OrderCombinePayApi combinePayApi = new OrderCombinePayApi(context , requestParams , this);
        HttpManager.getInstance().sendSigned(combinePayApi);
    }

    @Override
    public void queryExpress(Context context, String shipperCode, String logisticCode, DefaultPresenterCallBack<ExpressData> callback) {
        this.expressCallback = callback;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        requestParams.put("tokenId", App.getInstance().getToken());
        requestParams.put("shipperCode", shipperCode);
        requestParams.put("logisticCode", logisticCode);
        // Unlike the other Api objects, QueryExpressApi is built without a Context.
        QueryExpressApi queryExpressApi = new QueryExpressApi(requestParams , this);
        HttpManager.getInstance().sendSigned(queryExpressApi);
    }
}
