package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;

/**
 * A head-bar menu item that MenuOptionManager can close, open or reset by its code.
 */
public interface MenuOptionListener {

    void close();

    void open();

    void reset();

    Menu getMenuCode();
}
