/*
 * Keeps the in-memory order list for one order tab, plus one order detail, and drives both through
 * OrderDSRepository, pushing every result to the ListView. A single loading flag serializes
 * requests: each repository call sets it, both callbacks clear it, and most entry points skip or
 * return early while it is set. orderStatus selects the tab (-1 is the all-orders tab). It decides
 * the request filter and also how later status changes are applied to the local list. Changes are
 * spread to other screens with EventBus events. orderDetail, detailStatus and needUpdate carry
 * state from a detail fetch to later status updates, refund navigation and list-update events.
 */
package com.torridex.projectx.vp.order;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.OrderCombinePayEntity;
import com.torridex.projectx.entity.OrderDetailEntity;
import com.torridex.projectx.entity.OrderItemEntity;
import com.torridex.projectx.entity.OrderListWrapEntity;
import com.torridex.projectx.entity.OrderTradeEntity;
import com.torridex.projectx.event.OrderListItemStatusChangedEvent;
import com.torridex.projectx.event.OrderStatusChangeEvent;
import com.torridex.projectx.event.UpdateOrderListEvent;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.order.OrderDSRepository;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.DateUtils;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderListPresenter implements OrderContract.ListPresenter {
    /**
     * Besides receiving results, the view's runtime type picks the success path in deleteOrder and
     * payOrder (OrderListFragment or not).
     */
    final OrderContract.ListView view;
    /**
     * Pages accumulate here and the same list instance is passed to the view. findOrder searches
     * with a probe that carries only orderCode, so lookups succeed only if OrderItemEntity.equals
     * matches on that field.
     */
    List<OrderItemEntity> orderList = new ArrayList<>();
    /**
     * Used only after a short page: at or above this size refreshing and load-more are switched
     * off; below it, and not empty, load-more stays on.
     */
    int minItemCount = 3;//listview初始显示项目数

    /**
     * Sent with every request and compared with the returned page size to detect the last page.
     */
    int pageSize = 10;
    /**
     * 1-based; reset to 1 by loadOrdersByType and by a replacing response, and advanced only after
     * a full page.
     */
    int pageNo = 1;

    private final OrderDSRepository repository;

    @Inject
    public OrderListPresenter(OrderContract.ListView view, OrderDSRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Tab filter sent to the server; -1 means the all-orders tab and changes how findOrder and
     * handleOrderAction treat items.
     */
    int orderStatus;
    /**
     * Raw server status of the last fetched detail, saved before the refund remap; -1 until a
     * detail arrives.
     */
    int detailStatus = -1;

    /**
     * Runs after construction through the members injector, so the view holds this presenter
     * before any call comes in.
     */
    @Inject
    void attachToView() {
        view.setPresenter(this);
    }

    /**
     * Set by every repository request and cleared in both of its callbacks.
     */
    boolean loading;

    @Override
    public void start() {

    }

    @Override
    public void loadOrdersByType(int orderType) {
        // While a request is in flight the new tab is not requested; only the empty state is
        // shown.
        if (loading) {
            view.showEmpty();
            return;
        }
        loading = true;
        this.orderStatus = orderType;

        // Makes the response replace the list instead of appending to it.
        isRefresh = true;
        pageNo = 1;
        requestOrderList();
    }

    boolean isRefresh;

    @Override
    public void refresh() {
        // Requests the current pageNo and appends it, so it fetches the next page after a full
        // one.
        if (loading) {
            view.hideEmpty();
            return;
        }
        loading = true;
        isRefresh = false;

        requestOrderList();
    }

    /**
     * Shared by loadOrdersByType and refresh. The callback reads isRefresh and orderStatus when
     * the response arrives, not when the request was made.
     */
    private void requestOrderList() {
        repository.getOrderList(getContext(), orderStatus, pageNo, pageSize, new DefaultPresenterCallBack<OrderListWrapEntity>() {
            @Override
            public void onSuccess(OrderListWrapEntity orderListWrapEntity) {
                // Replace mode clears old rows before appending and resets pageNo, so a fresh tab
                // never mixes with the previous tab's pages.
                if (isRefresh) {
                    orderList.clear();
                    pageNo = 1;
                    view.showEmpty();
                }
                List<OrderItemEntity> items = orderListWrapEntity.orderList;
                totalCount = orderListWrapEntity.totalCount;
                // On tab 6 and the all tab (-1), items with any refundStatus other than -1 are
                // stored with status 6. Later status comparisons in handleOrderAction see this
                // remapped value.
                if (orderStatus == 6 || orderStatus == -1) { ///已完成和所有类型中要 退换货状态
                    for (OrderItemEntity entity : items) {
                        if (entity.refundStatus != -1) {
                            entity.status = 6;
                        }
                    }
                }

                orderList.addAll(items);
                view.showOrderList(orderList);
                view.showTabCount(totalCount);
                // With pageSize 10: a first page of 4 rows is short and 4 >= 3, so refreshing and
                // load-more go off. With 2 rows load-more stays on. With 0 rows nothing changes.
                // With 10 rows pageNo becomes 2 and refreshing is enabled.
                if (items.size() < pageSize) {//如果小于一页，或者为空
                    if (orderList.size() >= minItemCount) {
                        view.setRefreshing(false);
                        view.setLoadMoreEnabled(false);
                    } else if (orderList.size() == 0) {
                        //不做处理
                    } else {//如果小于最小展示数量，则还能加载更多
                        view.setLoadMoreEnabled(true);
                    }
                } else {//如果数量大于等于一页，一定还可以刷新
                    pageNo++;
                    view.setRefreshing(true);
                    view.setLoadMoreEnabled(false);
                }

                // Cleared only after the view has been updated, so a call made from inside the
                // view callbacks above is still refused.
                loading = false;
                view.hideLoading();
            }


            @Override
            public void onError(String error) {
                view.showError(error);
                loading = false;
                view.hideLoading();
            }
        });

    }

    /**
     * Works only after confirmOrder has stored orderDetail. The event carries the given orderCode
     * with the detail's refundStatus. Only status 0 (cancel time stamped) and 5 (receive time
     * stamped) change the local detail; other statuses are only posted.
     */
    @Override
    public void updateOrderStatus(String orderCode, int status) {
        if (orderDetail != null) {
            EventBus.getDefault().post(new OrderListItemStatusChangedEvent(orderCode, orderDetail.refundStatus, status));
        }
        if (orderDetail != null) {
            if (status == 0) {
                orderDetail.status = status;
                orderDetail.orderCancelTime = DateUtils.now();
                view.showOrderDetail(orderDetail);
            }
            if (status == 5) {
                orderDetail.status = status;
                orderDetail.receiveTime = DateUtils.now();
                view.showOrderDetail(orderDetail);
            }
        }
    }

    /**
     * Sets the new status on the matching local row and posts it with the new refundStatus. On the
     * all tab the row stays in place; on a single tab it is removed because it no longer fits that
     * tab. If no row matches, nothing is posted.
     */
    @Override
    public void loadOrderPage(String orderCode, int status, int refundStatus) {
        OrderItemEntity item;

        if (orderStatus == -1) {//全部页面
            item = findOrder(orderCode, status, false);
        } else {//分页面
            item = findOrder(orderCode, status, true);
        }
        if (item != null) {
            item.refundStatus = refundStatus;
            EventBus.getDefault().post(new OrderStatusChangeEvent(item));
        }
    }

    @Override
    public void applyRefund(String orderCode, double amount, int type) {
        // The last flag is true only when the raw status from the last detail fetch was 2. The
        // amount is formatted before it is handed to the refund screen.
        if (detailStatus != -1 && detailStatus == 2) {
            ActivityUtils.openRefundWithType(getContext(), orderCode, FormatUtil.formatAmount(amount), type, true);
        } else {
            ActivityUtils.openRefundWithType(getContext(), orderCode, FormatUtil.formatAmount(amount), type, false);
        }
    }

    /**
     * Applies an order change reported from elsewhere. If the new status equals this tab, a
     * pending refund updates the existing row or inserts it at the top; any other change inserts
     * it at the top. Otherwise a single tab drops the row, and the all tab updates its status in
     * place.
     */
    @Override
    public void handleOrderAction(OrderItemEntity order) {
        if (order.status == orderStatus) {
            if (order.refundStatus != -1) {//刚才申请退换货了
                int index = orderList.indexOf(order);
                if (index != -1) {//如果以前订单状态是退换货中，然后申请退换货，则需要更新状态
                    orderList.get(index).refundStatus = order.refundStatus;
                    view.showOrderList(orderList);
                } else {//如果之前订单状态是已完成，则需要在头部添加到退换货数量
                    orderList.add(0, order);
                    view.showOrderList(orderList);
                }
            } else {//刚才修改了订单状态，要添加到首部
                orderList.add(0, order);
                view.showOrderList(orderList);
            }
        } else {
            if (orderStatus != -1) {//单独分页面
                if (orderList.remove(order)) {
                    view.showOrderList(orderList);//订单不属于任何tab了
                }
            } else {//全部
                int index = orderList.indexOf(order);
                if (index != -1) {
                    orderList.get(index).status = order.status;//更新
                    view.showOrderList(orderList);
                }
            }

        }
    }

    /**
     * Changes the status on the stored object itself, refreshes the view only when a match is
     * found, and returns that object even after removing it so the caller can keep updating it.
     */
    private OrderItemEntity findOrder(String orderCode, int status, boolean removeItem) {
        OrderItemEntity ret = null;
        OrderItemEntity entity = new OrderItemEntity();
        entity.orderCode = orderCode;
        int index = orderList.indexOf(entity);

        if (index != -1) {
            ret = orderList.get(index);
            ret.status = status;
            LogUtil.log("find order", ret.orderCode);

            if (removeItem) {//如果是在分页模式下，则需要移除
                orderList.remove(ret);
            }
            view.showOrderList(orderList);
        }
        return ret;
    }


    @Override
    public void selectTab(int pos) {
        // pos must be a valid index into orderList.
        ActivityUtils.openOrderDetail(view.getContext(), orderList.get(pos).orderCode);
    }

    /**
     * Requests no page; it only shows the view's loading indicator when at least one row is
     * selected and hides it otherwise.
     */
    @Override
    public void loadMore() {
        boolean selected = false;
        for (OrderItemEntity item : orderList) {
            if (item.isSelected) {
                selected = true;
                LogUtil.log("呗选中的订单号", item.orderCode);
                break;
            }
        }

        view.setLoadingVisible(selected);
    }

    /**
     * Last fetched detail, stored after the refund remap; read by updateOrderStatus.
     */
    OrderDetailEntity orderDetail;

    /**
     * Fetches one order's detail and shows it; an empty code is rejected before any request.
     */
    @Override
    public void confirmOrder(String orderCode) {
        if (loading) return;
        if (TextUtils.isEmpty(orderCode)) {
            view.showError(ResourceUtil.getString2(R.string.please_choose_order));
            return;
        }
        view.showLoading();
        loading = true;

        repository.getOrderDetail(getContext(), orderCode, new DefaultPresenterCallBack<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity orderDetailEntity) {
                // needUpdate is set by deleteOrder and payOrder on views other than the list
                // fragment, so the detail reload that follows also tells list screens to update.
                if (needUpdate) {
                    needUpdate = false;
                    EventBus.getDefault().post(new UpdateOrderListEvent());
                }
                // Saved before the remap below, so applyRefund sees the server's own status rather
                // than 6.
                detailStatus = orderDetailEntity.status;

                if (orderDetailEntity.refundStatus != -1) {
                    orderDetailEntity.status = 6;
                }
                orderDetail = orderDetailEntity;
                view.showOrderDetail(orderDetailEntity);
                view.hideLoading();
                loading = false;
            }

            @Override
            public void onError(String error) {
                view.showError(error);
                view.hideLoading();
                loading = false;
            }
        });
    }

    @Override
    public void cancelOrder(String orderCode) {
        if (loading) return;
        // With no code given, the codes of all selected rows are joined and sent as one combined
        // payment. If nothing is selected the join result is checked by the empty test below.
        if (TextUtils.isEmpty(orderCode)) {//从tab上进来的订单
            List<String> strArray = new ArrayList<>();
            for (OrderItemEntity item : orderList) {
                if (item.isSelected) {
                    strArray.add(item.orderCode);
                }
            }
            orderCode = StringUtils.join(strArray);//既合并支付
        }
        if (TextUtils.isEmpty(orderCode)) {
            view.showError(ResourceUtil.getString2(R.string.please_choose_order));
            return;
        }
        view.showLoading();
        loading = true;


        repository.combinePay(getContext(), orderCode,
                new DefaultPresenterCallBack<OrderCombinePayEntity>() {
                    @Override
                    public void onSuccess(OrderCombinePayEntity result) {
                        // Payment opens only when the server rejected none of the orders and
                        // returned a trade number. Otherwise the result with its rejected orders
                        // goes to the view.
                        if (result.cannotPayOrders.size() == 0) {//去支付
                            OrderTradeEntity tradeData = result.tradeData;
                            if (!TextUtils.isEmpty(tradeData.tradeNo)) {
                                ActivityUtils.openPay(view.getContext(), tradeData.tradeNo, FormatUtil.formatAmount(tradeData.totalAmount));
                            } else {
                                view.showError(ResourceUtil.getString2(R.string.tradeNo_error));
                            }
                        } else {//弹出不能参与合并订单列表
                            view.showCombinePay(result);
                        }

                        view.hideLoading();
                        loading = false;
                    }

                    @Override
                    public void onError(String error) {
                        view.showError(error);
                        view.hideLoading();
                        loading = false;
                    }
                });
    }

    /**
     * One-shot flag consumed by the next successful confirmOrder.
     */
    boolean needUpdate;

    @Override
    public void deleteOrder(final String orderCode) {
        if (loading) return;
        if (TextUtils.isEmpty(orderCode)) {
            view.showError(ResourceUtil.getString2(R.string.please_choose_order));
            return;
        }

        view.showLoading();
        loading = true;
        // Sends the given code to the repository's cancelOrder request.
        repository.cancelOrder(getContext(), orderCode,
                new DefaultPresenterCallBack<Object>() {

                    @Override
                    public void onSuccess(Object obj) {
                        view.hideLoading();
                        // Cleared before confirmOrder below, which returns at once while loading
                        // is set and would skip the detail reload.
                        loading = false;

                        // In the list fragment the row is moved locally to status 0 with no
                        // refund. Other views reload the detail and post a list update.
                        if (view instanceof OrderListFragment) {
                            loadOrderPage(orderCode, 0, -1);
                        } else {
                            needUpdate = true;

                            confirmOrder(orderCode);
                            EventBus.getDefault().post(new UpdateOrderListEvent());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        view.showError(error);
                        view.hideLoading();
                        loading = false;
                    }
                });
    }

    @Override
    public void payOrder(final String orderId) {
        if (loading) return;
        if (TextUtils.isEmpty(orderId)) {
            view.showError(ResourceUtil.getString2(R.string.please_choose_order));
            return;
        }
        view.showLoading();
        loading = true;
        // Sends the code to the repository's confirmReceipt request.
        repository.confirmReceipt(getContext(), orderId, new DefaultPresenterCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                // Cleared first for the same reason as in deleteOrder. On success the order
                // becomes status 5 in the list fragment; other views reload the detail.
                loading = false;
                if (view instanceof OrderListFragment) {
                    loadOrderPage(orderId, 5, -1);
                } else {
                    needUpdate = true;

                    confirmOrder(orderId);
                    EventBus.getDefault().post(new UpdateOrderListEvent());
                }
            }

            @Override
            public void onError(String error) {
                view.showError(error);
                view.hideLoading();
                loading = false;
            }
        });
    }

    /**
     * Server total from the latest page, shown as the tab count.
     */
    int totalCount;

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
