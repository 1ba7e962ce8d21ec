/*
 * Operations callers use on the search history panel, plus a listener that is told about tapped
 * keywords and about the history becoming empty.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import com.nd.smartcan.appfactory.mvpextend.IBaseView;

public interface ISearchHistoryView extends IBaseView {
    void addKeyword(String keyword);

    void show();

    void hide();

    void destroy();

    interface IOnSearchHistoryListener {
        void onItemClick(String keyword);
        void onEmpty();
    }
}
