/*
 * A user's enrollment record: registration start and end times as raw strings, an int status code
 * and a nested UserProgress, all bound by @JsonProperty.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserCourseInfo implements Serializable {

    @JsonProperty("regist_start_time")
    public String registStartTime;
    @JsonProperty("regist_end_time")
    public String registEndTime;
    @JsonProperty("status_code")
    public int statusCode;
    @JsonProperty("user_progress")
    public UserProgress userProgress;


}
