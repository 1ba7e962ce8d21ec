/*
 * Gives empty connect and disconnect callbacks so a subclass overrides only the one it needs.
 */
package com.nd.sdp.ele.android.download.core;

public class SimpleServiceListener implements ServiceListener {

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onServiceDisconnected() {

    }
}
