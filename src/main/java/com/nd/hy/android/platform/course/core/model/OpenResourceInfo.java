package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;

/**
 * 打开资源信息: which resource of which course to open, and where in it (a video's second, a document's
 * page), e.g. when jumping back from a note.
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
