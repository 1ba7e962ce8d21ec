/*
 * Declares the presenter and View contract for a history list of live and replay broadcasts. It
 * covers a first load, page-numbered loads for more rows, deletion of the whole history and
 * teardown. Both list callbacks hand the View a total count along with each batch of rows.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

public interface ILiveAndReplayHistroyListPresenter {
    interface View{
        /**
         * 重置数据
         *
         * @param data 数据
         */
        void setListData(List<VideoLiveBroadcast> data, long total);
        /**
         * 新增数据
         *
         * @param data 数据
         */
        void addListData(List<VideoLiveBroadcast> data, long total);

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

    void getLiveHistroyList();
    void getMoreLiveHistroyList(int pageNo);
    void onDestroy();
    void deleteAllLiveHistroyLst();
}
