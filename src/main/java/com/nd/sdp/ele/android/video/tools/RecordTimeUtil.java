/*
 * Measures elapsed wall-clock milliseconds, either from one shared untitled start time or with
 * named timers kept in a lazily created map.
 */
package com.nd.sdp.ele.android.video.tools;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecordTimeUtil {

    /** 记录时间 */
    private static Map<String, Long> recordTimes;

    /** 开始时间 */
    private static long startTime;

    /**
     * 记录开始时间
     */
    public static void recordTimeStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 记录开始时间
     * @param title 记录名称
     */
    public static void recordTimeStart(String title) {
        getMap().put(title, System.currentTimeMillis());
    }

    /**
     * 结束时间
     * @param title 记录名称
     * @return 总的时间
     */
    public static long recordTimeEnd(String title) {
        long endTime = System.currentTimeMillis();
        // A start for this title must exist; otherwise get returns null and unboxing throws
        // NullPointerException.
        long start = getMap().get(title);
        long result = endTime - start;
        // The start entry is replaced by the duration, so each end needs a fresh recordTimeStart.
        recordTimes.put(title, result);
        return result;
    }

    /**
     * 结束时间
     * @return 总的时间
     */
    public static long recordTimeEnd() {
        long endTime = System.currentTimeMillis();
        return endTime - startTime;
    }

    /**
     * 清除所有
     */
    public static void cleanRecordTime() {
        getMap().clear();
    }

    /**
     * 获取对象
     * @return 记录时间的集合
     */
    private static synchronized Map<String, Long> getMap() {
        // Created on first use while holding the class lock.
        if (recordTimes == null) {
            recordTimes = new LinkedHashMap<>();
        }
        return recordTimes;
    }
}
