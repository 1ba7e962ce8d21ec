/*
 * Static helper that tells whether the stored search history is empty by reading it straight from
 * ModelUtils, with no presenter involved.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.presenter;

import com.nd.hy.ele.android.search.view.simple.xsearch.model.ModelUtils;

import java.util.List;

public class PresenterUtils {
    private static final String TAG = "PresenterUtils";

    /**
     * 判断搜索历史是否为空
     */
    public static boolean isSearchHistoryEmpty() {
        List<String> searchHistory = ModelUtils.getSearchHistory();
        // A null list also counts as empty.
        return searchHistory == null || searchHistory.isEmpty();
    }
}
