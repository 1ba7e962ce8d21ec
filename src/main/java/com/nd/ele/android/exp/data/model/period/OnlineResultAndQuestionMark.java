/*
 * Carries a finished self-paced exam's result as parsed from JSON: the paper, the marks given per
 * question and a server-sent flag for whether analysis may be shown. Unlike the other models here,
 * it is not Serializable.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.List;

/**
 * 自主考试结果以及题目评分
 */
public class OnlineResultAndQuestionMark {

    // 是否可分析
    @JsonProperty("can_analysis")
    private boolean canAnalysis;
    // 试卷
    @JsonProperty("paper")
    private Paper paper;
    // 题目评分结果
    @JsonProperty("user_question_marks")
    private List<UserQuestionMark> userQuestionMarks;


    public boolean isCanAnalysis() {
        return canAnalysis;
    }

    public Paper getPaper() {
        return paper;
    }

    public List<UserQuestionMark> getUserQuestionMarks() {
        return userQuestionMarks;
    }

}
