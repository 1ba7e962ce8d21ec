package com.nd.anroid.im.groupshare.ui.collection.presenter;

import com.nd.anroid.im.groupshare.ui.collection.item.CheckAllowUploadInfo;

/**
 * 上传前检查该群是否允许上传
 */
public interface ICheckUploadPresenter {

    void checkUpload(long gid);

    /**
     * 取消未完成的检查
     */
    void quit();

    interface IView {

        void onCheckUploadSucs(CheckAllowUploadInfo info);

        void onCheckUploadFaild(Throwable e);
    }
}
