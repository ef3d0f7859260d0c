/*
 * Quantity stepper built entirely in code: a horizontal row of a "-" TextView, a numeric EditText
 * and a "+" TextView. The container's background is the border colour and each child is white. The
 * outer padding and the side margins of the EditText therefore show as a thin grey frame and
 * dividers.
 */
package com.torridex.projectx.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.widget.dialog.CornerUtils;

/**
 * <pre>
 * 功能：购物车数量框  [-][数量][+]
 * 加减的点击由调用方通过 getReduceTextView / getAddTextView 设置，数量在 getEditText 中。
 * </pre>
 */
public class AddSubOneEditText extends LinearLayout {
    private TextView reduceTextView;
    private EditText editText;
    private TextView addTextView;

    public AddSubOneEditText(Context context) {
        this(context, null);
    }

    public AddSubOneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 28dp square buttons; at density 2 this is 56 px, also used as the EditText's height so
        // the row lines up.
        int buttonSize = (int) (28 * density);
        int borderColor = Color.parseColor("#DADADE");

        reduceTextView = createButton(context, "-", borderColor);
        addView(reduceTextView, new LayoutParams(buttonSize, buttonSize));

        editText = new EditText(context);
        editText.setGravity(Gravity.CENTER);
        // Numeric keyboard only; the value is still a String read through getEditText.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine(true);
        editText.setPadding(0, 0, 0, 0);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, 0));
        LayoutParams editParams = new LayoutParams((int) (44 * density), buttonSize);
        // One density unit on each side lets the grey background show as dividers; at density 0.75
        // the cast gives 0 and the dividers vanish.
        editParams.leftMargin = (int) density;
        editParams.rightMargin = (int) density;
        addView(editText, editParams);

        addTextView = createButton(context, "+", borderColor);
        addView(addTextView, new LayoutParams(buttonSize, buttonSize));
        setBackgroundColor(borderColor);
        // Unlike the margins, the outer border is at least 1 px: density 0.75 gives 1, density 3
        // gives 3.
        int border = (int) Math.max(1, density);
        setPadding(border, border, border, border);
    }

    private TextView createButton(Context context, String text, int pressColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#383838"));
        button.setBackgroundDrawable(CornerUtils.buttonSelector(0, Color.WHITE, pressColor, -1));
        return button;
    }

    /**
     * 显示数量
     */
    public void setEditText(String quantity) {
        // Takes a String, so callers format the number themselves.
        editText.setText(quantity);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getReduceTextView() {
        return reduceTextView;
    }

    public TextView getAddTextView() {
        return addTextView;
    }
}
