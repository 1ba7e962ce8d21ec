/*
 * Declares the contract between the live display screen and its presenter. The presenter is
 * created with a context and a parent view group, then drives push start, stop, pause, resume,
 * camera switching and push takeover. The view receives reminders for network state, device and
 * camera errors, reconnect failures, speed and frame-cache updates, and background push progress.
 * Screen state passes through the Bundle save and restore pair.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.nd.sdp.livepush.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.livepush.core.base.presenter.BaseContractView;

public class LiveDisplayFragmentContract {

    public interface View extends BaseContractView {
        void onViewInitSuccess(); //view初始化成功
        void onFail(Throwable throwable);

        //直播前准备
        void remindIsWifi();
        void remindNotWifi();
        void remindDeviceError();

        void onChatRoomNotify(String msg);

        //效果设置
        boolean isCameraLandscape();
        void addLiveInteractionFragment();
        void remindCameraOrMicOpenFailed();

        //连接,重连
        void onBgPushStart(boolean isBg);
        void remindPushStart();
        void remindReConnectFail();
        void remindLiveTakeOverError();
        //流量通知
        void onSpeedNotify(float kbps);

        void onVideoFrameCacheNotify(int frames);

        //没网，网络繁忙
        void remindNoNetwork();
        void remindNetBusy();


        void remindPushEnd(String msg);
        void remindLiveError();
        void remindLiveError(Throwable e);
        void remindPushEnd();
        void remindPushPause();

        void onBgPushStop();
        void onBgDebugStart();
        void onBgDebugProcess(long sec);
        void onBgPushProcess(long sec);
        void onBgDebugFinish();

        void toast(int msgResId);

    }
    public interface Presenter extends BaseContractPresenter {
        //初始化
        void create(Context context, ViewGroup parent);
        //分享到社交
        void share2Social();


        /**
         * pushStatus is a plain int whose meaning is set by the implementing presenter.
         */
        void startPush(int pushStatus);
        void stopPush(String msg);
        void stopPush();
        void pausePush();
        void resumePush();

        //摄像头切换
        boolean switchCamera();


        /**
         * Paired with onSaveInstanceState so the presenter can read back from the Bundle what it
         * wrote there.
         */
        void onRestoreInstanceState(Bundle savedInstanceState);
        void onSaveInstanceState(Bundle outState);
        //接管推流
        void takeOverPush();

    }
}
