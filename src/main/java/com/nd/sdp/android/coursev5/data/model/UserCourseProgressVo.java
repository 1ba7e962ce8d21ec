/*
 * Jackson mapping of one user's progress on one course: resource counts, periods, scores, stars,
 * times and timestamps. Each field is bound by @JsonProperty to the snake_case key listed in the
 * sample; the class has no logic, so callers compute any derived value.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserCourseProgressVo implements Serializable {

    /**
     * business_course_id : 3ae10172-ed74-4ea8-9b32-519a6e14896a
     * finish_resource_count : 2
     * resource_total_count : 3
     * effective_resource_count : 0
     * status : 1
     * total_period : 0.0
     * effective_period : 0.0
     * total_score : 21
     * total_star : 5
     * avg_score : 10
     * effective_score : 100
     * effective_star : 0
     * total_time : 3960
     * effective_time : 0
     * progress_percent : 66
     * finish_time : null
     * evaluate_time : null
     * create_time : 2018-04-03T20:10:35
     * update_time : 2018-04-03T20:10:35
     * id : 1704d1ca-e1a3-1318-14f7-48115276d3e8
     * total_period_raw:20000
     * effective_period_raw:10000
     * period_unit：hour
     * pass_status：0
     */

    @JsonProperty("business_course_id")
    public String businessCourseId;
    /**
     * user_id is not in the sample above; a response without it leaves userId null.
     */
    @JsonProperty("user_id")
    public String userId;
    @JsonProperty("finish_resource_count")
    public int finishResourceCount;
    @JsonProperty("resource_total_count")
    public int resourceTotalCount;
    @JsonProperty("effective_resource_count")
    public int effectiveResourceCount;
    @JsonProperty("status")
    public int status;
    /**
     * Periods are doubles, with int raw counterparts below; e.g. the sample has total_period 0.0
     * alongside total_period_raw 20000.
     */
    @JsonProperty("total_period")
    public double totalPeriod;
    @JsonProperty("effective_period")
    public double effectivePeriod;
    @JsonProperty("total_score")
    public int totalScore;
    @JsonProperty("total_star")
    public int totalStar;
    @JsonProperty("avg_score")
    public int avgScore;
    @JsonProperty("effective_score")
    public int effectiveScore;
    @JsonProperty("effective_star")
    public int effectiveStar;
    @JsonProperty("total_time")
    public int totalTime;
    @JsonProperty("effective_time")
    public int effectiveTime;
    /**
     * Stored as received, not derived here; in the sample 2 of 3 resources are finished and
     * progress_percent is 66.
     */
    @JsonProperty("progress_percent")
    public int progressPercent;
    /**
     * finish_time and evaluate_time are null in the sample, so these strings can be null.
     */
    @JsonProperty("finish_time")
    public String finishTime;
    @JsonProperty("evaluate_time")
    public String evaluateTime;
    @JsonProperty("create_time")
    public String createTime;
    @JsonProperty("update_time")
    public String updateTime;
    @JsonProperty("id")
    public String id;
    @JsonProperty("total_period_raw")
    public int totalPeriodRaw;
    @JsonProperty("effective_period_raw")
    public int effectivePeriodRaw;
    @JsonProperty("period_unit")
    public String periodUnit;
    /**
     * Keeps the snake_case name as its Java field name, unlike the fields around it.
     */
    @JsonProperty("pass_status")
    public int pass_status;

}
