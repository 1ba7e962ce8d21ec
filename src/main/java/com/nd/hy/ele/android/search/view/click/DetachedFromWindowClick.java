package com.nd.hy.ele.android.search.view.click;

/**
 * 搜索视图移除回调: a provider's view left the window, or was removed from its list
 */
public interface DetachedFromWindowClick {

    void detachedFromWindow();

    void viewRemove();
}
