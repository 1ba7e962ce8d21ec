/*
 * Contract for a presenter that loads search result tabs, reports tab switches and releases
 * itself.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.presenter;

import com.nd.hy.ele.android.search.module.TabRequestData;

public interface ITabPresenter {
    void getTabs(TabRequestData requestData);

    void tabSwitch(int position);

    void destroy();
}
