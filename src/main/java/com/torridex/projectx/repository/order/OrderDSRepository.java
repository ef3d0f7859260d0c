/*
 * Forwards every IOrderEntityDataSource call unchanged to the data source it was built with, so
 * callers depend on the repository while the injected implementation decides how requests are
 * made. It adds no caching, checks or threading, and results and errors reach callers only through
 * the callbacks they pass in. Because the component wraps its factory in ScopedProvider, all
 * callers of getRepository share one repository and, through it, one data source. That sharing
 * matters with OrderEntityDataSource: a new request of a kind replaces the callback stored for an
 * earlier request of the same kind that has not yet replied.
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

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;

@Singleton
public class OrderDSRepository implements IOrderEntityDataSource {

    /**
     * Assigned once in the constructor; under DaggerOrderDSComponent it is the single
     * OrderEntityDataSource made by OrderDSModel.
     */
    private IOrderEntityDataSource dataSource;

    /**
     * OrderDSRepository_Factory calls this constructor with the value from its data-source
     * provider.
     */
    @Inject
    public OrderDSRepository(IOrderEntityDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void getDeliveryAddressList(Context context, DefaultPresenterCallBack<DeliveryAddressEntity> callBack) {
        dataSource.getDeliveryAddressList(context, callBack);
    }

    @Override
    public void deductIntegral(Context context, double amount, DefaultPresenterCallBack<String> callBack) {
        dataSource.deductIntegral(context, amount, callBack);
    }

    @Override
    public void createOrder(Context context, int addressId, ConfirmOrderEntity orderEntity, DefaultPresenterCallBack<String> callBack) {
        dataSource.createOrder(context, addressId, orderEntity, callBack);
    }

    @Override
    public void confirmOrder(Context context, String provinceNo, JSONArray templateIds, JSONArray cartkeyList, DefaultPresenterCallBack<ConfirmOrderEntity> callBack) {
        // templateIds may be null here; OrderEntityDataSource then omits the key rather than
        // sending it.
        dataSource.confirmOrder(context, provinceNo, templateIds , cartkeyList , callBack);
    }

    @Override
    public void getOrderList(Context context, int orderStatus, int pageNo, int pageSize, DefaultPresenterCallBack<OrderListWrapEntity> callback) {
        // Passing -1 as orderStatus makes OrderEntityDataSource leave the status filter out, while
        // pageNo and pageSize are always sent.
        dataSource.getOrderList(context, orderStatus, pageNo, pageSize, callback);
    }

    @Override
    public void getOrderDetail(Context context, String orderCode, DefaultPresenterCallBack<OrderDetailEntity> callback) {
        dataSource.getOrderDetail(context, orderCode, callback);
    }

    @Override
    public void cancelOrder(Context context, String orderCode, DefaultPresenterCallBack callback) {
        // The callback is raw-typed for cancel and confirm receipt, so any
        // DefaultPresenterCallBack is accepted without a result type.
        dataSource.cancelOrder(context, orderCode, callback);
    }

    @Override
    public void confirmReceipt(Context context, String orderCode, DefaultPresenterCallBack callback) {
        dataSource.confirmReceipt(context, orderCode, callback);
    }

    @Override
    public void combinePay(Context context, String orderCode, DefaultPresenterCallBack<OrderCombinePayEntity> callback) {
        dataSource.combinePay(context, orderCode, callback);
    }

    @Override
    public void queryExpress(Context context, String shipperCode, String logisticCode, DefaultPresenterCallBack<ExpressData> callback) {
        dataSource.queryExpress(context, shipperCode, logisticCode, callback);
    }
}
