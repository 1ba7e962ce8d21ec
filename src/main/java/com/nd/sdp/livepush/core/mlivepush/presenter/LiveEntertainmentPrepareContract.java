/*
 * Declares the contract for the entertainment live prepare page. The presenter loads page data for
 * a bid and hands the view the broadcast plus its categories. It then exposes the category
 * response, the editable current broadcast and the initial snapshot, and it answers whether
 * anything has changed.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.liveinfo.bean.LiveCategory;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

import java.util.List;

public class LiveEntertainmentPrepareContract {

    public interface View extends BaseContractView {
        void initPageInfoSuccess(Broadcast broadcast, List<LiveCategory> categories);
        void initPageInfoFail(Throwable throwable);
    }

    public interface Presenter extends BaseContractPresenter {

        void requestPageData(String bid);
        LiveCategoryRspEntity getLiveCategoryRspEntity();
        Broadcast getCurrentBroadcast();
        Broadcast getInitBroadcast();
        //当前有数据改变
        boolean isDataChange(String bannerUrl);
    }
}
