package com.nd.android.im.extend.interfaces;

/**
 * A chat-page extension told when memory runs low.
 */
public interface IOnMemoryLifeCycle {

    void onLowMemory();

    void onTrimMemory(int level);
}
