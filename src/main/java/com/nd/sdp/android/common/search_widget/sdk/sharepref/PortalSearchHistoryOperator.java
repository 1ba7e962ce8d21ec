/*
 * Stores, loads and deletes a SearchHistorys object as a serialized string in SharedPreferences
 * through SharedPreferenceUtil. The file name comes from the token and the entry key from the
 * current app code, so each token has its own file and each app code its own entry in it; all
 * three methods must get the same pair to reach the same entry.
 */
package com.nd.sdp.android.common.search_widget.sdk.sharepref;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistorys;
import com.nd.sdp.android.common.search_widget.sdk.util.SharedPreferenceUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Collections;

public final class PortalSearchHistoryOperator {

    private static final String PORTAL_SEARCH_HISTORY_SHARE_PREF_NAME = "PortalSrchHisSharePref_";
    private static final String KEY_PORTAL_SEARCH_HISTORY_RAW = "PortalSrchHisRaw_";

    public static SearchHistorys getSearchHistory(Context context, String token, String currentAppCode)
            throws Exception {
        String temp = SharedPreferenceUtil.getString(context, PORTAL_SEARCH_HISTORY_SHARE_PREF_NAME + token,
                KEY_PORTAL_SEARCH_HISTORY_RAW + currentAppCode);
        // A missing entry comes back from SharedPreferenceUtil as an empty string, which is
        // reported as null instead of being parsed.
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        return ClientResourceUtils.stringToObj(temp, SearchHistorys.class);
    }

    public static void saveSearchHistory(Context context, String token, String currentAppCode,
            SearchHistorys searchHistory)
            throws Exception {
        // Caps the list at six: with eight entries, the list is sorted by its elements' natural
        // ordering and indexes 0 to 5 are kept. The subList view is written back into the caller's
        // object, so the caller sees the trimmed list too.
        if (searchHistory.searchHistories.size() > 6) {
            Collections.sort(searchHistory.searchHistories);
            searchHistory.searchHistories = searchHistory.searchHistories.subList(0, 6);
        }
        SharedPreferenceUtil.saveString(context, PORTAL_SEARCH_HISTORY_SHARE_PREF_NAME + token,
                KEY_PORTAL_SEARCH_HISTORY_RAW + currentAppCode,
                ClientResourceUtils.turnObjectToJsonParams(searchHistory));
    }

    public static void deleteSearchHistory(Context context, String token, String currentAppCode) {
        SharedPreferenceUtil.delete(context, PORTAL_SEARCH_HISTORY_SHARE_PREF_NAME + token,
                KEY_PORTAL_SEARCH_HISTORY_RAW + currentAppCode);
    }
}
