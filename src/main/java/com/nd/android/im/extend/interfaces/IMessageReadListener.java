package com.nd.android.im.extend.interfaces;

/**
 * Told after one conversation was marked read; found through the service loader.
 */
public interface IMessageReadListener {

    /**
     * @return true when the conversation's recent-list item must be refreshed
     */
    boolean onMessageRead(String conversationId);
}
