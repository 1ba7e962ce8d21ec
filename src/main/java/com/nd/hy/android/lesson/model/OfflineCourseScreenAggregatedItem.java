/*
 * Pairs one offline-course screening with a loosely typed map of enroll data and reads two typed
 * values from that map. Reads tolerate a null map, a missing key or a value of the wrong type. In
 * those cases the status string falls back to a localized unknown-status text and the status code
 * falls back to -1.
 */
package com.nd.hy.android.lesson.model;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;

import java.util.Map;

public class OfflineCourseScreenAggregatedItem {

    private static final String KEY_ELENROLL_ENROLL_STATUS = "KEY_ELENROLL_ENROLL_STATUS";
    private static final String KEY_ELENROLL_ENROLL_STATUS_STRING = "KEY_ELENROLL_ENROLL_STATUS_STRING";

    /**
     * These are codes getEnrollStatus can return from the map; the screening list enables its
     * status hint only for these two.
     */
    public static final int STATUS_ALEADY_ENROLLED = 1;

    public static final int STATUS_CAN_ENROLL = 2;

    private OfflineCourseScreenItem offlineCourseScreenItem;

    private Map<String, Object> enrollStatusMap;

    public OfflineCourseScreenAggregatedItem(OfflineCourseScreenItem offlineCourseScreenItem, Map<String, Object> enrollStatusMap) {
        this.offlineCourseScreenItem = offlineCourseScreenItem;
        this.enrollStatusMap = enrollStatusMap;
    }

    public OfflineCourseScreenItem getOfflineCourseScreenItem() {
        return offlineCourseScreenItem;
    }

    public String getEnrollStatusString() {
        if (enrollStatusMap == null) {
            return AppContextUtil.getString(R.string.e_lesson_enroll_unknown_status);
        }

        // A missing key gives null, which fails the instanceof check just as a wrong type does;
        // for example, an Integer stored under this key still yields the unknown-status text.
        Object o = enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS_STRING);

        if (o instanceof String) {
            return (String) o;
        }

        return AppContextUtil.getString(R.string.e_lesson_enroll_unknown_status);
    }

    public int getEnrollStatus() {
        if (enrollStatusMap == null) {
            return -1;
        }

        Object o = enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS);

        // Only a boxed Integer is accepted, so a Long stored under the key yields -1 instead of
        // its value.
        if (o instanceof Integer) {
            return (Integer) o;
        }

        return -1;
    }

    public void setOfflineCourseScreenItem(OfflineCourseScreenItem offlineCourseScreenItem) {
        this.offlineCourseScreenItem = offlineCourseScreenItem;
    }

    public void setEnrollStatusMap(Map<String, Object> enrollStatusMap) {
        this.enrollStatusMap = enrollStatusMap;
    }
}
