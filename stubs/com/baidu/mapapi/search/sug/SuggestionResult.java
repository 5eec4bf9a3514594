// Stand-in for the Baidu Map SDK's SuggestionResult (com.baidu.mapapi.search.sug): the places
// matching one suggestion request; only the members the app reads.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> mSuggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        mSuggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }

    public static class SuggestionInfo {
        /** The place's name. */
        public String key;
        public String district;
        public String city;

        SuggestionInfo(String key, String district, String city) {
            this.key = key;
            this.district = district;
            this.city = city;
        }

        @Override
        public String toString() {
            return city + district + key;
        }
    }
}
