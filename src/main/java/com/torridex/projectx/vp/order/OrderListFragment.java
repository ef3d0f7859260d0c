/*
 * Shows one order type's orders in an ExpandableListView whose groups stay expanded, with
 * pull-to-refresh and load-more, and acts as the view for a presenter that Dagger injects in
 * initListeners. initData reads the type from the arguments and asks the presenter to load. The
 * presenter then calls back showOrderList, showEmpty, setRefreshing and the other view methods.
 * EventBus events, received between onCreate and onDestroy, trigger reloads or per-order actions.
 * showCombinePay opens a dialog whose confirm button joins the payable order codes into one string
 * and passes it to the presenter.
 */
package com.torridex.projectx.vp.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.adapter.OrderListAdapter;
import com.torridex.projectx.core.AppBaseLazyFragment;
import com.torridex.projectx.entity.OrderCombinePayEntity;
import com.torridex.projectx.entity.OrderDetailEntity;
import com.torridex.projectx.entity.OrderItemEntity;
import com.torridex.projectx.entity.OrderPayOrNotEntity;
import com.torridex.projectx.event.OrderListItemStatusChangedEvent;
import com.torridex.projectx.event.OrderStatusChangeEvent;
import com.torridex.projectx.event.UpdateOrderListEvent;
import com.torridex.projectx.repository.order.DaggerOrderDSComponent;
import com.torridex.projectx.repository.order.OrderDSComponent;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.OrderPayTipDialog;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * require 参数：ARG_TYPE 订单类型
 * 这个Fragment是一个通用的ListView形式的Fragment，只跟订单的类型相关，
 * 跟订单的状态无关。 OrderListActivity直接和这个Fragment 关联。
 */
public class OrderListFragment extends AppBaseLazyFragment implements OrderContract.ListView,
        PtrFrameLayout.LoadMoreHandler, PtrHandler {

    /**
     * The caller stores the order type int under this key. Without it, orderType stays 0.
     */
    public static final String ARG_TYPE = "type";
    private OrderListAdapter adapter;
    @BindView(R.id.tv_order_list_combine_pay)
    TextView mCombinePay;
    @BindView(R.id.lv_order_list)
    ExpandableListView mListView;

    @BindView(R.id.vs_order_list_empty)
    ViewStub mVSEmptyView;
    @BindView(R.id.refresh_layout_order_list)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Created on the first showCombinePay and reused afterwards. Its entity and both button
     * listeners are set again on each call.
     */
    OrderPayTipDialog payTipDialog;
    @Inject
    OrderListPresenter presenter;
    /**
     * Null until the list is first empty, then set to the view inflated from mVSEmptyView. It is
     * cached because a ViewStub can be inflated only once.
     */
    View emptyView;
    /**
     * Read from ARG_TYPE. For type -1 the hosting OrderListActivity shows the empty state instead
     * of this fragment.
     */
    private int orderType;

    @Override
    public void setPresenter(OrderContract.ListPresenter mPresenter) {
        // setListPresenter ignores its argument, so the fragment always works through the injected
        // presenter field.
        setListPresenter((OrderContract.ListPresenter) mPresenter);
    }

    @Override
    protected void initListeners() {
        // The presenter field stays null until this injection runs, so every presenter call in
        // this class depends on it having happened.
        OrderDSComponent orderDSComponent = DaggerOrderDSComponent.create();
        DaggerOrderComponent
                .builder()
                .dsComponent(orderDSComponent)
                .presenterModel(new OrderPresenterModel(this))
                .build()
                .inject(this);
    }

    //注册订阅者
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The onEventMainThread methods receive events on the
        // main thread only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //处理订单的行为
    public void onEventMainThread(OrderStatusChangeEvent event) {
        OrderItemEntity orderItemEntity = event.getOrderItem();
        presenter.handleOrderAction(orderItemEntity);
    }

    //订单状态更新，需要重新加载订单
    public void onEventMainThread(UpdateOrderListEvent event) {
        // Reloads the whole list for this fragment's type.
        presenter.loadOrdersByType(orderType);
    }

    //订单更改了状态,需要更新列表状态
    public void onEventMainThread(OrderListItemStatusChangedEvent event) {
        int res = event.getResult();
        int fromOrderType = event.getFromOrderType();
        String code = event.getOrderCode();


        // Every listed type makes the same call. A fragment whose type is not -1, 0, 1, 2, 3, 5 or
        // 6 (for example 4) ignores the event.
        if (orderType == -1) {
            presenter.loadOrderPage(code, res, fromOrderType);
        } else if (orderType == 1) {
            presenter.loadOrderPage(code, res, fromOrderType);

        } else if (orderType == 2) {
            presenter.loadOrderPage(code, res, fromOrderType);
        } else if (orderType == 3) {
            presenter.loadOrderPage(code, res, fromOrderType);
        } else if (orderType == 5) {
            presenter.loadOrderPage(code, res, fromOrderType);
        } else if (orderType == 0) {
            presenter.loadOrderPage(code, res, fromOrderType);
        } else if (orderType == 6) {
            presenter.loadOrderPage(code, res, fromOrderType);
        }

    }

    @Override
    protected void bindViews(View mContentView) {
        ButterKnife.bind(this, mContentView);
        // The layout calls back into checkCanDoRefresh, onRefreshBegin and onLoadMore below.
        ptrClassicFrameLayout.setPtrHandler(this);
        ptrClassicFrameLayout.setLoadMoreHandler(this);
        mListView.setGroupIndicator(null);
        mListView.setDivider(null);
        // Consuming group clicks stops the user from collapsing groups. Together with the
        // expandGroup loop in showOrderList, this keeps every group open.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;//防止点击Group
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments, orderType keeps its default of 0 and type 0 orders are loaded.
        if (bundle != null) {
            orderType = bundle.getInt(ARG_TYPE);
        }
        showLoading();
        presenter.loadOrdersByType(orderType);
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
    }


    @OnClick(R.id.tv_order_list_combine_pay)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_list_combine_pay:
                presenter.cancelOrder(null);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * 列表在顶部或没有子项时才允许下拉刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean canRefresh = true;
        // With no child views, refresh is allowed. Otherwise it is allowed only when the first
        // child's top is at 0. Example: after scrolling 40 px that top is -40, so a pull scrolls
        // the list instead of refreshing.
        if (mListView.getChildCount() > 0) {
            View view = mListView.getChildAt(0);
            canRefresh = (view != null && view.getTop() == 0);
        }

        return canRefresh;
    }

    /**
     * PullToRefresh
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.loadOrdersByType(orderType);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        presenter.refresh();
    }

    @Override
    public void showOrderList(List<OrderItemEntity> orderList) {

        // setRefreshEnabled takes its argument as "list is empty". An empty list shows the empty
        // state and a non-empty list hides it.
        if (orderList.size() == 0) {
            setRefreshEnabled(true);
        } else {
            setRefreshEnabled(false);
        }
        // The adapter is built once from the first list it receives. Later calls only call
        // notifyDataSetChanged and never hand the new orderList to the adapter.
        if (adapter == null) {
            adapter = new OrderListAdapter(getContext(), presenter, orderType, orderList);
            mListView.setAdapter(adapter);
            mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int i1, long l) {
                    // A child tap reports only its group index to the presenter; the child index
                    // is dropped. Returning true marks the tap as handled.
                    presenter.selectTab(groupPosition);
                    return true; //true 表示处理过了
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        //将其展开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    public void setLoadingVisible(boolean isEnable) {
        // Only shows or hides the combine-pay button.
        if (isEnable) {
            mCombinePay.setVisibility(View.VISIBLE);

        } else {
            mCombinePay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // The null check skips these calls if they arrive before bindViews has set the field.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
            // An empty result also ends any running refresh and turns load-more off.
            ptrClassicFrameLayout.setLoadMoreEnable(false);
        }
    }

    @Override
    public void hideEmpty() {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }


    @Override
    public void setRefreshing(boolean refrshing) {
        // One flag both enables load-more and is passed to loadMoreComplete.
        ptrClassicFrameLayout.setLoadMoreEnable(refrshing);
        ptrClassicFrameLayout.loadMoreComplete(refrshing);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setLoadMoreEnabled(boolean isenable) {
        ptrClassicFrameLayout.setLoadMoreEnable(isenable);
    }

    @Override
    public void setRefreshEnabled(boolean isEmpty) {
        // Example: type -1 with an empty list calls the activity's setupEmptyView, and the cast
        // requires the host to be an OrderListActivity. Type 2 with an empty list inflates the
        // stub the first time and then makes it visible.
        if (isEmpty && orderType == -1) {
            //列表为空且类型为-1时,由Activity显示空页面,否则显示相应的空的提示
            ((OrderListActivity) getBaseActivity()).setupEmptyView();
        } else if (isEmpty) {
            if (emptyView == null) {
                //当emptyView为空时,渲染ViewStub,反之则设置visible
                emptyView = mVSEmptyView.inflate();
            }
            if (emptyView.getVisibility() != View.VISIBLE) {
                //显示emptyView
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null && emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFooterVisible(boolean isVisible) {

    }

    @Override
    public void showTabCount(int count) {

    }

    @Override
    public void showCombinePay(final OrderCombinePayEntity combinePayEntity) {
        // Example: 1 payable plus 0 unpayable orders shows a toast and returns. 2 plus 0, or 0
        // plus 0, goes on to the dialog.
        if (combinePayEntity.cannotPayOrders.size() + combinePayEntity.canPayOrders.size() == 1) {
            showToast(ResourceUtil.getString2(R.string.single_order_cannot_pay));
            return;
        }
        if (payTipDialog == null) {
            payTipDialog = new OrderPayTipDialog(getContext());
        }
        payTipDialog.setPayEntity(combinePayEntity);
        payTipDialog.showWithAnimation(R.style.myDialogAnim);
        payTipDialog.setCanceledOnTouchOutside(false);
        payTipDialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                payTipDialog.dismiss();
            }
        });
        payTipDialog.setOnBtnRightClickListener(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                //只需要将CanPayOrders下单号传过去
                List<OrderPayOrNotEntity> canPayOrders = combinePayEntity.canPayOrders;
                List<String> codes = new ArrayList<>();
                // Only canPayOrders codes are collected; cannotPayOrders are left out.
                // StringUtils.join builds the single string.
                for (OrderPayOrNotEntity orderEntity : canPayOrders) {
                    codes.add(orderEntity.orderCode);

                }
                String orderStr = StringUtils.join(codes);
                // An empty joined string, for example when canPayOrders is empty, shows a toast
                // instead of calling the presenter. The dialog is dismissed in both cases.
                if (!TextUtils.isEmpty(orderStr)) {

                    presenter.cancelOrder(orderStr);
                } else {
                    showToast(ResourceUtil.getString2(R.string.no_one_order_can_pay));

                }
                payTipDialog.dismiss();
            }
        });
    }

    @Override
    public void showOrderDetail(OrderDetailEntity orderDetailEntity) {

    }

    /**
     * Empty body, so any presenter passed through setPresenter is dropped.
     */
    public void setListPresenter(OrderContract.ListPresenter presenter) {
    }
}
