/*
 * Callback the history presenter invokes to make the view redraw its keyword list.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

public interface ISearchHistoryViewForPresenter {
    void updateSearchHistoryView();
}
