package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.annotation.Column;

/**
 * Adds videoId, stored in its own column next to the inherited progress columns.
 */
public class CourseVideoProgress extends CourseResProgress {

    @Column
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
