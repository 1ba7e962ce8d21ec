package com.nd.android.im.filecollection.ui.upload.presenter;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;

import java.util.List;

/**
 * 上传Presenter接口：取上传目标目录，上传本地文件
 */
public interface IBaseUploadCommonPresenter extends IBasePresenter {

    /**
     * 上传到dir（为null时由实现决定默认目录）
     */
    void upload(CommonDir dir, List<String> localPathList);

    /**
     * 按ID取目录（作为上传目标）
     */
    void getDataById(long id);

    interface IView extends IBasePresenter.IBaseView {

        void getDataSuccess(ICSEntity entity);

        void getDataFailed();

        void uploadSuccess();

        void uploadFailed();
    }
}
