/*
 * Callbacks the tab presenter drives: turning the loading indicator on and off, showing the loaded
 * tab pages, and reporting a failure with its message.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import com.nd.hy.ele.android.search.module.SearchTabBean;

import java.util.List;

public interface ITabViewForPresenter {
    void showTabPage(List<SearchTabBean> tabs);

    void showLoading();

    void hideLoading();

    void failureTip(Throwable t, String msg);
}
