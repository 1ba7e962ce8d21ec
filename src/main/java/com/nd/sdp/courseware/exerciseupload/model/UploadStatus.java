package com.nd.sdp.courseware.exerciseupload.model;

/**
 * 附件上传状态
 */
public enum UploadStatus {
    WAITING,
    UPLOADING,
    UPLOADED
}
