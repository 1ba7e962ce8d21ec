package com.nd.sdp.courseware.exerciseupload.model;

/**
 * 上传中的一个附件：附件 id、附件内容、上传任务 id、上传状态和结果
 */
public class AttachmentInfo {
    private String id;
    private AttachmentData data;
    private String taskId;
    private UploadStatus status = UploadStatus.WAITING;
    private boolean result;

    public AttachmentInfo(String id, AttachmentData data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public AttachmentData getData() {
        return data;
    }

    public void setData(AttachmentData data) {
        this.data = data;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
