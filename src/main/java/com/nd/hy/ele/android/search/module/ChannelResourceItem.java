package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 频道资源: one resource of a channel search (course, train, exam, certificate, ...; type is the channel's
 * resource type) with the numbers its row shows
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResourceItem implements Serializable {

    @JsonProperty("resource_id")
    private String resourceId;

    @JsonProperty("type")
    private String type;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("cover_url")
    private String coverUrl;

    @JsonProperty("user_count")
    private int userCount;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    /**
     * An exam's state by time (not started, going on, ended)
     */
    @JsonProperty("time_status")
    private int timeStatus;

    @JsonProperty("extra")
    private Extra extra;

    public String getResourceId() {
        return resourceId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTimeStatus() {
        return timeStatus;
    }

    public Extra getExtra() {
        return extra;
    }

    /**
     * 资源附加信息: hours, course counts, scores, the specialty's node and start year
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Extra implements Serializable {

        @JsonProperty("period")
        private double period;

        @JsonProperty("require_course_count")
        private int requireCourseCount;

        @JsonProperty("option_course_count")
        private int optionCourseCount;

        @JsonProperty("unit_count")
        private int unitCount;

        @JsonProperty("total_course_score")
        private double totalCourseScore;

        @JsonProperty("pass_score")
        private double passScore;

        @JsonProperty("node_id")
        private String nodeId;

        @JsonProperty("start_year")
        private String startYear;

        public double getPeriod() {
            return period;
        }

        public int getRequireCourseCount() {
            return requireCourseCount;
        }

        public int getOptionCourseCount() {
            return optionCourseCount;
        }

        public int getUnitCount() {
            return unitCount;
        }

        public double getTotalCourseScore() {
            return totalCourseScore;
        }

        public double getPassScore() {
            return passScore;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getStartYear() {
            return startYear;
        }
    }
}
