package com.nd.hy.android.course.data;

import java.io.Serializable;

/**
 * 评分标准: one scoring point of a subjective sub-question (what the answer must contain and its score).
 */
public class CourseStandardScoreInfo implements Serializable {

    private String content;
    private float score;

    public CourseStandardScoreInfo() {
    }

    public CourseStandardScoreInfo(String content, float score) {
        this.content = content;
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public float getScore() {
        return score;
    }
}
