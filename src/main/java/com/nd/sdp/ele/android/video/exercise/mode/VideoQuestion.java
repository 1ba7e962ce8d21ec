/*
 * Describes one question point in the video: the playback second where it appears, the question
 * ids it covers, whether it has been answered, and the answers selected so far. The answered flag
 * decides which plugin takes the point: QuestionAnswerPlugin takes unanswered points entered from
 * outside playback, and QuestionAnsweredPlugin takes answered points reached from playback.
 */
package com.nd.sdp.ele.android.video.exercise.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoQuestion implements Serializable {
    /**
     * 题目所在的视频播放时间：单位秒
     */
    private int mQuestionInTime;

    /**
     * 表示的问题ID
     */
    private List<String> mQuestionIds;

    /**
     * 是否已经回答过
     */
    private boolean mIsAnswered = false;

    /**
     * 当前选中答案
     */
    private List<String> mAnswers;

    public VideoQuestion() {
        mQuestionIds = new ArrayList<>();
        mAnswers = new ArrayList<>();
    }

    /**
     * Ignores an id already present, compared by string equality.
     */
    public void addQuestionId(String questionId){
        if(!mQuestionIds.contains(questionId)){
            mQuestionIds.add(questionId);
        }
    }

    public int getQuestionInTime() {
        return mQuestionInTime;
    }

    /**
     * Whole seconds; the plugins multiply by 1000 to seek in milliseconds.
     */
    public void setQuestionInTime(int questionInTime) {
        this.mQuestionInTime = questionInTime;
    }

    public boolean isIsAnswered() {
        return mIsAnswered;
    }

    public void setIsAnswered(boolean isAnswered) {
        this.mIsAnswered = isAnswered;
    }

    public List<String> getQuestionIds() {
        return mQuestionIds;
    }

    public List<String> getAnswers() {
        return mAnswers;
    }

    /**
     * Stores the given list itself, so the caller's later changes to it show here.
     */
    public void setAnswers(List<String> answers) {
        this.mAnswers = answers;
    }
}
