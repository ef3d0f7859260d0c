// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.sug.SuggestionSearchOption: not served
// by any registry; written from the app's caller (DeliveryEditFragment).
package com.baidu.mapapi.search.sug;

/**
 * What to suggest for: the city to search in and the keyword typed so far.
 */
public class SuggestionSearchOption {

    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
