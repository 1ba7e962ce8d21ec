/*
 * Holds one conversation-level search hit, filled either by Jackson from a server response
 * (convid, doc_count, message, contact_user) or through setters, with mIsFromServer starting as
 * true. getMessage resolves the hit's IMessage lazily and caches it in mMessage. An already
 * resolved message is emitted at once, and a server HistoryMsg is translated synchronously.
 * Otherwise the message is read from the local database by conversation id and local message id on
 * the IO scheduler and delivered on the Android main thread. equals and hashCode take every field
 * into account, including the cached message.
 */
package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SoughtMessage implements ISoughtMessage {
    @JsonProperty("convid")
    private String mConversationId;
    private String mLocalMsgId;
    @JsonProperty("doc_count")
    private int mMatchCount;
    private long mLastTime;
    /**
     * Starts as true, so instances built by Jackson count as server results unless
     * setFromServer(false) is called.
     */
    private boolean mIsFromServer = true;

    @JsonProperty("message")
    private HistoryMsg mMsg;

    @JsonProperty("contact_user")
    private String mChatterUri;

    /**
     * Cache written by getMessage; once it is non-null, later calls skip both translation and the
     * database lookup.
     */
    private IMessage mMessage;

    /**
     * Passed to translateHistoryMsg; setEntityGroupType and setEntityGroupValue both write this
     * same field.
     */
    private int mEntityGroupValue;

    public SoughtMessage() {
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public void setLocalMsgId(String msgId) {
        mLocalMsgId = msgId;
    }

    @Override
    public int getMatchCount() {
        return mMatchCount;
    }

    public void setMatchCount(int matchCount) {
        mMatchCount = matchCount;
    }

    @Override
    public long getLastTime() {
        return mLastTime;
    }

    public void setLastTime(long lastTime) {
        mLastTime = lastTime;
    }

    @Override
    public boolean isFromServer() {
        return mIsFromServer;
    }

    public void setFromServer(boolean isFromServer) {
        mIsFromServer = isFromServer;
    }

    @Override
    public Observable<IMessage> getMessage() {

        if (mMessage != null) {
            return Observable.just(mMessage);
        }

        if (mMsg != null) {
            // Translation uses the conversation id and entity group value, so set them before the
            // first call; the result is cached, and later changes to them have no effect on it.
            mMessage = IMSDKMessageUtils.translateHistoryMsg(mMsg, mConversationId, mEntityGroupValue);

            return Observable.just(mMessage);
        }

        // The database read is deferred until subscription and repeats on each subscription until
        // mMessage has been set.
        return Observable.create(new Observable.OnSubscribe<IMessage>() {
            @Override
            public void call(Subscriber<? super IMessage> subscriber) {
                // Assigns the cache from the IO thread and emits whatever the lookup returns
                // before completing.
                mMessage = MessageDbOperator.getMessageByLocalMsgId(mConversationId, mLocalMsgId);
                subscriber.onNext(mMessage);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public String getChatterUri() {
        return mChatterUri;
    }

    @Override
    public int getEntityGroupType() {
        return mEntityGroupValue;
    }

    @Override
    public void setChatterUri(String chatterUri) {
        mChatterUri = chatterUri;
    }

    @Override
    public void setEntityGroupType(int entityGroupType) {
        mEntityGroupValue = entityGroupType;
    }

    public void setEntityGroupValue(int mEntityGroupValue) {
        this.mEntityGroupValue = mEntityGroupValue;
    }

    public void setMsg(HistoryMsg msg) {
        mMsg = msg;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SoughtMessage that = (SoughtMessage) o;

        if (mMatchCount != that.mMatchCount) return false;
        if (mLastTime != that.mLastTime) return false;
        if (mIsFromServer != that.mIsFromServer) return false;
        if (mEntityGroupValue != that.mEntityGroupValue) return false;
        // mConversationId is dereferenced directly, so equals and hashCode need a non-null
        // conversation id.
        if (!mConversationId.equals(that.mConversationId)) return false;
        if (mLocalMsgId != null ? !mLocalMsgId.equals(that.mLocalMsgId) : that.mLocalMsgId != null)
            return false;
        if (mMsg != null ? !mMsg.equals(that.mMsg) : that.mMsg != null)
            return false;
        if (mMessage != null ? !mMessage.equals(that.mMessage) : that.mMessage != null)
            return false;
        return !(mChatterUri != null ? !mChatterUri.equals(that.mChatterUri) : that.mChatterUri != null);

    }

    @Override
    public int hashCode() {
        int result = mConversationId.hashCode();
        result = 31 * result + (mLocalMsgId != null ? mLocalMsgId.hashCode() : 0);
        result = 31 * result + mMatchCount;
        // Folds the 64-bit time into an int by XORing its high and low halves, the same scheme
        // Long.hashCode uses.
        result = 31 * result + (int) (mLastTime ^ (mLastTime >>> 32));
        result = 31 * result + (mIsFromServer ? 1 : 0);
        result = 31 * result + (mMsg != null ? mMsg.hashCode() : 0);
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        result = 31 * result + (mChatterUri != null ? mChatterUri.hashCode() : 0);
        result = 31 * result + mEntityGroupValue;
        return result;
    }
}
