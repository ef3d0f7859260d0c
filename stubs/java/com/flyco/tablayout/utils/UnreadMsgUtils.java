// Stand-in for the FlycoTabLayout library class com.flyco.tablayout.utils.UnreadMsgUtils: not served
// by any registry; written from the app's caller (widget/NavigationCardView), which calls it by the
// one-letter name a.
package com.flyco.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Fills an unread-count badge.
 */
public class UnreadMsgUtils {

    private UnreadMsgUtils() {
    }

    /**
     * Shows count in the badge: a small dot for a count below 1, the number up to 99, "99+" above.
     * One digit gives a round badge, more digits a wider pill.
     */
    public static void a(MsgView msgView, int count) {
        if (msgView == null) {
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = msgView.getLayoutParams();
        int padding = 0;
        if (count < 1) {
            msgView.setText("");
            setSize(params, dp(msgView, 8), dp(msgView, 8));
        } else if (count < 10) {
            msgView.setText(String.valueOf(count));
            setSize(params, dp(msgView, 18), dp(msgView, 18));
        } else {
            msgView.setText(count > 99 ? "99+" : String.valueOf(count));
            setSize(params, ViewGroup.LayoutParams.WRAP_CONTENT, dp(msgView, 18));
            padding = dp(msgView, 6);
        }
        msgView.setPadding(padding, 0, padding, 0);
        if (params != null) {
            msgView.setLayoutParams(params);
        }
    }

    private static void setSize(ViewGroup.LayoutParams params, int width, int height) {
        if (params != null) {
            params.width = width;
            params.height = height;
        }
    }

    private static int dp(View view, float value) {
        return Math.round(value * view.getResources().getDisplayMetrics().density);
    }
}
