package com.nd.setting.module.log.model;

/**
 * 日志上传过程回调
 */
public interface IUploadCallback {

    /**
     * 开始上传
     */
    void onStart();

    /**
     * 已有上传在进行中
     */
    void onUploading();

    /**
     * 存在上次未上传完的日志, 由用户选择继续或重新上传
     */
    void onExistOldLog();

    void onSuccess();

    /**
     * @param e 失败原因, 可为 null
     */
    void onFail(Exception e);
}
