package com.nd.sdp.live.core.mmyzone.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

public class MyRelateLiveListContact {

    public interface Presenter extends BaseContractPresenter {
    }

    public interface View extends BaseContractView {
    }
}
