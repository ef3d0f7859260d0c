// Stand-in for the Baidu map SDK interface
// com.baidu.mapapi.search.sug.OnGetSuggestionResultListener: not served by any registry; written
// from the app's caller (DeliveryEditFragment).
package com.baidu.mapapi.search.sug;

/**
 * Receives the answer to {@link SuggestionSearch#requestSuggestion(SuggestionSearchOption)}.
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
