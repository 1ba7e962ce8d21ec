/*
 * Declares an empty view and presenter pair for remind time selection, adding nothing beyond the
 * base contracts.
 */
package com.nd.sdp.live.core.mapply.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

public class IRemindTimeSelContract {
    public interface View extends BaseContractView {

    }

    public interface Presenter extends BaseContractPresenter {

    }
}
