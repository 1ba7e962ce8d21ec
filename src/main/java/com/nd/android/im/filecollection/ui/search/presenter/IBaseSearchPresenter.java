package com.nd.android.im.filecollection.ui.search.presenter;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.presenter.IBaseFileListPresenter;

import java.util.List;

/**
 * 文件搜索Presenter接口：按名称或按类型搜索，分页加载更多
 */
public interface IBaseSearchPresenter extends IBaseFileListPresenter {

    void searchByName(String name);

    void searchByType(String typeCode);

    void loadMoreDataByName(long nNextIndex, String name);

    void loadMoreDataByType(int nNextIndex, String data);

    interface IView extends IBaseFileListPresenter.IView {

        int getPageLimit();

        void showDataFromName(List<ICSEntity> entityList);

        void showDataFromType(List<ICSEntity> entityList);

        void showEmptyFromName();

        void showEmptyFromType();

        void showMoreData(List<ICSEntity> entityList);

        void showNoMoreData();
    }
}
