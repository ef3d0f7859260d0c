/*
 * Drives the shopping screens end to end under Robolectric. Each test logs in with loginAs,
 * launches or follows an activity through AppHost, taps views, then polls with AppHost.idleUntil
 * until the screen or the test server reaches the expected state. Server state is read back in two
 * ways: through the app's own Dagger-built repositories via answerOf (addToCart, shareLink,
 * fetchCart), or through serverAnswer calls on the chat endpoints. This lets the assertions check
 * both what a screen shows and what the server stored. The helpers keep no fields of their own;
 * server and PHONE come from JobTestBase.
 */
package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.AddInCartEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.ShoppingCartData;
import com.torridex.projectx.entity.ShoppingCartGoodsEntity;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.entity.WannaBuySkuEntity;
import com.torridex.projectx.event.ShoppingSwitchChannelEvent;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.repository.mall.DaggerMallDSComponent;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.shoppingcart.DaggerShoppingCartDSComponent;
import com.torridex.projectx.vp.gooddetail.GoodDetailActivity;
import com.torridex.projectx.vp.im.ChatActivity;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.main.SMWebViewFragment;
import com.torridex.projectx.vp.main.shopping.ShoppingMallFragment;
import com.torridex.projectx.vp.order.ConfirmOrderActivity;
import com.torridex.projectx.vp.shoppingcart.ShoppingCartActivity;
import com.torridex.projectx.widget.AddSubOneEditText;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Shopping (customer-service chat, mall channels, goods detail, cart, buy now). */
public class ShopJobsTest extends JobTestBase {

    /** 客服 on a goods detail opens the chat; sent messages show and are stored; a reply shows on a pull. */
    @Test
    public void customerServiceChat() {
        // The returned user's id names the conversation on the server, which serverChat reads
        // back.
        UserEntity user = loginAs(PHONE);
        GoodDetailActivity detail = openDetail("G2001");
        // The 客服 button must start an activity; waitForStartedActivity returns the intent that was
        // started, or null once 5 seconds pass without one.
        detail.findViewById(R.id.tv_gooddetail_kefu).performClick();
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull("nothing opened", next);
        // Resolving through the package manager checks where the intent lands, whether it names
        // the class directly or not.
        assertEquals(ChatActivity.class.getName(), next.resolveActivity(context().getPackageManager()).getClassName());
        // A started intent is only recorded, so the chat screen is launched here with that same
        // intent.
        ChatActivity chat = AppHost.launch(ChatActivity.class, next);
        assertEquals("客服", String.valueOf(chat.getTitle()));
        sendChat(chat, "你好");
        // Each send is awaited before the next so the server stores them in a known order;
        // serverChat lists latest first, hence the reversed list below.
        assertTrue("not stored", AppHost.idleUntil(() -> serverChat(user).size() == 1, 10000));
        sendChat(chat, "台灯有暖光吗");
        assertTrue("not stored", AppHost.idleUntil(() -> serverChat(user).size() == 2, 10000));
        assertEquals(List.of("台灯有暖光吗", "你好"), serverChat(user));
        // Local rows also run latest first, as chatLines builds them: sender name, a full-width
        // colon, then the text.
        assertEquals(List.of("小林：台灯有暖光吗", "小林：你好"), chatLines(chat));
        // The call returns true when the server took the reply; the screen only shows it after the
        // pull-down refresh below.
        assertTrue(server.replyAsService(PHONE, "有的，三档可调"));
        pullDown(chat.findViewById(R.id.ptr_chat_refresh));
        // Three rows means two sent messages plus the reply, which is the latest and so sits at
        // index 0.
        assertTrue("no reply", AppHost.idleUntil(() -> chatLines(chat).size() == 3, 10000));
        assertEquals("客服：有的，三档可调", chatLines(chat).get(0));
    }

    /** The chat shows the latest page; load more adds the older one below, and then there is no more. */
    @Test
    public void chatLoadsOlderPageOnLoadMore() {
        UserEntity user = loginAs(PHONE);
        for (int i = 1; i <= 12; i++) {
            // Twelve messages are stored straight on the server with the user's token, numbered 1
            // to 12, so message 12 is the latest.
            serverAnswer(server.tokenFor(PHONE), "chat/message/send", "chatId", String.valueOf(user.getUserId()),
                    "content", "消息" + i);
        }
        ChatActivity chat = AppHost.launch(ChatActivity.class, null);
        // The first page must hold at least 10 rows; the check does not pin the exact page size.
        assertTrue("no page", AppHost.idleUntil(() -> chatLines(chat).size() >= 10, 10000));
        assertEquals("小林：消息12", chatLines(chat).get(0));
        ListView list = (ListView) chat.findViewById(R.id.lv_chat_messages);
        // A click on the list footer asks for the older page; once everything is loaded, the
        // footer text reads 没有更多了.
        footer(list).performClick();
        assertTrue("no older page", AppHost.idleUntil(() -> chatLines(chat).size() == 12, 10000));
        // The oldest message ends up at the bottom, at index 11 of the 12 rows.
        assertEquals("小林：消息1", chatLines(chat).get(11));
        assertEquals("没有更多了", footer(list).getText().toString());
    }

    /** A message sent while a pull is loading stays when that page comes back without it. */
    @Test
    public void chatKeepsMessageSentDuringRefresh() throws Exception {
        loginAs(PHONE);
        ChatActivity chat = AppHost.launch(ChatActivity.class, null);
        // A predicate that is never true makes idleUntil run the looper for the full 500 ms,
        // letting the first load finish before the pull.
        AppHost.idleUntil(() -> false, 500);
        pullDown(chat.findViewById(R.id.ptr_chat_refresh));
        // The test thread waits 300 ms so the pull's request is underway when the message is sent.
        Thread.sleep(300);
        sendChat(chat, "你好");
        // Runs the looper 1.5 s so the refresh and the send both settle; the sent row must still
        // be there after the refreshed page arrives.
        AppHost.idleUntil(() -> false, 1500);
        assertEquals(List.of("小林：你好"), chatLines(chat));
    }

    /** A message the server refuses shows its reason and stays, marked not sent; tapping it sends it. */
    @Test
    public void failedChatMessageIsResent() {
        UserEntity user = loginAs(PHONE);
        ChatActivity chat = AppHost.launch(ChatActivity.class, null);
        try {
            // the setting points at a path the server does not serve: it refuses with code 001
            System.setProperty(HttpManager.API_BASE_PROPERTY, server.baseUrl() + "v0/");
            sendChat(chat, "在吗");
            assertTrue("no refusal", AppHost.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                    .startsWith("接口不存在"), 10000));
            // The refused message keeps its row, and chatLines appends the not-sent marker to it.
            assertEquals(List.of("小林：在吗（未发送）"), chatLines(chat));
        } finally {
            // Restored in finally so a failed assertion cannot leave later steps or tests talking
            // to the refusing path.
            System.setProperty(HttpManager.API_BASE_PROPERTY, server.baseUrl());
        }
        ListView list = (ListView) chat.findViewById(R.id.lv_chat_messages);
        // Position 0 is the only row; a null view still reaches the list's item click listener,
        // which resends the message.
        list.performItemClick(null, 0, 0);
        assertTrue("not sent again", AppHost.idleUntil(() -> serverChat(user).equals(List.of("在吗")), 10000));
        // After the server has the message, 500 ms more of looper time lets the row drop its
        // not-sent marker.
        AppHost.idleUntil(() -> false, 500);
        assertEquals(List.of("小林：在吗"), chatLines(chat));
    }

    /** The shop tab shows the local "精选" tab and one page per server channel; its cart icon opens the cart. */
    @Test
    public void mallTabShowsChannels() {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        // rb_shopping switches MainActivity to the mall; fragment() then finds that fragment among
        // the attached ones.
        main.findViewById(R.id.rb_shopping).performClick();
        ShoppingMallFragment mall = fragment(main, ShoppingMallFragment.class);
        SlidingTabLayout tabs = (SlidingTabLayout) mall.getView().findViewById(R.id.stl_shopping_tab);
        // Four tabs: the local 精选 plus three channels from the server, which arrive
        // asynchronously.
        assertTrue("no channels", AppHost.idleUntil(() -> tabs.getTabCount() == 4, 10000));
        assertEquals("精选", tabTitle(tabs, 0));
        assertEquals("好物", tabTitle(tabs, 1));
        assertEquals("家居", tabTitle(tabs, 2));
        assertEquals("服饰", tabTitle(tabs, 3));
        ViewPager pager = (ViewPager) mall.getView().findViewById(R.id.vp_shopping);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // The page for tab 2 comes from the pager's adapter; its WebView must end up loading the
        // channel page with channelid=2.
        SMWebViewFragment page = (SMWebViewFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        assertTrue("page not loaded", AppHost.idleUntil(() -> page.getWebView() != null
                && String.valueOf(shadowOf((WebView) page.getWebView()).getLastLoadedUrl())
                .endsWith("channel.html?channelid=2"), 5000));
        // The cart toggle must start ShoppingCartActivity, checked by the intent's explicit
        // component.
        mall.getView().findViewById(R.id.rl_shoppingcart_toggle).performClick();
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull(next);
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The goods detail shows the goods' name and price. */
    @Test
    public void goodsDetailShowsGoods() {
        loginAs(PHONE);
        GoodDetailActivity detail = openDetail("G1001");
        assertEquals("手工陶瓷杯", text(detail, R.id.tv_detail_good_name));
        // contains lets any currency sign or decimals around 59 pass.
        assertTrue(text(detail, R.id.tv_detail_good_price).contains("59"));
    }

    /**
     * The photo switch of a goods with two reference images: a swipe to the second one keeps
     * "reference image", and "real photo" shows the first real photo.
     */
    @Test
    public void goodsDetailSwitchesBetweenReferenceAndRealPhotos() {
        loginAs(PHONE);
        GoodDetailActivity detail = openDetail("G1001");
        ViewPager pager = detail.findViewById(R.id.vp_good_detail);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.stl_detail_window_tab)).getChildAt(0);
        // Three pages: the two reference images followed by one real photo.
        assertEquals(3, pager.getAdapter().getCount());
        // Page 1 is the second reference image, so tab 0 (reference image) must stay selected.
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(0).isSelected());
        // Tab 1 jumps to page 2, the first page after the two reference images.
        tabs.getChildAt(1).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    /** "add to cart" with two of the default SKU puts them in the server cart. */
    @Test
    public void addGoodsToCart() {
        loginAs(PHONE);
        GoodDetailActivity detail = openDetail("G1001");
        Dialog dialog = openEditDialog(detail, R.id.tv_detail_add_cart);
        ((ViewGroup) dialog.findViewById(R.id.sas_detail_amount)).getChildAt(2).performClick();
        dialog.findViewById(R.id.tv_detail_edit_add).performClick();
        assertTrue("no answer", AppHost.idleUntil(
                () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The dialog closes once the add succeeds.
        assertFalse(dialog.isShowing());
        // The first group's first goods; the server reports its quantity as a string.
        ShoppingCartGoodsEntity goods = fetchCart().get(0).getCartGoodsList().get(0);
        assertEquals("G1001", goods.getGoodsNo());
        assertEquals("S1001A", goods.getSkuList().get(0).getSkuNo());
        assertEquals("2", goods.getQuantity());
    }

    /** Without network "add to cart" says so, and the same tap adds the goods once it is back. */
    @Test
    public void addToCartWithoutNetworkCanBeTriedAgain() {
        loginAs(PHONE);
        GoodDetailActivity detail = openDetail("G1001");
        Dialog dialog = openEditDialog(detail, R.id.tv_detail_add_cart);
        // The tap and the toast poll both run inside the offline block, with up to 30 s for the
        // network error to show.
        withoutNetwork(() -> {
            dialog.findViewById(R.id.tv_detail_edit_add).performClick();
            assertTrue(AppHost.idleUntil(() -> context().getString(R.string.please_check_net)
                    .equals(ShadowToast.getTextOfLatestToast()), 30000));
        });
        // The same dialog is reused, so it must still work after the failed attempt.
        dialog.findViewById(R.id.tv_detail_edit_add).performClick();
        assertTrue(AppHost.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The quantity is 1 because the offline tap added nothing.
        assertEquals("1", fetchCart().get(0).getCartGoodsList().get(0).getQuantity());
    }

    /** "buy now" opens the order confirmation with the chosen goods, SKU and amount. */
    @Test
    public void buyNowOpensConfirmOrder() {
        loginAs(PHONE);
        GoodDetailActivity detail = openDetail("G1001");
        Dialog dialog = openEditDialog(detail, R.id.tv_detail_buy_immediately);
        ((ViewGroup) dialog.findViewById(R.id.sas_detail_amount)).getChildAt(2).performClick();
        dialog.findViewById(R.id.tv_detail_edit_add).performClick();
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull(next);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // ConfirmOrderActivity gets the choice as a WannaBuyEntity under the "parcelable" extra.
        WannaBuyEntity buy = (WannaBuyEntity) next.getParcelableExtra("parcelable");
        assertEquals("G1001", buy.getGoodsNo());
        // The SKU list is checked through its Gson JSON text for the chosen SKU number.
        assertTrue(GsonUtil.toJson(buy.getSkuList()).contains("\"skuNo\":\"S1001A\""));
        // A total of 2: the default 1 plus one tap on plus.
        assertEquals(2, buy.getTotalQuantity());
    }

    /** The cart lists the goods with its amount; select all gives the total, settle confirms those goods. */
    @Test
    public void cartShowsGoodsAndSettles() throws Exception {
        loginAs(PHONE);
        // Filled through the repository, not the UI, so this test covers only the cart screen.
        addToCart("G1001", "S1001A", 2);
        ShoppingCartActivity cart = openCart();
        assertEquals("手工陶瓷杯", text(cart, R.id.tvGoodsName));
        assertEquals("2", quantityView(cart).getEditText().getText().toString());
        cart.findViewById(R.id.select_all_checkbox).performClick();
        // With both items selected the total is 2 × 59.00 = 118.00.
        assertEquals("￥118.00", text(cart, R.id.tvCountMoney));
        cart.findViewById(R.id.btnSettle).performClick();
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull(next);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // cartkeyList is passed as one string, so contains finds the selected SKU in it.
        assertTrue(next.getStringExtra("cartkeyList").contains("S1001A"));
        // The order screen loads its own money total from the server after it starts.
        Activity order = AppHost.follow(next);
        assertTrue("no order", AppHost.idleUntil(() -> "￥128.00".equals(text(order, R.id.mTvMoney)), 10000));
    }

    /** A cart order of a user without an address takes the delivery picked and is worked out again. */
    @Test
    public void cartOrderWithoutAddressTakesPickedDelivery() throws Exception {
        // A second account, one that has no address on the server.
        loginAs("13800000002");
        addToCart("G1001", "S1001A", 1);
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.select_all_checkbox).performClick();
        cart.findViewById(R.id.btnSettle).performClick();
        ConfirmOrderActivity order = (ConfirmOrderActivity) AppHost.follow(AppHost.waitForStartedActivity(5000));
        assertTrue("no order", AppHost.idleUntil(() -> "￥69.00".equals(text(order, R.id.mTvMoney)), 10000));
        // The address row opens a popup window; idling lets it show before its submit button is
        // clicked.
        order.findViewById(R.id.mRelAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.j_btnSubmit).performClick();
        // The loading indicator is up right after the pick, while the order is worked out again.
        assertTrue(order.isLoadingShowing());
        assertTrue(AppHost.idleUntil(() -> !order.isLoadingShowing(), 10000));
        assertEquals("￥69.00", text(order, R.id.mTvMoney));
        assertFalse(order.findViewById(R.id.mTvConfirm).isEnabled());
    }

    /** "+" raises the amount on the server and in the selected total. */
    @Test
    public void cartPlusRaisesQuantity() {
        loginAs(PHONE);
        addToCart("G1001", "S1001A", 1);
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.select_all_checkbox).performClick();
        quantityView(cart).getAddTextView().performClick();
        // Once the server accepts the new amount, the selected total becomes 2 × 59.00 = 118.00.
        assertTrue("no update", AppHost.idleUntil(() -> "￥118.00".equals(text(cart, R.id.tvCountMoney)), 10000));
        assertEquals("2", fetchCart().get(0).getCartGoodsList().get(0).getQuantity());
    }

    /** In the group's edit mode, "delete" removes the goods from the server cart and shows the empty view. */
    @Test
    public void cartDeleteRemovesGoods() {
        loginAs(PHONE);
        addToCart("G1001", "S1001A", 1);
        ShoppingCartActivity cart = openCart();
        View trash = cart.findViewById(R.id.ivDelete);
        // The trash icon gets a raw ACTION_DOWN at (1, 1) instead of performClick, so it is driven
        // through its touch handling.
        trash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling lets the group enter edit mode before the delete view's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View delete = cart.findViewById(R.id.tvDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The empty layout shows once the server has deleted the goods and the list is rebuilt.
        assertTrue("no delete", AppHost.idleUntil(
                () -> cart.findViewById(R.id.linear_layout_empty).getVisibility() == View.VISIBLE, 10000));
        assertTrue(fetchCart().isEmpty());
    }

    /** A page's gotoChannel selects that channel's tab; an unknown channel leaves the tab. */
    @Test
    public void gotoChannelSelectsTab() {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.rb_shopping).performClick();
        ShoppingMallFragment mall = fragment(main, ShoppingMallFragment.class);
        SlidingTabLayout tabs = (SlidingTabLayout) mall.getView().findViewById(R.id.stl_shopping_tab);
        ViewPager pager = (ViewPager) mall.getView().findViewById(R.id.vp_shopping);
        assertTrue("no channels", AppHost.idleUntil(() -> tabs.getTabCount() == 4, 10000));
        // Posted on the default EventBus, as a page's gotoChannel would; idling runs whatever that
        // posts to the main looper.
        EventBus.getDefault().post(new ShoppingSwitchChannelEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        // Channel 3 lands on pager index 3.
        assertEquals(3, pager.getCurrentItem());
        // Channel 99 has no tab, so the pager must stay on index 3.
        EventBus.getDefault().post(new ShoppingSwitchChannelEvent(99));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
    }

    /** Goods the server no longer has show the expired view, not the detail. */
    @Test
    public void goneGoodsShowsExpiredView() {
        loginAs(PHONE);
        // G9999 is a goods number the server does not have.
        Intent intent = new Intent(context(), GoodDetailActivity.class).putExtra("goodsNo", "G9999");
        GoodDetailActivity detail = AppHost.launch(GoodDetailActivity.class, intent);
        // Advances 300 ms of looper time before polling, as openDetail does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("no expired view", AppHost.idleUntil(
                () -> detail.findViewById(R.id.tv_choose_commodity) != null, 10000));
        // The add-to-cart button is missing because the detail layout is never shown.
        assertNull(detail.findViewById(R.id.tv_detail_add_cart));
    }

    /** A goods share code opens the shared goods; an unknown code shows the server's answer. */
    @Test
    public void shareCodeOpensSharedGoods() {
        loginAs(PHONE);
        String link = shareLink("G2001");
        // The code is everything after "shareCode=" in the link; if the marker were missing,
        // indexOf gives -1 and the substring would start at -1 + 10 = 9.
        String code = link.substring(link.indexOf("shareCode=") + "shareCode=".length());
        // Only the share code is given; the screen must resolve it to G2001's name.
        GoodDetailActivity detail = openDetail(null, code);
        assertEquals("木质台灯", text(detail, R.id.tv_detail_good_name));
        Intent intent = new Intent(context(), GoodDetailActivity.class).putExtra("shareCode", "SC-none");
        AppHost.launch(GoodDetailActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The server's message for an unknown code appears as a toast.
        assertTrue(AppHost.idleUntil(() -> "分享的商品不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** More than the stock left beside the cart, or a sold-out SKU, is refused; the dialog stays. */
    @Test
    public void addToCartRefusesOverStock() {
        loginAs(PHONE);
        // Two of G1002 already in the cart use up part of that SKU's stock.
        addToCart("G1002", "S1002A", 2);
        GoodDetailActivity detail = openDetail("G1002");
        Dialog dialog = openEditDialog(detail, R.id.tv_detail_add_cart);
        ((ViewGroup) dialog.findViewById(R.id.sas_detail_amount)).getChildAt(2).performClick();
        dialog.findViewById(R.id.tv_detail_edit_add).performClick();
        assertTrue(AppHost.idleUntil(() -> "米色库存不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((ViewGroup) dialog.findViewById(R.id.bga_detail_edit_size)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_detail_edit_add).performClick();
        assertTrue(AppHost.idleUntil(() -> "灰色库存不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(dialog.isShowing());
        // Neither refused add changed the cart: one goods, still 2.
        List<ShoppingCartGoodsEntity> goods = fetchCart().get(0).getCartGoodsList();
        assertEquals(1, goods.size());
        assertEquals("2", goods.get(0).getQuantity());
    }

    /** Deleting one of two selected goods keeps the other and takes the deleted one out of the total. */
    @Test
    public void cartDeleteOneOfTwoUpdatesTotal() {
        loginAs(PHONE);
        addToCart("G1001", "S1001A", 1);
        addToCart("G1002", "S1002A", 1);
        ShoppingCartActivity cart = openCart();
        cart.findViewById(R.id.select_all_checkbox).performClick();
        // Both selected: 59.00 + 129.00 = 188.00.
        assertEquals("￥188.00", text(cart, R.id.tvCountMoney));
        cart.findViewById(R.id.ivDelete).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // row() finds the cup's row by name, so only that row's delete is clicked.
        row(cart, "手工陶瓷杯").findViewById(R.id.tvDelete).performClick();
        assertTrue("no delete", AppHost.idleUntil(() -> row(cart, "手工陶瓷杯") == null, 10000));
        assertNotNull(row(cart, "亚麻围巾"));
        // The deleted item leaves the total: 188.00 − 59.00 = 129.00.
        assertEquals("￥129.00", text(cart, R.id.tvCountMoney));
        assertEquals(1, fetchCart().get(0).getCartGoodsList().size());
    }

    /** "-" and a typed amount never go below 1; a typed amount is stored on the server. */
    @Test
    public void cartQuantityAtLeastOne() {
        loginAs(PHONE);
        addToCart("G1001", "S1001A", 1);
        ShoppingCartActivity cart = openCart();
        // Minus at 1 is refused locally with a toast, and the server keeps 1.
        quantityView(cart).getReduceTextView().performClick();
        assertEquals("至少订购1件商品", ShadowToast.getTextOfLatestToast());
        assertEquals("1", fetchCart().get(0).getCartGoodsList().get(0).getQuantity());
        // A typed 0 is refused the same way.
        typeQuantity(cart, "0");
        assertEquals("至少订购1件商品", ShadowToast.getTextOfLatestToast());
        typeQuantity(cart, "3");
        assertTrue("no update", AppHost.idleUntil(
                () -> "3".equals(quantityView(cart).getEditText().getText().toString()), 10000));
        assertEquals("3", fetchCart().get(0).getCartGoodsList().get(0).getQuantity());
    }

    /** "+" past the stock is refused with the server's reason; the amount stays, loading ends. */
    @Test
    public void cartPlusStopsAtStock() {
        loginAs(PHONE);
        addToCart("G1002", "S1002A", 3);
        ShoppingCartActivity cart = openCart();
        quantityView(cart).getAddTextView().performClick();
        // The loading indicator shows as soon as plus is tapped, before the server answers.
        assertTrue(cart.isLoadingShowing());
        assertTrue("still loading", AppHost.idleUntil(() -> !cart.isLoadingShowing(), 10000));
        // After the refusal the server's reason is the latest toast, and the amount stays 3 both
        // on screen and on the server.
        assertEquals("米色库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", quantityView(cart).getEditText().getText().toString());
        assertEquals("3", fetchCart().get(0).getCartGoodsList().get(0).getQuantity());
    }

    /** Settling is off until goods are chosen; one shop's group gives its total and settles only its goods. */
    @Test
    public void cartSettlesOnlySelectedGroup() {
        loginAs(PHONE);
        addToCart("G1001", "S1001A", 1);
        addToCart("G2001", "S2001A", 2);
        ShoppingCartActivity cart = openCart();
        // With nothing selected, settle is disabled.
        assertFalse(cart.findViewById(R.id.btnSettle).isEnabled());
        // The view tagged with Integer 0 inside the list selects only the first shop's group.
        cart.findViewById(R.id.mListView).findViewWithTag(0).performClick();
        // Only G1001 is selected: 1 × 59.00 = 59.00.
        assertEquals("￥59.00", text(cart, R.id.tvCountMoney));
        assertTrue(cart.findViewById(R.id.btnSettle).isEnabled());
        cart.findViewById(R.id.btnSettle).performClick();
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull(next);
        String keys = next.getStringExtra("cartkeyList");
        // On failure the message shows the keys string, so a wrong selection is visible.
        assertTrue(keys, keys.contains("S1001A") && !keys.contains("S2001A"));
    }

    // ---- helpers ----

    private static void sendChat(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText(text);
        // The text is set before the click so the send handler reads it from the input.
        chat.findViewById(R.id.bt_chat_send).performClick();
    }

    /** The chat's rows as "sender：text", latest first, "（未发送）" after a message not sent. */
    private static List<String> chatLines(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.lv_chat_messages);
        // Unwrapping a HeaderViewListAdapter leaves header and footer views out, so index 0 is the
        // first message.
        ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView builds a fresh row for each index, so rows that are off screen
            // are counted too.
            View row = rows.getView(i, null, list);
            String line = ((TextView) row.findViewById(R.id.tv_chat_message_name)).getText() + "："
                    + ((TextView) row.findViewById(R.id.tv_chat_message_content)).getText();
            // The not-sent marker comes from whether the row's unsent view is visible.
            boolean unsent = row.findViewById(R.id.tv_chat_message_unsent).getVisibility() == View.VISIBLE;
            lines.add(unsent ? line + "（未发送）" : line);
        }
        return lines;
    }

    /** The user's conversation on the server, latest first. */
    private static List<String> serverChat(UserEntity user) {
        List<String> contents = new ArrayList<>();
        // The list endpoint answers with a JSON "data" array; each element's "content" is kept in
        // the server's order.
        for (JsonElement m : serverAnswer(server.tokenFor(PHONE), "chat/message/list",
                "chatId", String.valueOf(user.getUserId())).getAsJsonArray("data")) {
            contents.add(m.getAsJsonObject().get("content").getAsString());
        }
        return contents;
    }

    /** Taps a cart row's amount, types the amount into the dialog and confirms it. */
    private static void typeQuantity(ShoppingCartActivity cart, String amount) {
        // Tapping the amount field opens an input dialog; idling lets it show so getLatestDialog
        // finds it.
        quantityView(cart).getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(amount);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Puts goods in the server cart through the app's mall repository, as the detail screen does. */
    private void addToCart(String goodsNo, String skuNo, int quantity) {
        // The entity is built with a fixed shop number and unit price; its single SKU gets the
        // same quantity as the goods.
        WannaBuyEntity buy = new WannaBuyEntity("M001", goodsNo, 59.00, quantity, null,
                Collections.singletonList(new WannaBuySkuEntity(skuNo, "", quantity)));
        // answerOf is given the endpoint name and a lambda that hands its callback to the
        // repository; the result is not used here.
        answerOf("cart/add", (DefaultPresenterCallBack<AddInCartEntity> callBack) ->
                DaggerMallDSComponent.create().getRepository().addToCart(context(), buy, callBack));
    }

    /** A goods share link from the server, fetched as the detail screen's share button does. */
    private String shareLink(String goodsNo) {
        // The link string answered by the repository is returned as is; shareCodeOpensSharedGoods
        // cuts the code out of it.
        return answerOf("share/add", callBack ->
                DaggerMallDSComponent.create().getRepository().getShareLink(context(), 0, goodsNo, callBack));
    }

    /** Opens the cart screen and waits until its list shows a goods row. */
    private static ShoppingCartActivity openCart() {
        ShoppingCartActivity cart = AppHost.launch(ShoppingCartActivity.class, null);
        // Waits for a goods name view, so an empty cart fails with "no cart" after 10 s.
        assertTrue("no cart", AppHost.idleUntil(() -> cart.findViewById(R.id.tvGoodsName) != null, 10000));
        return cart;
    }

    /** The cart row showing the goods name, or null. */
    private static View row(ShoppingCartActivity cart, String goodsName) {
        ViewGroup list = (ViewGroup) cart.findViewById(R.id.mListView);
        // Only children currently laid out are searched; children without a tvGoodsName view are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tvGoodsName);
            if (name != null && goodsName.equals(String.valueOf(name.getText()))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * findViewById returns the first amount widget, which is the first goods row when there are
     * several.
     */
    private static AddSubOneEditText quantityView(ShoppingCartActivity cart) {
        return (AddSubOneEditText) cart.findViewById(R.id.mAddSubView);
    }

    /** Opens the goods detail as a goods link does and waits for the goods (loaded after 300 ms). */
    private GoodDetailActivity openDetail(String goodsNo) {
        // A goods link carries no share code, so null is passed for it.
        return openDetail(goodsNo, null);
    }

    private GoodDetailActivity openDetail(String goodsNo, String shareCode) {
        // A null goods number or share code is still put in as an extra, with a null value.
        Intent intent = new Intent(context(), GoodDetailActivity.class)
                .putExtra("goodsNo", goodsNo).putExtra("shareCode", shareCode);
        GoodDetailActivity detail = AppHost.launch(GoodDetailActivity.class, intent);
        // Advances 300 ms of looper time first, then polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("no goods", AppHost.idleUntil(
                () -> text(detail, R.id.tv_detail_good_name).length() > 0, 10000));
        return detail;
    }

    /** Taps add-to-cart or buy-now on the detail screen and returns the SKU/amount dialog. */
    private static Dialog openEditDialog(GoodDetailActivity detail, int buttonId) {
        // Idling lets the dialog show before it is looked up.
        detail.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric tracks the most recent dialog, which is the one the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The server's cart as the app's cart repository reads it. */
    private List<ShoppingCartData> fetchCart() {
        // Goes through the repository, so tests see the cart as the app parses it: a list of
        // groups, each with its goods.
        return answerOf("cart/list", callBack ->
                DaggerShoppingCartDSComponent.create().getRepository().fetchCart(context(), callBack));
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Returns the first attached fragment of the class, and throws AssertionError if there is
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String tabTitle(SlidingTabLayout tabs, int index) {
        // The strip's first child holds the tab views, each read as a TextView.
        return String.valueOf(((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(index)).getText());
    }

    private static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        // A missing view gives "" instead of null, so callers can poll on length or equals.
        return v == null ? "" : String.valueOf(((TextView) v).getText());
    }
}
