/*
 * Contract for a presenter that keeps the keyword history list: saving, reading, handling a tapped
 * entry, clearing everything and releasing resources.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.presenter;

import java.util.List;

public interface ISearchHistoryPresenter {
    void saveSearchHistory(String keyword);

    List<String> getSearchHistory();

    void onSearchHistoryItemClick(String keyword);

    void clearAllHistoryItem();

    void destroy();
}
