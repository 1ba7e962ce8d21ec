package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

public class ILiveGiftCountContract {

    public interface Presenter extends BaseContractPresenter {
    }

    public interface View extends BaseContractView {
    }
}
