/*
 * Closes dialogs and popup windows so that a window that is already gone does not crash the
 * caller. dismissDialog walks the dialog's context chain to find its activity before it decides
 * whether to dismiss.
 */
package com.torridex.commonlibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.PopupWindow;

/**
 * Safe closing of dialogs and popups.
 */
public class UIUtils {

    private static final String TAG = "UIUtils";

    private UIUtils() {
    }

    /**
     * Dismisses the dialog if it is showing. A null dialog, or one whose activity is already
     * finishing (its window is going away with it), is left alone.
     */
    public static void dismissDialog(Dialog dialog) {
        // A dialog that is not showing needs no work, and returning early avoids touching its
        // window at all.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // A dialog's context is often a ContextThemeWrapper around the activity, so the wrappers
        // are unwrapped rather than cast directly.
        Activity activity = activityOf(dialog.getContext());
        if (activity != null && activity.isFinishing() && activity.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window was already removed from the window manager
            LogUtil.warn(TAG, "dialog not attached: " + e.getMessage());
        }
    }

    /**
     * Dismisses the popup if it is showing; a null popup is left alone.
     */
    public static void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        try {
            popupWindow.dismiss();
        } catch (IllegalArgumentException e) {
            // the window was already removed from the window manager
            LogUtil.warn(TAG, "popup not attached: " + e.getMessage());
        }
    }

    private static Activity activityOf(Context context) {
        // Follows getBaseContext() down the wrapper chain; reaching a context that is not a
        // ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
