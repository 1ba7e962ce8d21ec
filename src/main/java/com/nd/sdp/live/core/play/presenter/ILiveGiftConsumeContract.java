package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LiveConsumeListItems;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import java.util.ArrayList;

/**
 * 礼物消费记录
 */
public class ILiveGiftConsumeContract {

    public interface Presenter extends BaseContractPresenter {
        void requestConsume();

        void requestConsumeList(int offset, int limit);
    }

    public interface View extends BaseContractView {
        void refreshConsume(LiveConsumeOrProfitEntity entity, BaseException e);

        void onDataRefresh(ArrayList<LiveConsumeListItems> items);

        void onDataLoadMore(ArrayList<LiveConsumeListItems> items);

        void onDataLoadEnd();

        void onDataChangeError(Throwable throwable);
    }
}
