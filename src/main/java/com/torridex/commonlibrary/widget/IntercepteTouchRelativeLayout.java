/*
 * Looks at the first touch of each gesture before the children see it. When a text field holds
 * focus and the touch lands outside it, the layout asks the input method manager to hide the
 * keyboard. It never intercepts, so the children handle the gesture as usual.
 */
package com.torridex.commonlibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout for forms: a touch that starts outside the focused text field closes the soft
 * keyboard. The touch itself still goes on to the children.
 */
public class IntercepteTouchRelativeLayout extends RelativeLayout {

    /**
     * Reused on every touch so that no Rect is allocated per gesture.
     */
    private final Rect focusedRect = new Rect();

    public IntercepteTouchRelativeLayout(Context context) {
        super(context);
    }

    public IntercepteTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntercepteTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first event of a gesture is checked, so a drag that ends outside the field does
        // not close the keyboard.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View focused = findFocus();
            if (focused instanceof EditText) {
                focused.getGlobalVisibleRect(focusedRect);
                if (!focusedRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Focus stays on the field; only the keyboard is hidden.
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
