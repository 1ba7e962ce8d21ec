/*
 * Declares the presenter and View contract for broadcast lists, with a first-load and a
 * page-numbered variant for each of four sources: broadcasts by category id and SDK flag, the
 * follows list, the appoint list, and broadcasts under a node classification string. Only
 * setListData carries banners, so banners come with a reset and never with appended pages. Both
 * list callbacks carry a total count.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

public interface ILiveListPresenter {
    interface View{
        /**
         * 重置数据
         *
         * @param data 数据
         */
        void setListData(List<BannerEntity> banners, List<VideoLiveBroadcast> data, long total);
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
    void getBroadcastList(long category_id, boolean isSdk);
    void getMoreBroadcast(int pageNo, long categoryId, boolean isSdk);
    void getFollowsList();
    void getMoreFollowsList(int pageNo);
    void getAppointList();
    void getMoreAppointList(int pageNo);
    void getNodeBroadcastList(String node_classification);
    void getNodeMoreBroadcast(String node_classification, int pageNo);
    void onDestroy();
}
