/*
 * Jackson-mapped counts from a training run: wrong, unanswered, correct and total questions. Every
 * counter is a primitive int, so a missing key reads as 0, not null.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class QuestionStat implements Serializable {
    //训练时错题数
    @JsonProperty("wrong_question_count")
    private int wrongQuestionCount;
    //训练时未做数
    @JsonProperty("undo_count")
    private int undoCount;
    //训练时正确做数
    @JsonProperty("correct_count")
    private int correctCount;
    //纠错或巩固提升型训练的题目总数
    @JsonProperty("question_count")
    private int questionCount;

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public int getUndoCount() {
        return undoCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }
}
