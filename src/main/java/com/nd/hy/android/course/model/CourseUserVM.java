package com.nd.hy.android.course.model;

/**
 * Plain holder for a user's name, avatar URL and user number.
 */
public class CourseUserVM {


    public String name;
    public String avatarUrl;
    public String userNumber;
}
