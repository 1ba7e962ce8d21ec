package com.nd.sdp.courseware.exerciseupload.inf;

import com.nd.sdp.courseware.exerciseupload.model.UploadResult;

/**
 * 上传任务的进度，在主线程回调
 */
public interface IUploadCallback {
    void onTaskStart(String uuid);

    /**
     * @param current 已上传完的附件数
     * @param all     附件总数
     */
    void onTaskProgress(String uuid, int current, int all);

    void onTaskFinish(String uuid, UploadResult uploadResult);
}
