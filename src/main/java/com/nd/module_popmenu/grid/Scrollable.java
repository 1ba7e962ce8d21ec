package com.nd.module_popmenu.grid;

/**
 * A view whose content is split into pages that it scrolls between.
 */
public interface Scrollable {
    void snapToScreen(int whichScreen, boolean withAnimation);

    void snapToDestination();

    void setScrollable(boolean scrollable);

    int getCurrentScreen();

    int getLastScreen();
}
