/*
 * Contract for the live prepare page's banner upload and screen orientation. Each upload method on
 * the presenter has a matching success callback on the view, so the view knows whether to stay,
 * exit or start the push afterward. Failures share uploadBannerFail, and requestPushType answers
 * through updatePushType.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

public class LivePrepareFragmentContract {

    public interface View extends BaseContractView {
        void uploadBannerSuccess(String bannerUrl);
        void uploadBannerAndExit(String bannerUrl);
        void uploadBannerAndStartLivePush(String bannerUrl);
        void uploadBannerFail();
        void updatePushType(boolean isLandscape);


    }

    public interface Presenter extends BaseContractPresenter {

        void uploadBanner(Broadcast broadcast, String bannerUrl);
        //上传封面图并退出
        void uploadBannerAndExit(Broadcast broadcast, String bannerUrl);
        //上传封面图并开始直播
        void uploadBannerAndStartLivePush(Broadcast broadcast, String bannerUrl);
        //请求获取横竖屏
        void requestPushType();


    }
}
