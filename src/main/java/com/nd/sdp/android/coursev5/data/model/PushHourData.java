/*
 * Push message body whose event_value carries an activity set's state as ClassHourActivitySession,
 * per the sample's activity_set_id, status and locked fields.
 */
package com.nd.sdp.android.coursev5.data.model;

public class PushHourData {

    /**
     * event_code : coursev5.courseActivitySet.followActivitySet
     * event_value : {"activity_set_id":"233^17bbae17-1462-512d-63aa-037d650e3a46",
     * "status":"locked","locked":true,,"activity_set_type":"course_activity_set"}
     */

    public String event_code;
    public ClassHourActivitySession event_value;
}
