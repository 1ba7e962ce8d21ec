package com.nd.android.im.filecollection.ui.move.presenter;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.presenter.IBaseFileListPresenter;

import java.util.List;

/**
 * 移动文件（选择目标目录）Presenter接口
 */
public interface IBaseMovePresenter extends IBaseFileListPresenter {

    void getCurrentDirFullPath();

    void loadAllDirData();

    void visit(CSBaseDir dir);

    void goBack();

    void newFolder(String folderName);

    void moveList(List<Long> idList, long destDirId);

    CSBaseDir getCurrDir();

    interface IView extends IBaseFileListPresenter.IView {

        void showCurrentDirFullPath(String fullPath);

        void showData(List<ICSEntity> entityList);

        void showEmpty();

        void moveListSuccess();
    }
}
