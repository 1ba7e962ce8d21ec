package com.nd.setting.module.log.view;

/**
 * 日志上传页面
 */
public interface IUploadLogView {

    /**
     * 询问继续上传旧日志还是上传最新日志
     */
    void showCommitDialog();

    void showProgress();

    void hideProgress();

    void onUploading();

    void onSuccess(String chatText);

    void onFail(String failText);
}
