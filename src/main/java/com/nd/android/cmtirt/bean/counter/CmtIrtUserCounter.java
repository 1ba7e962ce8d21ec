/*
 * Holds a user's totals from JSON, keyed by the uid string: comment, praise, favor, thread and at
 * counts, each an int that stays 0 when its key is absent. Like the unread counter, it carries
 * only Jackson annotations, so no database table backs it.
 */
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

public class CmtIrtUserCounter extends CmtIrtBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * uid is a String, the same as in CmtIrtUnreadCounter.
     */
    @JsonProperty("uid")
    private String mUid;

    @JsonProperty("comment")
    private int mComment;

    @JsonProperty("praise")
    private int mPraise;

    @JsonProperty("favor")
    private int mFavor;
    
    @JsonProperty("thread")
    private int thread;

    @JsonProperty("at")
    private int at;

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public int getComment() {
        return mComment;
    }

    public void setComment(int comment) {
        mComment = comment;
    }

    public int getPraise() {
        return mPraise;
    }

    public void setPraise(int praise) {
        mPraise = praise;
    }

    public int getFavor() {
        return mFavor;
    }

    public void setFavor(int favor) {
        mFavor = favor;
    }

    public int getThread() {
        return thread;
    }

    public void setThread(int thread) {
        this.thread = thread;
    }
}
