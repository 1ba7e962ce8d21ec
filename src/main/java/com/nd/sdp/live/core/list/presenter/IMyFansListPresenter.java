/*
 * Declares the fans list contract, which has the same loading callbacks as the followed-anchor
 * contract but pages by page number. It reports bulk cancellation as success and failure counts.
 * batchCancelFollowAnchors takes an int type and a single long uid argument instead of a list of
 * ids.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;

import java.util.List;

public interface IMyFansListPresenter {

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
        void afterBatchCancelFollowAnchors(long successCount, long failCount);

    }

    void getFollowAnchorList();

    void getMoreFollowAnchorList(int pageNo);

    void batchCancelFollowAnchors(int type, long listMeUids);

    void onDestroy();
}
