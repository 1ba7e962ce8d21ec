package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 上传任务的回调
 */
public interface IUploadProcessListener {
    /**
     * @param current 已上传字节数
     * @param total   总字节数
     * @param percent 已上传的百分比（0-100）
     */
    void onNotifyProgress(String taskId, long current, long total, float percent);

    /**
     * @param result 上传得到的目录项
     */
    void onNotifySuccess(String taskId, Dentry result);

    void onNotifyFail(String taskId, Exception ex);
}
