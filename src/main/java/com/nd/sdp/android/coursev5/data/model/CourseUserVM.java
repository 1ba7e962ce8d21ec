package com.nd.sdp.android.coursev5.data.model;

/**
 * 课程学员
 */

public class CourseUserVM {
    /**
     * 学号
     */
    public String userNumber;
    /**
     * 姓名
     */
    public String name;
    /**
     * 头像
     */
    public String avatarUrl;
}
