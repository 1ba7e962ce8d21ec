package com.nd.sdp.android.proxylayer.msgProxy;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * Handles one kind of system message, picked by its command. A new instance handles each message:
 * setContent gets the message JSON, then procBusiness does the work.
 */
public interface ISysMsgProcessProxy extends Sortable {
    String getCommand();

    void setContent(String content);

    void procBusiness();

    /**
     * Whether the message is kept in the conversation after it has been handled.
     */
    boolean needStore();
}
