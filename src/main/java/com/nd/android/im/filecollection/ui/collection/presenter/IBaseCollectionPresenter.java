package com.nd.android.im.filecollection.ui.collection.presenter;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.presenter.IBaseRefreshFileListPresenter;

import java.util.List;

/**
 * 文件收藏（目录浏览）Presenter接口
 */
public interface IBaseCollectionPresenter extends IBaseRefreshFileListPresenter {

    CSBaseDir getCurrentDir();

    /**
     * 加载当前目录（先本地后网络）
     */
    void loadData();

    /**
     * 直接进入指定目录并加载
     */
    void loadDataBySelectDir(long dirId);

    void loadDataBySort(String orderType, String sortType);

    void loadMoreData(int lastVisibleItemPosition);

    void refresh();

    /**
     * 进入子目录
     */
    void visit(CSBaseDir csBaseDir);

    /**
     * 返回上一级目录，已在根目录时结束界面
     */
    void goBack();

    void newFolder(String dirName);

    void deleteList(List<ICSEntity> entities);

    interface IView extends IBaseRefreshFileListPresenter.IView {

        /**
         * 每页条数
         */
        int getPageLimit();

        void showData(List<ICSEntity> entityList);

        void showMoreData(List<ICSEntity> entityList);

        void showNoMoreData();

        void showEmpty();
    }
}
