/*
 * Shows one notice in full and marks it as read on the server as soon as its views are set up. If
 * the content contains a keyword from a string resource, that keyword becomes a blue underlined
 * link. The link opens an order or goods page chosen by the notice's business type. A successful
 * mark-read posts an event with the notice id, which the list screen uses to hide that row's red
 * point, and the cached unread count is lowered.
 */
package com.torridex.projectx.vp.main.msg.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.projectx.R;
import com.torridex.projectx.api.NoticeUpdateApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.NoticeItemEntity;
import com.torridex.projectx.event.AlreadyReadSystemEvent;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.GlideUtils;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * <li>描述:系统消息详情
 */
@SuppressLint("ValidFragment")
public class NoticeDitalFragment extends TitleBaseFragment implements HttpListener {
    //已读
    NoticeUpdateApi updateApi;

    @BindView(R.id.tv_general_title)
    TextView mTitle;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.iv_notice_icon)
    ImageView mIcon;

    /**
     * The notice passed in through the constructor; all views and requests read from it.
     */
    NoticeItemEntity notice;

    public NoticeDitalFragment(NoticeItemEntity notice){
        this.notice = notice;

    }

    private void openNotices(){
        titleHeaderBar.setTitle(getString(R.string.letter_detail));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_noticedital;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initViews() {
        // Sent on each initViews call, so the notice is marked read whenever this screen is shown.
        requestMarkRead();
        openNotices();

        if(!TextUtils.isEmpty(notice.listPic)){
            GlideUtils.load(getActivity(), mIcon, notice.listPic);
        } else {
            mIcon.setVisibility(View.GONE);
        }
        mTitle.setText(notice.infoTitle);
        mTime.setText(notice.sendTime);

        SpannableString spanContent = buildLinkedContent();
        // The link is used only if a keyword matched and the notice has a business type; otherwise
        // the plain text is shown. LinkMovementMethod is what lets the ClickableSpan receive taps.
        if(spanContent != null && !TextUtils.isEmpty(notice.businessType)){
            mContent.setText(spanContent);
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mContent.setText(notice.infoContent);
        }
    }

    final void openBusinessPage(){
        String[] orders = {"60", "61", "62", "59"};

        String[] goods = {"54", "55", "56", "57", "58"};
        // binarySearch needs a sorted array, and sorting turns the orders list into 59, 60, 61,
        // 62. Example: business type 61 opens the order detail for businessNo, 55 opens the goods
        // detail, and any other type does nothing.
        Arrays.sort(orders);
        if(Arrays.binarySearch(orders, notice.businessType) >= 0){
            ActivityUtils.openOrderDetail(getActivity(), notice.businessNo);
        } else {
            Arrays.sort(goods);
            if(Arrays.binarySearch(goods, notice.businessType) >= 0){
                ActivityUtils.openGoodDetail((Context)getActivity(), null, notice.businessNo
                );
            }
        }
    }

    private SpannableString buildLinkedContent(){
        SpannableString span = null;

        String keys = getResources().getString(R.string.arrays_keys_forsytemmsg_span);
        String[] keyWords = keys.split("#");

        /**
         * 求出链接关键词
         */
        String span_key = null;
        // The loop does not stop at a match, so when several keywords occur, the last one in
        // resource order wins.
        for(String key:keyWords){
            if(notice.infoContent.contains(key)){
                span_key = key;
            }
        }

        /**
         * 构建有链接的内容
         */
        if(!TextUtils.isEmpty(span_key)){
            // Only the first occurrence is linked. For a 4-character keyword found at index 6, the
            // spans cover 6 to 10, with the end exclusive.
            int start = notice.infoContent.indexOf(span_key);
            int end = start + span_key.length();
            span = new SpannableString(notice.infoContent);
            span.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openBusinessPage();
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Null when no keyword was found.
        return span;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void requestMarkRead() {
        // The API object is made once and reused; each call sets fresh parameters with the notice
        // id.
        if (updateApi == null) {
            updateApi = new NoticeUpdateApi(getActivity(), null, this);
        }
        updateApi.setParams(updateApi.buildParams(notice.id));
        HttpManager.getInstance().sendSigned(updateApi);
    }

    @Override
    public void onSuccess(String requestUrl, String response, int code) {
        // An empty error message is taken as success, and only then is the read event posted.
        String message = updateApi.getErrorMessage(response);
        if (TextUtils.isEmpty(message)) {
            EventBus.getDefault().post(
                    new AlreadyReadSystemEvent(notice.id)
            );
        }


        // Unread count cached per user. Each read lowers it by one, never below 0. A missing or
        // unparsable value counts as 0 and is not written back. The answer may come after the
        // page was left, so the cache is reached through the application.
        String key = "key_lastunreadsmsgnum" +
                AccountUtils.getUserId();
        int n1 = 0;
        String cacheNum = ACache.get(App.getInstance().getApplicationContext()).getAsString(key);
        if (!TextUtils.isEmpty(cacheNum)) {
            try {
                n1 = Integer.parseInt(cacheNum);
            } catch (Exception e) {}
        }
        // Example: a cached 3 becomes 2, and a cached 0 is left as it is. This runs even when the
        // response carried an error message.
        if (n1 >= 1) {
            n1 = n1 - 1;
            ACache.get(App.getInstance().getApplicationContext()).put(key, n1 + "");
        }
    }

    @Override
    public void onFailure(String requestUrl, String response, int code) {

    }

}
