/*
 * A text span that reports clicks to an ISpanClick with the position it was built with, and draws
 * its text in a color resource without underline or shadow.
 */
package com.torridex.projectx.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torridex.projectx.adapter.ISpanClick;

public class NameClickable extends ClickableSpan implements View.OnClickListener { // 可点击的内容
    private final ISpanClick spanClickListener;
    private final Context context;
    private int textColorRes;
    private int position;

    public NameClickable(Context context, ISpanClick spanClickListener, int textColorRes, int position) {
        this.context = context;
        this.spanClickListener = spanClickListener;
        this.textColorRes = textColorRes;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // A null listener makes clicks do nothing.
        if (spanClickListener != null) {
            spanClickListener.onSpanClick(position);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // textColorRes is a color resource id that is resolved on every draw, not a color value.
        ds.setColor(context.getResources().getColor(textColorRes)); // 设置文字颜色
        ds.setUnderlineText(false); // 去掉下划线
        ds.clearShadowLayer();
    }
}
