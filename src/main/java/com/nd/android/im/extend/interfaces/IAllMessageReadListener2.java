package com.nd.android.im.extend.interfaces;

/**
 * Told after every conversation was marked read; found through the service loader.
 */
public interface IAllMessageReadListener2 {

    /**
     * @return true when the recent-conversation list must be refreshed
     */
    boolean onAllMessageRead();
}
