package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

public class ReplaySegmentContract {

    public interface Presenter extends BaseContractPresenter {
    }

    public interface View extends BaseContractView {
    }
}
