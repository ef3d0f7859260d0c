/*
 * Shows a page in a bridge-enabled WebView inside a pull-to-refresh layout, with a progress bar
 * and an error view inflated on first use. bindViews wires the views, the JavaScript bridge
 * handlers and the progress callback. initData picks the address or inline HTML from the arguments
 * or the fragment param and calls loadContent, which pull-to-refresh also reuses. Load errors set
 * hasError and show the error view; a finished load with no error hides it again, and the reload
 * button clears the flag. Back presses walk the page history first, and onDestroy tears the
 * WebView down.
 */
package com.torridex.projectx.vp.main;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torridex.commonlibrary.core.BaseRunnable;
import com.torridex.commonlibrary.core.FragmentParam;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.core.AppBaseLazyFragment;
import com.torridex.projectx.jsbridge.BridgeWebView;
import com.torridex.projectx.jsbridge.DefaultHandler;
import com.torridex.projectx.jsbridge.handler.CloseWebViewBridgeHandler;
import com.torridex.projectx.jsbridge.handler.EncodingParamsHandler;
import com.torridex.projectx.jsbridge.handler.GetDefaultParamsHandler;
import com.torridex.projectx.jsbridge.handler.GetTokenBridgeHandler;
import com.torridex.projectx.jsbridge.handler.GetUserInfoBridgeHandler;
import com.torridex.projectx.jsbridge.handler.Go2NoteDetailBridgeHandler;
import com.torridex.projectx.jsbridge.handler.Go2NoteListBridgeHandler;
import com.torridex.projectx.jsbridge.handler.Go2PersonalZoneBridgeHandler;
import com.torridex.projectx.jsbridge.handler.Go2ReplyCommentsHandler;
import com.torridex.projectx.jsbridge.handler.GoToGoodDetailBridgeHandler;
import com.torridex.projectx.jsbridge.handler.HideLoadingHandler;
import com.torridex.projectx.jsbridge.handler.OpenNewPageHandler;
import com.torridex.projectx.jsbridge.handler.PhoneCallHandler;
import com.torridex.projectx.jsbridge.handler.SetTopBarHandler;
import com.torridex.projectx.jsbridge.handler.ShoppingSwitchChannelHandler;
import com.torridex.projectx.jsbridge.handler.ShowLoadingHandler;
import com.torridex.projectx.jsbridge.handler.ShowToastHandler;
import com.torridex.projectx.jsbridge.handler.UpdateCountHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrHandler;
import com.torridex.projectx.widget.scrollablelayout.ScrollableHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * As the error listener it receives showErrorView from the WebView; as PtrHandler it decides
 * whether a pull may start and performs it; as ScrollableContainer it exposes the WebView and its
 * horizontal scrolling.
 */
public class SMWebViewFragment extends AppBaseLazyFragment implements BridgeWebView.OnReceivedErrorListener,PtrHandler, ScrollableHelper.ScrollableContainer{
    /**
     * Key names for the address, title and inline HTML; EXTRA_HTML matches the key WebViewActivity
     * writes into the fragment param JSON.
     */
    public static final String URL="url";
    public static final String TITLE="title";
    public static final String EXTRA_HTML="extra_html";

    @BindView(R.id.wv_shopping)
    BridgeWebView mWebView;
    @BindView(R.id.progress_bar_shopping_webview)
    ProgressBar mProgressBar;
    @BindView(R.id.vs_load_error_shopiing)
    ViewStub mErrorView;
    @BindView(R.id.ptr_shoppingmall)
    PtrClassicFrameLayout mPtrLayout;

    /**
     * Set by showErrorView and cleared only when the reload button starts a new load; while true,
     * a finished load leaves the error view showing.
     */
    boolean hasError;

    /**
     * Stays null until the first error inflates the stub; a ViewStub inflates only once, so the
     * inflated view is kept and its visibility toggled.
     */
    View errorView; //错误页面全局变量，刷新时复用

    private String url;
    private String extraHtml;
    /**
     * Used by initData only when the fragment has no arguments.
     */
    private Object fragmentParam;

    /**
     * When set, decides whether a pull may start, replacing the default top-of-page check.
     */
    private WebViewCanDoRefreshListener canDoRefreshListener;


    /**
     * When true, progress updates no longer make a hidden bar visible; a bar that is already
     * visible still advances.
     */
    boolean progressBarSuppressed;


    @Override
    protected void initListeners() {

    }

    @Override
    protected void bindViews(View view) {
        // Binding must come first: every line below dereferences the bound fields.
        ButterKnife.bind(this,view);
        mPtrLayout.setPtrHandler(this);

        // Each handler gets the host activity, which must be an AppBaseActivity or the cast
        // throws.
        registerBridgeHandlers();

        mWebView.setDefaultHandler(new DefaultHandler());
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        mWebView.setOnReceivedErrorListener(this);

        mWebView.setWebChromeClient(new WebChromeClient() {
            // For Android > = 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress can arrive after the fragment is gone, so view updates are skipped
                // then.
                if (!isAlive()) {
                    LogUtil.log(logTag, "activity_webview is destroy");
                    return;
                }
                if (newProgress == 100) {

                    mProgressBar.setVisibility(View.GONE);
                    // Hide the error view only when this load had no error and the view is
                    // showing; the one-second delay keeps it on screen briefly first.
                    if (!hasError && errorView != null && errorView.getVisibility() == View.VISIBLE) {
                        App.getAppComponent().getMainThreadExecutor().getHandler().postDelayed(new BaseRunnable() {
                            @Override
                            protected void execute(Object tag) {
                                errorView.setVisibility(View.GONE);
                            }
                        },1000);

                    }
                    // Ends both the loading indicator and any pull-to-refresh in progress.
                    hideLoading();
                    onRefreshComplete();
                } else {
                    // Re-show a hidden bar for a new load unless it is suppressed, then advance
                    // it; for example, progress 40 sets the bar to 40.
                    if (!progressBarSuppressed && View.GONE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

            // Both branches enable automatic image loading; the older path also unblocks network
            // images.
            if(Build.VERSION.SDK_INT >=19){
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }else {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
                mWebView.getSettings().setBlockNetworkImage(false);
            }



    }

    private void registerBridgeHandlers(){
        mWebView.registerHandler("getUserInfo",new GetUserInfoBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("closeWebView",new CloseWebViewBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("getToken",new GetTokenBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("getDefaultParams",new GetDefaultParamsHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("encodingParams",new EncodingParamsHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("dialog",new ShowToastHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("phoneCalls",new PhoneCallHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("showLoading",new ShowLoadingHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("hideLoading",new HideLoadingHandler((AppBaseActivity) getActivity()));

        mWebView.registerHandler("gotoChannel",new ShoppingSwitchChannelHandler((AppBaseActivity) getActivity()));

        mWebView.registerHandler("gotoGoodsDetail",new GoToGoodDetailBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("go2NoteDetail",new Go2NoteDetailBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("go2Zone",new Go2PersonalZoneBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("go2NoteList",new Go2NoteListBridgeHandler((AppBaseActivity) getActivity()));

        mWebView.registerHandler("openNewPage",new OpenNewPageHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("replyComments",new Go2ReplyCommentsHandler((AppBaseActivity) getActivity()));

        mWebView.registerHandler("updateCount",new UpdateCountHandler((AppBaseActivity) getActivity()));

        mWebView.registerHandler("setNavbarTitle",new SetTopBarHandler((AppBaseActivity) getActivity()));
    }

    @Override
    protected void initData() {
        // Arguments take priority: if a bundle exists, only its url is read and the fragment param
        // is ignored, so inline HTML arrives only through the param.
        Bundle bundle = getArguments();
        if (bundle != null ){
            url = bundle.getString("url");
        } else if (fragmentParam != null && fragmentParam instanceof FragmentParam && ((FragmentParam)fragmentParam).data!= null) {
            try {
                // The param data must be a JSON string like the one WebViewActivity builds; bad
                // JSON is logged and leaves url and extraHtml unset. optString yields an empty
                // string for a missing key.
                JSONObject data = new JSONObject((String)((FragmentParam)fragmentParam).data);
                url = data.optString("url");
                extraHtml = data.optString(EXTRA_HTML);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.log(logTag, "url:"+url);
        loadContent();
    }

    @Override
    public void setFragmentParam(Object object) {
        super.setFragmentParam(object);
        fragmentParam = object;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_webview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The reload button inside the inflated error view.
            case R.id.tv_shopping_reload:
                showLoading();
                // If the original address is empty, nothing is reloaded and hasError stays set.
                String originalUrl = mWebView.getOriginalUrl();
                if (!TextUtils.isEmpty(originalUrl)) {
                    mWebView.loadUrl(originalUrl);
                    hasError = false;
                }
                break;
        }
    }

    @Override
    public void showErrorView(int errcode, String desc, String failingUrl) {
        // Set before showing, so a load that finishes afterwards does not hide the view.
        hasError = true;
        if (errorView == null) {
            errorView = mErrorView.inflate();
            // swallow touches so the page below the error view cannot be used
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            reloadButton = errorView.findViewById(R.id.tv_shopping_reload);
            reloadButton.setOnClickListener(this);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private View reloadButton;

    @Override
    public View getWebView() {
        return mWebView;
    }

    protected void loadContent() {
        // Priority: the page already shown, so a pull refreshes it; then the requested address;
        // then inline HTML. If all three are empty, nothing loads.
        String currentUrl = mWebView.getUrl();
        if (!TextUtils.isEmpty(currentUrl)) {
            mWebView.loadUrl(currentUrl);
        } else if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(extraHtml)) {
            // The HTML is turned into UTF-8 bytes and base64-encoded without line breaks, and the
            // mime type names utf-8 so non-ASCII text decodes correctly.
            mWebView.loadData(Base64.encodeToString(extraHtml.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP),"text/html; charset=utf-8","base64");
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Without a listener, a pull starts only when the page is scrolled to the top, with
        // scrollY at 0.
        return canDoRefreshListener != null ? canDoRefreshListener.canDoRefresh() :
                mWebView.getScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull ends when onProgressChanged reaches 100 and calls onRefreshComplete.
        loadContent();

    }

    public void setCanDoRefreshListener(WebViewCanDoRefreshListener listener) {
        this.canDoRefreshListener = listener;
    }

    public void setProgressBarSuppressed(boolean b) {
        progressBarSuppressed = b;
    }

    public interface WebViewCanDoRefreshListener{
        boolean canDoRefresh();
    }


    /**
     * True if the page can scroll right (direction 1) or, failing that, left (direction -1); false
     * when the WebView is not bound.
     */
    public boolean canScrollHorizontally() {
        boolean b = false;
        if(mWebView!=null){
            b = mWebView.canScrollHorizontally(1);
            if(!b){
                b = mWebView.canScrollHorizontally(-1);
            }
        }

        LogUtil.log("can scroll ",""+b);
        return b;
    }

    @Override
    public boolean onBackPressed() {
        boolean result;
        // Web history is consumed first; the base class handles back only on the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            result = super.onBackPressed();
        }

        return result;
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the WebView before the base teardown; after destroy it must not be
        // used.
        if(mWebView != null){
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

}
