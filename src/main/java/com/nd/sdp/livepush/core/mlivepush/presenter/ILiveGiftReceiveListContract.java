package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveItems;
import java.util.List;

/**
 * 推流端：收到的礼物列表
 */
public class ILiveGiftReceiveListContract {

    public interface Presenter extends BaseContractPresenter {
        void requestGiftReceiveList(int offset);
    }

    public interface View extends BaseContractView {
        void setLiveGiftReceiveList(List<LiveGiftReceiveItems> data);

        void addLiveGiftReceiveList(List<LiveGiftReceiveItems> data);

        void notifyNoMore();

        void requestListError();

        void destroy();
    }
}
