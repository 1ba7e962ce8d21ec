/*
 * Visibility and cleanup operations that callers use on a guide page.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

public interface IGuidePageView {
    void show();
    void hide();
    void destroy();
}
