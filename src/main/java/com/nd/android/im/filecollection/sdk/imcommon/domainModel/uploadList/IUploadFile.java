package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.transferer.UploadProgress;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;
import rx.Observable;

/**
 * 上传列表中的一个文件
 */
public interface IUploadFile {
    Observable<UploadProgress> getProgress();

    UploadEntity getData();

    String getTaskID();

    IUploadTask getTask();

    Observable<UploadProgress> upload();

    void pause();

    boolean isFinished();
}
