/*
 * Describes when a periodic exam recurs, as read from JSON: the type field holds one of the four
 * codes defined below, alongside the week, month and time frame lists.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PeriodConfig implements Serializable {
    //一次性
    public static final int ONE_TIME = 0;
    //每周
    public static final int PER_WEEK = 1;
    //每月
    public static final int PER_MONTH = 2;
    //自定义
    public static final int CUSTOM = 3;

    // 考试循环计划(每周)
    @JsonProperty("week")
    private List<Integer> week;
    // 考试循环计划(每月)
    @JsonProperty("month")
    private List<Integer> month;
    // 考试日程
    @JsonProperty("time_frames")
    private List<TimeFramesItem> timeFrames;
    // 考试循环类型 0-一次性，1-每周，2-每月，3-自定义
    @JsonProperty("type")
    private int type;

    public List<Integer> getWeek() {
        return week;
    }

    public List<Integer> getMonth() {
        return month;
    }

    public List<TimeFramesItem> getTimeFrames() {
        return timeFrames;
    }

    /**
     * Returns the raw int. A response without a type key leaves it at 0, which equals ONE_TIME, so
     * a missing type reads the same as a one-time exam.
     */
    public int getType() {
        return type;
    }

    /**
     * One start and end pair, both kept as unparsed strings.
     */
    public static class TimeFramesItem implements Serializable {
        @JsonProperty("start_time")
        private String startTime; // 开始时间, ISO8601格式
        @JsonProperty("end_time")
        private String endTime;   // 结束时间, ISO8601格式

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
