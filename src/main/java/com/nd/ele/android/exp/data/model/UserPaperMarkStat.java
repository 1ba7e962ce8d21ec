/*
 * Splits a user's paper marking statistics into two QuestionStat values, read from object_stats
 * and subject_stats. Jackson fills them, and either stays null when its key is absent.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 用户试卷的在线批阅的分类分数统计实体对象
 */
public class UserPaperMarkStat implements Serializable {

    @JsonProperty("object_stats")
    private QuestionStat objectStats;

    @JsonProperty("subject_stats")
    private QuestionStat subjectStats;


    public QuestionStat getObjectStats() {
        return objectStats;
    }

    public QuestionStat getSubjectStats() {
        return subjectStats;
    }
}
