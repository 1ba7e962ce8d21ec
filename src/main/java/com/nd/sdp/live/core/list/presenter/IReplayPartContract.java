/*
 * Declares a contract in which getLiveCategory fetches the live categories for the fragment with
 * the given id. The View either builds its pages from the returned category list or shows an error
 * message.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;

import java.util.List;

public interface IReplayPartContract {

    interface Presenter extends BaseContractPresenter {
        /**
         * 获取所有直播分类的名称id
         *
         * @param fragId 当前Fragment id
         */
        void getLiveCategory(int fragId);
    }

    interface View extends BaseContractView {

        void loadFragmentSuccess(List<LiveCategoryEntity> pager);

        void loadFragmentFail(String error);
    }
}
