package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;

/**
 * 主播收到的礼物数
 */
public class ILiveGiftCountContract {

    public interface Presenter extends BaseContractPresenter {
        void refreshGiftCount(String receiverId, String programId);
    }

    public interface View extends BaseContractView {
        void refreshGiftCount(LiveGiftCountEntity liveGiftCountEntity, BaseException e);
    }
}
