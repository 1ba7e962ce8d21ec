/*
 * Per-conversation record, stored through ORM annotations in table big_conv_complete, of which
 * message-id ranges (segments) are already present locally. The ranges form a chain headed by
 * mFirstSegment. initSegments rebuilds it lazily from the comma-separated mRecord string, and each
 * change writes mRecord back from the head. The chain, the read cursor and the current
 * CompleteRequest are transient and live only in memory. addSegment, contains and resetMax call
 * initSegments first, while startComplete and getFirstSegment do not, so those two see an empty
 * chain until one of the former has run.
 */
package com.nd.sdp.im.bigconv.sdk;

import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.im.bigconv.common.Const;

/**
 * 会话数据补全记录
 */
@Table(name = BigConvCompleteRecord.TABLE_NAME)
public class BigConvCompleteRecord {
    /**
     * 数据库表名
     */
    static final String TABLE_NAME = "big_conv_complete";
    /**
     * 会话，主键
     */
    @Column(column = COLUMN_ID)
    @Id
    @NotNull
    @NoAutoIncrement
    private String mConversationId;
    /**
     * 记录字段
     */
    @Column(column = COLUMN_RECORD)
    private String mRecord;
    /**
     * 第一个消息段
     */
    private transient MessageSegment mFirstSegment;
    /**
     * 已读游标
     */
    private transient long mReadCursor;
    /**
     * 请求
     */
    private transient CompleteRequest mRequest;

    /**
     * ID
     */
    static final String COLUMN_ID = "id";
    /**
     * 记录
     */
    private static final String COLUMN_RECORD = "record";

    /**
     * setConversationId
     */
    void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    /**
     * 设置已读游标
     * @param readCursor 已读游标
     */
    void setReadCursor(long readCursor) {
        mReadCursor = readCursor;
    }

    /**
     *  添加已保存的消息段
     * @param segment 消息段
     */
    synchronized void addSegment(MessageSegment segment) {
        // Loading runs before the null check, so even a null segment restores the chain from
        // mRecord.
        initSegments();
        if (segment == null) {
            return;
        }
        // The segment takes this record's conversation id before it joins the chain.
        segment.setConversationId(mConversationId);
        addToChain(segment);
        // mRecord is rebuilt from the head segment's string form, which initSegments later splits
        // on commas; the caller persists it.
        mRecord = mFirstSegment.toString();
    }

    /**
     * 添加到队列
     * @param segment 消息段
     */
    private void addToChain(MessageSegment segment) {
        // The segment with the largest maxId stays at the head. A newer segment, e.g. max 150
        // against a head max of 100, becomes the head and absorbs the old head; an equal or lower
        // max is handed to the current head.
        if (mFirstSegment == null) {
            mFirstSegment = segment;
        } else if (segment.getMaxId() > mFirstSegment.getMaxId()) {
            MessageSegment first = mFirstSegment;
            mFirstSegment = segment;
            mFirstSegment.addSegment(first);
        } else {
            mFirstSegment.addSegment(segment);
        }
    }

    /**
     * 开始补齐
     */
    void startComplete() {
        if (mFirstSegment == null) {
            return;
        }
        // No-op when the chain is empty; this method does not load the chain from mRecord itself.
        mFirstSegment.completeMessage();
    }

    /**
     * 初始化消息段
     */
    private void initSegments() {
        // Builds the chain only once; after that, mRecord is only written from the chain and never
        // read again.
        if (mFirstSegment != null) {
            return;
        }
        if (mRecord != null) {
            // A piece that MessageSegment rejects with IllegalArgumentException is skipped and
            // reported, and the remaining pieces still load.
            final String[] records = mRecord.split(",");
            for (String str : records) {
                try {
                    MessageSegment segment = new MessageSegment(str);
                    segment.setConversationId(mConversationId);
                    addToChain(segment);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    ErrorUtils.uploadError(Const.BUSINESS, 2, "initSegments error", e);
                }
            }
        }
    }

    @Override
    public String toString() {
        return mConversationId + "[" + mRecord + "]";
    }

    /**
     * 是否包含消息段
     * @param segment   消息段
     * @return  true/false
     */
    public boolean contains(MessageSegment segment) {
        initSegments();
        // False for a null segment or an empty chain.
        return segment != null && mFirstSegment != null && mFirstSegment.contains(segment);
    }

    /**
     *  重置最大ID
     * @param maxId 最大ID
     */
    void resetMax(long maxId) {
        initSegments();
        // Clamps only the head segment down to maxId. For example, head [90,120] with maxId 100
        // becomes [90,100], and head [150,160] becomes [100,100]. The corrected record is then
        // saved.
        if (mFirstSegment != null && (mFirstSegment.getMaxId() > maxId || mFirstSegment.getMinId() > maxId)) {
            ChatLog.d(Const.BUSINESS,
                    mConversationId + " max id error:" + mFirstSegment.getMaxId() + ",will reset to:" + maxId);
            mFirstSegment.setMaxId(maxId);
            if (mFirstSegment.getMinId() > maxId) {
                mFirstSegment.setMinId(maxId);
            }
            mRecord = mFirstSegment.toString();
            CompleteRecordDbOperator.saveCompleteRecord(this);
        }
    }

    /**
     *  是否请求可用
     * @param msgId 消息ID
     * @param pCount    计数
     * @return  true/false
     */
    boolean isRequestValid(long msgId, int pCount) {
        // The first call creates the request and accepts it without checking; later calls defer to
        // the existing request's checkValid.
        if (mRequest == null) {
            mRequest = new CompleteRequest(mConversationId, msgId, pCount);
            return true;
        }
        return mRequest.checkValid(msgId, pCount);
    }

    /**
     * 完成通知
     */
    void onFinish() {
        String info = mConversationId + " complete finished";
        // mRequest may be null here; it is only logged, and setFinished is guarded below.
        Log.d(Const.BUSINESS, info + ":" + mRequest);
        if (mRequest != null) {
            mRequest.setFinished();
        }
    }

    /**
     * 获取第一个消息端
     * @return  第一个消息端
     */
    MessageSegment getFirstSegment() {
        return mFirstSegment;
    }

    /**
     * 获取请求
     * @return  请求
     */
    CompleteRequest getRequest() {
        return mRequest;
    }

    /**
     * 获取已读游标
     * @return  已读游标
     */
    long getReadCursor() {
        return mReadCursor;
    }
}
