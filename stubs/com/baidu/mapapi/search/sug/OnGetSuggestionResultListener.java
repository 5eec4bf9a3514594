// Stand-in for the Baidu Map SDK's place suggestion listener
// (com.baidu.mapapi.search.sug.OnGetSuggestionResultListener); only the member the app uses.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
