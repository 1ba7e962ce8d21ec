/*
 * Declares the replay history contract: a first load, page-numbered loads for more rows, clearing
 * the whole history, and teardown. Unlike addListData, setListData takes no total, so a count
 * reaches the View only with appended pages.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.play.entity.ReplayEntity;

import java.util.List;

public interface IReplayHistroyPresenter {
    interface View{
        /**
         * 重置数据
         *
         * @param data 数据
         */
        void setListData(List<ReplayEntity> data);
        /**
         * 新增数据
         *
         * @param data 数据
         */
        void addListData(List<ReplayEntity> data, long total);

        /**
         * 无更多页面
         */
        void setNoMoreData();

        /**
         * 刷新完成
         */
        void refreshComplete();

        /**
         * 正在加载
         */
        void setRefreshing();
        /**
         * 错误提示
         *
         * @param e 异常
         */
        void error(Throwable e);

    }

    void getReplayHistroyList();
    void getMoreReplayHistroyList(int pageNo);
    void onDestroy();
    void clearAllReplayHistroyHistroy();
}
