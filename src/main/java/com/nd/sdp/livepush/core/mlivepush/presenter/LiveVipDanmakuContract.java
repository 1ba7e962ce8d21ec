package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;

public class LiveVipDanmakuContract {

    public interface Presenter extends BaseContractPresenter {
    }

    public interface View extends BaseContractView {
    }
}
