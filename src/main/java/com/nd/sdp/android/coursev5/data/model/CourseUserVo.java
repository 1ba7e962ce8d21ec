/*
 * Pairs a user id with that user's course progress and user info, each filled by Jackson from its
 * snake_case JSON key.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CourseUserVo implements Serializable {

    @JsonProperty("user_id")
    public String userId;

    @JsonProperty("progress")
    public UserCourseProgressVo progress;

    @JsonProperty("user_info")
    public UserInfoVo userInfoVo;
}
