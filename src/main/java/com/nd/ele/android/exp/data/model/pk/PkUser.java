/*
 * Current user's pk standing as read from JSON: display data, win, lose and draw counts, precision
 * and win rates, pk points, remaining answer times and rank. Jackson fills the annotated fields,
 * and the class offers getters only.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;

import java.io.Serializable;

/**
 * PK的当前用户数据，登录的用户
 */

public class PkUser implements Serializable {
    @JsonProperty(value = "uc_user_display_facade")
    private UcUserDisplay ucUserDisplay;
    @JsonProperty(value = "pk_id")
    private String pkId;
    @JsonProperty(value = "win_times")
    private int winTimes;
    @JsonProperty(value = "lose_times")
    private int loseTimes;
    @JsonProperty(value = "draw_times")
    private int drawTimes;
    /**
     * Rates are doubles here, while PkUserInfo maps the same keys as floats; the class stores them
     * as sent and computes nothing from the counts.
     */
    @JsonProperty(value = "precision_rate")
    private double precisionRate;
    @JsonProperty(value = "win_rate")
    private double winRate;
    @JsonProperty(value = "pk_point")
    private int pkPoint;
    /**
     * An int that reads 0 both when no times are left and when the JSON omits the key.
     */
    @JsonProperty(value = "remaining_answer_times")
    private int remainingAnswerTimes;
    @JsonProperty(value = "user_rank")
    private PkUserRank userRank;

    public UcUserDisplay getUcUserDisplay() {
        return ucUserDisplay;
    }

    public String getPkId() {
        return pkId;
    }

    public int getWinTimes() {
        return winTimes;
    }

    public int getLoseTimes() {
        return loseTimes;
    }

    public int getDrawTimes() {
        return drawTimes;
    }

    public double getPrecisionRate() {
        return precisionRate;
    }

    public double getWinRate() {
        return winRate;
    }

    public int getPkPoint() {
        return pkPoint;
    }

    public int getRemainingAnswerTimes() {
        return remainingAnswerTimes;
    }

    public PkUserRank getUserRank() {
        return userRank;
    }
}
