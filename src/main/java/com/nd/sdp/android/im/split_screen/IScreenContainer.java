package com.nd.sdp.android.im.split_screen;

/**
 * The full-screen view that holds the main part and the split part.
 */
public interface IScreenContainer {
    ScreenState getScreenState();

    int getTopViewId();

    int getBottomViewId();

    int getMainViewId();

    /**
     * Opens the split part for the page; returns the id of the view to put the page into, -1 for
     * a side that is neither top nor bottom or while the other side's split is open.
     */
    int showSplitView(ISplitPage page);

    boolean hideSplitView();

    boolean closeSplitView();

    void registerScreenChangeListener(String tag, OnScreenChangeListener listener);

    void unregisterScreenChangeListener(String tag);
}
