/*
 * Declares the replay list contract. Lists load either by node classification, category id and SDK
 * flag, or by node classification alone, and each has a page-numbered follow-up. There are no
 * totals and no setNoMoreData callback; instead every batch carries an isResultsEnd flag, so the
 * end of paging is reported together with the data.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.ReplayEntity;

import java.util.List;

public interface IReplayListPresenter {
    interface View{
        /**
         * 重置数据
         *
         * @param data 数据
         */
        void setListData(List<BannerEntity> banners, List<ReplayEntity> data, boolean isResultsEnd);
        /**
         * 新增数据
         *
         * @param data 数据
         */
        void addListData(List<ReplayEntity> data, boolean isResultsEnd);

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
    void getReplayList(String node_classification, long category_id, boolean isSdk);
    void getMoreReplayList(int pageNo, String node_classification, long categoryId, boolean isSdk);
    void getNodeReplayList(String node_classification);
    void getNodeMoreReplayList(String node_classification, int pageNo);
    void onDestroy();
}
