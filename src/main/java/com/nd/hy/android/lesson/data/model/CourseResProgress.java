package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 资源学习进度 kept on the device until uploaded: the row id, the course and user it belongs to and the encoded
 * progress data. The video, document and VR progress tables add their resource's id.
 */
public class CourseResProgress extends BaseModel implements Serializable {

    @Column
    private long id;
    @Column
    private String courseId;
    @Column
    private String userId;
    @Column
    private ProgressData progressData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ProgressData getProgressData() {
        return progressData;
    }

    public void setProgressData(ProgressData progressData) {
        this.progressData = progressData;
    }
}
