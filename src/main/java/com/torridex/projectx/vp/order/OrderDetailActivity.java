/*
 * Shows one order, identified by the orderCode intent extra, and turns the two bottom buttons into
 * the actions that order's state allows. loadData sends the code to the injected presenter, and
 * the showOrderDetail callback renders an OrderDetailEntity: prices, receiver, goods, points
 * deduction and a timeline of dated rows. The goods and timeline containers are emptied and
 * refilled on every render. updateButtons stores the entity as each button's tag and sets labels
 * by status; onClick reads that tag back and dispatches on the same status and refund status. An
 * UpdateOrderDetailEvent from EventBus repeats the request, so the screen refreshes in place.
 */
package com.torridex.projectx.vp.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.adapter.ViewHolder;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.OrderCombinePayEntity;
import com.torridex.projectx.entity.OrderDeliveryEntity;
import com.torridex.projectx.entity.OrderDetailEntity;
import com.torridex.projectx.entity.OrderGoodsEntity;
import com.torridex.projectx.entity.OrderItemEntity;
import com.torridex.projectx.event.UpdateOrderDetailEvent;
import com.torridex.projectx.repository.order.DaggerOrderDSComponent;
import com.torridex.projectx.repository.order.OrderDSComponent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.Constants;
import com.torridex.projectx.utils.DateUtils;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ImageUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.iwf.photopicker.ViewPagerActivity;

/**
 * Implements the order list-view contract. Of its callbacks, only showCombinePay and
 * showOrderDetail change the screen.
 */
public class OrderDetailActivity extends TitleBaseActivity implements OrderContract.ListView {
    /**
     * Filled by inject in initInjector. Every order action and every reload goes through this
     * field.
     */
    @Inject
    OrderListPresenter presenter;
    @BindView(R.id.tv_order_detail_ordercode)
    TextView mOrderCode;
    @BindView(R.id.tv_order_detail_count)
    TextView mAmount;
    @BindView(R.id.tv_order_detail_status)
    TextView mStatus;
    @BindView(R.id.tv_order_detail_yingfu)
    TextView mYingfuOrShifu;
    @BindView(R.id.tv_order_detail_price)
    TextView mPrice;
    @BindView(R.id.tv_order_detail_dfee)
    TextView mIncludeYunfei;
    @BindView(R.id.tv_order_detail_receiver)
    TextView mReceiver;
    @BindView(R.id.tv_order_detail_phone)
    TextView mPhone;
    @BindView(R.id.tv_order_detail_address)
    TextView mAddress;
    @BindView(R.id.tv_order_detail_delivery_x)
    TextView mDeliveryX;
    @BindView(R.id.tv_order_detail_merchant_name)
    TextView mMerchantName;
    /**
     * showGoods empties this and refills it with one row per ordered good.
     */
    @BindView(R.id.ll_order_detail_good)
    LinearLayout mGoodContainer;
    @BindView(R.id.tv_order_detail_fee)
    TextView mYunfei;
    @BindView(R.id.tv_order_detail_integration)
    TextView mDikou;
    @BindView(R.id.rl_order_detail_integration)
    RelativeLayout mDikouContainer;

    /**
     * showTimeline empties this and refills it with the countdown, dated rows and delivery rows.
     */
    @BindView(R.id.ll_order_item_time)
    LinearLayout mTimeContainer;

    /**
     * updateButtons sets the labels and visibility of both buttons and stores the current
     * OrderDetailEntity as their tag, which onClick reads back.
     */
    @BindView(R.id.tv_order_detail_red_btn)
    TextView mRedBtn;
    @BindView(R.id.tv_order_detail_dark_btn)
    TextView mDarkBtn;
    /**
     * updateButtons hides or shows this whole bar depending on the order status.
     */
    @BindView(R.id.ll_ordere_detail_bottom)
    LinearLayout mBtnContanier;

    /**
     * showPayStatus shows this header only for certain refund states; it holds the original price
     * and the refund fee.
     */
    @BindView(R.id.rl_order_detail_refun_header)
    RelativeLayout mRefundHeader;
    @BindView(R.id.tv_order_detail_orgin_price)
    TextView mOriginPrice;
    @BindView(R.id.tv_order_detail_dfee2)
    TextView mDfee2;
    @BindView(R.id.tv_order_detail_tk)
    TextView mTk;

    /**
     * showIntegration shows this divider together with the points-deduction row.
     */
    @BindView(R.id.v_divider_under_delivery)
    View mUnderDeliveryLine;

    /**
     * Read from the intent. When it is null or empty, loading, event refreshes and all button
     * actions except the status-6 refund application, which uses the entity's own code, do
     * nothing.
     */
    private String orderCode;

    /**
     * This callback and the ones below it up to showTabCount are list-screen callbacks with empty
     * bodies, so calls to them have no effect here.
     */
    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void setRefreshing(boolean isVisible) {

    }

    @Override
    public void setLoadMoreEnabled(boolean canLoadMore) {

    }

    @Override
    public void setRefreshEnabled(boolean canRefresh) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showOrderList(List<OrderItemEntity> orderList) {

    }

    @Override
    public void setFooterVisible(boolean visible) {

    }

    @Override
    public void showTabCount(int count) {

    }

    /**
     * A combined-payment result is not acted on; the user sees only a toast.
     */
    @Override
    public void showCombinePay(OrderCombinePayEntity combinePayEntity) {
        showToast(ResourceUtil.getString2(R.string.single_order_cannot_pay));
    }

    public void bindPresenter(OrderContract.ListPresenter listPresenter) {

    }

    /**
     * Returns the activity itself, which showTimeline and showGoods also use to inflate their
     * rows.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Hands the list presenter on to bindPresenter.
     */
    @Override
    public void setPresenter(OrderContract.ListPresenter presenter) {
        // bindPresenter has an empty body, so the presenter passed in is not kept; all calls go
        // through the injected field instead.
        bindPresenter((OrderContract.ListPresenter) presenter);
    }

    @Override
    protected void initInjector() {
        // The data-source component is built first because the order component's builder takes it.
        // OrderPresenterModel receives this activity as the view, and inject then fills presenter.
        OrderDSComponent dsComponent = DaggerOrderDSComponent.create();
        DaggerOrderComponent.builder().dsComponent(dsComponent).presenterModel(new OrderPresenterModel(this)).build().inject(this);
    }

    @Override
    protected void readIntent(Intent intent) {
        // Gives null when the extra is missing; loadData, onClick and the event handler all check
        // for that.
        this.orderCode = intent.getStringExtra("orderCode");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_detail);
        // Must come after setContentView, because binding looks each view up in the inflated
        // layout and fails if any id is missing.
        ButterKnife.bind(this);
        setTitleText(R.string.order_detail);
    }

    @Override
    protected void loadData() {
        // Without an order code nothing is requested, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(orderCode)) {
            mOrderCode.setText(ResourceUtil.getFormattedString(R.string.dingdanhao, orderCode));
            presenter.confirmOrder(orderCode);
        }
    }

    @OnClick({R.id.tv_order_detail_red_btn,
            R.id.tv_order_detail_dark_btn})
    @Override
    public void onClick(View v) {
        // The tag is the entity that updateButtons set last. Before any detail has been rendered
        // there is no tag, so the click does nothing.
        Object tag = v.getTag();
        OrderDetailEntity orderDetailEntity;
        switch (v.getId()) {
            case R.id.tv_order_detail_red_btn:
                if (tag != null && tag instanceof OrderDetailEntity) {
                    orderDetailEntity = (OrderDetailEntity) tag;
                    // Red button by status: 1 cancels the order, 2 opens the undelivered-refund
                    // screen with the paid total, 3 calls payOrder, and 6 depends on refundStatus.
                    // Any other status does nothing.
                    switch (orderDetailEntity.status) {
                        case 1:
                            if (!TextUtils.isEmpty(orderCode)) {
                                presenter.cancelOrder(orderCode);
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(orderCode)) {
                                ActivityUtils.openRefundUndelivered(this, orderCode, String.valueOf(orderDetailEntity.paidTotalAmount));
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(orderCode)) {
                                presenter.payOrder(orderCode);
                            }
                            break;
                        case 6:
                            // With refundStatus 4 this calls payOrder. Otherwise it applies for a
                            // refund using the entity's own orderCode instead of the field, and
                            // skips when that code is empty.
                            if (orderDetailEntity.refundStatus == 4) {
                                if (!TextUtils.isEmpty(orderCode)) {
                                    presenter.payOrder(orderCode);
                                }
                            } else {
                                if (TextUtils.isEmpty(orderDetailEntity.orderCode)) {
                                    break;
                                }
                                presenter.applyRefund(orderDetailEntity.orderCode, orderDetailEntity.paidTotalAmount, orderDetailEntity.refundStatus);
                            }
                            break;
                    }
                }
                break;
            case R.id.tv_order_detail_dark_btn:
                if (tag != null && tag instanceof OrderDetailEntity) {
                    orderDetailEntity = (OrderDetailEntity) tag;
                    // Dark button by status: 1 deletes the order, 3 opens the delivered-refund
                    // screen with the paid total, and 6 applies for a refund only when
                    // refundStatus is 4. There is no case for status 2 because updateButtons hides
                    // this button then.
                    switch (orderDetailEntity.status) {
                        case 1:
                            if (!TextUtils.isEmpty(orderCode)) {
                                presenter.deleteOrder(orderCode);
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(orderCode)) {
                                ActivityUtils.openRefundDelivered(this, orderCode, String.valueOf(orderDetailEntity.paidTotalAmount));
                            }
                            break;
                        case 6:
                            if (orderDetailEntity.refundStatus == 4 && !TextUtils.isEmpty(orderDetailEntity.orderCode)) {
                                presenter.applyRefund(orderDetailEntity.orderCode, orderDetailEntity.paidTotalAmount, orderDetailEntity.refundStatus);
                            }
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void showOrderDetail(OrderDetailEntity orderDetailEntity) {
        // Both buttons are tagged with this entity and relabelled before the rest of the screen is
        // filled.
        updateButtons(orderDetailEntity);
        mAmount.setText(ResourceUtil.getFormattedString(R.string.amountx, String.valueOf(orderDetailEntity.quantity)));
        // The status text depends on both the refund status and the order status; an empty result
        // leaves mStatus unchanged.
        String statusStr = Constants.getStatusText(orderDetailEntity.refundStatus, orderDetailEntity.status);
        if (!TextUtils.isEmpty(statusStr)) {
            // 按首个空格的位置补齐状态文字中间的空白
            int index = statusStr.indexOf(" ");
            if (index == 2) {
                statusStr = StringUtils.join(new String[]{statusStr.substring(0, index), "          ", statusStr.substring(index + 1, statusStr.length())});
            } else if (index == 3) {
                statusStr = StringUtils.join(new String[]{statusStr.substring(0, index), "  ", statusStr.substring(index + 1, statusStr.length())});
            }
            mStatus.setText(statusStr);
        }
        showPayStatus(orderDetailEntity);
        // showPayStatus has just set whether mIncludeYunfei is visible. The same delivery fee,
        // formatted by FormatUtil.formatPrice, also fills mYunfei and mDfee2.
        mIncludeYunfei.setText(ResourceUtil.getFormattedString(R.string.include_dfee, FormatUtil.formatPrice(orderDetailEntity.dFee)));
        mYunfei.setText(ResourceUtil.getFormattedString(R.string.moneyx, FormatUtil.formatPrice(orderDetailEntity.dFee)));
        mDfee2.setText(ResourceUtil.getFormattedString(R.string.include_dfee, FormatUtil.formatPrice(orderDetailEntity.dFee)));

        // Each helper below redraws its own part of the screen. showGoods and showTimeline empty
        // their containers first, so repeated renders do not pile up rows.
        showReceiver(orderDetailEntity);
        mMerchantName.setText(orderDetailEntity.merchantName);
        showGoods(orderDetailEntity.orderGoodsItems);
        showIntegration(orderDetailEntity);
        showTimeline(orderDetailEntity);
    }

    /**
     * Statuses 0, 4 and 5 hide the whole button bar. A status without a case leaves the bar and
     * labels as the previous call left them; only the tags are always refreshed.
     */
    private void updateButtons(OrderDetailEntity entity) {
        mDarkBtn.setTag(entity);
        mRedBtn.setTag(entity);

        switch (entity.status) {
            case 0:
            case 4:
            case 5:
                mBtnContanier.setVisibility(View.GONE);
                break;
            // 待支付
            case 1:
                mBtnContanier.setVisibility(View.VISIBLE);
                mDarkBtn.setVisibility(View.VISIBLE);
                mDarkBtn.setText(R.string.cancel_order);
                mRedBtn.setText(R.string.pay);
                break;
            // 待发货
            case 2:
                mBtnContanier.setVisibility(View.VISIBLE);
                mDarkBtn.setVisibility(View.GONE);
                mRedBtn.setText(R.string.refund_title_exchangemoney);
                break;
            // 待收货
            case 3:
                mBtnContanier.setVisibility(View.VISIBLE);
                mDarkBtn.setVisibility(View.VISIBLE);
                mDarkBtn.setText(R.string.refund_title_main);
                mRedBtn.setText(R.string.confirm_receive);
                break;
            // 已退款
            case 6:
                mBtnContanier.setVisibility(View.VISIBLE);
                mDarkBtn.setVisibility(View.GONE);
                mRedBtn.setText(R.string.refund_title_detail);
                // Refund status 4 replaces the red label just set with confirm_receive and shows
                // the dark button, which takes the label status 6 otherwise gives the red button.
                if (entity.refundStatus == 4) {
                    mRedBtn.setText(R.string.confirm_receive);
                    mDarkBtn.setVisibility(View.VISIBLE);
                    mDarkBtn.setText(R.string.refund_title_detail);
                }
                break;
        }
    }

    /**
     * Rows are appended in a fixed order: the countdown, then the creation and payment times, then
     * each delivery, then the received, cancelled, refund-requested and refund-handled times. Each
     * dated row appears only when its time string is non-empty.
     */
    private void showTimeline(OrderDetailEntity orderDetailEntity) {
        mTimeContainer.removeAllViews();
        // Only statuses 1 and 3 get the countdown row, and its message differs between the two.
        if (orderDetailEntity.status == 1 || orderDetailEntity.status == 3) {
            View timerTimeView = View.inflate(getContext(), R.layout.item_order_detail_time_mention, null);
            TextView mention = (TextView) ViewHolder.findView(timerTimeView, R.id.tv_order_detail_mention);
            TextView reset = (TextView) ViewHolder.findView(timerTimeView, R.id.tv_order_detail_rest);
            if (orderDetailEntity.status == 1) {
                mention.setText(ResourceUtil.getString2(R.string.pay_mention));
            } else {
                mention.setText(ResourceUtil.getString2(R.string.auto_confirm));
            }
            // A remaining time supplied with the entity takes priority. Only status 1 falls back
            // to computing one from createTime; status 3 without one keeps the layout's default
            // text.
            if (!TextUtils.isEmpty(orderDetailEntity.confirmRemainingTime)) {
                reset.setText(orderDetailEntity.confirmRemainingTime);
            } else if (orderDetailEntity.status == 1) {
                String createTime = orderDetailEntity.createTime;
                if (!TextUtils.isEmpty(createTime)) {
                    String remainingTime = DateUtils.getRemainingTime(createTime);
                    if (!TextUtils.isEmpty(remainingTime)) {
                        reset.setText(remainingTime);
                    }
                }
            }
            mTimeContainer.addView(timerTimeView);
        }
        if (!TextUtils.isEmpty(orderDetailEntity.createTime)) {
            View createTimeView = View.inflate(getContext(), R.layout.item_order_detail_time, null);
            TextView xiadan = (TextView) ViewHolder.findView(createTimeView, R.id.tv_order_detail_xiadan);
            xiadan.setText(ResourceUtil.getFormattedString(R.string.order_create_time_x, orderDetailEntity.createTime));
            mTimeContainer.addView(createTimeView);
        }
        if (!TextUtils.isEmpty(orderDetailEntity.paymentTime)) {
            View paymentTimeView = View.inflate(getContext(), R.layout.item_order_detail_time, null);
            TextView fk = (TextView) ViewHolder.findView(paymentTimeView, R.id.tv_order_detail_xiadan);
            fk.setText(ResourceUtil.getFormattedString(R.string.fk_time_x, orderDetailEntity.paymentTime));
            mTimeContainer.addView(paymentTimeView);
        }

        List<OrderDeliveryEntity> orderDelivery = orderDetailEntity.orderDelivery;
        // Each delivery first adds a time row if it has a createTime, then one detail row. Type 1
        // shows an image that opens full screen; type 2 shows the carrier name and tracking number
        // and opens a tracking query. Any other type adds no detail row.
        for (int i = 0; i < orderDelivery.size(); i++) {
            OrderDeliveryEntity entiy = orderDelivery.get(i);
            if (!TextUtils.isEmpty(entiy.createTime)) {
                View fhTimeView = View.inflate(getContext(), R.layout.item_order_detail_time, null);
                TextView fh = (TextView) ViewHolder.findView(fhTimeView, R.id.tv_order_detail_xiadan);
                // The first delivery uses the plain label. Later ones pass i + 1 as an ordinal, so
                // the third delivery (i = 2) is labelled 3.
                if (i == 0) {
                    fh.setText(ResourceUtil.getFormattedString(R.string.fh_time_x, entiy.createTime));
                } else {
                    fh.setText(ResourceUtil.getFormattedString(R.string.fh_time_xx, i + 1, entiy.createTime));
                }
                mTimeContainer.addView(fhTimeView);
            }

            View itemView = null;
            if (1 == entiy.type) {
                itemView = View.inflate(getContext(), R.layout.item_order_detail_img, null);
                ImageView iv = (ImageView) itemView.findViewById(R.id.iv_order_detail_delivery);
                if (!TextUtils.isEmpty(entiy.deliveryReceiptImage)) {
                    new ImageUtil(getContext()).display(entiy.deliveryReceiptImage, iv);
                }
                // Clicking the image opens the photo viewer on this delivery's receipt image.
                iv.setOnClickListener(new PhotoClickListener(this, entiy));
            } else if (2 == entiy.type) {
                itemView = View.inflate(getContext(), R.layout.item_order_detail_delivery, null);
                TextView kdgs = (TextView) ViewHolder.findView(itemView, R.id.tv_order_detail_kdgs);
                TextView kddh = (TextView) ViewHolder.findView(itemView, R.id.tv_order_detail_kddh);
                kdgs.setText(ResourceUtil.getFormattedString(R.string.delivery_corporation_x, entiy.logisticName));
                kddh.setText(ResourceUtil.getFormattedString(R.string.delivery_no_x, entiy.logisticTrackNo));
                itemView.setOnClickListener(new ExpressQueryClickListener(this, entiy));
            }
            if (itemView != null) {
                mTimeContainer.addView(itemView);
            }
        }

        // The received, cancelled, refund-requested and refund-handled rows all reuse the plain
        // time layout and differ only in their label string.
        if (!TextUtils.isEmpty(orderDetailEntity.receiveTime)) {
            View shTimeView = View.inflate(getContext(), R.layout.item_order_detail_time, null);
            TextView shTime = (TextView) ViewHolder.findView(shTimeView, R.id.tv_order_detail_xiadan);
            shTime.setText(ResourceUtil.getFormattedString(R.string.sh_time_x, orderDetailEntity.receiveTime));
            mTimeContainer.addView(shTimeView);
        }

        if (!TextUtils.isEmpty(orderDetailEntity.orderCancelTime)) {
            View cancelTimeView = View.inflate(getContext(), R.layout.item_order_detail_time, null);
            TextView cancelTime = (TextView) ViewHolder.findView(cancelTimeView, R.id.tv_order_detail_xiadan);
            cancelTime.setText(ResourceUtil.getFormattedString(R.string.cancel_time_x, orderDetailEntity.orderCancelTime));
            mTimeContainer.addView(cancelTimeView);
        }

        if (!TextUtils.isEmpty(orderDetailEntity.refundCreateTime)) {
            View refundTimeView = View.inflate(getContext(), R.layout.item_order_detail_time, null);
            TextView refundTime = (TextView) ViewHolder.findView(refundTimeView, R.id.tv_order_detail_xiadan);
            refundTime.setText(ResourceUtil.getFormattedString(R.string.refund_create_time_x, orderDetailEntity.refundCreateTime));
            mTimeContainer.addView(refundTimeView);
        }

        if (!TextUtils.isEmpty(orderDetailEntity.refundDealTime)) {
            View refundDealTimeView = View.inflate(getContext(), R.layout.item_order_detail_time, null);
            TextView refundDealTime = (TextView) ViewHolder.findView(refundDealTimeView, R.id.tv_order_detail_xiadan);
            refundDealTime.setText(ResourceUtil.getFormattedString(R.string.refund_deal_time_x, orderDetailEntity.refundDealTime));
            mTimeContainer.addView(refundDealTimeView);
        }
    }

    /**
     * The points-deduction row and mUnderDeliveryLine appear only when both useIntegralNum and
     * integralAmount are non-zero. When hidden, the divider is made INVISIBLE rather than GONE, so
     * it keeps its space.
     */
    private void showIntegration(OrderDetailEntity orderDetailEntity) {
        if (orderDetailEntity.useIntegralNum == 0 || orderDetailEntity.integralAmount == 0) {
            mDikouContainer.setVisibility(View.GONE);
            mUnderDeliveryLine.setVisibility(View.INVISIBLE);
        } else {
            mDikou.setText(FormatUtil.formatPrice(orderDetailEntity.integralAmount));
            mDikouContainer.setVisibility(View.VISIBLE);
            mUnderDeliveryLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One row per good, and a click on a row opens that good's detail page. With 3 goods, only the
     * row at i = 2 hides its divider; a single good hides its own divider, and an empty list
     * leaves the container empty.
     */
    private void showGoods(List<OrderGoodsEntity> orderGoodsItems) {
        mGoodContainer.removeAllViews();
        for (int i = 0; i < orderGoodsItems.size(); i++) {
            final OrderGoodsEntity good = orderGoodsItems.get(i);
            View v = View.inflate(getContext(), R.layout.order_item_child_without_control, null);
            ImageView icon = (ImageView) ViewHolder.findView(v, R.id.iv_order_item);
            TextView title = (TextView) ViewHolder.findView(v, R.id.tv_order_item_good_name);
            TextView color = (TextView) ViewHolder.findView(v, R.id.tv_order_item_color);
            TextView size = (TextView) ViewHolder.findView(v, R.id.tv_order_item_size);
            TextView price = (TextView) ViewHolder.findView(v, R.id.tv_order_item_price);
            TextView amount = (TextView) ViewHolder.findView(v, R.id.tv_order_item_amount);
            View divider = ViewHolder.findView(v, R.id.v_order_item_divider);
            if (i == orderGoodsItems.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            }
            new ImageUtil(getContext()).display(good.picUrl, icon);
            title.setText(good.goodsName);
            color.setText(ResourceUtil.getFormattedString(R.string.colorx, good.color));
            size.setText(ResourceUtil.getFormattedString(R.string.sizex, good.sizes));
            price.setText(FormatUtil.formatPrice(good.price));
            amount.setText(String.valueOf(good.quantity));
            v.setOnClickListener(new GoodClickListener(this, good));
            mGoodContainer.addView(v);
        }
    }

    private void showReceiver(OrderDetailEntity orderDetailEntity) {
        mReceiver.setText(ResourceUtil.getFormattedString(R.string.receiverx, orderDetailEntity.consigneeName));
        mPhone.setText(orderDetailEntity.consigneePhone);
        mAddress.setText(ResourceUtil.getFormattedString(R.string.receiver_address_x, orderDetailEntity.detailAddress));
        // When freightTemplateName is empty, the baoyou string is shown instead.
        mDeliveryX.setText(ResourceUtil.getFormattedString(R.string.delivery_x, TextUtils.isEmpty(orderDetailEntity.freightTemplateName) ? ResourceUtil.getString2(R.string.baoyou) : orderDetailEntity.freightTemplateName));
    }

    /**
     * Statuses 0 and 1 show the yingfu label with totalAmount. Every other status shows
     * paidTotalAmount, and the refund header with the original price and refund fee appears only
     * for an odd refundStatus below 4 other than -1, such as 1 or 3. Java's % keeps the sign, so
     * -3 % 2 is -1 and -3 also reaches the header branch, while 2 and 4 keep it hidden.
     */
    private void showPayStatus(OrderDetailEntity entity) {
        //待支付状态
        if (entity.status == 1 || entity.status == 0) {
            mYingfuOrShifu.setText(R.string.yingfu);
            mPrice.setText(ResourceUtil.getFormattedString(R.string.moneyx, FormatUtil.formatPrice(entity.totalAmount)));
            mIncludeYunfei.setVisibility(View.VISIBLE);
            mRefundHeader.setVisibility(View.GONE);
        } else if (entity.refundStatus == -1 || entity.refundStatus >= 4 || entity.refundStatus % 2 == 0) {
            mIncludeYunfei.setVisibility(View.VISIBLE);
            mRefundHeader.setVisibility(View.GONE);
            mYingfuOrShifu.setText(R.string.shifu);
            mPrice.setText(ResourceUtil.getFormattedString(R.string.moneyx, FormatUtil.formatPrice(entity.paidTotalAmount)));
        } else {
            mIncludeYunfei.setVisibility(View.INVISIBLE);
            mRefundHeader.setVisibility(View.VISIBLE);
            mOriginPrice.setText(ResourceUtil.getFormattedString(R.string.moneyx, FormatUtil.formatPrice(entity.totalAmount)));
            mTk.setText(ResourceUtil.getFormattedString(R.string.tkx, FormatUtil.formatPrice(entity.refundFee)));
            mYingfuOrShifu.setText(R.string.shifu);
            mPrice.setText(ResourceUtil.getFormattedString(R.string.moneyx, FormatUtil.formatPrice(entity.paidTotalAmount)));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so update events reach this screen for
        // its whole lifetime and not after it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers onEventMainThread calls on the main thread. The handler repeats
     * the same presenter request that loadData made, so the shown order is reloaded.
     */
    public void onEventMainThread(UpdateOrderDetailEvent e) {
        if (!TextUtils.isEmpty(orderCode)) {
            presenter.confirmOrder(orderCode);
        }
    }

    /**
     * Opens ViewPagerActivity at position 0 of a one-element list that holds this delivery's
     * receipt image.
     */
    static class PhotoClickListener implements View.OnClickListener {
        final OrderDetailActivity activity;

        final OrderDeliveryEntity entity;

        PhotoClickListener(OrderDetailActivity activity, OrderDeliveryEntity entity) {
            this.activity = activity;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, ViewPagerActivity.class);
            intent.putExtra("current_item", 0);
            ArrayList<String> objects = new ArrayList<String>();
            objects.add(entity.deliveryReceiptImage);
            intent.putStringArrayListExtra("photos", objects);
            activity.startActivity(intent);
        }
    }

    /**
     * Passes the carrier code, carrier name and tracking number to the express query screen.
     */
    static class ExpressQueryClickListener implements View.OnClickListener {
        final OrderDetailActivity activity;

        final OrderDeliveryEntity entity;

        ExpressQueryClickListener(OrderDetailActivity activity, OrderDeliveryEntity entity) {
            this.activity = activity;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            ActivityUtils.openExpressQuery(activity, entity.logisticCode, entity.logisticName, entity.logisticTrackNo);
        }
    }

    /**
     * Opens the detail page for the good in this row, identified by its goodsNo.
     */
    static class GoodClickListener implements View.OnClickListener {
        final OrderDetailActivity activity;

        final OrderGoodsEntity good;

        GoodClickListener(OrderDetailActivity activity, OrderGoodsEntity good) {
            this.activity = activity;
            this.good = good;
        }

        @Override
        public void onClick(View v) {
            ActivityUtils.openGoodDetail((Context) activity, good.goodsNo, (String) null);
        }
    }
}
