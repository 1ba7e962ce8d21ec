/*
 * Serializable bundle of a course id, a PlatformResource and a long location, passed around as one
 * value. The location is held here on its own, so setLocation does not change the wrapped
 * resource's getLocation. The resource is held by reference, so changes made to it show through.
 */
package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

public class PlatformResourceWithLocation implements Serializable {

    private String courseId;
    private PlatformResource platformResource;
    private long location;

    public PlatformResourceWithLocation(String courseId, PlatformResource platformResource, long location) {
        this.courseId = courseId;
        this.platformResource = platformResource;
        this.location = location;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public PlatformResource getPlatformResource() {
        return platformResource;
    }

    public void setPlatformResource(PlatformResource platformResource) {
        this.platformResource = platformResource;
    }

    public long getLocation() {
        return location;
    }

    public void setLocation(long location) {
        this.location = location;
    }
}
