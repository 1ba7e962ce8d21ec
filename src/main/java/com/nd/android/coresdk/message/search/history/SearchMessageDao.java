/*
 * Builds the history service address for a keyword search across all conversations, read into a
 * sought result list.
 */
package com.nd.android.coresdk.message.search.history;

import android.net.Uri;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.HistoryMsgConfig;

public class SearchMessageDao extends SimpleDao<MessageSoughtResultList> {
    private final long mOffset;
    private final String mKey;
    private final String mStartTime;
    private final String mEndTime;
    private final int mLimit;

    public SearchMessageDao(String key, String start,
                            String end, int limit, long offset) {
        // Key and both times are percent-encoded once here, before they are formatted into the
        // query.
        this.mKey = Uri.encode(key);
        this.mStartTime = Uri.encode(start);
        this.mEndTime = Uri.encode(end);
        this.mLimit = limit;
        this.mOffset = offset;
    }

    @Override
    protected String getResourceUri() {
        String uri =String.format(HistoryMsgConfig.getHistoryMsgService() +
                        "api/msg/actions/statistic?keyword=%s&begin_time=%s&end_time=%s",
                mKey, mStartTime, mEndTime);
        // Paging values appear only when positive; a zero limit leaves $limit out.
        if (mOffset > 0) {
            uri += "&$offset=" + mOffset;
        }
        if (mLimit > 0) {
            uri += "&$limit=" + mLimit;
        }
        // filter=1 is always appended last, after any paging parameters.
        uri+="&filter=1";
        return uri;
    }
}
