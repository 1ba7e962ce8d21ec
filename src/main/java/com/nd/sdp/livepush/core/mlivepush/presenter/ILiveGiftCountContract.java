package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.BaseException;
import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftCountEntity;

/**
 * 推流端：本场收到的礼物数
 */
public class ILiveGiftCountContract {

    public interface Presenter extends BaseContractPresenter {
        void refreshGiftCount(String bid, String timeStamp);
    }

    public interface View extends BaseContractView {
        void refreshGiftCount(LiveGiftCountEntity liveGiftCountEntity, BaseException error);
    }
}
