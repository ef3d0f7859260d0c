/*
 * Feedback screen: submit trims the text, rejects empty input, then sends tokenId and content
 * through HttpManager.sendSigned with this activity as listener. While the request is pending the
 * button is disabled and a loading view is shown. onSuccess and onFailure both undo that before
 * showing a toast. onSuccess asks the same AddFeedBackApi instance for an error message and
 * finishes only when there is none.
 */
package com.torridex.projectx.vp.setting.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.api.AddFeedBackApi;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.utils.AccountUtils;

/**
 * 意见反馈
 * Sends the typed text with AddFeedBackApi and closes once the server has taken it.
 */
public class FeedBackActivity extends TitleBaseActivity implements HttpListener {

    @BindView(R.id.et_feedback_content)
    EditText mContent;
    @BindView(R.id.bt_feedback_submit)
    Button mSubmit;

    private AddFeedBackApi feedBackApi;

    @Override
    protected int getBarType() {
        return THEME_TITLEBAR;
    }

    @Override
    protected void initViews() {
        // TitleBaseActivity puts this layout under its title bar.
        setContentView(R.layout.activity_feedback);
        // Bound after setContentView, since the binder looks views up in the content that was just
        // set.
        ButterKnife.bind(this);
        setTitleText(R.string.feedback);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bt_feedback_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_feedback_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Empty text is not sent. The button stays disabled until the answer comes back.
     */
    final void submit() {
        // Trimmed first, so text made only of spaces counts as empty.
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.feedback_content_empty));
            return;
        }
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", AccountUtils.getTokenId());
        params.put("content", content);
        // Kept in a field because onSuccess parses the response with this same instance.
        feedBackApi = new AddFeedBackApi(this, params, this);
        // Disabled before sending so a second tap cannot start a parallel request; both callbacks
        // enable it again.
        mSubmit.setEnabled(false);
        showLoading();
        HttpManager.getInstance().sendSigned(feedBackApi);
    }

    @Override
    public void onSuccess(String tag, String responseString, int statusCode) {
        hideLoading();
        // Enabled again even on success, because the screen stays open when the server returns an
        // error.
        mSubmit.setEnabled(true);
        // An empty error message means code "000": the feedback was saved.
        String errorMessage = feedBackApi.getErrorMessage(responseString);
        if (TextUtils.isEmpty(errorMessage)) {
            showToast(getString(R.string.sendsuccess));
            finish();
        } else {
            // The server's own message is shown and the typed text is kept for another try.
            showToast(errorMessage);
        }
    }

    @Override
    public void onFailure(String tag, String errorString, int statusCode) {
        hideLoading();
        mSubmit.setEnabled(true);
        showToast(getString(R.string.sendfailed));
    }
}
