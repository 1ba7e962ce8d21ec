/*
 * Serializable holder for a session id, a deadline time and the list of upload tasks for that
 * session, with plain getters and setters.
 */
package com.nd.ele.android.exp.period.vp.model;

import com.nd.ele.android.exp.data.model.UploadTaskInfo;

import java.io.Serializable;
import java.util.List;

public class SessionUploadTaskInfo implements Serializable {

    private String sessionId;
    /**
     * No unit is given here; it stays 0 until set.
     */
    private long deadLineTime;
    /**
     * Java serialization of this holder also needs the list implementation and each element in it
     * to be serializable.
     */
    private List<UploadTaskInfo> uploadTaskInfoList;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getDeadLineTime() {
        return deadLineTime;
    }

    public void setDeadLineTime(long deadLineTime) {
        this.deadLineTime = deadLineTime;
    }

    public List<UploadTaskInfo> getUploadTaskInfoList() {
        return uploadTaskInfoList;
    }

    public void setUploadTaskInfoList(List<UploadTaskInfo> uploadTaskInfoList) {
        this.uploadTaskInfoList = uploadTaskInfoList;
    }
}
