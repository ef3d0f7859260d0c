// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.sug.SuggestionSearch: not served by
// any registry; written from the app's callers (DeliveryEditFragment, DeliveryEditFragment.SuggestionClickListener).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

/**
 * Asks the map server for place names that complete a keyword. No map server is reachable here,
 * so each request is answered, on the main thread, with a result that holds no suggestions.
 */
public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    /**
     * Throws IllegalStateException when SDKInitializer.initialize has not run.
     */
    public static SuggestionSearch newInstance() {
        if (SDKInitializer.getContext() == null) {
            throw new IllegalStateException("SDKInitializer.initialize must be called first");
        }
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and answers nothing, when the option has no keyword or the search was
     * destroyed.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.length() == 0) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(null));
                }
            }
        });
        return true;
    }

    /**
     * Stops answering; answers still queued are dropped.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
