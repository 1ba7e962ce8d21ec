package com.nd.hy.android.platform.course.core.views.widget;

/**
 * 学习页的AppBar: the catalogue list folds or opens the page's app bar, and asks how much height is left to
 * it below the bar.
 */
public interface AppBarManager {

    void collapseAppBar();

    void expandAppBar();

    int getVisibleHeightForRecyclerViewInPx();
}
