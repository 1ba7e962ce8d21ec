/*
 * Declares the contract for the followed-anchor list screen: the presenter loads a first page,
 * appends later pages, cancels follows in bulk and tears down, and reports through the View
 * callbacks. The implementation shown treats getMoreFollowAnchorList's argument as a page index
 * and multiplies it by its page size of 10 to get the row offset.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;

import java.util.List;

public interface IFollowAnchorListPresenter {

    interface View{
        /**
         * 重置数据
         *
         * @param data 数据
         */
        void setListData(List<ConcernAnchorListEntity> data);
        /**
         * 新增数据
         *
         * @param data 数据
         */
        void addListData(List<ConcernAnchorListEntity> data);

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
        /**
         * 批量取消关注主播回调
         */
        void afterBatchCancelFollowAnchors();

    }

    void getFollowAnchorList();

    void getMoreFollowAnchorList(long offset);

    void batchCancelFollowAnchors(List<Long> broadcasterIds);

    void onDestroy();
}
