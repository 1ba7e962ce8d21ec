/*
 * Push message body: event_code names the event and event_value carries an activity's status, lock
 * flag, id and type as StudyItemInfo.
 */
package com.nd.sdp.android.coursev5.data.model;

public class PushActivityData {

    /**
     * event_code : coursev5.courseActivity.followActivity
     * event_value : {"status":"complete","locked":false,"activity_id":"233^65554cf1-5ac2-4d81-0300-7dd3bee197a0","activity_type":"video_activity"}
     */

    public String event_code;
    public StudyItemInfo event_value;
}
