/*
 * Holds one video exercise: an identifier and the ordered list of questions placed along the
 * video. VideoExercisePlugin reads this list to draw one marker per question.
 */
package com.nd.sdp.ele.android.video.exercise.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频练习
 */

public class VideoExercise implements Serializable {

    /**
     * 唯一标识
     */
    private String mSerialId;

    /**
     * 所有测试题
     */
    private List<VideoQuestion> mVideoQuestions;

    public VideoExercise() {
        mVideoQuestions = new ArrayList<>();
    }

    public String getSerialId() {
        return mSerialId;
    }

    public void setSerialId(String serialId) {
        this.mSerialId = serialId;
    }

    /**
     * Adds a question only if the list does not already hold it. VideoQuestion does not override
     * equals, so contains compares by reference. Insertion order is kept.
     */
    public void addVideoQuestions(VideoQuestion videoQuestion) {
        if (!mVideoQuestions.contains(videoQuestion)) {
            mVideoQuestions.add(videoQuestion);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this exercise.
     */
    public List<VideoQuestion> getVideoQuestions() {
        return mVideoQuestions;
    }
}
