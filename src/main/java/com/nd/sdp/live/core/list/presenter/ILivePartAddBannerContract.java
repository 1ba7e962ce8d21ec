/*
 * Declares a contract in which the presenter loads banners and category tabs together, and the
 * View receives both in one success call or an error string on failure. getBannerData returns
 * banners from the presenter on request.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.play.entity.BannerEntity;

import java.util.List;

public interface ILivePartAddBannerContract {

    interface Presenter extends BaseContractPresenter {
        void callRefresh();

        void getPageData();

        List<BannerEntity> getBannerData();
    }

    interface View extends BaseContractView {
        void onPagePreparedSuccess(List<BannerEntity> bannerEntity, List<LiveCategoryEntity> fragmentData);

        void onPagePreparedFail(String error);
    }
}
