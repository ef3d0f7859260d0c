/*
 * Robolectric tests that drive the app's web screens, JS bridge, area-data sync, crash handler,
 * update downloader and share helpers end to end against the test server in the inherited server
 * field. They check results through shadows, toasts, started intents and the app's databases. Most
 * bridge tests open WebViewActivity with openPage and then call handlers with callFromPage, which
 * feeds a JSON message to the bridge's native object and parses the script the app evaluates in
 * reply. Tests that launch MainActivity end with awaitAreaSync, and crash tests begin with
 * clearCrashes, so neither the area sync nor stored crash rows spill into a later test.
 */
package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;
import android.view.View;

import com.torridex.commonlibrary.utils.EncryptUtil;
import com.torridex.greendao.entity.CrashExceptionEntity;
import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.WBShareActivity;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppConfig;
import com.torridex.projectx.core.CrashHandler;
import com.torridex.projectx.dbmanager.DatabaseManager;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.DownloadTask;
import com.torridex.projectx.downloader.SqlLiteDownloadProvider;
import com.torridex.projectx.event.ShoppingSwitchChannelEvent;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.jsbridge.BridgeWebView;
import com.torridex.projectx.upgrade.ForceUpdateTask;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.GetURL;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.utils.initProvinceUtils;
import com.torridex.projectx.vp.gooddetail.GoodDetailActivity;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.main.WebViewActivity;
import com.torridex.projectx.vp.main.home.CommentActivity;
import com.torridex.projectx.vp.inote.activity.MyNotesActivity;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity;
import com.torridex.projectx.vp.setting.SettingActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.WBShareCallBackActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Web pages, JS bridge, area data, crash reports, downloader, share plumbing. */
public class SystemJobsTest extends JobTestBase {

    /** Settings "about us" opens WebViewActivity titled, loading the stub's about page. */
    @Test
    public void aboutUsOpensWebPage() throws Exception {
        SettingActivity settings = AppHost.launch(SettingActivity.class, null);
        // Clicking the setting row is what starts the web screen, so the next started activity is
        // the proof the row is wired.
        settings.findViewById(R.id.ncv_setting_about_us).performClick();
        // Waits up to 5000 ms; a null result means no activity was started in that time and the
        // next assertion fails.
        Intent next = AppHost.waitForStartedActivity(5000);
        assertNotNull(next);
        // follow turns the recorded intent into a running activity, so its title bar and web view
        // can be read.
        WebViewActivity web = (WebViewActivity) AppHost.follow(next);
        String about = server.webBaseUrl() + "about.html";
        assertEquals(ResourceUtil.getString2(R.string.about_us), title(web));
        assertEquals(about, shadowOf(webView(web)).getLastLoadedUrl());
        // Fetches the page over HTTP to prove the URL the activity loaded is really served, not
        // just well formed.
        assertTrue(fetch(about).contains("关于我们"));
    }

    /** A failed load shows the error view; reload loads the page again and its end hides the view. */
    @Test
    public void loadErrorShowsReloadView() throws Exception {
        WebViewActivity web = openPage();
        BridgeWebView webView = webView(web);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Calls the activity's own WebViewClient by hand, with a main-frame request for the
        // current URL and a connection error, as if the page had failed to load.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrameRequest(url), loadError());
        View reload = web.findViewById(R.id.tv_shopping_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        // Reload must load the very URL that failed, not a default page.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Progress 100 is the page finishing; the error view is only expected to hide after this.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // Advances the main looper's clock by 2 s so any delayed work posted by the progress
        // callback has run before the visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, reload.getVisibility());
    }

    /** Back goes back in the page history first and closes the screen only on the first page. */
    @Test
    public void backWalksPageHistory() {
        WebViewActivity web = openPage();
        shadowOf(web).setIsTaskRoot(false); // opened from another screen, as in the app
        shadowOf(webView(web)).setCanGoBack(true);
        web.onBackPressed();
        // With history available, back must call goBack exactly once and leave the screen open.
        assertEquals(1, shadowOf(webView(web)).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(webView(web)).setCanGoBack(false);
        web.onBackPressed();
        // With no history left, the same back press closes the screen.
        assertTrue(web.isFinishing());
    }

    /** A page given only as HTML (extra_html) is loaded as data. */
    @Test
    public void extraHtmlIsLoaded() {
        String html = "<html><body>活动规则</body></html>";
        WebViewActivity web = AppHost.launch(WebViewActivity.class,
                new Intent(context(), WebViewActivity.class).putExtra("extra_html", html).putExtra("title", "规则"));
        shadowOf(Looper.getMainLooper()).idle();
        // The HTML is handed over base64 encoded, so it must be decoded before comparison; the
        // UTF-8 decode keeps the Chinese text intact.
        assertEquals("base64", shadowOf(webView(web)).getLastLoadData().encoding);
        assertEquals(html, new String(Base64.decode(shadowOf(webView(web)).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("规则", title(web));
    }

    /** A page asks for the token, the user, a signature, opens a goods detail and dials a phone. */
    @Test
    public void pageCallsBridgeHandlers() throws Exception {
        loginAs(PHONE);
        WebViewActivity web = openPage();
        // The bridge script is only injected once the page finishes, so this call stands in for
        // the end of the first load.
        shadowOf(webView(web)).getWebViewClient().onPageFinished(webView(web), shadowOf(webView(web)).getLastLoadedUrl());
        assertTrue(shadowOf(webView(web)).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge="));
        JSONObject token = new JSONObject(callFromPage(web, "getToken", null));
        // Code "000" is the logged-in answer; bridgeRefusesBadCalls checks "001" for the same
        // handler with no login.
        assertEquals("000", token.getString("code"));
        assertEquals(server.tokenFor(PHONE), token.getString("tokenId"));
        assertEquals(PHONE, new JSONObject(callFromPage(web, "getUserInfo", null)).getString("account"));
        JSONObject params = new JSONObject(callFromPage(web, "getDefaultParams", null));
        assertEquals(server.tokenFor(PHONE), params.getString("tokenId"));
        // userId 1 is the id the server gives the account logged in at the start of the test.
        assertEquals(1, params.getInt("userId"));
        String digest = new JSONObject(callFromPage(web, "encodingParams", "{\"b\":\"2\",\"a\":\"1\"}")).getString("digest");
        // The digest is the MD5 of the parameters sorted by key and joined as key=value, followed
        // by a fixed suffix: {"b":"2","a":"1"} becomes "a=1b=2" plus the suffix.
        assertEquals(EncryptUtil.md5Encode("a=1b=2YOUR_SIGN_SECRET", "utf-8"), digest);
        callFromPage(web, "gotoGoodsDetail", "{\"goodsNo\":\"G1001\"}");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G1001", next.getStringExtra("goodsNo"));
        callFromPage(web, "phoneCalls", "{\"telephoneNum\":\"400-800-1234\"}");
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dashes are stripped from the number: "400-800-1234" is dialled as "tel:4008001234".
        assertEquals("tel:4008001234", call.getDataString());
    }

    /** The note, zone and note-list handlers open their screens; gotoChannel and updateCount post events. */
    @Test
    public void pageOpensAppScreensAndPostsEvents() throws Exception {
        WebViewActivity web = openPage();
        callFromPage(web, "go2NoteDetail", "{\"userId\":\"2\",\"noteId\":\"1\"}");
        Intent note = shadowOf(web).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), note.getComponent().getClassName());
        // The page sends noteId as the string "1" and the screen receives an int extra; the
        // default 0 would make a missing extra fail here.
        assertEquals(1, note.getIntExtra("noteId", 0));
        callFromPage(web, "go2Zone", "{\"userId\":\"3\"}");
        // userId "3" arrives as int extra 3 on whatever screen go2Zone opens.
        assertEquals(3, shadowOf(web).getNextStartedActivity().getIntExtra("userId", 0));
        callFromPage(web, "go2NoteList", "{\"userId\":\"3\"}");
        assertEquals(MyNotesActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        EventCatcher events = new EventCatcher();
        // Registered only around the two calls and removed in finally, so a failing call never
        // leaves the catcher on the default bus for later tests.
        de.greenrobot.event.EventBus.getDefault().register(events);
        try {
            callFromPage(web, "gotoChannel", "{\"channelId\":\"2\"}");
            callFromPage(web, "updateCount", "{\"status\":1,\"flag\":2,\"userId\":3}");
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(events);
        }
        // channelId "2" from the page arrives as the int 2 in the event.
        assertEquals(2, events.channel.channel);
        // The page sends status 1 and flag 2, yet the event's status is 2: the handler posts the
        // flag value as the event status.
        assertEquals(2, events.note.getStatus());
    }

    /** ReplyComments opens the note's comments with the input answering that reply's author. */
    @Test
    public void pageOpensReplyToComment() throws Exception {
        loginAs(PHONE);
        WebViewActivity web = openPage();
        callFromPage(web, "replyComments", "{\"Id\":1011,\"noteId\":1,\"userId\":3,\"userName\":\"木木\"}");
        Intent reply = shadowOf(web).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), reply.getComponent().getClassName());
        // The comment screen receives the noteId under the extra name note_id.
        assertEquals(1, reply.getIntExtra("note_id", 0));
        CommentActivity comments = (CommentActivity) AppHost.follow(reply);
        android.widget.EditText input = (android.widget.EditText) comments.findViewById(R.id.et_item_comment_bottom_input);
        // The hint addresses the reply's author by the userName the page sent.
        assertEquals("回复木木", String.valueOf(input.getHint()));
    }

    /** In the mall tab (MainActivity), a channel page's gotoChannel switches the mall to that channel. */
    @Test
    public void mallPageSwitchesChannel() throws Exception {
        loginAs(PHONE);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        main.findViewById(R.id.rb_shopping).performClick();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp_shopping);
        // Waits up to 10 s until the channel list has arrived, giving the pager four pages, and
        // the mall's web view exists to receive the bridge call.
        assertTrue("no channels", AppHost.idleUntil(() -> pager.getAdapter() != null
                && pager.getAdapter().getCount() == 4 && main.findViewById(R.id.wv_shopping) != null, 10000));
        // the mall's own first page, then channels 1, 2, 3
        callFromPage(main, "gotoChannel", "{\"channelId\":\"3\"}");
        // channelId 3 selects pager index 3, because index 0 is taken by the mall's own page.
        assertEquals(3, pager.getCurrentItem());
        // MainActivity started an area sync; it must finish here so it does not write into a later
        // test.
        awaitAreaSync();
    }

    /** OpenNewPage, setNavbarTitle (title + right button) and closeWebView drive the screen. */
    @Test
    public void pageNavigatesThroughBridge() throws Exception {
        WebViewActivity web = openPage();
        callFromPage(web, "openNewPage", "{\"targetUrl\":\"fans.html?userId=1\",\"targetTitle\":\"粉丝\"}");
        Intent opened = shadowOf(web).getNextStartedActivity();
        // A relative targetUrl is prefixed with GetURL.baseUrl: "fans.html?userId=1" becomes
        // baseUrl + "fans.html?userId=1".
        assertEquals(GetURL.baseUrl + "fans.html?userId=1", opened.getStringExtra("url"));
        assertEquals("粉丝", opened.getStringExtra("title"));
        callFromPage(web, "setNavbarTitle", "{\"centerTitle\":\"积分\",\"rightTitle\":\"说明\",\"rightUrl\":\"http://x/y.html\"}");
        assertEquals("积分", title(web));
        ((View) web.getTitleHeaderBar().getRightTextVeiw().getParent()).performClick();
        // The right button opens rightUrl unchanged, since it is already absolute.
        assertEquals("http://x/y.html", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
        callFromPage(web, "closeWebView", null);
        // closeWebView finishes the screen without a back press.
        assertTrue(web.isFinishing());
    }

    /** ShowLoading shows the loading dialog, hideLoading closes it. */
    @Test
    public void pageShowsAndHidesLoading() throws Exception {
        WebViewActivity web = openPage();
        callFromPage(web, "showLoading", null);
        // ShadowDialog records the latest dialog shown, which is the loading dialog just opened.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        callFromPage(web, "hideLoading", null);
        // hideLoading closes the same dialog rather than leaving a new one shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** No token gives code 001; missing parameters toast; an unknown name is answered unhandled. */
    @Test
    public void bridgeRefusesBadCalls() throws Exception {
        WebViewActivity web = openPage();
        // Without loginAs there is no token, so getToken answers code "001".
        assertEquals("001", new JSONObject(callFromPage(web, "getToken", null)).getString("code"));
        callFromPage(web, "gotoGoodsDetail", "{}");
        // An empty object lacks goodsNo, so only a toast follows.
        assertEquals(ResourceUtil.getString2(R.string.please_choose_good), ShadowToast.getTextOfLatestToast());
        callFromPage(web, "go2Zone", "{\"userId\":\"\"}");
        // An empty userId counts as missing, giving the lack_param toast instead of opening a
        // screen.
        assertEquals(ResourceUtil.getString2(R.string.lack_param), ShadowToast.getTextOfLatestToast());
        // None of the refused calls above may have started an activity.
        assertNull(shadowOf(web).getNextStartedActivity());
        // An unknown handler is still answered, with handled set to false, so the page's callback
        // runs.
        assertFalse(new JSONObject(callFromPage(web, "noSuchHandler", "x")).getBoolean("handled"));
        callFromPage(web, "dialog", "{\"type\":\"1\",\"msg\":\"来自页面\"}");
        // Dialog type "1" shows msg as a toast.
        assertEquals("来自页面", ShadowToast.getTextOfLatestToast());
    }

    /** MainActivity finds the server's area version newer and rewrites area_table from sys/getAreaAllList. */
    @Test
    public void mainSyncsAreaData() {
        loginAs(PHONE);
        // Version "7" is newer than the "3" the other tests expect, which forces a full rewrite of
        // the area table.
        server.setAreaVersion("7");
        AppHost.launch(MainActivity.class, null);
        // The stored version only changes once the list has been written, so this waits up to 10 s
        // for it.
        assertTrue("no area sync", AppHost.idleUntil(() -> "7".equals(storedAreaVersion()), 10000));
        // 3 provinces, 4 cities, 8 districts in the stub's list
        assertEquals(15, areas().countAreas());
        // A district name must occur exactly once, showing the rewrite did not append a second
        // copy.
        assertEquals(1, areas().queryAreas(null, "_name=?", new String[]{"浦东新区"}, null, null, null).size());
    }

    /** The same stored version fetches nothing; no token fetches the list anyway. */
    @Test
    public void areaSyncFollowsVersion() {
        loginAs(PHONE);
        initProvinceUtils.initAreaData(context());
        // The first sync stores the server's default version "3".
        assertTrue(AppHost.idleUntil(() -> "3".equals(storedAreaVersion()), 10000));
        areas().clearAreas();
        initProvinceUtils.initAreaData(context());
        // Waits 1.5 s for any fetch to refill the cleared table; timing out is the expected
        // outcome, so the result is ignored.
        AppHost.idleUntil(() -> areas().countAreas() > 0, 1500);
        assertEquals(0, areas().countAreas());
        // With the account cache cleared there is no token; the list is fetched again despite the
        // unchanged version.
        AccountUtils.clearAccountCache();
        initProvinceUtils.initAreaData(context());
        assertTrue(AppHost.idleUntil(() -> areas().countAreas() == 15, 10000));
    }

    /** A crash is stored (process killed, not the JVM), reported at the next MainActivity and marked uploaded. */
    @Test
    public void crashSavedAndReported() {
        clearCrashes();
        // Called on the test thread; the shadow records the process kill instead of ending the
        // JVM.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(AppConfig.CRASH_LOG_DIR.isDirectory());
        List<CrashExceptionEntity> saved = crashes().loadUnuploadedCrashExceptions();
        assertEquals(1, saved.size());
        // The first line of the trace is read back through getOsVersion.
        assertEquals("java.lang.IllegalStateException: boom", saved.get(0).getOsVersion());
        loginAs(PHONE);
        AppHost.launch(MainActivity.class, null);
        // MainActivity uploads stored crashes and marks them uploaded, which empties this list; it
        // waits up to 10 s.
        assertTrue("no report", AppHost.idleUntil(() -> crashes().loadUnuploadedCrashExceptions().isEmpty(), 10000));
        // Exactly one report reaches the server, showing a stored crash is sent once.
        assertEquals(1, server.appErrors().size());
        assertTrue(server.appErrors().get(0).contains("java.lang.IllegalStateException: boom"));
        awaitAreaSync();
    }

    /** The same crash again replaces its row (MD5 of the trace is the key); a long text is cut to 70. */
    @Test
    public void crashRowsMatchedAndCut() {
        clearCrashes();
        IllegalStateException again = new IllegalStateException("again");
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), again);
        // The same exception object twice gives the same trace, so it keeps one row.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), again);
        StringBuilder longText = new StringBuilder();
        // 20 × "long text " is 200 characters.
        for (int i = 0; i < 20; i++) {
            longText.append("long text ");
        }
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new RuntimeException(longText.toString()));
        List<CrashExceptionEntity> saved = crashes().loadUnuploadedCrashExceptions();
        // One row for the repeated crash plus one for the long one.
        assertEquals(2, saved.size());
        // "java.lang.RuntimeException: " is 28 characters, so the 70-character cut keeps 42
        // characters of the long message.
        String cut = ("java.lang.RuntimeException: " + longText).substring(0, 70);
        // The row order is not fixed, so either row may hold the cut text.
        assertTrue(cut.equals(saved.get(0).getOsVersion()) || cut.equals(saved.get(1).getOsVersion()));
    }

    /** The package served by the stub is downloaded into the download folder and recorded in tb_download. */
    @Test
    public void downloadIntoDownloadFolder() throws Exception {
        WebViewActivity activity = openPage();
        String url = server.baseUrl() + "download/projectx-1.0.apk";
        // execute takes one or more URLs; this single URL is the one expected to succeed.
        new ForceUpdateTask(activity).execute(url);
        // The install intent is started only after the download completes; its data points at the
        // saved file.
        Intent install = AppHost.waitForStartedActivity(10000);
        assertNotNull(install);
        File apk = new File(install.getData().getPath());
        // The file is saved under the fixed name my_download.apk in the configured download
        // folder, not under the URL's file name.
        assertEquals(new File(DownloadManager.getInstance().getConfiguration().getDownloadPath(), "my_download.apk"), apk);
        assertTrue(apk.length() > 0);
        // areas() returns the download provider, which also holds the tb_download rows looked up
        // by _url.
        DownloadTask row = areas().queryFirstTask(null, "_url=?", new String[]{url}, null, null, null);
        assertEquals(DownloadTask.STATUS_FINISHED, row.getStatus());
        // The recorded total size must equal the bytes written to disk.
        assertEquals(apk.length(), row.getTotalSize());
    }

    /** A URL the server lacks is recorded failed and the next URL is used; none working tells the user. */
    @Test
    public void downloadFallsBackAndFails() throws Exception {
        WebViewActivity activity = openPage();
        String missing = server.baseUrl() + "download/none.apk";
        // The missing URL is tried first; the second one succeeds, so an install intent still
        // follows.
        new ForceUpdateTask(activity).execute(missing, server.baseUrl() + "download/projectx-1.0.apk");
        assertNotNull(AppHost.waitForStartedActivity(10000));
        assertEquals(DownloadTask.STATUS_FAILED,
                areas().queryFirstTask(null, "_url=?", new String[]{missing}, null, null, null).getStatus());
        // With only the missing URL there is nothing to fall back to, so the user gets the
        // please_check_net toast.
        new ForceUpdateTask(activity).execute(missing);
        assertTrue(AppHost.idleUntil(() -> ResourceUtil.getString2(R.string.please_check_net)
                .equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** A Weibo share goes to the installed client and its answer through WBShareActivity reports success. */
    @Test
    public void weiboShareAnswerComesBack() throws Exception {
        installClient("com.sina.weibo");
        WebViewActivity activity = openPage();
        ShareUtil.shareWithImage(activity, "标题", "内容", "http://x/a.png", "http://x/page", SHARE_MEDIA.SINA, true);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The share intent is addressed to the installed Weibo package.
        assertEquals("com.sina.weibo", sent.getPackage());
        // The page link is carried in the shared text.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://x/page"));
        // Launches the callback screen as the client would answer, with error code 0.
        AppHost.launch(WBShareActivity.class, new Intent(context(), WBShareActivity.class)
                .putExtra(WBShareCallBackActivity.EXTRA_ERR_CODE, 0));
        assertEquals(ResourceUtil.getString2(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    /** No client shows the install prompt; a share-board tap without network dismisses with a toast. */
    @Test
    public void shareRefusedWithoutClientOrNetwork() throws Exception {
        WebViewActivity activity = openPage();
        // The WeChat client is not installed yet, so the share stops at the install prompt.
        ShareUtil.share2(activity, "标题", null, null, "http://x/page", SHARE_MEDIA.WEIXIN);
        assertEquals(ResourceUtil.getString2(R.string.please_install_client), ShadowToast.getTextOfLatestToast());
        installClient("com.tencent.mm");
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        com.umeng.socialize.shareboard.a.a board = new com.umeng.socialize.shareboard.a.a(activity,
                java.util.Collections.singletonList(new com.umeng.socialize.shareboard.SnsPlatform(SHARE_MEDIA.WEIXIN)),
                new com.umeng.socialize.ShareContent(), null);
        board.show(activity.getWindow().getDecorView());
        // The popup is held in the private field c, so it is read by reflection and cast to
        // PopupWindow.
        java.lang.reflect.Field popup = board.getClass().getDeclaredField("c");
        popup.setAccessible(true);
        android.widget.PopupWindow window = (android.widget.PopupWindow) popup.get(board);
        ((android.view.ViewGroup) window.getContentView()).getChildAt(0).performClick();
        assertFalse(window.isShowing());
        // This toast text is a literal, not an app resource.
        assertEquals("您的网络不可用,请检查网络连接...", ShadowToast.getTextOfLatestToast());
        // Being offline, the tap must start no share activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Receives the events the bridge handlers post. */
    public static class EventCatcher {
        ShoppingSwitchChannelEvent channel;
        UpdateNoteEvent note;

        public void onEvent(ShoppingSwitchChannelEvent event) {
            channel = event;
        }

        public void onEvent(UpdateNoteEvent event) {
            note = event;
        }
    }

    /**
     * Reports the request as the main frame, so the failure counts as the page itself failing, not
     * a subresource.
     */
    private static android.webkit.WebResourceRequest mainFrameRequest(final String url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    private static android.webkit.WebResourceError loadError() {
        return new android.webkit.WebResourceError() {
            // ERROR_CONNECT with a refused-connection text, as a load to an unreachable server
            // would give.
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
    }

    /** A WebViewActivity as ActivityUtils.openWebViewWithTitle opens it, on a stub page. */
    private WebViewActivity openPage() {
        Intent intent = new Intent(context(), WebViewActivity.class)
                .putExtra("url", server.webBaseUrl() + "scoreShow.html").putExtra("title", "积分说明");
        WebViewActivity web = AppHost.launch(WebViewActivity.class, intent);
        // Runs the work the activity queued while starting, so the first load has been issued
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    private static BridgeWebView webView(Activity activity) {
        // WebViewActivity and MainActivity both use the id wv_shopping for their bridge web view.
        return (BridgeWebView) activity.findViewById(R.id.wv_shopping);
    }

    private static String title(WebViewActivity web) {
        return String.valueOf(web.getTitleHeaderBar().getTitleTextView().getText());
    }

    /**
     * Sends a message as the page's WebViewJavascriptBridge.callHandler does (through the native
     * object the bridge adds) and returns the responseData handed back to the page's callback.
     */
    private static String callFromPage(Activity activity, String handler, String data) throws Exception {
        BridgeWebView webView = webView(activity);
        // The callbackId is "cb_" plus the handler name, and the response is matched by it.
        JSONObject message = new JSONObject().put("handlerName", handler).put("callbackId", "cb_" + handler);
        if (data != null) {
            message.put("data", data);
        }
        // The bridge registers its native object under the name ProjectxBridgeNative; sending to
        // it is what the page's JavaScript would do.
        Object bridge = shadowOf(webView).getJavascriptInterface("ProjectxBridgeNative");
        ((BridgeWebView.NativeReceiver) bridge).send(message.toString());
        // Runs the handler and the response it posts on the main looper before the evaluated
        // script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        // No evaluated script, or one that is not a response, means the handler sent no answer;
        // null is returned.
        if (script == null || !script.startsWith(prefix)) {
            return null;
        }
        // Drops the prefix and the closing ");": for _handleMessageFromNative('{"responseId":…}');
        // this leaves the quoted literal '{"responseId":…}'.
        String quoted = script.substring(prefix.length(), script.length() - 2);
        // Wrapping the literal in brackets lets JSONArray unquote it, giving the response object's
        // JSON text.
        JSONObject response = new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
        // A script left from a different handler has another responseId and gives null; a missing
        // responseData gives "".
        return response.getString("responseId").equals("cb_" + handler) ? response.optString("responseData") : null;
    }

    private static SqlLiteDownloadProvider areas() {
        return SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
    }

    private DatabaseManager crashes() {
        return DatabaseManager.getInstance(App.getInstance());
    }

    /** Lets the area sync that MainActivity started end in this test, not in a later one. */
    private void awaitAreaSync() {
        assertTrue("area sync", AppHost.idleUntil(() -> "3".equals(storedAreaVersion()), 10000));
    }

    /** Crash rows stay in the app database between tests: start without any. */
    private void clearCrashes() {
        for (CrashExceptionEntity crash : crashes().loadUnuploadedCrashExceptions()) {
            // Rows are deleted by the value of getDeviceInfo, which serves as the row key.
            crashes().deleteCrashException(crash.getDeviceInfo());
        }
    }

    private String storedAreaVersion() {
        com.torridex.greendao.entity.SystemPropertyEntity p =
                DatabaseManager.getInstance(App.getInstance()).loadSystemProperty("area.data.version");
        // No property yet means no sync has finished, giving null.
        return p == null ? null : p.getValue();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A plain GET; the body is read whole and decoded as UTF-8 so the Chinese page text
        // compares correctly.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
