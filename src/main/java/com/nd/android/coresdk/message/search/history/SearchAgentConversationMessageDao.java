/*
 * Builds the history service address for a keyword search of an agent's messages over a time
 * window, with optional paging.
 */
package com.nd.android.coresdk.message.search.history;

import android.net.Uri;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.HistoryMsgConfig;

public class SearchAgentConversationMessageDao extends SimpleDao<SearchHistoryMsgResult> {
    private final long mOffset;
    private String mUri;
    private final String mKey;
    private final String mStartTime;
    private final String mEndTime;
    private final int mLimit;

    public SearchAgentConversationMessageDao(String uri, String key, String start,
                                        String end, int limit, long offset) {
        this.mUri = uri;
        // Key and time strings are percent-encoded once here; the agent URI is inserted unencoded.
        this.mKey = Uri.encode(key);
        this.mStartTime = Uri.encode(start);
        this.mEndTime = Uri.encode(end);
        this.mLimit = limit;
        this.mOffset = offset;
    }

    @Override
    protected String getResourceUri() {
        String uri =String.format(HistoryMsgConfig.getHistoryMsgService() +
                        "api/agent_message/actions/search?agent_user=%s&keyword=%s&start=%s&end=%s",
                mUri, mKey, mStartTime, mEndTime);
        // Paging parameters are appended only when positive. With offset 0 and limit 20, only
        // &$limit=20 follows the end time and $offset is left out.
        if (mOffset > 0) {
            uri += "&$offset=" + mOffset;
        }
        if (mLimit > 0) {
            uri += "&$limit=" + mLimit;
        }
        return uri;
    }
}
