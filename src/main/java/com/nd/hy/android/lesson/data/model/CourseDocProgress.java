package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.annotation.Column;

/**
 * Adds docId, stored in its own column next to the inherited progress columns.
 */
public class CourseDocProgress extends CourseResProgress {

    @Column
    private String docId;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
