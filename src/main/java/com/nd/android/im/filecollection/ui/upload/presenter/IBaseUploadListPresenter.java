package com.nd.android.im.filecollection.ui.upload.presenter;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.base.presenter.IBaseFileListPresenter;

import java.util.List;

/**
 * 上传列表Presenter接口：取全部上传记录，删除一条上传记录
 */
public interface IBaseUploadListPresenter extends IBaseFileListPresenter {

    void loadAllUploadData();

    void delete(IUploadFile file);

    interface IView extends IBaseFileListPresenter.IView {

        void showData(List<IUploadFile> files);

        void showEmpty();
    }
}
