/*
 * Defines the view and presenter pair for the entertainment live interaction screen: the presenter
 * fetches broadcast info by bid and shares a broadcast, and it reports each result back through
 * the view callbacks.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

public class EntertainmentLiveInteractionContact {

    public interface View extends BaseContractView {

        void refreshInfoSuccess(Broadcast broadcast); //刷新直播信息成功
        void refreshInfoFail(Throwable throwable); //刷新直播信息失败
        void toast(int resId);
    }

    public interface Presenter extends BaseContractPresenter {

        void requestInfo(String bid);
        void share2Social(Broadcast broadcast);
    }

}
