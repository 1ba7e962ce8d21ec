/*
 * An abstract upload-list presenter that adds nothing to BaseFileListPresenter except binding it
 * to the upload list's view type.
 */
package com.nd.android.im.filecollection.ui.upload.presenter;

import com.nd.android.im.filecollection.ui.base.presenter.BaseFileListPresenter;

/**
 * 上传列表的列表的上拉加载获取
 */
public abstract class BaseUploadListPresenter extends BaseFileListPresenter<IBaseUploadListPresenter.IView>
        implements IBaseUploadListPresenter {
    public BaseUploadListPresenter(IBaseUploadListPresenter.IView view) {
        super(view);
    }
}
