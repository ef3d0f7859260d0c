/*
 * Builds cancelable loading dialogs from the dialog_loadingview layout and keeps weak references
 * to each dialog's AVLoadingIndicatorView, grouped by Context, so they can be reached later.
 * showLoadingDialogWithListener inflates the layout, records the indicator under its context and
 * returns a Dialog without showing it, so callers call show() themselves. dismissLoading calls a()
 * on each live indicator recorded for one context and then drops that entry. dismissAll does the
 * same for every context and empties the map. Only the indicators are tracked, not the dialogs.
 */
package com.torridex.projectx.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.commonlibrary.widget.loadingview.AVLoadingIndicatorView;
import com.torridex.projectx.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoadingDialogUtils {

    /**
     * Keyed by the Context passed when showing. A context key stays until dismissLoading or
     * dismissAll removes it, while the list holds indicators only weakly, so a collected view
     * reads as null.
     */
    private static HashMap<Context, List<WeakReference<AVLoadingIndicatorView>>> loadingViews;
    static {
        loadingViews = new HashMap<>();
    }

    public static void dismissAll(){
        Iterator<Map.Entry<Context, List<WeakReference<AVLoadingIndicatorView>>>> iterator = loadingViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Context, List<WeakReference<AVLoadingIndicatorView>>> next = iterator.next();
            List<WeakReference<AVLoadingIndicatorView>> loadings = next.getValue();
            for (WeakReference<AVLoadingIndicatorView> loadingRef : loadings){
                // A reference whose view was collected returns null and is skipped.
                AVLoadingIndicatorView loading = loadingRef.get();
                if (loading != null){
                    loading.a();
                }
            }
        }
        // Cleared after the loop so the map is not changed while its entries are being iterated.
        loadingViews.clear();
    }

    public static void dismissLoading(Context context) {
        // Must be given the same context that was passed when showing. A context with no entry
        // does nothing.
        List<WeakReference<AVLoadingIndicatorView>> loadings = loadingViews.get(context);
        if (loadings != null){
            for (WeakReference<AVLoadingIndicatorView> loading : loadings){
                AVLoadingIndicatorView avl = loading.get();
                if (avl != null){
                    avl.a();
                }
            }
            loadingViews.remove(context);
        }
    }

    /**
     * @param message shown only when it is neither null nor empty
     */
    public static Dialog showLoadingDialog(Context context, String message) {
        // Same as showLoadingDialogWithListener, with no dismiss listener.
        return showLoadingDialogWithListener(context,message,null);
    }

    /**
     * @param message shown only when it is neither null nor empty
     * @return the dialog, or null when context is null
     */
    public static Dialog showLoadingDialogWithListener(Context context, String message, DialogInterface.OnDismissListener onCancelListener){
        Dialog dialog = null;
        if (context != null){
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, and only the dialog_view LinearLayout inside it becomes
            // the dialog content.
            View view = inflater.inflate(R.layout.dialog_loadingview,null);
            LinearLayout loadingView = (LinearLayout) view.findViewById(R.id.dialog_view);

            TextView messageTextView = (TextView) view.findViewById(R.id.tipTextView);
            AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.loading_view);
            // When message is null or empty, the tip text view keeps the visibility set in the
            // layout.
            if (!TextUtils.isEmpty(message)){
                messageTextView.setText(message);
                messageTextView.setVisibility(View.VISIBLE);
            }

            // The list is created on first use for this context, and several dialogs on the same
            // context share one list.
            List<WeakReference<AVLoadingIndicatorView>> loadings = loadingViews.get(context);
            if (loadings == null){
                loadings = new ArrayList<>();
                loadingViews.put(context,loadings);
            }
            loadings.add(new WeakReference<>(loadingIndicatorView));


            dialog = new Dialog(context, R.style.loading_style);
            if (onCancelListener != null){
                // This runs on any dismissal, including a cancel by the back key, which
                // setCancelable(true) allows.
                dialog.setOnDismissListener(onCancelListener);
            }
            // Touches outside the dialog do not cancel it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.setContentView(loadingView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        return dialog;
    }
}
