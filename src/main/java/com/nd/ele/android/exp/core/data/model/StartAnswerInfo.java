/*
 * Serializable timing data for starting an answer: the submit deadline in epoch milliseconds, the
 * allowed answering time in milliseconds, and the position of the first selected response.
 * getSurplusAnswerTimeSec measures the time left against ServerTimeUtils server time, not the
 * device clock. It caps the result at the allowed answering time and logs each calculation through
 * ExpLog.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

import java.io.Serializable;

/**
 * 开始答题相关信息
 */

public class StartAnswerInfo implements Serializable{

    private static final String TAG = "StartAnswerInfo";

    /**
     * 提交答题时间（毫秒数）
     */
    private long mSubmitTimeMs;
    /**
     * 答题时长（毫秒数）
     */
    private long mAnswerTimeMs;

    /**
     * 第一个选中的选项对应的位置
     */
    private int firstResponsePosition;

    /**
     * Leaves firstResponsePosition at its default of 0.
     */
    public StartAnswerInfo(long submitTimeMs, long answerTimeMs) {
        mSubmitTimeMs = submitTimeMs;
        mAnswerTimeMs = answerTimeMs;
    }

    public StartAnswerInfo(long submitTimeMs, long answerTimeMs, int firstChoicePosition) {
        mSubmitTimeMs = submitTimeMs;
        mAnswerTimeMs = answerTimeMs;
        this.firstResponsePosition = firstChoicePosition;
    }

    /**
     * 获取提交答题时间（毫秒数）
     * @return
     */
    public long getSubmitTimeMs() {
        return mSubmitTimeMs;
    }

    /**
     * 获取答题时长（毫秒数）
     * @return
     */
    public long getAnswerTimeMs() {
        return mAnswerTimeMs;
    }

    public int getFirstResponsePosition() {
        return firstResponsePosition;
    }

    public void setFirstResponsePosition(int firstResponsePosition) {
        this.firstResponsePosition = firstResponsePosition;
    }

    /**
     * 获取剩余答题时长（秒）, 使用服务器时间去计算差额并将毫秒数取为最近的那个整秒数
     *
     * @param action
     * @return
     */
    public long getSurplusAnswerTimeSec(String action) {
        // 当前服务器时间
        long serverTimeMs = ServerTimeUtils.getServerTimeMillis();
        // 答题时长（秒）
        long answerTimeSec = mAnswerTimeMs / 1000;
        // 剩余答题时长
        long remaining = mSubmitTimeMs - serverTimeMs;
        // Adds one second only when the leftover milliseconds exceed 100. For example, a remaining
        // time of 4750 ms gives 4 + 1 = 5, and 4050 ms gives 4. Once the deadline has passed,
        // -1500 ms gives -1 + 0 = -1, so the result can be negative.
        long surplusAnswerTimeSec = (remaining / 1000) + (remaining % 1000 > 100 ? 1 : 0);
        ExpLog.iLocal(TAG,
                "action=" + action +
                        "; serverTimeMs=" + serverTimeMs +
                        "; submitTimeMs=" + mSubmitTimeMs +
                        "; answerTimeSec=" + answerTimeSec +
                        "; surplusAnswerTimeSec=" + surplusAnswerTimeSec);
        // Returns the smaller of the two values. With an answering time of 60000 ms (60 s) and 75
        // s computed as left, the result is 60.
        return surplusAnswerTimeSec <= answerTimeSec ? surplusAnswerTimeSec : answerTimeSec;
    }
}
