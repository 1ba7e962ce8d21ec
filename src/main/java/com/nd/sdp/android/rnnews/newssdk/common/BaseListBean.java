/*
 * Serializable JSON bean for list paging metadata: the total count read from count and the
 * end-of-list flag read from is_end.
 */
package com.nd.sdp.android.rnnews.newssdk.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BaseListBean implements Serializable {

    private static final long serialVersionUID = -215452964666584689L;

    /**
     * Stored as a long so that counts above Integer.MAX_VALUE still fit.
     */
    @JsonProperty("count")
    private long mCount;
    @JsonProperty("is_end")
    private boolean mIsEnd;

    public long getCount() {
        return mCount;
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    public boolean isEnd() {
        return mIsEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.mIsEnd = isEnd;
    }
}
