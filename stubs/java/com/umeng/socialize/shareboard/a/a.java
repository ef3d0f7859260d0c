// Stand-in for the Umeng share SDK's share board, com.umeng.socialize.shareboard.a.a (a name left by
// obfuscation): not served by any registry; written from the first-commit click listener
// com/umeng/socialize/shareboard/a/b, which reads field b (the context), dismisses field c (the
// board's popup) and shares through access$1100. Its views are built in code.
package com.umeng.socialize.shareboard.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.List;

/**
 * A board at the bottom of the screen with one entry per platform. A tap on an entry (listener b)
 * closes the board and shares the content to that platform.
 */
public class a {

    final Context b;
    final PopupWindow c;
    private final ShareContent content;
    private final UMShareListener listener;

    public a(Activity activity, List<SnsPlatform> platforms, ShareContent content, UMShareListener listener) {
        this.b = activity;
        this.content = content;
        this.listener = listener;

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics()));
        row.setPadding(padding, padding, padding, padding);
        for (SnsPlatform platform : platforms) {
            TextView entry = new TextView(activity);
            entry.setText(labelOf(platform.f));
            entry.setGravity(Gravity.CENTER);
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            entry.setOnClickListener(new b(this, platform));
            row.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        this.c = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        c.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        c.setOutsideTouchable(true);
    }

    /**
     * Shows the board at the bottom of parent's window.
     */
    public void show(View parent) {
        c.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares the board's content to the platform of the tapped entry.
     */
    static void access$1100(a board, SnsPlatform platform, SHARE_MEDIA media) {
        new ShareAction((Activity) board.b)
                .setPlatform(media != null ? media : platform.f)
                .setCallback(board.listener)
                .setShareContent(board.content)
                .share();
    }

    private static String labelOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case SINA:
                return "新浪微博";
            default:
                return "短信";
        }
    }
}
