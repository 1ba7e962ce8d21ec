package com.nd.android.coresdk.message.search.interfaces;

import java.util.List;

/**
 * One page of search hits, and where the next page starts.
 */
public interface ISoughtResult {
    long getOffset();

    List<ISoughtMessage> getSearchedMessageList();
}
