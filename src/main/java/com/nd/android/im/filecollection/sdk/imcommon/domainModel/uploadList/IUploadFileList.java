package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import java.util.List;

import rx.Observable;

/**
 * 租户的上传列表
 */
public interface IUploadFileList {
    Observable<List<IUploadFile>> getAllUploadFile();

    Boolean isFileUploading(String pPath);

    Boolean addUploadFile(IUploadFile pFile);

    Observable<Boolean> deleteUploadFile(IUploadFile pFile);

    void clear();

    void destory();
}
