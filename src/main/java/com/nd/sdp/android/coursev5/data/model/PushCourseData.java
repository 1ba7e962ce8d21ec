/*
 * Push message body whose event_value carries one course's progress as UserProgress, keyed by
 * course_id in the sample.
 */
package com.nd.sdp.android.coursev5.data.model;

public class PushCourseData {

    /**
     * event_code : coursev5.courseProgress
     * event_value : {"course_id":"b2ebf721-2553-4c48-85f4-194d94fd710a"
     * ,"progress_percent":0,"status":1,"effective_period":0}
     */

    public String event_code;
    public UserProgress event_value;
}
