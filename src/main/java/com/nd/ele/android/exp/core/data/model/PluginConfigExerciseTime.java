/*
 * Holds two plugin-configured durations from JSON, a minimum answering time and a maximum rest
 * time. Each is kept as an untyped Object and converted only when read. Each getter converts
 * through NumberUtil.toLong, treats the number as minutes and returns milliseconds, or -1 when
 * conversion throws NumberFormatException.
 */
package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.NumberUtil;

import java.io.Serializable;

public class PluginConfigExerciseTime implements Serializable {
    @JsonProperty("exam_time_more_than")
    private Object examTimeMoreThan;                                   //答题时长
    @JsonProperty("rest_time_less_than")
    private Object restTimeLessThan;                                   //休息时长

    /**
     * 获取答题时长( exam_time_more_than),单位毫秒
     *
     * @return 答题时长( exam_time_more_than)
     */
    public long getExamTimeMoreThanMillis() {
        long examTime;
        try {
            examTime = NumberUtil.toLong(examTimeMoreThan);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The conversion below always yields a multiple of 60000, so -1 cannot be a real
            // result and works as a failure marker.
            return -1;
        }
        // Minutes to milliseconds: a value of 5 becomes 5 * 60 * 1000 = 300000.
        return examTime * 60 * 1000;
    }

    /**
     * 获取休息时长( rest_time_less_than),单位毫秒
     *
     * @return 休息时长( rest_time_less_than)
     */
    public long getRestTimeLessThanMillis() {
        long restTime;
        try {
            restTime = NumberUtil.toLong(restTimeLessThan);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
        // Same conversion as the answering time: 10 minutes gives 600000 ms, and a parse failure
        // gives -1.
        return restTime * 60 * 1000;
    }
}
