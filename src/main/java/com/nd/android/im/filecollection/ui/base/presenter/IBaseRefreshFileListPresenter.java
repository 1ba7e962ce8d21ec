package com.nd.android.im.filecollection.ui.base.presenter;

/**
 * 可下拉刷新的文件列表Presenter接口
 */
public interface IBaseRefreshFileListPresenter extends IBaseFileListPresenter {

    interface IView extends IBaseFileListPresenter.IView {

        void showRefresh();

        void hideRefresh();
    }
}
