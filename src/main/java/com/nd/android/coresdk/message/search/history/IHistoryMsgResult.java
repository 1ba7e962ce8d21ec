package com.nd.android.coresdk.message.search.history;

import java.util.List;

/**
 * The messages of a server history search.
 */
public interface IHistoryMsgResult {
    List<HistoryMsg> getHistoryMsgs();
}
