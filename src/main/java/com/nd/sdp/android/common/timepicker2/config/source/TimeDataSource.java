package com.nd.sdp.android.common.timepicker2.config.source;

import java.util.List;
import java.util.Map;

/**
 * The rows of the time picker's wheels and the disabled time ranges.
 */
public interface TimeDataSource {

    List<String> getHourList();

    List<String> getMinuteList();

    List<String> getSecondList();

    List<String> getYearList();

    List<String> getMonthList(int start, int end);

    List<String> getDayList(int start, int end);

    /** Disabled ranges: start millis to end millis (both included). */
    Map<Long, Long> getTimeMap();
}
