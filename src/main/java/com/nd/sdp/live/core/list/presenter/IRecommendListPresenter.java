/*
 * Declares the recommendation list contract keyed by a node classification string. The first load
 * hands the View banners, the rows and a total. Each further page, requested by page number, hands
 * only rows and the total. Rows are LiveSearchBean items rather than broadcast entities.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.play.entity.BannerEntity;

import java.util.List;

public interface IRecommendListPresenter {
    interface View{
        /**
         * 重置数据
         *
         * @param data 数据
         */
        void setListData(List<BannerEntity> banners, List<LiveSearchBean> data, long total);
        /**
         * 新增数据
         *
         * @param data 数据
         */
        void addListData(List<LiveSearchBean> data, long total);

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
    void getRecommendList(String node_classification);
    void getMoreRecommendList(String node_classification, int pageNo);
    void onDestroy();
}
