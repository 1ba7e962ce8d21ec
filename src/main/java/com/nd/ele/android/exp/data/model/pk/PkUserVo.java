/*
 * One user's pk history as read from JSON: best answer ids, question counts, pk, win, draw and
 * lose counts, total score and the ids of the pk and user. Getters only; Jackson fills the
 * annotated fields.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 当前用户pk的历史数据（pk记录）
 */

public class PkUserVo {
    /**
     * Two separate answer ids are kept as Strings here, while PkAnswerResult carries the best
     * history answer as a full PkAnswer object.
     */
    @JsonProperty(value = "best_pk_answer_id")
    private String bestPkAnswerId;
    @JsonProperty(value = "best_history_pk_answer_id")
    private String bestHistoryPkAnswerId;
    /**
     * Both question counts are ints, so a rate computed as correct / total truncates: 7 / 10 gives
     * 0 unless cast to double, and total 0 throws ArithmeticException.
     */
    @JsonProperty(value = "total_question_number")
    private int totalQuestionNumber;
    @JsonProperty(value = "correct_question_number")
    private int correctQuestionNumber;
    @JsonProperty(value = "pk_times")
    private int pkTimes;
    @JsonProperty(value = "win_times")
    private int winTimes;
    @JsonProperty(value = "draw_times")
    private int drawTimes;
    @JsonProperty(value = "lose_times")
    private int loseTimes;
    @JsonProperty(value = "pk_id")
    private String pkId;
    @JsonProperty(value = "user_id")
    private long userId;
    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "total_score")
    private int totalScore;

    public String getPkId() {
        return pkId;
    }

    public String getBestHistoryPkAnswerId() {
        return bestHistoryPkAnswerId;
    }

    public long getUserId() {
        return userId;
    }

    public String getBestPkAnswerId() {
        return bestPkAnswerId;
    }

    public int getLoseTimes() {
        return loseTimes;
    }

    public int getDrawTimes() {
        return drawTimes;
    }

    public int getTotalQuestionNumber() {
        return totalQuestionNumber;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getId() {
        return id;
    }

    public int getWinTimes() {
        return winTimes;
    }

    public int getPkTimes() {
        return pkTimes;
    }

    public int getCorrectQuestionNumber() {
        return correctQuestionNumber;
    }

}
