/*
 * Builds the history service address for a keyword search inside one conversation between a begin
 * and end time, read into a history message result.
 */
package com.nd.android.coresdk.message.search.history;

import android.net.Uri;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.HistoryMsgConfig;

public class SearchConversationMessageDao extends SimpleDao<SearchHistoryMsgResult> {
    private final long mOffset;
    private String mConv_id;
    private final String mKey;
    private final String mStartTime;
    private final String mEndTime;
    private final int mLimit;

    public SearchConversationMessageDao(String conversationId, String key, String start,
                                        String end, int limit, long offset) {
        this.mConv_id = conversationId;
        // Key, begin and end are percent-encoded once at construction; the conversation id goes
        // into the path unencoded.
        this.mKey = Uri.encode(key);
        this.mStartTime = Uri.encode(start);
        this.mEndTime = Uri.encode(end);
        this.mLimit = limit;
        this.mOffset = offset;
    }

    @Override
    protected String getResourceUri() {
        String uri =String.format(HistoryMsgConfig.getHistoryMsgService() +
                        "api/msg/%s/actions/search?keyword=%s&begin_time=%s&end_time=%s",
                mConv_id, mKey, mStartTime, mEndTime);
        // Offset and limit are added only when greater than zero. With offset 30 and limit 0, only
        // &$offset=30 is appended.
        if (mOffset > 0) {
            uri += "&$offset=" + mOffset;
        }
        if (mLimit > 0) {
            uri += "&$limit=" + mLimit;
        }
        return uri;
    }
}
