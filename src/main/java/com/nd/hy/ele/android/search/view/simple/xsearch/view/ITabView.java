/*
 * Operations callers use on the tab area: start a search from a request and release resources.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import com.nd.hy.ele.android.search.module.TabRequestData;

public interface ITabView {
    void destroy();

    void search(TabRequestData requestData);
}
