/*
 * Declares the asynchronous order operations: address lookup, integral deduction, order confirm
 * and create, listing, detail, cancel, receipt confirmation, combined payment and express
 * tracking. Every method returns void and reports its result or error only through the
 * DefaultPresenterCallBack it is given.
 */
package com.torridex.projectx.repository.order;

import android.content.Context;

import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.ExpressData;
import com.torridex.projectx.entity.OrderCombinePayEntity;
import com.torridex.projectx.entity.OrderDetailEntity;
import com.torridex.projectx.entity.OrderListWrapEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import org.json.JSONArray;

/**
 * OrderDSRepository and OrderEntityDataSource both implement this, so the repository can stand in
 * for the data source wherever this type is expected.
 */
public interface IOrderEntityDataSource {

    /**
     * In OrderEntityDataSource the callback receives the entry flagged as default, or null when
     * the list is empty or has no default.
     */
    void getDeliveryAddressList(Context context, DefaultPresenterCallBack<DeliveryAddressEntity> callBack);

    /**
     * In OrderEntityDataSource a success value looks like "integral,amount", for example
     * "200,2.0", which the caller must split on the comma.
     */
    void deductIntegral(Context context, double amount, DefaultPresenterCallBack<String> callBack);

    /**
     * In OrderEntityDataSource the integral count and amount from orderEntity are sent only when
     * orderEntity.isUseIntegral() is true, and success yields "totalAmount,tradeNo".
     */
    void createOrder(Context context, int addressId, ConfirmOrderEntity orderEntity, DefaultPresenterCallBack<String> callBack);

    /**
     * In OrderEntityDataSource an empty provinceNo and a null templateIds are left out of the
     * request, while cartkeyList is always added.
     */
    void confirmOrder(Context context, String provinceNo, JSONArray templateIds , JSONArray cartkeyList ,DefaultPresenterCallBack<ConfirmOrderEntity> callBack);

    //---------------------订单列表接口--------------------------------
    void getOrderList(Context context, int orderStatus, int pageNo, int pageSize, DefaultPresenterCallBack<OrderListWrapEntity> callback);

    //--------------------订单详情接口-----------------------------------
    void getOrderDetail(Context context, String orderCode, DefaultPresenterCallBack<OrderDetailEntity> callback);

    //--------------------取消订单接口-----------------------------------
    void cancelOrder(Context context, String orderCode, DefaultPresenterCallBack callback);

    //--------------------确认收货接口-----------------------------------
    void confirmReceipt(Context context, String orderCode, DefaultPresenterCallBack callback);

    //--------------------合并支付接口-----------------------------------
    void combinePay(Context context, String orderCode, DefaultPresenterCallBack<OrderCombinePayEntity> callback);

    //--------------------查询物流接口-----------------------------------
    void queryExpress(Context context, String shipperCode, String logisticCode, DefaultPresenterCallBack<ExpressData> callback);
}
