/*
 * Carries a user's unread tallies read from JSON: the uid string plus separate int counts for the
 * comment, praise, at_object, at_thread, at_comment and thread keys. It has Jackson annotations
 * only and no ORMLite ones, so unlike the object counter no table backs it. Each accessor simply
 * reads or writes its field, and any count whose key is absent stays 0.
 */
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

public class CmtIrtUnreadCounter extends CmtIrtBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * The uid is kept as a String here, whereas the interaction beans hold user ids as long.
     */
    @JsonProperty("uid")
    private String mUid;

    @JsonProperty("comment")
    private int mComment;

    @JsonProperty("praise")
    private int mPraise;

    @JsonProperty("at_object")
    private int mAtObject;

    @JsonProperty("at_thread")
    private int mAtThread;

    @JsonProperty("at_comment")
    private int mAtComment;

    @JsonProperty("thread")
    private int mThread;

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

    public int getAtObject() {
        return mAtObject;
    }

    public void setAtObject(int atObject) {
        mAtObject = atObject;
    }

    public int getAtThread() {
        return mAtThread;
    }

    public void setAtThread(int atThread) {
        mAtThread = atThread;
    }

    public int getAtComment() {
        return mAtComment;
    }

    public void setAtComment(int atComment) {
        mAtComment = atComment;
    }

    public int getThread() {
        return mThread;
    }

    public void setThread(int thread) {
        mThread = thread;
    }
}
