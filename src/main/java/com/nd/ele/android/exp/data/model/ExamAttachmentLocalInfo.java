/*
 * DBFlow model linking a key string to a local file path, with a long primary id. Saving and
 * loading come from BaseModel.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ExamAttachmentLocalInfo extends BaseModel {

    private long primaryId;

    private String localPath;

    private String key;

    public long getPrimaryId() {
        return primaryId;
    }

    /**
     * Each setter returns this so calls can be chained, e.g. new
     * ExamAttachmentLocalInfo().setKey(k).setLocalPath(p).
     */
    public ExamAttachmentLocalInfo setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public ExamAttachmentLocalInfo setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getKey() {
        return key;
    }

    public ExamAttachmentLocalInfo setKey(String key) {
        this.key = key;
        return this;
    }
}
