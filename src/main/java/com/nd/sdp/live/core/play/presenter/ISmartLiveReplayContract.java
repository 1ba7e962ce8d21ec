package com.nd.sdp.live.core.play.presenter;

import android.view.ViewGroup;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

/**
 * 回放协议
 */
public interface ISmartLiveReplayContract{


    /**
     * Screen side of replay playback. Progress values come from the presenter through
     * synchronizeVideoInfo.
     */
    interface View extends BaseContractView {

        /**
         * 获得播放view的容器 ViewGroup
         * @return ViewGroup
         */
        ViewGroup getPlayerContainerViewGroup();

        /**
         * 获得当前提醒视图风格
         * @return Style
         */
        Style getCurrentRemindStyle();

        /**
         * toast
         * @param message message
         */
        void toast(String message);

        /**
         * 调用主界面强制退出
         */
        void callMainForceExit();

        /**
         * 回放数据加载完成
         */
        void replayLoadComplete(ReplayEntity replayEntity);

        /**
         * 添加聊天记录
         * @param replayChatRooms replayChatRooms
         */
        void addReplayMessage(int modValue, ReplayMessageEntity replayChatRooms);

        /**
         * 开始回放
         * @param url 网址
         * @param cover cover
         */
        void startReplay(String url, String cover);

        /**
         * 回放进度同步
         */
        void synchronizeVideoInfo(int currentPosition, int displayDuring);

        /**
         * 对用户进行提醒
         * @param remindStyle remindStyle
         */
        void remindUser(Style remindStyle);

        /**
         * 播放准备完成
         */
        void onLivePrepared();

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

    /**
     * Drives replay playback and loads the chat history and segment data that go with it.
     */
    interface Presenter extends BaseContractPresenter {

        /**
         * 重新加载回放
         */
        void reload();

        /**
         * 继续回放
         */
        void resume();

        /**
         * 开始回放
         */
        void start();

        /**
         * 暂停回放
         */
        void pause();

        /**
         * 播放
         */
        void play();

        /**
         * 设置播放速度
         * @param playSpeed
         */
        void setPlaySpeed(float playSpeed);

        /**
         * 跳转到指定进度
         * @param seconds seconds
         */
        void seekTo(float seconds);

        /**
         * seek to
         * @param index index
         */
        void seekTo(int index);


        /**
         * 请求回放数据
         * @param vid vid
         */
        void requestReplayData(String vid);

        /**
         * 请求回放聊天记录
         * @param cid cid
         * @param start start
         * @param end end
         * @param pageNum pageNum
         * @param pageSize pageSize
         */
        void requestMessagesData(final String cid, int start, int end, int pageNum, int pageSize);

        /**
         * Text shown as the replay title.
         */
        String getCaption();

        /**
         * Switches playback to another segment of the same replay.
         */
        void changeSegmentData(ReplaySegment replaySegment);

        /**
         * 获得当前进度
         *
         * @return 当前进度ms
         */
        int getCurrentPosition();

        /**
         * Length shown to the user, paired with the position in View.synchronizeVideoInfo.
         */
        int getDisplayDuring();

        /**
         * 是否有网络
         *
         * @return
         */
        boolean hasNet();

        void share2Social();
    }
}
