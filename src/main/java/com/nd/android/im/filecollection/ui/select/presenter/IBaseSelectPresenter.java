package com.nd.android.im.filecollection.ui.select.presenter;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.presenter.IBaseFileListPresenter;

import java.util.List;

/**
 * 选择文件夹Presenter接口
 */
public interface IBaseSelectPresenter extends IBaseFileListPresenter {

    /**
     * 加载当前目录下的全部文件夹
     */
    void loadAllDirData();

    /**
     * 进入目录
     */
    void visit(CSBaseDir dir);

    /**
     * 返回上一级，根目录时结束界面
     */
    void goBack();

    /**
     * 当前浏览的目录
     */
    CSBaseDir getCurrentDir();

    interface IView extends IBaseFileListPresenter.IView {

        void showData(List<ICSEntity> data);

        void showEmpty();
    }
}
