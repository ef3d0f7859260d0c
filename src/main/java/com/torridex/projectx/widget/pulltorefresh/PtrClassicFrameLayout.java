/*
 * Pull-to-refresh layout that builds its own text header in code and registers it both as the
 * header view and as a UI handler, so the header follows every state change. The header swaps its
 * title text at each stage. When a refresh completes, it stores the current time in private
 * SharedPreferences under a key derived from setLastUpdateTimeRelateObject. On the next pull it
 * reads that time back and shows how long ago it was. Without a key nothing is stored and the
 * last-update line stays hidden.
 */
package com.torridex.projectx.widget.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.widget.pulltorefresh.indicator.PtrIndicator;

/**
 * <pre>
 * 带经典头部的下拉刷新：头部显示“下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成”和上次更新时间。
 * 上次更新时间按 setLastUpdateTimeRelateObject 给出的对象的类名分别保存。
 * </pre>
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private static final String SHARED_PREFERENCE_NAME = "ptr_classic_last_update";

    private ClassicHeader classicHeader;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        classicHeader = new ClassicHeader(context);
        // Both calls are needed: setHeaderView places the header above the content, and
        // addPtrUIHandler makes it receive the state callbacks that change its text.
        setHeaderView(classicHeader);
        addPtrUIHandler(classicHeader);
    }

    /**
     * 上次更新时间按这个对象的类名保存，不同界面各记各的
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Throws NullPointerException for null. Every instance of the same class shares one stored
        // time, because only the class name is used as the key.
        classicHeader.setLastUpdateTimeKey(object.getClass().getName());
    }

    /**
     * 经典头部
     */
    private static class ClassicHeader extends LinearLayout implements PtrUIHandler {
        private final TextView titleView;
        private final TextView lastUpdateView;
        private String lastUpdateTimeKey;

        ClassicHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 12dp converted with the screen density and truncated; for example, density 3 gives
            // 36px above and below.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setTextColor(0xFF666666);
            titleView.setText("下拉刷新");
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            lastUpdateView = new TextView(context);
            lastUpdateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lastUpdateView.setTextColor(0xFF999999);
            // Stays hidden until showLastUpdateTime finds a stored time.
            lastUpdateView.setVisibility(GONE);
            addView(lastUpdateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void setLastUpdateTimeKey(String key) {
            lastUpdateTimeKey = key;
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            titleView.setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            titleView.setText("下拉刷新");
            showLastUpdateTime();
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            titleView.setText("正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            titleView.setText("刷新完成");
            // The time is written only when a key was set, so a header with no key always keeps
            // the last-update line hidden.
            if (lastUpdateTimeKey != null) {
                preferences().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
            }
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            // Title changes happen only while the user is dragging before the refresh starts;
            // animated moves and moves during loading leave the text alone.
            if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
                return;
            }
            if (ptrIndicator.crossRefreshLineFromTopToBottom()) {
                titleView.setText("释放立即刷新");
            } else if (ptrIndicator.crossRefreshLineFromBottomToTop()) {
                titleView.setText("下拉刷新");
            }
        }

        private SharedPreferences preferences() {
            return getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }

        private void showLastUpdateTime() {
            // A missing key and a missing stored value both give 0, which hides the line.
            long lastUpdate = lastUpdateTimeKey == null ? 0 : preferences().getLong(lastUpdateTimeKey, 0);
            if (lastUpdate <= 0) {
                lastUpdateView.setVisibility(GONE);
                return;
            }
            // Elapsed time in whole seconds, then shown in the largest unit that fits. For
            // example, 7,500,000 ms gives 7500 s, which is below 86400, so 7500 / 3600 = 2 hours.
            long seconds = (System.currentTimeMillis() - lastUpdate) / 1000;
            String text;
            if (seconds < 60) {
                text = seconds + "秒前";
            } else if (seconds < 3600) {
                text = seconds / 60 + "分钟前";
            } else if (seconds < 86400) {
                text = seconds / 3600 + "小时前";
            } else {
                text = seconds / 86400 + "天前";
            }
            lastUpdateView.setText("上次更新：" + text);
            lastUpdateView.setVisibility(VISIBLE);
        }
    }
}
