/*
 * Shows the amount due for an order and lets the user pay with WeChat or Alipay. initInjector
 * builds the presenter through the Dagger components. initViews binds the views, registers for bus
 * events and reads the trade number and amount from the launch intent. A click on a payment row
 * shows loading and asks the presenter to submit with type 1 for WeChat or type 0 for Alipay.
 * Results arrive through onPayResult, onPayFailed or a WeChat bus event. Each ends either by
 * reopening the order list with a result type or by asking the user in a dialog.
 */
package com.torridex.projectx.vp.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.event.WeiChatPayEvent;
import com.torridex.projectx.repository.pay.DaggerPayDSComponent;
import com.torridex.projectx.repository.pay.PayDSComponent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.order.OrderDetailActivity;
import com.torridex.projectx.vp.order.OrderListActivity;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
* 支付页面
*
*/
public class PayActivity extends TitleBaseActivity implements PayContract.View {

    /**
     * Set by PayActivity_MembersInjector during the inject call in initInjector.
     */
    @Inject
    PayPresenter presenter;


    @BindView(R.id.tv_pay_money)
    TextView mPayMoney;
    @BindView(R.id.rl_pay_weichat_parent)
    RelativeLayout mWeichatPay;
    @BindView(R.id.rl_pay_alipay_parent)
    RelativeLayout mAliPay;
    /**
     * Both values come from intent extras. If an extra is absent the field stays null, and that
     * null is passed unchanged to the presenter.
     */
    private String tradeNo;
    private String totalMoney;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The activity passes itself into PayPresenterModule, so the presenter built here receives
     * this activity as its view.
     */
    @Override protected void initInjector() {
        PayDSComponent payDSComponent
                = DaggerPayDSComponent.create();
        DaggerPayComponent.builder()
                .payPresenterModule(new PayPresenterModule(this))
                .payDSComponent(payDSComponent)
                .build()
                .inject(this);
    }

    @Override protected void handleNewIntent(Intent intent) {
    }

    @Override protected void initViews() {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle(ResourceUtil.getString2(R.string.pay_title));
        findTitleHeaderBar().setLeftOnClickListener(new TitleBackClickListener(this));
        // totalMoney is only displayed when it is non-empty; otherwise the label keeps the text
        // from the layout.
        tradeNo = getIntent().getStringExtra("tradeNo");
        totalMoney = getIntent().getStringExtra("totalMoney");
        if (!TextUtils.isEmpty(totalMoney)){
            mPayMoney.setText(totalMoney);
        }
    }

    @Override protected void initListeners() {
    }

    /**
     * These ids match the listeners that PayActivity$$ViewBinder attaches.
     */
    @Override @OnClick({ R.id.rl_pay_weichat_parent, R.id.rl_pay_alipay_parent }) public void onClick(
            android.view.View view) {
        switch (view.getId()) {
            case R.id.rl_pay_weichat_parent: // 微信支付
                showLoading();
                // Type 1 equals PayPresenter's WECHAT_PAY, which triggers the WeChat install
                // check. Type 0 follows the Alipay path in RequestPayCallBack.
                presenter.submitPayment(1,tradeNo,totalMoney);
                break;
            case R.id.rl_pay_alipay_parent: // 支付宝支付
                showLoading();
                presenter.submitPayment(0,tradeNo,totalMoney);
                break;
        }
    }

    @Override public void setPresenter(PayContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only the exact string "true" counts as paid. Any other value, including null, opens the
     * type-2 dialog so the user can say whether the payment went through.
     */
    @Override
    public void onPayResult(String result) {
        hideLoading();
        if("true".equals(result)){
            navigateToResult(2);
        }else {
            showExitDialog(2);
        }
    }

    @Override
    public void onPayFailed() {
        hideLoading();
        navigateToResult(1);
    }

    /**
     * Closes the order detail and order list screens, reopens the order list with resultType, then
     * closes this screen. In this file, 2 follows a confirmed payment and 1 follows a failure or
     * an abandoned payment.
     */
    void navigateToResult(int resultType){
        ActivityUtils.finishActivityOfClass(OrderDetailActivity.class);
        ActivityUtils.finishActivityOfClass(OrderListActivity.class);
        ActivityUtils.openOrderList(this,resultType);
        finish();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. A success code triggers a
     * server query on the "WeChatMobile" channel, a user cancel counts as a failure, and a general
     * error asks the user. Any other code leads to no action.
     */
    public void onEventMainThread(WeiChatPayEvent payEvent){
        if (payEvent != null){
            switch (payEvent.getPayResult()){
                case  BaseResp.ErrCode.ERR_OK:
                    presenter.queryPayResult(tradeNo,"WeChatMobile");
                    break;
                case  BaseResp.ErrCode.ERR_USER_CANCEL:
                    onPayFailed();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    showExitDialog(2);
                    break;

            }
        }
    }

    /**
     * Type 1 is the give-up prompt opened from the back button. Any other type asks whether the
     * payment succeeded. The button listeners receive the same type and dialog, so they can act on
     * the user's choice.
     */
    final void showExitDialog(int dialogType){
        hideLoading();
        final NormalDialog dialog = new NormalDialog(this);
        if (1 == dialogType){
            dialog.setContent(getString(R.string.Give_up_the_payment))
                    .setButtonText(getString(R.string.cancel),getString(R.string.confirm));
        }else {
            dialog.setContent( getString(R.string.pay_DoyouPaySuccess))
                    .setButtonText(getString(R.string.no),getString(R.string.yes));
        }
        dialog.setShowTitle(false)
                .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setContentColor(getResources().getColor(R.color.font_primary_color))
                .setButtonTextColor(getResources().getColor(R.color.font_blue),getResources().getColor(R.color.font_blue))
                .setCornerRadius(4.0f)
                .setDimAmount(0.6f)
                .setBackgroundAlpha(0.3f)
                .showWithAnimation(R.style.myDialogAnim);
        // Touches outside the dialog are ignored, so the user has to choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickListener(new ExitDialogLeftClickListener(this, dialogType, dialog));
        dialog.setOnBtnRightClickListener(new ExitDialogRightClickListener(this, dialogType, dialog));
    }

    /**
     * Unregistering here pairs with the register call in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        hideLoading();
    }

    /**
     * The title bar's back button opens the give-up prompt instead of leaving the screen directly.
     */
    static class TitleBackClickListener implements View.OnClickListener {
        final PayActivity activity;

        TitleBackClickListener(PayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.showExitDialog(1);
        }
    }

    /**
     * On the give-up prompt, the left "cancel" button only dismisses the dialog and keeps the user
     * on this screen. On the success prompt, the left "no" button is treated as a failed payment.
     */
    static class ExitDialogLeftClickListener implements OnBtnLeftClick {
        final PayActivity activity;
        final NormalDialog dialog;
        final int dialogType;

        ExitDialogLeftClickListener(PayActivity payActivity, int dialogType, NormalDialog normalDialog) {
            this.activity = payActivity;
            this.dialogType = dialogType;
            this.dialog = normalDialog;
        }

        @Override
        public void onBtnLeftClick() {
            if (1 == this.dialogType) {
                this.dialog.dismiss();
            } else {
                this.activity.navigateToResult(1);
            }
        }
    }

    /**
     * On the give-up prompt, "confirm" dismisses the dialog and leaves with result 1. On the
     * success prompt, "yes" leaves with result 2.
     */
    static class ExitDialogRightClickListener implements OnBtnRightClick {
        final PayActivity activity;
        final NormalDialog dialog;
        final int dialogType;

        ExitDialogRightClickListener(PayActivity payActivity, int dialogType, NormalDialog normalDialog) {
            this.activity = payActivity;
            this.dialogType = dialogType;
            this.dialog = normalDialog;
        }

        @Override
        public void onBtnRightClick() {
            if (1 == this.dialogType) {
                this.dialog.dismiss();
                this.activity.navigateToResult(1);
                return;
            }
            this.activity.navigateToResult(2);
            this.activity.finish();
        }
    }

}
