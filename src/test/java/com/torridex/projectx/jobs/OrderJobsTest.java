/*
 * Drives the app's order flow end to end under Robolectric: confirming a purchase, paying through
 * the Alipay and WeChat test hooks, listing orders by status, cancelling, confirming receipt,
 * tracking and refunding. Each test logs in, opens real activities through AppHost, clicks their
 * views, and checks both what the screens show and what the fake server recorded (order status,
 * points, stock, trade numbers). The helpers build on each other: openConfirmOrder feeds
 * placeOrder, which feeds paidOrder and shippedOrder, and the refund helpers start from
 * openDetail. Requests answer asynchronously, so almost every check polls with AppHost.idleUntil,
 * and the After method drains outstanding requests before closing screens so one test cannot leak
 * into the next.
 */
package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baoyz.pg.PG;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.OrderItemEntity;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.entity.WannaBuySkuEntity;
import com.torridex.projectx.vp.order.ConfirmOrderActivity;
import com.torridex.projectx.vp.order.ExpressQueryActivity;
import com.torridex.projectx.vp.order.OrderDetailActivity;
import com.torridex.projectx.vp.order.OrderListActivity;
import com.torridex.projectx.vp.order.OrderListFragment;
import com.torridex.projectx.vp.pay.PayActivity;
import com.torridex.projectx.vp.refund.RefundActivity;
import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Orders, payment and refunds. */
public class OrderJobsTest extends JobTestBase {

    /**
     * Lets the requests still under way (reloads the app sends after an action) answer, then
     * destroys this test's screens, so neither their answers nor their EventBus subscriptions
     * reach the next test.
     */
    @After
    public void closeScreens() throws Exception {
        // Clears the payment results a test may have set, so the next test starts with no paying
        // client; unpaidByDefault depends on both being null.
        PayTask.setTestResultStatus(null);
        WXAPIFactory.setTestPayResult(null);
        // The first settle lets pending answers reach screens that still exist; closing them can
        // send or deliver more, which is why settle runs again afterwards.
        settle();
        AppHost.closeAll();
        settle();
    }

    /** Runs the main looper until no HTTP request is running and no answer waits on the looper. */
    private static void settle() throws Exception {
        // The client is read from a private static field by reflection; if that field is renamed,
        // getDeclaredField throws and every test here fails in teardown.
        Field field = HttpManager.class.getDeclaredField("client");
        field.setAccessible(true);
        // getThreadPool is declared as an ExecutorService; the cast assumes a ThreadPoolExecutor,
        // which is what exposes the active count and the queue.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) field.get(null)).getThreadPool();
        // All three must hold together: a request that finished but posted its answer to the main
        // looper leaves the looper busy, so the check cannot pass between the two steps.
        assertTrue("requests still running", AppHost.idleUntil(() -> pool.getActiveCount() == 0
                && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle(), 20000));
    }

    /** A direct buy shows the default address, goods + delivery total and the points offer. */
    @Test
    public void confirmOrderShowsAddressTotalAndPoints() {
        loginAs(PHONE);
        ConfirmOrderActivity activity = openConfirmOrder(2);
        // Two cups at 59.00 plus 10.00 delivery: 2 × 59.00 + 10.00 = 128.00.
        assertEquals("￥128.00", text(activity, R.id.mTvMoney));
        assertTrue(text(activity, R.id.mTvName).length() > 0);
        assertTrue(text(activity, R.id.mTvIntegral).contains("2000"));
        ((CompoundButton) activity.findViewById(R.id.mSwitchButton)).setChecked(true);
        // Turning points on takes 20.00 off, so the 2000 points offered above count as 20.00 here:
        // 128.00 − 20.00 = 108.00.
        assertEquals("￥108.00", text(activity, R.id.mTvMoney));
    }

    /** Without an address the order can't be confirmed; the header offers to add one. */
    @Test
    public void confirmOrderWithoutAddress() {
        // This second account is expected to have no saved address, which the visibility check
        // below confirms.
        loginAs("13800000002");
        ConfirmOrderActivity activity = start(buyNow("G1001", "S1001A", 59.00));
        // A money text starting with ￥ shows the preview has loaded; checking the address view
        // before that could see the layout's initial state.
        assertTrue(AppHost.idleUntil(() -> text(activity, R.id.mTvMoney).startsWith("￥"), 10000));
        View empty = activity.findViewById(R.id.mEmptyAddress);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(!activity.findViewById(R.id.mTvConfirm).isEnabled());
        // Clicking the disabled button must not create an order; the check at the end confirms the
        // server holds none for this account.
        activity.findViewById(R.id.mTvConfirm).performClick();
        // The click goes to the list header row that contains the empty view, not to the empty
        // view itself.
        headerOf(empty).performClick();
        Intent pick = nextStarted(DeliveryAddressActivity.class);
        assertTrue(pick.getBooleanExtra("noAddress", false));
        assertTrue(server.orderCodes("13800000002").isEmpty());
    }

    /** Goods out of stock give the server's message and no order to confirm. */
    @Test
    public void confirmOrderOutOfStock() {
        loginAs(PHONE);
        ConfirmOrderActivity activity = start(buyNow("G1002", "S1002B", 129.00));
        // The toast appears only after the server answers, so the test waits for any toast before
        // comparing its text.
        assertTrue(AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals("灰色库存不足", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.mTvConfirm).performClick();
        // The condition is never true, so this just runs the app for the 300 limit, giving a stray
        // submit time to reach the server; the result is ignored on purpose.
        AppHost.idleUntil(() -> false, 300);
        assertTrue(server.orderCodes(PHONE).isEmpty());
    }

    /** Confirming creates the order (points taken) and opens PayActivity with its trade. */
    @Test
    public void submitOrderOpensPay() {
        loginAs(PHONE);
        ConfirmOrderActivity activity = openConfirmOrder(2);
        ((CompoundButton) activity.findViewById(R.id.mSwitchButton)).setChecked(true);
        activity.findViewById(R.id.mTvConfirm).performClick();
        Intent pay = nextStarted(PayActivity.class);
        assertEquals(server.tradeNos(PHONE).get(0), pay.getStringExtra("tradeNo"));
        assertEquals("108.00", pay.getStringExtra("totalMoney"));
        // Status 1 is a freshly created, unpaid order.
        assertEquals(1, server.orderStatus(server.orderCodes(PHONE).get(0)));
        // The account's points are all spent by the points switch.
        assertEquals(0, server.points(PHONE));
        // Stock of this SKU starts at 10 (see cancelUnpaidOrder), and two cups leave 10 − 2 = 8.
        assertEquals(8, server.stock("G1001", "S1001A"));
    }

    /**
     * Alipay answering 9000 makes the app ask the server; while the gateway has not confirmed
     * the trade it asks "did you pay?", and "yes" once it is paid opens the "paid" order tab.
     */
    @Test
    public void payWithAlipay() {
        loginAs(PHONE);
        Intent payIntent = placeOrder();
        // Set before the click so the Alipay call returns this status.
        PayTask.setTestResultStatus("9000");
        PayActivity pay = start(payIntent);
        // One cup: 59.00 + 10.00 delivery = 69.00.
        assertEquals("69.00", text(pay, R.id.tv_pay_money));
        pay.findViewById(R.id.rl_pay_alipay_parent).performClick();
        assertTrue(AppHost.idleUntil(() -> dialogButton(context().getString(R.string.yes)) != null, 10000));
        // Nothing is started while the server still sees the trade unpaid; the app waits on the
        // dialog instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Marking the trade paid before answering "yes" makes the app's follow-up query find it
        // paid.
        server.markTradePaid(payIntent.getStringExtra("tradeNo"));
        clickDialogButton(context().getString(R.string.yes));
        Intent list = nextStarted(OrderListActivity.class);
        // Type 2 is the paid tab; −9 as default makes a missing extra fail the comparison.
        assertEquals(2, list.getIntExtra("type", -9));
        assertEquals(2, server.orderStatus(server.orderCodes(PHONE).get(0)));
    }

    /** WeChat Pay answering ERR_OK through WXPayEntryActivity opens the "paid" order tab. */
    @Test
    public void payWithWeChat() {
        loginAs(PHONE);
        Intent payIntent = placeOrder();
        // Set before the pay screen starts, so the WeChat click produces this result.
        WXAPIFactory.setTestPayResult(BaseResp.ErrCode.ERR_OK);
        PayActivity pay = start(payIntent);
        pay.findViewById(R.id.rl_pay_weichat_parent).performClick();
        // The WeChat click only starts WXPayEntryActivity; the test marks the trade paid and then
        // starts that screen itself so it can report the result.
        Intent answer = nextStarted(WXPayEntryActivity.class);
        server.markTradePaid(payIntent.getStringExtra("tradeNo"));
        start(answer);
        Intent list = nextStarted(OrderListActivity.class);
        assertEquals(2, list.getIntExtra("type", -9));
    }

    /** WeChat reporting a cancel leads to the "unpaid" tab and leaves the order unpaid. */
    @Test
    public void weChatCancelled() {
        loginAs(PHONE);
        WXAPIFactory.setTestPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        PayActivity pay = start(placeOrder());
        pay.findViewById(R.id.rl_pay_weichat_parent).performClick();
        start(nextStarted(WXPayEntryActivity.class));
        // A cancel leads to type 1, the unpaid tab.
        assertEquals(1, nextStarted(OrderListActivity.class).getIntExtra("type", -9));
        assertEquals(1, server.orderStatus(server.orderCodes(PHONE).get(0)));
    }

    /** Without a paying client nothing is paid: no WeChat, Alipay cancels -> "unpaid" tab. */
    @Test
    public void unpaidByDefault() {
        loginAs(PHONE);
        PayActivity pay = start(placeOrder());
        pay.findViewById(R.id.rl_pay_weichat_parent).performClick();
        // With no WeChat result set, the WeChat click only shows the no_weixin toast and starts
        // nothing.
        assertTrue(AppHost.idleUntil(() -> context().getString(R.string.no_weixin)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        // With no Alipay status set, Alipay counts as not paid and the app goes to the unpaid tab.
        pay.findViewById(R.id.rl_pay_alipay_parent).performClick();
        Intent list = nextStarted(OrderListActivity.class);
        assertEquals(1, list.getIntExtra("type", -9));
        assertEquals(1, server.orderStatus(server.orderCodes(PHONE).get(0)));
    }

    /** The order list is titled, and each tab lists only the orders of its status. */
    @Test
    public void ordersByStatus() {
        loginAs(PHONE);
        // The first order stays unpaid; the second is marked paid straight on the server.
        placeOrder();
        server.markTradePaid(placeOrder().getStringExtra("tradeNo"));
        List<String> codes = server.orderCodes(PHONE);
        OrderListActivity all = openOrderList(0);
        assertEquals(all.getString(R.string.order), ((TitleHeaderBar) all.findViewById(R.id.content_frame_title_header))
                .getTitleTextView().getText().toString());
        // The "all" tab shows the later, paid order before the earlier, unpaid one.
        assertEquals(List.of(codes.get(1), codes.get(0)), listed(all, -1));
        // The group status labels follow the same order: paid first, unpaid second.
        assertEquals("待发货", groupStatus(all, -1, 0));
        assertEquals("待付款", groupStatus(all, -1, 1));
        // Tabs 1, 2 and 3 map to types 1, 2 and 3 through typeOfTab; nothing is shipped, so tab 3
        // is empty.
        assertEquals(List.of(codes.get(0)), listed(openOrderList(1), 1));
        assertEquals(List.of(codes.get(1)), listed(openOrderList(2), 2));
        assertEquals(List.of(), listed(openOrderList(3), 3));
    }

    /** An order under refund is listed in the refund tab and shown as refunding in "all". */
    @Test
    public void refundingOrderInLists() {
        loginAs(PHONE);
        String code = paidOrder();
        applyRefund(code, "50");
        // Tab 6 is the refund tab, type 6.
        assertEquals(List.of(code), listed(openOrderList(6), 6));
        assertEquals("退款中", groupStatus(openOrderList(0), -1, 0));
        // Once under refund, the order leaves the paid tab.
        assertEquals(List.of(), listed(openOrderList(2), 2));
    }

    /** "pay" on an unpaid list item opens PayActivity with a new trade for that order. */
    @Test
    public void payUnpaidOrderFromList() {
        loginAs(PHONE);
        placeOrder();
        OrderListActivity list = openOrderList(1);
        childView(list, 1, 0).findViewById(R.id.tv_order_item_pay_or_receive).performClick();
        Intent pay = nextStarted(PayActivity.class);
        // Index 1: paying from the list makes a second trade instead of reusing the one placeOrder
        // created.
        assertEquals(server.tradeNos(PHONE).get(1), pay.getStringExtra("tradeNo"));
        assertEquals("69.00", pay.getStringExtra("totalMoney"));
    }

    /** Two orders ticked in the unpaid tab are paid together in one trade. */
    @Test
    public void payTwoOrdersAtOnce() {
        loginAs(PHONE);
        placeOrder();
        placeOrder();
        OrderListActivity list = openOrderList(1);
        tick(list, 0);
        tick(list, 1);
        View bar = fragmentView(list, 1).findViewById(R.id.tv_order_list_combine_pay);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        Intent pay = nextStarted(PayActivity.class);
        // Two orders of 69.00 each: 69.00 + 69.00 = 138.00 in one trade.
        assertEquals("138.00", pay.getStringExtra("totalMoney"));
    }

    /** An order paid meanwhile is left out; the tip dialog offers to pay the rest. */
    @Test
    public void combinedPayLeavesOutPaidOrder() {
        loginAs(PHONE);
        String firstTrade = placeOrder().getStringExtra("tradeNo");
        placeOrder();
        OrderListActivity list = openOrderList(1);
        tick(list, 0);
        tick(list, 1);
        // The first order is paid after both were ticked, so the list still offers it while the
        // server refuses it.
        server.markTradePaid(firstTrade);
        fragmentView(list, 1).findViewById(R.id.tv_order_list_combine_pay).performClick();
        // The tip dialog is shown only after the server answers, hence the wait.
        assertTrue(AppHost.idleUntil(() -> dialogView(R.id.tv_btn_right) != null, 10000));
        dialogView(R.id.tv_btn_right).performClick();
        Intent pay = nextStarted(PayActivity.class);
        // Only the still unpaid order is charged: 69.00.
        assertEquals("69.00", pay.getStringExtra("totalMoney"));
    }

    /** "cancel" + confirm on an unpaid list item cancels it and gives the stock back. */
    @Test
    public void cancelUnpaidOrder() {
        loginAs(PHONE);
        placeOrder();
        // One cup is taken from stock at order time: 10 − 1 = 9.
        assertEquals(9, server.stock("G1001", "S1001A"));
        OrderListActivity list = openOrderList(1);
        childView(list, 1, 0).findViewById(R.id.tv_order_item_cancel).performClick();
        clickDialogButton(context().getString(R.string.confirm));
        String code = server.orderCodes(PHONE).get(0);
        // Waits for both the server status (0, cancelled) and the reloaded unpaid list to be
        // empty, since the list refresh follows the server answer.
        assertTrue(AppHost.idleUntil(() -> server.orderStatus(code) == 0
                && listAdapter(list, 1).getGroupCount() == 0, 10000));
        // Cancelling returns the cup: 9 + 1 = 10.
        assertEquals(10, server.stock("G1001", "S1001A"));
    }

    /** "cancel order" on an unpaid order's detail cancels it and shows it cancelled. */
    @Test
    public void cancelUnpaidOrderFromDetail() {
        loginAs(PHONE);
        placeOrder();
        String code = server.orderCodes(PHONE).get(0);
        OrderDetailActivity detail = openDetail(code);
        // On an unpaid order the dark button is "cancel order" and acts without a confirm dialog.
        assertEquals(context().getString(R.string.cancel_order), text(detail, R.id.tv_order_detail_dark_btn));
        detail.findViewById(R.id.tv_order_detail_dark_btn).performClick();
        assertTrue(AppHost.idleUntil(() -> text(detail, R.id.tv_order_detail_status).startsWith("已取消"), 10000));
        assertEquals(0, server.orderStatus(code));
        // A cancelled order's detail shows no action bar.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_ordere_detail_bottom).getVisibility());
    }

    /** "confirm receipt" on a shipped order's detail makes it received. */
    @Test
    public void confirmReceipt() {
        loginAs(PHONE);
        String code = shippedOrder();
        OrderDetailActivity detail = openDetail(code);
        assertEquals(context().getString(R.string.confirm_receive), text(detail, R.id.tv_order_detail_red_btn));
        detail.findViewById(R.id.tv_order_detail_red_btn).performClick();
        assertTrue(AppHost.idleUntil(() -> text(detail, R.id.tv_order_detail_status).startsWith("已完成"), 10000));
        // Status 5 is a completed order.
        assertEquals(5, server.orderStatus(code));
        // A completed order's detail shows no action bar.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_ordere_detail_bottom).getVisibility());
    }

    /** The detail shows the order's code, status, amount, receiver and goods. */
    @Test
    public void orderDetail() {
        loginAs(PHONE);
        placeOrder();
        String code = server.orderCodes(PHONE).get(0);
        OrderDetailActivity detail = openDetail(code);
        assertTrue(text(detail, R.id.tv_order_detail_ordercode).contains(code));
        assertTrue(text(detail, R.id.tv_order_detail_price).contains("69.00"));
        assertTrue(text(detail, R.id.tv_order_detail_receiver).length() > 0);
        assertEquals("林间小铺", text(detail, R.id.tv_order_detail_merchant_name));
        // On an unpaid order the red button is "pay".
        assertEquals(context().getString(R.string.pay), text(detail, R.id.tv_order_detail_red_btn));
        ViewGroup goods = (ViewGroup) detail.findViewById(R.id.ll_order_detail_good);
        // One goods row, since placeOrder buys a single SKU line.
        assertEquals(1, goods.getChildCount());
        assertEquals("手工陶瓷杯", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_order_item_good_name)).getText().toString());
    }

    /** An order paid partly with points shows the deduction and the rest to pay. */
    @Test
    public void orderDetailWithPoints() {
        loginAs(PHONE);
        // One cup with points: 69.00 − 20.00 = 49.00 left to pay, with the 20.00 shown as the
        // deduction.
        ConfirmOrderActivity activity = openConfirmOrder(1);
        ((CompoundButton) activity.findViewById(R.id.mSwitchButton)).setChecked(true);
        activity.findViewById(R.id.mTvConfirm).performClick();
        // Consumes the PayActivity start so it cannot be mistaken for a later screen.
        nextStarted(PayActivity.class);
        OrderDetailActivity detail = openDetail(server.orderCodes(PHONE).get(0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_order_detail_integration).getVisibility());
        assertTrue(text(detail, R.id.tv_order_detail_integration).contains("20.00"));
        assertTrue(text(detail, R.id.tv_order_detail_price).contains("49.00"));
    }

    /** The logistics row of a shipped order opens the tracking screen with its traces. */
    @Test
    public void trackShipment() {
        loginAs(PHONE);
        String code = shippedOrder();
        OrderDetailActivity detail = openDetail(code);
        View row = detail.findViewById(R.id.tv_order_detail_kddh);
        assertNotNull("no logistics row", row);
        ((View) row.getParent()).performClick();
        ExpressQueryActivity express = start(nextStarted(ExpressQueryActivity.class));
        ExpandableListView traces = express.findViewById(R.id.el_queryexpress_list);
        // The adapter is set only after the traces arrive, so a non-null adapter means they have
        // loaded.
        assertTrue(AppHost.idleUntil(() -> traces.getExpandableListAdapter() != null, 10000));
        assertEquals(2, traces.getExpandableListAdapter().getGroupCount());
        // The fake server's tracking numbers start with "SF".
        assertTrue(text(express, R.id.tv_queryexpress_number).startsWith("SF"));
    }

    /** A paid, undelivered order gets a money-only refund from its detail's red button. */
    @Test
    public void applyForRefund() {
        loginAs(PHONE);
        String code = paidOrder();
        RefundActivity refund = applyRefund(code, "50");
        // Status 6 means the order is under refund.
        assertEquals(6, server.orderStatus(code));
        // The refund detail, with its cancel button, replaces the form after the server accepts.
        assertTrue(AppHost.idleUntil(() -> refund.findViewById(R.id.btn_refund_detail_cancel) != null, 10000));
    }

    /** A delivered order offers the refund types; "return goods" asks no amount. */
    @Test
    public void returnGoodsOfDeliveredOrder() {
        loginAs(PHONE);
        String code = shippedOrder();
        OrderDetailActivity detail = openDetail(code);
        // On a shipped order the dark button opens refunds instead of cancelling.
        assertEquals(context().getString(R.string.refund_title_main), text(detail, R.id.tv_order_detail_dark_btn));
        detail.findViewById(R.id.tv_order_detail_dark_btn).performClick();
        RefundActivity refund = start(nextStarted(RefundActivity.class));
        refund.findViewById(R.id.rl_refund_goods).performClick();
        // The wait's result is ignored; if the form never appears, the lines below fail instead.
        AppHost.idleUntil(() -> refund.findViewById(R.id.bt_refund_sendapply) != null, 2000);
        // Returning goods asks no amount, so the money row is hidden.
        assertEquals(View.GONE, refund.findViewById(R.id.rl_refund_money).getVisibility());
        chooseReason(refund);
        refund.findViewById(R.id.bt_refund_sendapply).performClick();
        clickDialogButton(context().getString(R.string.confirm));
        assertTrue(AppHost.idleUntil(() -> server.orderStatus(code) == 6, 10000));
    }

    /** A money-only refund of a delivered order needs the goods status before the reason. */
    @Test
    public void refundOfDeliveredOrderNeedsGoodsStatus() {
        loginAs(PHONE);
        String code = shippedOrder();
        OrderDetailActivity detail = openDetail(code);
        detail.findViewById(R.id.tv_order_detail_dark_btn).performClick();
        RefundActivity refund = start(nextStarted(RefundActivity.class));
        refund.findViewById(R.id.rl_refund_moeny).performClick();
        AppHost.idleUntil(() -> refund.findViewById(R.id.bt_refund_sendapply) != null, 2000);
        // Asking for a reason before the goods status gives this toast and leaves the reason
        // empty.
        refund.findViewById(R.id.rl_refund_apply_gettype).performClick();
        assertEquals(context().getString(R.string.please_select_goods_status), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(refund, R.id.et_refund_thyy));
        // Each click is followed by idle so the next click is taken on a new frame, as in
        // chooseReason.
        idle();
        refund.findViewById(R.id.rl_refund_apply_good_status).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.j_btnSubmit).performClick();
        idle();
        assertTrue(text(refund, R.id.et_refund_good_status).length() > 0);
        chooseReason(refund);
    }

    /** The amount must be above 0 and at most the paid amount; nothing is sent otherwise. */
    @Test
    public void refundAmountLimit() {
        loginAs(PHONE);
        String code = paidOrder();
        RefundActivity refund = openRefundApply(code);
        // The expected toast is built from the resource with the paid amount, 69.00, as its
        // argument.
        String limit = context().getString(R.string.at_most_refund_2000, "69.00");
        chooseReason(refund);
        // 69.01 exceeds the paid 69.00 by one cent, and an empty field is not above 0; both must
        // give the same message.
        for (String amount : new String[]{"69.01", ""}) {
            // Reset so the assertion sees this round's toast and not the previous one.
            ShadowToast.reset();
            ((EditText) refund.findViewById(R.id.et_refund_money)).setText(amount);
            refund.findViewById(R.id.bt_refund_sendapply).performClick();
            idle();
            assertEquals(limit, ShadowToast.getTextOfLatestToast());
            // No confirm dialog means the request never reached the point of being sent.
            assertNull(dialogButton(context().getString(R.string.confirm)));
        }
        // Status 2 (paid) shows no refund was recorded.
        assertEquals(2, server.orderStatus(code));
    }

    /** The refund detail shows the request; cancelling it puts the order back to paid. */
    @Test
    public void viewAndCancelRefund() {
        loginAs(PHONE);
        String code = paidOrder();
        applyRefund(code, "50");
        RefundActivity refund = openRefundDetail(code);
        assertTrue(text(refund, R.id.tv_refund_detail_des_tkje).contains("50"));
        refund.findViewById(R.id.btn_refund_detail_cancel).performClick();
        clickDialogButton(context().getString(R.string.confirm));
        // Cancelling both resets the server status to 2 and finishes the refund screen, so the
        // wait needs both.
        assertTrue(AppHost.idleUntil(() -> server.orderStatus(code) == 2 && refund.isFinishing(), 10000));
    }

    /** "modify" reopens the form filled in; a new amount is sent as an update and shown in a fresh detail. */
    @Test
    public void modifyRefund() {
        loginAs(PHONE);
        String code = paidOrder();
        applyRefund(code, "50");
        RefundActivity refund = openRefundDetail(code);
        refund.findViewById(R.id.btn_refund_detail_modify).performClick();
        AppHost.idleUntil(() -> refund.findViewById(R.id.et_refund_money) != null, 2000);
        EditText amount = refund.findViewById(R.id.et_refund_money);
        // The form shows the earlier amount "50" formatted as "50.00".
        assertEquals("50.00", amount.getText().toString());
        amount.setText("30");
        refund.findViewById(R.id.bt_refund_sendapply).performClick();
        clickDialogButton(context().getString(R.string.confirm));
        // The old detail's view may still be found by the activity, so topText reads the fragment
        // added last.
        assertTrue(AppHost.idleUntil(() -> topText(refund, R.id.tv_refund_detail_des_tkje).contains("30"), 10000));
        assertEquals(6, server.orderStatus(code));
        // The detail shown now replaced the old detail and the form: back leaves the refund.
        refund.onBackPressed();
        assertTrue(refund.isFinishing());
    }

    // ---- helpers ----

    private <T extends Activity> T start(Intent intent) {
        try {
            // The cast is unchecked: a caller declaring the wrong activity type gets a
            // ClassCastException at its own assignment.
            @SuppressWarnings("unchecked")
            T activity = (T) AppHost.follow(intent);
            return activity;
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private Intent nextStarted(Class<? extends Activity> cls) {
        // Waits up to 10000 for the app to start a screen; null means nothing started in that
        // time.
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
        // The started intent must name exactly this class, not a subclass or another screen.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The ConfirmOrderActivity intent of "buy now" on a goods detail (merchant M001), one piece. */
    private Intent buyNow(String goodsNo, String skuNo, double price) {
        // The SKU line's quantity is 1, matching the entity's quantity argument.
        WannaBuyEntity buy = new WannaBuyEntity("M001", goodsNo, price, 1, null,
                Collections.singletonList(new WannaBuySkuEntity(skuNo, "", 1)));
        return new Intent(context(), ConfirmOrderActivity.class).putExtra("parcelable", PG.convertParcelable(buy));
    }

    /** The list header row (the address head) that holds view. */
    private static View headerOf(View view) {
        // Precondition: the view sits inside an ExpandableListView; the loop climbs until its
        // parent is the list itself.
        while (!(view.getParent() instanceof ExpandableListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens ConfirmOrderActivity as "buy now" on the goods detail does (G1001 white), and waits. */
    private ConfirmOrderActivity openConfirmOrder(int quantity) {
        // The quantity is passed both to the entity and its single SKU line, so totals scale with
        // it (1 → 69.00, 2 → 128.00).
        WannaBuyEntity buy = new WannaBuyEntity("M001", "G1001", 59.00, quantity, null,
                Collections.singletonList(new WannaBuySkuEntity("S1001A", "白色", quantity)));
        Intent intent = new Intent(context(), ConfirmOrderActivity.class)
                .putExtra("parcelable", PG.convertParcelable(buy));
        ConfirmOrderActivity activity = start(intent);
        // Both texts must be filled: the money shows the preview loaded, the points text that the
        // points offer arrived.
        assertTrue("no order", AppHost.idleUntil(() -> text(activity, R.id.mTvMoney).startsWith("￥")
                && text(activity, R.id.mTvIntegral).length() > 0, 10000));
        return activity;
    }

    /** Buys one white cup (59.00 + 10.00 delivery) without points; returns the PayActivity intent. */
    private Intent placeOrder() {
        ConfirmOrderActivity activity = openConfirmOrder(1);
        // Points are left off, so the order costs the full 69.00.
        activity.findViewById(R.id.mTvConfirm).performClick();
        return nextStarted(PayActivity.class);
    }

    private String paidOrder() {
        // Pays on the fake server directly, skipping the payment screens.
        server.markTradePaid(placeOrder().getStringExtra("tradeNo"));
        // Index 0 is the new order only when this account had no earlier order in the test, which
        // holds for every caller here.
        return server.orderCodes(PHONE).get(0);
    }

    private String shippedOrder() {
        String code = paidOrder();
        // A null answer from shipOrder would mean the order could not be shipped, so the test
        // stops here.
        assertNotNull(server.shipOrder(code));
        return code;
    }

    private OrderDetailActivity openDetail(String code) {
        // The detail loads from the order code alone.
        OrderDetailActivity detail = start(new Intent(context(), OrderDetailActivity.class).putExtra("orderCode", code));
        // A non-empty status text shows the detail has arrived from the server.
        assertTrue("no detail", AppHost.idleUntil(() -> text(detail, R.id.tv_order_detail_status).length() > 0, 10000));
        return detail;
    }

    /** OrderDetail red button of a paid order -> RefundActivity with the apply form. */
    private RefundActivity openRefundApply(String code) {
        OrderDetailActivity detail = openDetail(code);
        // On a paid, undelivered order the red button is the refund action.
        detail.findViewById(R.id.tv_order_detail_red_btn).performClick();
        RefundActivity refund = start(nextStarted(RefundActivity.class));
        // The form is added after the activity starts; the wait's result is ignored and the
        // assertion below gives the failure message.
        AppHost.idleUntil(() -> refund.findViewById(R.id.bt_refund_sendapply) != null, 2000);
        assertNotNull(refund.findViewById(R.id.bt_refund_sendapply));
        return refund;
    }

    /** Fills the apply form (first money-only reason, amount) and confirms; waits for the server. */
    private RefundActivity applyRefund(String code, String amount) {
        RefundActivity refund = openRefundApply(code);
        // The reason goes in first, since a delivered order would otherwise demand the goods
        // status.
        chooseReason(refund);
        ((EditText) refund.findViewById(R.id.et_refund_money)).setText(amount);
        refund.findViewById(R.id.bt_refund_sendapply).performClick();
        clickDialogButton(context().getString(R.string.confirm));
        // Status 6 on the server is the only sign the request went through.
        assertTrue("refund not applied", AppHost.idleUntil(() -> server.orderStatus(code) == 6, 10000));
        return refund;
    }

    /** Opens the reason wheel and takes its first entry. */
    private void chooseReason(RefundActivity refund) {
        // Opens the reason wheel, which Robolectric records as the latest popup window.
        refund.findViewById(R.id.rl_refund_apply_gettype).performClick();
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no reason wheel", wheel);
        idle(); // ButterKnife takes one click per frame
        wheel.getContentView().findViewById(R.id.j_btnSubmit).performClick();
        idle();
        // A filled reason field proves the wheel's submit was taken.
        assertTrue("no reason taken", text(refund, R.id.et_refund_thyy).length() > 0);
    }

    /** OrderDetail of an order in refund -> red button "refund detail" -> RefundDetailFragment. */
    private RefundActivity openRefundDetail(String code) {
        OrderDetailActivity detail = openDetail(code);
        // For an order under refund the red button reads "refund detail".
        assertEquals(context().getString(R.string.refund_title_detail), text(detail, R.id.tv_order_detail_red_btn));
        detail.findViewById(R.id.tv_order_detail_red_btn).performClick();
        RefundActivity refund = start(nextStarted(RefundActivity.class));
        // The amount text contains ￥ only once the refund detail has loaded.
        assertTrue("no refund detail", AppHost.idleUntil(() -> text(refund, R.id.tv_refund_detail_des_tkje).contains("￥"), 10000));
        return refund;
    }

    private OrderListActivity openOrderList(int tab) {
        // The extra is the tab index; the fragment shown uses the type from typeOfTab, not the
        // index.
        OrderListActivity list = start(new Intent(context(), OrderListActivity.class).putExtra("type", tab));
        // A non-null adapter means the tab's fragment has built its view and list.
        assertTrue("no list", AppHost.idleUntil(() -> listAdapter(list, typeOfTab(tab)) != null, 10000));
        return list;
    }

    private static int typeOfTab(int tab) {
        // Maps tab index to list type: 0 → −1 (all), 1 → 1, 2 → 2, 3 → 3, 4 → 5, 5 → 0, 6 → 6; an
        // index outside 0–6 throws.
        return new int[]{-1, 1, 2, 3, 5, 0, 6}[tab];
    }

    private View fragmentView(FragmentActivity activity, int type) {
        // Several OrderListFragments can exist at once, one per tab, so the type argument picks
        // the right one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getArguments() != null
                    && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView();
            }
        }
        // Null tells callers such as openOrderList that the tab is not ready yet.
        return null;
    }

    private ExpandableListAdapter listAdapter(FragmentActivity activity, int type) {
        // Returns null while the fragment's view is missing, so it works as a readiness check.
        View view = fragmentView(activity, type);
        return view == null ? null : ((ExpandableListView) view.findViewById(R.id.lv_order_list)).getExpandableListAdapter();
    }

    private List<String> listed(FragmentActivity activity, int type) {
        ExpandableListAdapter adapter = listAdapter(activity, type);
        List<String> codes = new ArrayList<>();
        // Callers use this only after openOrderList, since a null adapter would throw here.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Each group is one order; its order code is collected in display order.
            codes.add(((OrderItemEntity) adapter.getGroup(i)).orderCode);
        }
        return codes;
    }

    private String groupStatus(FragmentActivity activity, int type, int group) {
        ExpandableListView lv = fragmentView(activity, type).findViewById(R.id.lv_order_list);
        // Builds a fresh group view with no view to recycle, so the result does not depend on what
        // is scrolled on screen.
        View row = lv.getExpandableListAdapter().getGroupView(group, true, null, lv);
        return ((TextView) row.findViewById(R.id.tv_order_group_status)).getText().toString();
    }

    /** The row the list shows for a goods line of an order (buttons bound as on screen). */
    private View childView(FragmentActivity activity, int type, int group) {
        ExpandableListView lv = fragmentView(activity, type).findViewById(R.id.lv_order_list);
        // Child 0 of the group, the first goods line of that order.
        return lv.getExpandableListAdapter().getChildView(group, 0, true, null, lv);
    }

    private void tick(FragmentActivity activity, int group) {
        // Always the unpaid tab's fragment (type 1), the only one with the combined pay bar.
        ExpandableListView lv = fragmentView(activity, 1).findViewById(R.id.lv_order_list);
        View row = lv.getExpandableListAdapter().getGroupView(group, true, null, lv);
        ((CheckBox) row.findViewById(R.id.cb_order_group)).performClick();
    }

    private static void idle() {
        // Runs only what is already queued on the main looper; unlike settle it does not wait for
        // HTTP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at, and only while it is showing, so a dismissed dialog
        // gives null.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView().findViewById(id);
    }

    /** The showing dialog's button with this text, or null. */
    private static View dialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog is showing and when it has no view with this label.
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), label);
    }

    private static void clickDialogButton(String label) {
        // The latest toast is added to the failure message, since an error toast often explains a
        // missing dialog.
        assertTrue("no dialog button " + label + ", last toast: " + ShadowToast.getTextOfLatestToast(),
                AppHost.idleUntil(() -> dialogButton(label) != null, 5000));
        dialogButton(label).performClick();
    }

    /** Text of the view with this id in the fragment added last (the one on top). */
    private static String topText(FragmentActivity activity, int id) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Searches from the last fragment back, so the fragment on top wins over older ones that
        // share the id.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View root = fragments.get(i).getView();
            View v = root == null ? null : root.findViewById(id);
            if (v != null) {
                return String.valueOf(((TextView) v).getText());
            }
        }
        // An empty string when no fragment has the view, so polling conditions can call it before
        // loading.
        return "";
    }

    private static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        // An empty string for a missing view lets idleUntil conditions call this before the layout
        // exists; an existing view must be a TextView.
        return v == null ? "" : String.valueOf(((TextView) v).getText());
    }
}
