package com.nd.android.im.filecollection.ui.base.presenter;

/**
 * 文件列表Presenter接口
 */
public interface IBaseFileListPresenter extends IBasePresenter {

    interface IView extends IBasePresenter.IBaseView {

        /**
         * 还有更多数据：挂上滚动监听和底部加载视图
         */
        void addOnScrollListener();

        /**
         * 没有更多数据：去掉滚动监听和底部加载视图
         */
        void clearOnScrollListener();
    }
}
