/*
 * Holds extra numeric and text details read from JSON through @JsonProperty keys, with plain
 * accessors. Every numeric field is primitive, so a key missing from the JSON reads as 0 or 0.0
 * rather than null; only startYear and nodeId can be null.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Extra {

    @JsonProperty("course_count")
    private int courseCount;
    @JsonProperty("total_course_score")
    private double totalCourseScore;
    /**
     * The year is kept as text while the season is an int; this class parses neither.
     */
    @JsonProperty("start_year")
    private String startYear;
    @JsonProperty("pass_score")
    private double passScore;
    @JsonProperty("start_season")
    private int startSeason;
    /**
     * Because it is a primitive int, a missing status and an explicit status of 0 look the same.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("user_count")
    private int userCount;
    @JsonProperty("node_id")
    private String nodeId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public double getTotalCourseScore() {
        return totalCourseScore;
    }

    public void setTotalCourseScore(double totalCourseScore) {
        this.totalCourseScore = totalCourseScore;
    }

    public double getPassScore() {
        return passScore;
    }

    public void setPassScore(double passScore) {
        this.passScore = passScore;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public int getStartSeason() {
        return startSeason;
    }

    public void setStartSeason(int startSeason) {
        this.startSeason = startSeason;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
