/*
 * Pairs a message id with a header tag, given either as fixed text or as an Observable of text.
 * Each constructor sets one form and leaves the other null, and newInstance uses the fixed form.
 */
package com.nd.android.im.extend.im.recent_contact;

import rx.Observable;

public class MsgHeaderTag {

    private long mMsgId;
    private CharSequence mTag;
    private Observable<CharSequence> mTagObs;

    public MsgHeaderTag(CharSequence tag, long msgId) {
        mTag = tag;
        mMsgId = msgId;
    }

    public MsgHeaderTag(Observable<CharSequence> tagObs, long msgId) {
        mMsgId = msgId;
        mTagObs = tagObs;
    }

    public CharSequence getTag() {
        return mTag;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public static MsgHeaderTag newInstance(CharSequence tag, long msgId) {
        return new MsgHeaderTag(tag, msgId);
    }

    public Observable<CharSequence> getTagObs() {
        return mTagObs;
    }

}
