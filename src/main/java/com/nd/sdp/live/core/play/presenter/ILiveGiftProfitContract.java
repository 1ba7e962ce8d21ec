package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.entity.LiveProfitListItems;
import java.util.ArrayList;

/**
 * 礼物收益记录
 */
public class ILiveGiftProfitContract {

    public interface Presenter extends BaseContractPresenter {
        void requestProfit();

        void requestProfitList(int offset, int limit);
    }

    public interface View extends BaseContractView {
        void refreshProfit(LiveConsumeOrProfitEntity entity, BaseException e);

        void onDataRefresh(ArrayList<LiveProfitListItems> items);

        void onDataLoadMore(ArrayList<LiveProfitListItems> items);

        void onDataLoadEnd();

        void onDataChangeError(Throwable throwable);
    }
}
