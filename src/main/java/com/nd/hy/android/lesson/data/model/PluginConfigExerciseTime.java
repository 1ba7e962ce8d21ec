package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.util.NumberUtil;

import java.io.Serializable;

/**
 * 作业时间插件配置
 */
public class PluginConfigExerciseTime implements Serializable {

    /* 系统查询作业，时长大于当前作业 */
    @JsonProperty("exam_time_more_than")
    private Object examTimeMoreThan;

    /* 休息时间小于当前时间 */
    @JsonProperty("rest_time_less_than")
    private Object restTimeLessThan;

    /**
     *
     * @return the time that exercising need spent, unit: millisecond, return -1 when exception.
     */
    public long getExamTimeMoreThanMillis() {
        long time;
        try {
            // Values are taken as minutes. For example, 5 becomes 5 * 60 * 1000 = 300000 ms.
            time = NumberUtil.toLong(examTimeMoreThan);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // -1 marks a value that cannot be parsed as a number.
            return -1;
        }

        return time * 60 * 1000;
    }

    /**
     *
     * @return the time that rest between two exercising, unit: millisecond, return -1 when exception.
     */
    public long getRestTimeLessThanMillis() {
        long time;
        try {
            // Also in minutes. For example, 10 becomes 600000 ms. An unparsable value returns -1.
            time = NumberUtil.toLong(restTimeLessThan);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }

        return time * 60 * 1000;
    }
}
