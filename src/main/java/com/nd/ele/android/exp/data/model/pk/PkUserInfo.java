/*
 * One user's pk statistics with display data, filled by Jackson and also settable: win, lose and
 * draw counts, precision and win rates, and pk points. It shares these keys with PkUser but has no
 * remaining times or rank, and keeps the rates as float instead of double.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;

import java.io.Serializable;

public class PkUserInfo implements Serializable {
    @JsonProperty(value = "win_times")
    private int winTimes;
    @JsonProperty(value = "lose_times")
    private int loseTimes;
    @JsonProperty(value = "draw_times")
    private int drawTimes;
    /**
     * Float holds about seven significant digits, so a longer rate from the JSON is rounded on
     * read.
     */
    @JsonProperty(value = "precision_rate")
    private float precisionRate;
    @JsonProperty(value = "win_rate")
    private float winRate;
    @JsonProperty(value = "pk_point")
    private int pkPoint;
    /**
     * Same uc_user_display_facade key that PkUser and PkRandomUser read; null when absent.
     */
    @JsonProperty(value = "uc_user_display_facade") //挑战者和应战者Bean
    private UcUserDisplay userDisplayFacade;

    /**
     * Setters assign without checks, so counts and rates are not kept consistent with one another.
     */
    public void setWinTimes(int winTimes) {
        this.winTimes = winTimes;
    }

    public void setLoseTimes(int loseTimes) {
        this.loseTimes = loseTimes;
    }

    public void setDrawTimes(int drawTimes) {
        this.drawTimes = drawTimes;
    }

    public void setPrecisionRate(float precisionRate) {
        this.precisionRate = precisionRate;
    }

    public void setWinRate(float winRate) {
        this.winRate = winRate;
    }

    public void setPkPoint(int pkPoint) {
        this.pkPoint = pkPoint;
    }

    public void setUserDisplayFacade(UcUserDisplay userDisplayFacade) {
        this.userDisplayFacade = userDisplayFacade;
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

    public float getPrecisionRate() {
        return precisionRate;
    }

    public float getWinRate() {
        return winRate;
    }

    public int getPkPoint() {
        return pkPoint;
    }

    public UcUserDisplay getUserDisplayFacade() {
        return userDisplayFacade;
    }
}
