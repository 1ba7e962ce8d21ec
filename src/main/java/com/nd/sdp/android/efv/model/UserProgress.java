/*
 * Learner progress nested in BizCourseInfo: total credit as a double and progress_percent as an
 * int.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserProgress implements Serializable {
    /**
     * 总学分
     */
    @JsonProperty("total_period")
    public double totalPeriod;
    /**
     * 进度
     */
    @JsonProperty("progress_percent")
    public int percent;
}
