/*
 * Adds one persisted string column, vrId, to the progress fields inherited from CourseResProgress.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.annotation.Column;

public class CourseVRProgress extends CourseResProgress {

    /**
     * vr-使用资源ID
     */
    @Column
    private String vrId;

    public String getVrId() {
        return vrId;
    }

    public void setVrId(String vrId) {
        this.vrId = vrId;
    }
}
