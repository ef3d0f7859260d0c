/*
 * Shows and hides the soft keyboard through InputMethodManager, and detects keyboard visibility by
 * watching the activity's content view for global layout passes. addLayoutListener stores the
 * callback and the first child of android.R.id.content in static fields, then registers a listener
 * that runs checkKeyBoardState on each layout. removeLayoutListener unregisters that listener and
 * clears the callback and view. Because this state is static, only one activity is tracked at a
 * time. checkKeyBoardState compares the visible window height with the root view height, and
 * reports shown or hidden only when the visible height changes.
 */
package com.torridex.projectx.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.torridex.commonlibrary.utils.WindowUtils;

public class KeyBoardUtils {
    private static OnResultCallBack resultCallBack;
    private static View contentView;
    /**
     * Visible height from the last report. removeLayoutListener does not reset it, so after a new
     * addLayoutListener a report comes only when the height differs from the last one seen.
     */
    private static int lastVisibleHeight;
    private static int screenHeight;

    public static void showKeyBoard(View v, Context context) {
        // showSoftInput requests the keyboard for v. toggleSoftInput then switches the keyboard's
        // current state, using SHOW_FORCED as the show flag and HIDE_IMPLICIT_ONLY as the hide
        // flag.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyBoard(View v, Context context) {
        // A null view does nothing. Otherwise the keyboard tied to the view's window token is
        // hidden.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Takes the listener that addLayoutListener returned. With a null listener nothing is
     * unregistered, but the callback and view are still cleared, which stops checkKeyBoardState
     * from reporting.
     */
    public static void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (listener != null) {
            if (contentView != null && contentView.getViewTreeObserver() != null) {
                // Below API 16 the older removeGlobalOnLayoutListener name is used; from 16 on,
                // removeOnGlobalLayoutListener is used.
                if (Build.VERSION.SDK_INT < 16) {
                    ViewTreeObserver observer = contentView.getViewTreeObserver();
                    if (observer != null) {
                        observer.removeGlobalOnLayoutListener(listener);
                    }
                } else {
                    ViewTreeObserver observer = contentView.getViewTreeObserver();
                    if (observer != null) {
                        observer.removeOnGlobalLayoutListener(listener);
                    }
                }
            }
        }
        resultCallBack = null;
        contentView = null;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener addLayoutListener(Activity activity, OnResultCallBack callBack) {
        resultCallBack = callBack;
        screenHeight = WindowUtils.getScreenHeight((Context) activity);
        // The content frame must already hold a child, because getChildAt(0) is dereferenced
        // below, so call this after the layout is set.
        FrameLayout parent = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = parent.getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyBoardState();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Returned so the caller can pass it back to removeLayoutListener.
        return listener;
    }

    static void checkKeyBoardState() {
        if (contentView != null && resultCallBack != null) {
            int visibleHeight = getVisibleHeight();
            // Skipping equal heights keeps repeated layout passes, including the one requestLayout
            // starts below, from firing the callback again.
            if (visibleHeight != lastVisibleHeight) {
                int rootHeight = contentView.getRootView().getHeight();
                // Example: root 1920 and visible 1100 give diff 820, which is above 480, so
                // onKeyBoardShown(820) is called; visible 1860 gives diff 60, so onKeyBoardHidden
                // is called.
                int diff = rootHeight - visibleHeight;
                // the keyboard counts as shown once it covers more than a quarter of the root view
                if (diff > rootHeight / 4) {
                    resultCallBack.onKeyBoardShown(diff);
                } else {
                    resultCallBack.onKeyBoardHidden();
                }
                // Requests another layout so the content can adapt. The height check above keeps
                // that pass from reporting again.
                contentView.requestLayout();
                lastVisibleHeight = visibleHeight;
            }
        }
    }

    private static int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The height of the window area left visible, taken as bottom minus top of the visible
        // display frame.
        return r.bottom - r.top;
    }

    public interface OnResultCallBack {
        void onKeyBoardShown(int keyBoardHeight);

        void onKeyBoardHidden();
    }
}
