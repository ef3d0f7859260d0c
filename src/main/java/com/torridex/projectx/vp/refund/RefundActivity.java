/*
 * Hosts the refund flow inside a full-screen FrameLayout that is created in code with a fixed id,
 * and RefundManagerPresenter puts its pages into that container. initPresenter reads the fields
 * that readIntentExtras fills, and loadData uses the presenter that initPresenter creates, so
 * those hooks must run in that order. Keyboard visibility is tracked by a layout listener added in
 * onCreate and removed in onDestroy, and it is passed on to the presenter as a loading flag. The
 * title-bar back button and the system back key both route to the presenter's exitRefund.
 */
package com.torridex.projectx.vp.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.event.UpdateOrderDetailEvent;
import com.torridex.projectx.event.UpdateOrderListEvent;
import com.torridex.projectx.utils.KeyBoardUtils;

import de.greenrobot.event.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 退款管理
 * <p/>
 * 具体实现工作交给RefundManagerPresenter
 * <p/>
 * RefundActivity只负责UI操作
 */
public class RefundActivity extends TitleBaseActivity implements KeyBoardUtils.OnResultCallBack, RefundContract.View {

    /**
     * 在fragment容器里显示的界面状态
     */
    public static final int REFUND_STATE_ONE = 1;
    /**
     * These values match the nextState numbers documented on RefundContract.Presenter.refund.
     */
    public static final int REFUND_STATE_TWO = 2;
    public static final int REFUND_STATE_THREE = 3;
    public static final int REFUND_STATE_FOUR = 4;
    public static final int REFUND_STATE_FIVE = 5;

    RefundManagerPresenter presenter;
    FrameLayout contentLayout;

    /**
     * Written only by the two keyboard callbacks below.
     */
    private boolean dialogShowing;
    private Dialog dialog;

    ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    /**
     * The same id is set on the content FrameLayout and passed to the presenter, so both refer to
     * one container.
     */
    private final int contentViewId = 1114112;

    private int toWhere;
    private int refundType;
    private String orderCode;
    private String orderPrice;
    private boolean orderUnDeliver;

    @Override
    public void setPresenter(RefundContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyboardListener = KeyBoardUtils.addLayoutListener(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除布局变化监听
        KeyBoardUtils.removeLayoutListener(keyboardListener);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        // When the extras are absent, toWhere falls back to state 1, refundType to 0 and
        // orderUnDeliver to false.
        toWhere = getIntent().getIntExtra("toWhere", 1);
        refundType = getIntent().getIntExtra("refundType", 0);
        orderCode = getIntent().getStringExtra("orderCode");
        orderPrice = getIntent().getStringExtra("orderPrice");
        orderUnDeliver = getIntent().getBooleanExtra("orderUnDeliver", false);
    }

    @Override
    protected void initPresenter() {
        // The presenter is created before setupContentView runs, so it receives only the container
        // id and not the view itself.
        presenter = new RefundManagerPresenter(this, contentViewId);
        presenter.getApplyInfo().setUndeliver(orderUnDeliver);
        // Without an order code, neither the code nor the amount limit is set, and orderPrice is
        // not parsed.
        if (!TextUtils.isEmpty(orderCode)) {
            presenter.getApplyInfo().setOrderCode(orderCode);
            try {
                // For example, "12.50" gives an amount limit of 12.5, while text that cannot be
                // parsed falls to the catch below and the limit becomes 0.
                Double d = Double.valueOf(orderPrice);
                presenter.getApplyInfo().setAmountLimit(d);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // 把订单金额限制默认设置成0
                presenter.getApplyInfo().setAmountLimit(0D);
            }
        }
    }

    @Override
    protected void initViews() {
        setupContentView();
    }

    @Override
    protected void loadData() {
        //进入页面后要跳转到的页面

        presenter.refund(toWhere, refundType);
    }

    private void setupContentView() {
        contentLayout = new FrameLayout(this);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setId(contentViewId);
        setContentView(contentLayout);
    }

    /**
     * The body is empty and setPresenter routes here, so a presenter passed through the contract
     * is not kept, and the activity keeps using the one from initPresenter.
     */
    public void bindPresenter(RefundContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showTitleWithBack(String title) {
        setTitle(title);
        findTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.exitRefund();
            }
        });
    }

    @Override
    public void onRefundDone(String message) {
        // The order detail event is posted before the page switch and the order list event after
        // it.
        EventBus.getDefault().post(new UpdateOrderDetailEvent());
        // The type is read again from the same extra, with the same default of 0. Type 0 moves to
        // state 5, type 1 to state 3, and any other value to state 4.
        int refundType = getIntent().getIntExtra("refundType", 0);
        if (refundType == 0) {
            presenter.refund(RefundActivity.REFUND_STATE_FIVE, refundType);
        } else if (refundType == 1) {
            presenter.refund(RefundActivity.REFUND_STATE_THREE, refundType);
        } else {
            presenter.refund(REFUND_STATE_FOUR, refundType);
        }
        EventBus.getDefault().post(new UpdateOrderListEvent());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run and any exit is left to
        // the presenter.
        presenter.exitRefund();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onKeyBoardHidden() {
        dialogShowing = false;
        // Hiding the keyboard clears the presenter's loading flag, and showing it sets the flag.
        presenter.setLoading(false);
    }

    @Override
    public void onKeyBoardShown(int proposedKeyBoardHeight) {
        dialogShowing = true;
        presenter.setLoading(true);
    }

    /**
     * 退款类型，在此页面发起退款后，退款的对象：客户还是店铺
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundType {
    }
}
