/*
 * Phases of an exam's time window, chosen by ExamTimeZoneTypeHelper from server time.
 */
package com.nd.ele.android.exp.period.common.type;

import java.io.Serializable;

public enum ExamTimeZoneType implements Serializable {
    APPOINT,
    JOIN,
    CHALLENGE,
    FINISH
}
