package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A request to open a resource of a course at a position (a location of -1 means no seek
 * position); posted with the open-resource and seek events.
 */
public class OpenResourceInfo implements Serializable {
    private String courseId;
    private String resourceId;
    private long location;

    public OpenResourceInfo(String courseId, String resourceId, long location) {
        this.courseId = courseId;
        this.resourceId = resourceId;
        this.location = location;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getLocation() {
        return location;
    }
}
