// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.sug.SuggestionResult: not served by
// any registry; written from the app's caller (DeliveryEditFragment).
package com.baidu.mapapi.search.sug;

import java.util.List;

/**
 * Answer of a suggestion search. With no suggestions the list is null, as the caller checks.
 */
public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /**
     * One suggested place; key is the text to offer.
     */
    public static class SuggestionInfo {
        public String key;
    }
}
