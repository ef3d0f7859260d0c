/*
 * Groups two view and presenter contracts for order screens. ListView pairs with ListPresenter for
 * paged, tabbed order lists. OrderView pairs with Presenter for confirming, buying and placing
 * orders and for tracking shipments. Views receive results through show and set calls, while
 * presenters take user actions and load requests. ExpressQueryActivity implements OrderView, calls
 * Presenter.queryExpress, and renders what is handed back through showExpressData.
 */
package com.torridex.projectx.vp.order;

import android.content.Context;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.DelieveryEntity;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.ExpressData;
import com.torridex.projectx.entity.OrderCombinePayEntity;
import com.torridex.projectx.entity.OrderDetailEntity;
import com.torridex.projectx.entity.OrderItemEntity;
import com.torridex.projectx.entity.WannaBuyEntity;

import java.util.List;

import org.json.JSONArray;

public class OrderContract {
    /**
     * Unlike the other three contracts, this interface is package-private, so only classes in this
     * package can implement it.
     */
    interface ListView extends BaseView<ListPresenter> {
        void showOrderDetail(OrderDetailEntity detailEntity);

        /**
         * 多订单合并支付
         *
         * @param combinePayEntity
         */
        void showCombinePay(OrderCombinePayEntity combinePayEntity);

        void showEmpty();

        void hideEmpty();

        void showOrderList(List<OrderItemEntity> list);

        /**
         * This and the enabled and visible setters below let the presenter drive refresh, paging
         * and loading state without touching views directly.
         */
        void setRefreshing(boolean isRefreshing);

        void setRefreshEnabled(boolean enabled);

        void setLoadMoreEnabled(boolean enabled);

        void setFooterVisible(boolean visible);

        void setLoadingVisible(boolean visible);

        void showTabCount(int count);

        void showProgress();
    }

    public interface ListPresenter extends BasePresenter {
        void payOrder(String orderCode);//为该订单支付

        void cancelOrder(String orderCode);//取消订单

        void deleteOrder(String orderCode);//删除订单

        void loadOrdersByType(int type);

        /**
         * Paging is addressed by order code, order type and page number together.
         */
        void loadOrderPage(String orderCode, int orderType, int pageNo);

        void refresh();//刷新列表

        void loadMore();//加载更多列表项

        void selectTab(int position);

        void updateOrderStatus(String orderCode, int type);

        void confirmOrder(String orderCode);//确认收货

        void applyRefund(String orderCode, double refundPrice, int refundreason);

        void handleOrderAction(OrderItemEntity entity);
    }

    /**
     * The type argument fixes which presenter setPresenter receives, as ExpressQueryActivity's
     * override with OrderContract.Presenter shows.
     */
    public interface OrderView extends BaseView<Presenter> {
        void showConfirmOrder(ConfirmOrderEntity confirmOrderEntity);

        void showDeliveryAddress(DeliveryAddressEntity addressEntity);

        void showExpressData(ExpressData expressData);

        void showTip(String tip, String type);

        void showDeliveries(List<DelieveryEntity> deliveryEntity);

        void showMessage(String title, String message);
    }

    public interface Presenter extends BasePresenter {
        void loadAddresses();

        void submitOrder(int orderType, ConfirmOrderEntity orderEntity);

        void setPayAmount(double amount);

        void buyNow(Context context, WannaBuyEntity buyEntity);

        void createOrder(Context context, String addressId, JSONArray goodsArr, JSONArray materialsArr);

        /**
         * ExpressQueryActivity calls this only when both the carrier code and the track number are
         * non-empty.
         */
        void queryExpress(Context context, String logisticCode, String logisticTrackNo);

    }
}
