// Stand-in for the MultipleStatusView library class com.classic.common.MultipleStatusView: not
// served by any registry; written from the app's caller (adapter/GoodDetailPagerAdapter, whose
// page layout has this view as its root). The status views are built in code.
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A layout that shows either its content (the children given in the layout file) or one status
 * view in their place: loading, empty, error or no network. It starts on the content.
 */
public class MultipleStatusView extends RelativeLayout {

    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;
    private static final int STATUS_NO_NETWORK = 4;

    private View loadingView;
    private TextView messageView;
    private int status = STATUS_CONTENT;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the content views and hides any status view.
     */
    public void e() {
        show(STATUS_CONTENT);
    }

    public void showLoading() {
        show(STATUS_LOADING);
    }

    public void showEmpty() {
        show(STATUS_EMPTY);
    }

    public void showError() {
        show(STATUS_ERROR);
    }

    public void showNoNetwork() {
        show(STATUS_NO_NETWORK);
    }

    private void show(int newStatus) {
        status = newStatus;
        ensureStatusViews();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
            } else if (child == messageView) {
                child.setVisibility(status == STATUS_EMPTY || status == STATUS_ERROR
                        || status == STATUS_NO_NETWORK ? VISIBLE : GONE);
            } else {
                child.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
            }
        }
        if (status == STATUS_EMPTY) {
            messageView.setText("暂无数据");
        } else if (status == STATUS_ERROR) {
            messageView.setText("加载失败");
        } else if (status == STATUS_NO_NETWORK) {
            messageView.setText("网络不可用");
        }
    }

    /**
     * The status views are added on first use, after the layout's own children.
     */
    private void ensureStatusViews() {
        if (loadingView != null) {
            return;
        }
        LayoutParams centered = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centered.addRule(CENTER_IN_PARENT);
        loadingView = new ProgressBar(getContext());
        addView(loadingView, centered);

        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams centeredText = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centeredText.addRule(CENTER_IN_PARENT);
        addView(messageView, centeredText);
    }
}
