// Stand-in for the Baidu Map SDK's place suggestion search (com.baidu.mapapi.search.sug.
// SuggestionSearch), which asks Baidu's servers. Here the keyword is matched (substring, case
// insensitive) against the small fixed place list below, limited to the request's city when that
// city is in the list (otherwise all cities are searched); the listener is called back on the main
// thread, as the SDK does. Only the members the app calls.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {
    /** name, district, city */
    private static final String[][] PLACES = {
            {"天安门广场", "东城区", "北京市"},
            {"王府井步行街", "东城区", "北京市"},
            {"北京站", "东城区", "北京市"},
            {"北京南站", "丰台区", "北京市"},
            {"中关村", "海淀区", "北京市"},
            {"三里屯太古里", "朝阳区", "北京市"},
            {"人民广场", "黄浦区", "上海市"},
            {"外滩", "黄浦区", "上海市"},
            {"K11购物艺术中心", "黄浦区", "上海市"},
            {"上海站", "静安区", "上海市"},
            {"陆家嘴", "浦东新区", "上海市"},
            {"徐家汇", "徐汇区", "上海市"},
            {"广州塔", "海珠区", "广州市"},
            {"广州站", "越秀区", "广州市"},
            {"广州南站", "番禺区", "广州市"},
            {"天河城", "天河区", "广州市"},
            {"北京路步行街", "越秀区", "广州市"},
            {"白云山", "白云区", "广州市"},
            {"深圳站", "罗湖区", "深圳市"},
            {"深圳北站", "龙华区", "深圳市"},
            {"华强北", "福田区", "深圳市"},
            {"东门步行街", "罗湖区", "深圳市"},
            {"世界之窗", "南山区", "深圳市"},
            {"深圳湾公园", "南山区", "深圳市"},
    };

    private OnGetSuggestionResultListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    /** Looks the keyword up; the result goes to the listener later, on the main thread. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.mKeyword == null) {
            return false;
        }
        // The list is built at once on the calling thread and only its delivery is posted, whereas
        // the SDK waits for a reply from Baidu's servers.
        final SuggestionResult result = new SuggestionResult(find(option.mKeyword, option.mCity));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    private static List<SuggestionResult.SuggestionInfo> find(String keyword, String city) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return found;
        }
        String wanted = cityName(city);
        boolean known = false;
        for (String[] place : PLACES) {
            if (cityName(place[2]).equals(wanted)) {
                known = true;
                break;
            }
        }
        // A plain substring match over the fixed list stands in for the SDK's server-side
        // suggestions: keyword "站" with city "深圳" gives 深圳站 and 深圳北站, while with city "杭州", which
        // is not in the list, it gives every station in all four cities.
        for (String[] place : PLACES) {
            if ((!known || cityName(place[2]).equals(wanted))
                    && place[0].toLowerCase(Locale.ROOT).contains(key)) {
                found.add(new SuggestionResult.SuggestionInfo(place[0], place[1], place[2]));
            }
        }
        return found;
    }

    /** "深圳市" and "深圳" name the same city. */
    private static String cityName(String city) {
        if (city == null) {
            return "";
        }
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
