/*
 * Tracks the completion request currently outstanding for one conversation and detects when the
 * same request is issued again and again. checkValid runs before each new request. setFinished
 * marks the current request done and resets the per-run values, so the next checkValid starts a
 * new run. toString reports the total count requested and the elapsed time, for logging.
 */
package com.nd.sdp.im.bigconv.sdk;

import android.util.Log;

import com.nd.android.coresdk.common.tools.ErrorUtils;

/**
 * 补全请求信息
 */
class CompleteRequest {
    private String mConversationId;
    private long mMsgId;
    private int mCount = 0;
    private long mTime;
    private long mStartTime = 0;
    private int mRepeatTimes;
    private int mTotalCount = 0;
    private boolean mIsFinished = false;

    /**
     * Up to VALID_COUNT repeats are tolerated when each arrives within VALID_DURATION ms of the
     * previous accepted identical request.
     */
    private static final int VALID_DURATION = 10_000;
    private static final int VALID_COUNT = 3;

    CompleteRequest(String cid, long msgId, int count) {
        mConversationId = cid;
        mMsgId = msgId;
        mCount = count;
        mTime = System.currentTimeMillis();

        mStartTime = mTime;
        mTotalCount = mCount;
    }

    boolean checkValid(long msgId, int count) {
        // 与上次未完成的请求相同，视为重复请求
        if (!mIsFinished && msgId == mMsgId && count == mCount) {
            String errorMessage = mConversationId + " complete request for [msgId:" + msgId + ",count:" + count
                    + "] repeats";
            Log.e("BIG_CONVERSATION", errorMessage);

            // 如果重复过多，认为接口异常
            if (System.currentTimeMillis() - mTime < VALID_DURATION) {
                ++mRepeatTimes;
                if (mRepeatTimes > VALID_COUNT) {
                    errorMessage += " " + (VALID_COUNT + 1) + " times";
                    ErrorUtils.uploadError("BIG_CONVERSATION", 2, errorMessage, new Throwable(errorMessage));
                    return false;
                }
            } else {
                // A gap of 10 s or more resets the repeat counter, so slow retries are never
                // rejected.
                mRepeatTimes = 0;
            }
        } else {
            mRepeatTimes = 0;
        }

        mIsFinished = false;
        mMsgId = msgId;
        mCount = count;
        mTime = System.currentTimeMillis();
        // mStartTime is 0 only after setFinished, so the timer of a new run starts at its first
        // request.
        if (mStartTime == 0) {
            mStartTime = mTime;
        }
        // The total grows across runs because setFinished does not reset it, and it includes the
        // constructor's count. For example, a constructor count of 100 followed by checkValid with
        // 50 gives 150.
        mTotalCount += mCount;
        return true;
    }

    @Override
    public String toString() {
        long timeCost = 0;
        // After setFinished the start time is 0, so the reported cost is 0.
        if (mStartTime != 0) {
            timeCost = System.currentTimeMillis() - mStartTime;
        }
        return "total:" + mTotalCount + ",time cost:" + timeCost;
    }


    long getMsgId() {
        return mMsgId;
    }

    int getCount() {
        return mCount;
    }

    /**
     * mIsFinished alone stops repeat matching; zeroing msgId and count clears the values that
     * getMsgId and getCount report.
     */
    void setFinished() {
        mIsFinished = true;
        mMsgId = 0;
        mCount = 0;
        mTime = 0;
        mStartTime = 0;
    }

    boolean isFinished() {
        return mIsFinished;
    }
}
