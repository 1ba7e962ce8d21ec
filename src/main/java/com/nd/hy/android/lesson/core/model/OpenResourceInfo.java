package com.nd.hy.android.lesson.core.model;

/**
 * A request to open a resource of a course at a position (a location of -1 means no seek
 * position); posted with the open-resource and seek events. The course core's OpenResourceInfo.
 */
public class OpenResourceInfo extends com.nd.hy.android.platform.course.core.model.OpenResourceInfo {

    public OpenResourceInfo(String courseId, String resourceId, long location) {
        super(courseId, resourceId, location);
    }
}
