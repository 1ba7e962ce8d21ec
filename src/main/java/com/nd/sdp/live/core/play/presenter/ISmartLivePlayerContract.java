/*
 * Declares the live-playback MVP pair as nested interfaces, with no behaviour of its own. View
 * lists what a presenter can push to the screen: a container for the player view, toasts, chat
 * room and account results, forced exit and finish, load completion, broadcast and bitrate
 * updates, reminders, background progress during a clarity switch, banner visibility and network
 * changes. Presenter lists what the screen can ask of it: lifecycle calls, reload and play, line
 * and bitrate switching, IM message handling, a charge timer and sharing.
 */
package com.nd.sdp.live.core.play.presenter;

import android.view.ViewGroup;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 直播 mvp
 */
public interface ISmartLivePlayerContract{

    /**
     * callMainChatFragment, callMainChatRoomAccount and notifySwitchVideoRate each take a
     * BaseException next to their other arguments, so a result and a failure come through the same
     * callback.
     */
    interface View extends BaseContractView {

        ViewGroup getPlayerContainerViewGroup();

        void toast(String text);

        void callMainChatFragment(String chatRoomId, String tag, BaseException e);

        void callMainChatRoomAccount(String account, boolean flag, BaseException e);

        void callRemoveAnswerSheetWebPage();

        void callMainForceExit(String reason);

        void callMainFinish();

        void liveLoadComplete(LivePlayMsg livePlayMsg);

        void setVideoLiveBroadcast(VideoLiveBroadcast broadcast);

        void initWatchType(VideoLiveBroadcast broadcast);

        void notifySwitchVideoRate(VideoLiveBroadcast broadcast, boolean showBottom, BaseException e);

        /**
         * 用户提醒视图
         * @param style 视图风格
         * @param videoLiveBroadcast broadcast
         * @param msg msg
         */
        void remindUser(Style style,VideoLiveBroadcast videoLiveBroadcast,String msg);

        /**
         * 设置是否是切换到音频线路
         * @param setIsAudioLine
         */
        void setIsAudioLine(boolean setIsAudioLine);

        /**
         * 切换清晰度时，后台开始调度
         */
        void onBgDebugStart();

        /**
         * 切换清晰度时，后台调度结束
         */
        void onBgDebugFinish();

        /**
         * 切换清晰度时，后台调度进度
         * @param progress
         */
        void onBgDebugProcess(long progress);

        /**
         * 设置横幅界面显隐
         * @param visibility
         */
        void setBannerVisibility(int visibility);

        /**
         * 网络状态监听
         *
         * @param status
         */
        void onNetChange(ConnectivityStatus status);
    }

    interface Presenter extends BaseContractPresenter {

        void start();

        void pause();

        void resume();

        void stop();

        void reload();

        void play();

        void switchLine(VideoLiveBroadcast broadcast, boolean flag);

        /**
         * getBroadcast and getLivePlayMsg return the same types the View receives through
         * setVideoLiveBroadcast and liveLoadComplete.
         */
        VideoLiveBroadcast getBroadcast();

        LivePlayMsg getLivePlayMsg();

        void dealISDPMessage(ISDPMessage ISDPMessage);

        /**
         * 是否有网络
         * @return
         */
        boolean hasNet();

        /**
         * 切换视频清晰度
         * @param flvBandRate 视频带宽
         */
        void switchVideoRate(long flvBandRate,boolean muteVideo);

        void startChargeTimer();

        void stopChargeTimer();

        void share2Social();
    }
}
