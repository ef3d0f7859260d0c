/*
 * EditText that watches its own text and focus and shows a clear icon as the right compound
 * drawable while it is focused and non-empty. onTouchEvent treats an ACTION_UP within that icon's
 * horizontal span as a request to clear. Left, top and bottom drawables set elsewhere are kept.
 */
package com.torridex.projectx.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * <pre>
 * 功能：带清除按钮的输入框
 * 有文字且获得焦点时右边显示清除图标，点击图标清空输入。
 * </pre>
 */
public class ClearEditText extends EditText implements TextWatcher {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults to the platform clear icon; setClearIcon can replace it, or take null so no
        // icon is ever shown.
        setClearIcon(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        addTextChangedListener(this);
    }

    /**
     * 设置清除图标
     */
    public void setClearIcon(Drawable icon) {
        clearIcon = icon;
        if (clearIcon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // before use.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    /**
     * 是否该显示清除图标
     */
    protected boolean shouldShowClearIcon() {
        return hasFocus() && getText() != null && getText().length() > 0;
    }

    protected void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1],
                shouldShowClearIcon() ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compares by identity with the right drawable, so a tap only clears while the icon is
        // actually shown.
        if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null
                && getCompoundDrawables()[2] == clearIcon) {
            // 点在右边图标的范围内即清空
            int iconLeft = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
            // The right drawable sits just inside paddingRight, so its span is from width minus
            // paddingRight minus icon width up to width minus paddingRight; only x is checked.
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires onTextChanged, which hides the icon again.
                setText("");
                // Returning true keeps EditText from handling this touch.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
