/*
 * Holds the titles and cover of one course video resource as a Serializable bean with plain
 * setters and getters. The cover can be kept both as a loaded Bitmap and as a URL.
 */
package com.nd.hy.android.course.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CourseShowVideoResource implements Serializable {
    private String courseTitle;
    private String resourceTitle;
    /**
     * Marked transient, so Java serialization skips the Bitmap. A deserialized copy has a null
     * bitmap and keeps only resourceCoverUrl to find the cover again.
     */
    private transient Bitmap resourceCoverBitmap;
    private String resourceCoverUrl;

    public void setResourceTitle(String resourceTitle){
        this.resourceTitle=resourceTitle;
    }

    public void setCourseTitle(String courseTitle){
        this.courseTitle=courseTitle;
    }
    public void setResourceCoverUrl(String resourceCoverUrl){
        this.resourceCoverUrl=resourceCoverUrl;
    }
    public void setResourceCoverBitmap(Bitmap resourceBitmap){
        this.resourceCoverBitmap=resourceBitmap;
    }

    public String getResourceTitle(){
        return resourceTitle;
    }
    public String getCourseTitle(){
        return courseTitle;
    }
    public String getResourceCoverUrl(){
        return resourceCoverUrl;
    }
    public Bitmap getResourceCoverBitmap(){
        return resourceCoverBitmap;
    }

}
