/*
 * Shows the shopping cart as an expandable swipe list with a totals bar, driven by the injected
 * presenter through the view interface. initComponent builds the component and injects the
 * presenter, which must happen before initViews, because initViews binds the views and starts the
 * first loadCart. Each showCart result rebuilds the adapter and the list listeners. cartData is
 * shared by the adapter, the swipe-delete handler and settlement, and updateGoods removes items
 * from that same list. Reloads come from pull-to-refresh or from an UpdateShoppingCart event on
 * the bus, which stays registered until onDestroy.
 */
package com.torridex.projectx.vp.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.pg.PG;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenu;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuExpandableCreator;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuExpandableListView;
import com.torridex.commonlibrary.widget.swipemenu.SwipeMenuItem;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.ShoppingCarAdapter;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.ShoppingCartGoodsEntity;
import com.torridex.projectx.event.MainActivityJumpFragmentEvent;
import com.torridex.projectx.event.ShoppingCartNumEvent;
import com.torridex.projectx.event.UpdateShoppingCart;
import com.torridex.projectx.repository.shoppingcart.DaggerShoppingCartDSComponent;
import com.torridex.projectx.repository.shoppingcart.ShoppingCartDSComponent;
import com.torridex.projectx.vp.order.ConfirmOrderActivity;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * 类描述：购物车Activity
 */
public class ShoppingCartActivity extends TitleBaseActivity
    implements ShoppingCarContract.ShoppingCartView {

  /**
   * Set only by showCart when the data is non-empty, and it is the same reference passed to the
   * adapter.
   */
  List<ShoppingCartData> cartData;
  EventBus eventBus;
  /**
   * This stays null until the first non-empty showCart, which is why clearCart and updateGoods
   * check it.
   */
  ShoppingCarAdapter adapter;

  @Inject
  ShoppingCartPresenter presenter;

  @BindView(R.id.mListView)
  SwipeMenuExpandableListView mListView;

  @BindView(R.id.linear_layout_empty)
  View mEmptyView;

  @BindView(R.id.mRefreshLayout)
  PtrClassicFrameLayout mRefreshLayout;

  @BindView(R.id.select_all_checkbox)
  ImageView mSelectedAll;

  @BindView(R.id.tvCountMoney)
  TextView tvCountMoney;

  @BindView(R.id.btnSettle)
  TextView btnSettle;
  @BindView(R.id.rlBottomBar)
  RelativeLayout rlBottomBar;
  @BindView(R.id.main)
  RelativeLayout rootView;

  /**
   * attachPresenter ignores the given presenter; the injected presenter is the one used.
   */
  @Override
  public void setPresenter(ShoppingCarContract.Presenter presenter) {
    attachPresenter((ShoppingCarContract.Presenter) presenter);
  }

  @Override
  protected void initComponent() {
    // The data-source component is created first because the builder refuses to build without it.
    // inject fills presenter before initViews reads it.
    ShoppingCartDSComponent dsComponent =
        DaggerShoppingCartDSComponent.create();

    DaggerShoppingCartComponent.builder()
        .dsComponent(dsComponent)
        .module(new ShoppingCarPresenterModule(this))
        .build()
        .inject(this);
    // Pairs with unregister in onDestroy; between the two calls, onEventMainThread receives posted
    // UpdateShoppingCart events.
    eventBus = EventBus.getDefault();
    eventBus.register(this);
  }

  @Override
  protected void handleIntent(Intent intent) {
    // do nothing
  }

  @Override
  protected void initViews() {
    setContentView(R.layout.shopping_cart_activity_layout);
    // Binding must come before the mRefreshLayout calls below, which would otherwise run on null
    // fields.
    ButterKnife.bind(this);
    setTitleText(R.string.shoppingcart1); // 设置标题
    mRefreshLayout.setLoadMoreEnable(false);
    mRefreshLayout.disableWhenHorizontalMove(true);
    mRefreshLayout.setLastUpdateTimeRelateObject(this);
    mRefreshLayout.setPtrHandler(new CartRefreshHandler(this));
    // The loading state stays until the presenter answers through showCart, and loadCart depends
    // on presenter already being injected.
    showLoading();
    presenter.loadCart(this);

    // The settle button is wired in code rather than by annotation, so onClick also receives
    // R.id.btnSettle.
    btnSettle.setOnClickListener(this);
  }

  @Override
  protected void initData() {
  }

  @OnClick(R.id.tv_order_empty_btn)
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_order_empty_btn:
        EventBus.getDefault().post(new MainActivityJumpFragmentEvent(2));
        break;
      // Settling is enabled only by the change listener, which is attached only when showCart got
      // a non-empty list, so cartData is set by the time this runs. The JSON travels as a string
      // extra under cartkeyList.
      case R.id.btnSettle:
        // 去结算
        JSONArray skuIdAndNum = ShoppingCartBiz.buildSubmitOrderJson(cartData);
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("cartkeyList", skuIdAndNum.toString());
        startActivity(intent);
        break;
    }
  }

  public void attachPresenter(ShoppingCarContract.Presenter presenter) {
    // do nothing
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void showCart(List<ShoppingCartData> data) {
    // Every load resets the total to ￥0.00 and disables settling. The adapter's change listener
    // re-enables it once the selected count is positive.
    rootView.setVisibility(View.VISIBLE);
    tvCountMoney.setText("￥0.00");
    btnSettle.setEnabled(false);
    btnSettle.setBackgroundResource(R.color.bottom_btn_redpress_color);
    // A null or empty list shows the empty view and hides the list and bar. cartData and adapter
    // from any earlier load are left as they were.
    if (null == data || data.isEmpty()) {
      mRefreshLayout.setVisibility(View.GONE);
      rlBottomBar.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
    } else {
      mRefreshLayout.setVisibility(View.VISIBLE);
      rlBottomBar.setVisibility(View.VISIBLE);
      mEmptyView.setVisibility(View.GONE);
      cartData = data;
      adapter = new ShoppingCarAdapter(this, this, presenter, data);
      mListView.setAdapter(adapter);
      mSelectedAll.setOnClickListener(adapter);
      adapter.setOnShoppingCartChangeListener(new ShoppingCartChangeListener(this));
      // All groups are expanded so every item shows, and GroupClickListener keeps them open by
      // consuming group clicks.
      for (int i = 0; i < adapter.getGroupCount(); i++) {
        mListView.expandGroup(i);
      }
    }
    // These listeners are attached again on every showCart, in the empty case as well.
    mListView.setOnGroupClickListener(new GroupClickListener(this));
    mListView.setMenuCreator(menuCreator);
    mListView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
  }

  @Override
  public void clearCart() {
    // Only refreshes the totals and rows of an existing adapter; with no adapter there is nothing
    // to redraw.
    if (null != adapter) {
      adapter.notifyCartTotals();
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void stopRefresh() {
    if (null != mRefreshLayout) {
      mRefreshLayout.refreshComplete();
    }
  }

  @Override
  public void updateGoods(ShoppingCartGoodsEntity goodEntity) {
    // The item is removed from the shared list before the redraw, so the recomputed totals leave
    // it out.
    ShoppingCartBiz.removeGoods(cartData, goodEntity);
    if (null != adapter) {
      adapter.notifyCartTotals();
      adapter.notifyDataSetChanged();
    }

    // When the last item is removed, the empty layout is shown and a ShoppingCartNumEvent with a
    // count of 0 is posted for other subscribers.
    if (null == cartData || cartData.isEmpty()) {
      mRefreshLayout.setVisibility(View.GONE);
      rlBottomBar.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
      EventBus.getDefault().post(new ShoppingCartNumEvent(0));
    } else {
      mRefreshLayout.setVisibility(View.VISIBLE);
      mEmptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showOrder(ConfirmOrderEntity entity) {
    Intent intent = new Intent(this, ConfirmOrderActivity.class);
    intent.putExtra("orderData", PG.convertParcelable(entity));
    startActivity(intent);
  }

  /** 创建菜单 */
  SwipeMenuExpandableCreator menuCreator = new DeleteMenuCreator(this);

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops the bus from delivering further events to the destroyed activity.
    eventBus.unregister(this);
  }

  /**
   * EventBus calls this on the main thread for each UpdateShoppingCart posted while the activity
   * is registered, and the cart is then reloaded.
   */
  public void onEventMainThread(UpdateShoppingCart event) {
    presenter.loadCart(this);
  }

  static class CartRefreshHandler extends PtrDefaultHandler {

    final ShoppingCartActivity activity;

    CartRefreshHandler(ShoppingCartActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
      // Clears the select-all icon before the reload, in line with the zeroed totals that showCart
      // sets.
      ShoppingCartBiz.setCheckIcon(false, activity.mSelectedAll);
      activity.presenter.loadCart(activity.getContext());
    }
  }

  static class ShoppingCartChangeListener implements ShoppingCarAdapter.OnShoppingCartChangeListener {

    final ShoppingCartActivity activity;

    ShoppingCartChangeListener(ShoppingCartActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onTotalsChanged(String count, String total) {
      // For a count of "3" and a total of "12.50", the text becomes ￥12.50 and settling is
      // enabled. An empty count or "0" disables settling and restores the pressed-color
      // background.
      String strTotal = ("￥" + total);
      activity.tvCountMoney.setText(strTotal);
      if ((((! TextUtils.isEmpty(count))) && (Integer.valueOf(count) > 0))) {
        activity.btnSettle.setEnabled(true);
        activity.btnSettle.setBackgroundResource(R.drawable.selector_bottom_btn_red);
      }
      else {
        activity.btnSettle.setEnabled(false);
        activity.btnSettle.setBackgroundResource(R.color.bottom_btn_redpress_color);
      }
    }

    @Override
    public void onSelectAllChanged(boolean checked) {
      ShoppingCartBiz.setCheckIcon(checked, activity.mSelectedAll);
    }
  }

  static class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ShoppingCartActivity activity;

    GroupClickListener(ShoppingCartActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onGroupClick(
      ExpandableListView parent, View view, int groupPosition, long id) {
      // Returning true consumes the click, so groups never collapse.
      return true;
    }
  }

  static class DeleteMenuItemClickListener implements SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable {

    final ShoppingCartActivity activity;

    DeleteMenuItemClickListener(ShoppingCartActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(
      int groupPosition, int childPosition, SwipeMenu menu, int index) {
      // The positions index straight into cartData. The deletion goes through the presenter, and
      // the list itself changes only when updateGoods removes the item.
      ShoppingCartGoodsEntity goodEntity = activity.cartData.get(groupPosition).getCartGoodsList()
        .get(childPosition);
      activity.presenter.deleteGoods(activity.getContext(), goodEntity);

      return false;
    }
  }

  static class DeleteMenuCreator implements SwipeMenuExpandableCreator {

    final ShoppingCartActivity activity;

    DeleteMenuCreator(ShoppingCartActivity activity) {
      this.activity = activity;
    }

    @Override
    public void createItems(SwipeMenu menu) {
      // Builds the single delete item shown on a swiped row, with its width taken from a dimension
      // resource and a title size of 15.
      SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());

      deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.Color_F74A55)));

      deleteItem.setWidth(activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_120_0PX));

      deleteItem.setTitle(activity.getString(R.string.delete));

      deleteItem.setTitleColor(activity.getResources().getColor(R.color.white));

      deleteItem.setTitleSize(15);

      menu.addMenuItem(deleteItem);
    }

    @Override
    public void createHeaderMenu(SwipeMenu menu) {
      // do nothing
    }
  }
}
