// Stand-in for the Baidu Map SDK's SuggestionSearchOption (com.baidu.mapapi.search.sug): the
// keyword and city of one place suggestion request; only the members the app calls.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String mKeyword;
    String mCity;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }
}
