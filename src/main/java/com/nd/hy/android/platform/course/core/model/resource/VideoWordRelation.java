/*
 * Marks a time point in a video where a word group's questions appear, holding the ids of those
 * questions and whether they have been answered. The answer status is a plain int, and the two
 * constants define its known values.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 视频字词关联信息
 *
 */
public class VideoWordRelation implements Serializable {


    /** 状态未答过 */
    public static final int STATUS_NOT_ANSWERED = 0;
    /** 状态已经回过题 */
    public static final int STATUS_ANSWERED = 1;

    /** 词组ID */
    String mWordId;
    /** 习题所在视频的时间点 */
    long mDuration;
    /** 题目列表 */
    List<String> mQuestionIds;
    /** 作答情况 {@link #STATUS_NOT_ANSWERED} {@link #STATUS_ANSWERED} */
    int mQuestionAnswerStatus;

    public VideoWordRelation() {

    }

    /**
     * Arguments run word id, time point, question ids, then answer status.
     */
    public VideoWordRelation(String wordId,long duration, List<String> questionIds, int questionAnswerStatus) {
        super();
        this.mWordId = wordId;
        this.mDuration = duration;
        this.mQuestionIds = questionIds;
        this.mQuestionAnswerStatus = questionAnswerStatus;
    }

    public String getWordId() {
        return mWordId;
    }

    public void setWordId(String wordId) {
        this.mWordId = wordId;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public List<String> getQuestionIds() {
        return mQuestionIds;
    }

    public void setQuestionIds(List<String> mQuestionIds) {
        this.mQuestionIds = mQuestionIds;
    }

    public int getQuestionAnswerStatus() {
        return mQuestionAnswerStatus;
    }

    public void setQuestionAnswerStatus(int mQuestionAnswerStatus) {
        this.mQuestionAnswerStatus = mQuestionAnswerStatus;
    }

    /**
     * True only for STATUS_ANSWERED (1); the default 0 or any other code, such as 2, counts as not
     * answered.
     */
    public boolean isAnswered() {
        return mQuestionAnswerStatus == STATUS_ANSWERED;
    }
}
