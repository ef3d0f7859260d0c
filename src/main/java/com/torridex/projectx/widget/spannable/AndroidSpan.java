/*
 * Builds one CharSequence from text pieces, each colored by its own ForegroundColorSpan covering
 * exactly the range that piece added. Calls chain because appendColoredText returns this. build
 * returns the builder itself, so appending after build also changes the text already returned.
 */
package com.torridex.projectx.widget.spannable;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接不同颜色的文字
 * <pre>
 * new AndroidSpan().appendColoredText("共 ", gray).appendColoredText("3", black).build()
 * </pre>
 */
public class AndroidSpan {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * 追加一段指定颜色的文字，null 按空串处理
     */
    public AndroidSpan appendColoredText(String text, int color) {
        // Skipping empty input means no zero-length span is ever added.
        if (text == null || text.length() == 0) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        // Exclusive ends keep later appends out of this span. For example, "共 " covers 0–2 and "3"
        // covers 2–3, each in its own color.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
