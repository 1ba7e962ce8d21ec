package com.nd.smartcan.appfactory.component;

/**
 * A page that chooses the colour of the status bar while it is shown.
 */
public interface IStatusBarInterface {

    int getStatusBarColor();
}
