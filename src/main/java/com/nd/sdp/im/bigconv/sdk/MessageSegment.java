/*
 * Represents a range of message ids from min to max together with the earliest time in that range.
 * Ranges are linked through mNext into a chain of disjoint ranges ordered from highest to lowest
 * ids, and the gaps between them are missing messages. addSegment merges a new range into the
 * chain. completeMessage uses the head range to decide whether completion is done or which older
 * ids to request. Ranges serialize as "minTime-minId-maxId" items joined by commas, and
 * setConversationId supplies the id that completeMessage passes on.
 */
package com.nd.sdp.im.bigconv.sdk;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.tools.ChatLog;

/**
 * 缺失消息的区间
 */
class MessageSegment {
    private static final String TAG = "BIG_CONVERSATION";
    private long mMaxId;
    private long mMinId;
    private long mMinTime;
    private MessageSegment mNext;
    static final int MAX_REQUEST_COUNT = 100;
    private static final long MAX_COMPLETE_DURATION = 60 * 60 * 24 * 2; // 60 sec * 60 min * 24 hour * 2 = 2 day

    private String mConversationId;

    MessageSegment(String recorder) throws IllegalArgumentException {
        // Expects exactly three dash-separated parts: "1000-5-9" gives minTime 1000, minId 5 and
        // maxId 9. An empty part parses as 0, so "-5-9" gives minTime 0.
        String[] split = recorder.split("-");
        if (split.length != 3) {
            throw new IllegalArgumentException("invalid record:" + recorder);
        }

        try {
            mMinTime = parse(split[0]);
            mMinId = parse(split[1]);
            mMaxId = parse(split[2]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("invalid record:" + recorder);
        }
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    MessageSegment(long minId, long maxId, long minTime) {
        mMinId = minId;
        mMaxId = maxId;
        mMinTime = minTime;
    }

    /**
     * 将下一个相邻区间添加到这个区间内
     * @param segment 下一个消息区间
     */
    void addSegment(MessageSegment segment) {
        // mask is own min minus new max. A value of 0 or 1 means the new range touches the lower
        // edge: [10,20] plus [5,9] becomes [5,20]. A value above 1 means the new range lies below
        // with a gap, so it is chained. A negative value means overlap. mMaxId never grows, so
        // [10,20] plus [15,30] leaves [10,20] unchanged.
        long mask = mMinId - segment.mMaxId;
        if (mask == 1 || mask == 0) {
            mMinId = segment.mMinId;
            mMinTime = segment.mMinTime;

            // 检查是否可以和下一个区间合并
            checkNextSegment(segment);

        } else if (mask > 1) {
            if (mNext == null) {
                mNext = segment;
            } else {
                // 最新的区间和旧区间进行合并
                if (segment.mMaxId > mNext.mMaxId) {
                    MessageSegment oldNext = mNext;
                    mNext = segment;
                    mNext.addSegment(oldNext);
                } else {
                    mNext.addSegment(segment);
                }
            }

        } else {
            if (segment.mMinId <= mMinId) {
                mMinId = segment.mMinId;
                mMinTime = segment.mMinTime;
                // 查看下个区间是否可以合并
                checkNextSegment(segment);
            }
        }

    }

    /**
     * Once the lower edge moves down to the merged range's min, the next range is absorbed if it
     * is adjacent or overlapping. For example, [10,20] plus [6,9] with next [2,5] gives 6 - 5 = 1,
     * which is below 2, so the result is [2,20]. Any tail of the merged range is then folded in.
     */
    private void checkNextSegment(MessageSegment segment) {
        // 检查是否可以和下一个区间合并
        if (mNext != null && segment.mMinId -  mNext.mMaxId < 2) {
            mMinId = mNext.mMinId;
            mMinTime = mNext.mMinTime;
            mNext = mNext.mNext;
        }

        if (segment.mNext != null) {
            addSegment(segment.mNext);
        }
    }

    private long parse(String string) throws NumberFormatException {
        return TextUtils.isEmpty(string) ? 0 : Long.parseLong(string);
    }

    /**
     * 补全消息
     */
    void completeMessage() {
        BigConvMessageCompleteManager completeManager = BigConvMessageCompleteManager.getInstance();
        // 如果最小id<=1，说明补全完成
        if (mMinId <= 1) {
            ChatLog.d("BIG_CONVERSATION", mConversationId + " complete finished by min id " + mMinId);
            completeManager.notifyFinish(mConversationId);
            return;
        }

        // 如果从最小时间开始已经超过两天，认为补全结束
        if(mMinTime <= IMServerTimeUtil.getInstance().computeServerTime() - MAX_COMPLETE_DURATION) {
            // The min is forced to 1 and the chain dropped, so any later call finishes at once
            // through the check above.
            mMinId = 1;
            mNext = null;
            ChatLog.d("BIG_CONVERSATION", mConversationId + " complete finished by expire");
            completeManager.notifyFinish(mConversationId);
            return;
        }

        if (mNext == null) {
            // With no gap below, the request starts at the id just under the range for 100
            // messages: a min of 500 sends (499, 100).
            long count = mMinId - 1;
            completeManager.sendRequest(mConversationId, count, MAX_REQUEST_COUNT);
        } else {
            // The count is the distance to the next range's max, capped at 100. For example, a min
            // of 500 and a next max of 450 send (499, 50).
            long count = mMinId - mNext.getMaxId();
            if (count > MAX_REQUEST_COUNT) {
                count = MAX_REQUEST_COUNT;
            }
            long minId = mMinId - 1;
            completeManager.sendRequest(mConversationId, minId, (int) count);
        }
    }

    @Override
    public String toString() {
        String s = mMinTime + "-" + mMinId + "-" + mMaxId;
        if (mNext == null) {
            return s;
        }
        return s + "," + mNext.toString();
    }

    /**
     * Walks the chain from high to low. It returns true only when the first range whose min is at
     * or below the segment's min also covers its max. A segment straddling a range's lower edge
     * gives false. For example, with chain [10,20]->[1,5], [2,4] is contained and [8,12] is not.
     */
    public boolean contains(MessageSegment segment) {
        if (segment == null) {
            return false;
        }

        if (mMinId <= segment.getMinId()) {
            return mMaxId >= segment.getMaxId();
        } else if (mMinId <= segment.getMaxId()) {
            return false;
        } else if (mNext != null) {
            return mNext.contains(segment);
        }
        return false;
    }

    long getMaxId() {
        return mMaxId;
    }

    long getMinId() {
        return mMinId;
    }

    void setMinId(long minId) {
        mMinId = minId;
    }

    void setMaxId(long maxId) {
        mMaxId = maxId;
    }

    long getMinTime() {
        return mMinTime;
    }

    public MessageSegment getNext() {
        return mNext;
    }
}
