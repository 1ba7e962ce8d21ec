/*
 * Serializable holder for a video resource's title, the title of its course and its cover, which
 * is kept both as a URL and as a decoded Bitmap.
 */
package com.nd.hy.android.lesson.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LessonShowVideoResource implements Serializable{

    private String resourceTitle;
    private String courseTitle;
    private String resourceCoverUrl;
    /**
     * Bitmap does not implement Serializable, so this field is transient; after deserialization it
     * is null while the URL survives, and callers need the URL to rebuild the cover.
     */
    private transient Bitmap resourceCoverBitmap;

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setResourceCoverUrl(String resourceCoverUrl) {
        this.resourceCoverUrl = resourceCoverUrl;
    }

    public void setResourceCoverBitmap(Bitmap resourceCoverBitmap) {
        this.resourceCoverBitmap = resourceCoverBitmap;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public String getCourseTitle() {

        return courseTitle;
    }

    public String getResourceCoverUrl() {
        return resourceCoverUrl;
    }

    public Bitmap getResourceCoverBitmap() {
        return resourceCoverBitmap;
    }
}
