package com.nd.hy.android.lesson.core.views.widget;

/**
 * Implemented by the study page that owns the collapsing app bar, so its content lists can
 * collapse or expand it and know how much room is left below it.
 */
public interface AppBarManager {

    void collapseAppBar();

    void expandAppBar();

    int getVisibleHeightForRecyclerViewInPx();
}
