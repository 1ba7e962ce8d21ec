/*
 * Drives a replay (recorded live) playback screen and relays between the playback widget, the host
 * activity and a presenter. onCreate reads the replay id, banner path and conversation id from the
 * arguments and builds a presenter that immediately requests the replay data. The presenter then
 * calls back through the view contract (startReplay, synchronizeVideoInfo, onLivePrepared,
 * updateCaption). The controller widget calls the IWorker methods, which forward play, pause, seek
 * and fullscreen requests to the presenter or the host activity. While the user has not pressed
 * play, each prepared event fetches the last watched position and seeks to it, and a manual drag
 * cancels that fetch.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.dao.GetReplayWatchLastTimeRecord;
import com.nd.sdp.live.core.list.dao.resp.ReplayWatchLastTimeRecordResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract;
import com.nd.sdp.live.core.play.presenter.imp.SmartLiveReplyPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.anim.BaseAnimation;
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation;
import com.nd.sdp.live.impl.play.widget.SmartPlayController;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 回看界面
 */
public abstract class SmartLiveReplayFragment extends BaseSmartPlayerFragment implements
        ISmartLiveReplayContract.View, SmartPlayController.IWorker, View.OnClickListener {

    /**
     * Log tag used when the last-watch position arrives.
     */
    private final String TAG = "SmartLiveReplayFragment";

    /**
     * Argument keys read in onCreate; the conversation id is stored under the literal key
     * "conversationId".
     */
    public static final String BUNDLE_KEY_REPLAY_ID = "BUNDLE_KEY_REPLAY_ID";
    public static final String CHAT_CONVID = "conversationId";

    public static final String BUNDLE_KEY_BANNER_PATH = "BUNDLE_KEY_BANNER_PATH";
    protected String mBannerPath;

    protected ISmartLiveReplayContract.Presenter presenter;

    protected String replayID;
    protected String conversationId;

    protected FrameLayout flPlayerContainer;
    protected ImageView ivLiveBanner;

    /** 视频控制器 */
    protected SmartPlayController videoController;
    protected BaseAnimation videoControllerAnim;

    /**
     * Starts true and is cleared only by the controller's play callback; nothing in this class
     * sets it back, so after that onLivePrepared no longer jumps to the last watched position.
     */
    private boolean isSeekToLastWatchTime = true;
    /**
     * The pending last-watch request; it blocks a second request in onLivePrepared and is
     * cancelled on a manual drag and in onDestroy.
     */
    private Subscription lastRecordSubscribe;
    private TextView tvCaption;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null, and the presenter is then keyed
        // "LiveReplay_null".
        if (getArguments() != null) {
            replayID = getArguments().getString(BUNDLE_KEY_REPLAY_ID);
            mBannerPath = getArguments().getString(BUNDLE_KEY_BANNER_PATH);
            conversationId = getArguments().getString(CHAT_CONVID);
        }
        // The data request starts before onViewCreated has found any views, which is why
        // setBannerVisibility and updateCaption null-check their views.
        presenter = new SmartLiveReplyPresenter(act, "LiveReplay_" + replayID, replayID, this);
        presenter.requestReplayData(String.valueOf(replayID));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses getActivity() only when the base class has not already set act.
        act = act == null ? getActivity() : act;
        flPlayerContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        ivLiveBanner = (ImageView) view.findViewById(R.id.iv_live_banner);

        videoController = (SmartPlayController) view.findViewById(R.id.spc_video_controller);
        tvCaption = (TextView)view.findViewById(R.id.tv_caption);
        // Registers this fragment so the controller's play, pause, seek, drag and resize events
        // reach the IWorker methods below.
        videoController.setIWorker(this);

        SmartLiveSDPManager.displayImage(ivLiveBanner, mBannerPath, R.drawable.live_host_picture_default);
    }

    @Override
    public void send2Social() {
        presenter.share2Social();
    }

    @Override
    public void reload() {
        presenter.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 进度条改变
     * @param duration
     */
    @Override
    public void onVideoProgressChangeByController(int duration) {
        VLCEventDao.onEvent("vlc_replay_watch", "切换进度");
        // The value is the target position, in the same millisecond unit that onLivePrepared
        // passes to seekTo.
        presenter.seekTo(duration);
    }

    /**
     * 播放
     */
    @Override
    public void onVideoPlayByController() {
        // An explicit play by the user overrides resuming from the saved position on later
        // prepared events.
        isSeekToLastWatchTime = false;
        presenter.play();
    }

    /**
     * 播放
     */
    @Override
    public void onVideoResumeByController() {
        presenter.resume();
        // Style.NONE clears the pause reminder that onVideoPauseByController shows.
        remindUser(Style.NONE);
    }

    @Override
    public void onVideoSpeedChangeByController() {

    }

    /**
     * 暂停
     */
    @Override
    public void onVideoPauseByController() {
        VLCEventDao.onEvent("vlc_replay_watch", "暂停");
        presenter.pause();
        remindUser(Style.PAUSE);
    }

    /** 全屏/非全屏 切换 */
    @Override
    public void onVideoSizeChangeByController() {
        VLCEventDao.onEvent("vlc_replay_watch", "切换全屏观看");
        // The activity handles the orientation flip; with any other host the button does nothing.
        if (act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).orientation();
        }
    }

    /** 视频控制器-手动拖动 */
    @Override
    public void onVideoProgressControllerTouch() {
        // Dropping the in-flight fetch keeps a late reply from jumping away from the position the
        // user is dragging to.
        if (lastRecordSubscribe != null && !lastRecordSubscribe.isUnsubscribed()) {
            lastRecordSubscribe.unsubscribe();
        }
    }

    @Override
    public int getCurrentPositionForController() {
        return presenter.getCurrentPosition();
    }

    @Override
    public int getDuringForController() {
        return presenter.getDisplayDuring();
    }

    private Observable<ReplayWatchLastTimeRecordResp> getReplayWatchLastRecord(){
        // Runs the request on the IO scheduler and delivers on the main thread, so the callback
        // can call the presenter directly; the request is built with a null argument.
        return new GetReplayWatchLastTimeRecord(replayID)
                .getObservable(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 切换聊天
     */
    @Override
    public void onChatSwitch() {
        if (null != act && act instanceof SmartLivePlayActivity){
            ((SmartLivePlayActivity)act).setLandscapeChatFragmentPushAnimation(true);
            ((SmartLivePlayActivity)act).setToolsBarPushAnimation(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean canOperateView() {
        // Treats the view as usable until the fragment is detached; no other lifecycle state is
        // checked.
        return !isDetached();
    }

    /** 获取播放界面容器ViewGroup */
    @Override
    public ViewGroup getPlayerContainerViewGroup() {
        return flPlayerContainer;
    }

    @Override
    public boolean hasDanmuAbility() {
        return true;
    }

    @Override
    public boolean hasShareAbility() {
        // Returns the RBAC flag unchanged as the share ability.
        return RbacFactory.CLOSE_SHARE_LIVE;
    }

    @Override
    public boolean hasDownloadAbility() {
        // Download is offered only when the app factory can resolve the replay cache center page.
        return AppFactory.instance().getIApfPage()
                .urlAvailable("cmp://com.nd.sdp.component.interactlive/replay_cache_center");
    }

    @Override
    public void onLivePrepared() {
        // exec seek
        if (isSeekToLastWatchTime) {
            // A request is already pending, so repeated prepared events do not start another one.
            if (lastRecordSubscribe != null && !lastRecordSubscribe.isUnsubscribed()) {
                return;
            }
            lastRecordSubscribe = getReplayWatchLastRecord().subscribe(new Action1<ReplayWatchLastTimeRecordResp>() {
                @Override
                public void call(ReplayWatchLastTimeRecordResp resp) {
                    // 这里的单位是s
                    int watchTime = resp.watch_time * 1000;
                    Logger.w(TAG, "getReplayWatchLastRecord -> watchTime=" + watchTime);
                    // Zero or a negative value means there is no useful record, so playback stays
                    // where it is.
                    if (watchTime > 0) {
                        presenter.seekTo(watchTime);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed fetch is only printed, and playback continues from the current
                    // position.
                    throwable.printStackTrace();
                }
            });
        }
    }

    @Override
    public void startReplay(String nodeId, String lcid) {
        // start player with 'node id'
        presenter.start();
        if (null != act && act instanceof SmartLivePlayActivity){
            ((SmartLivePlayActivity)act).notifyChatRoomMsg(nodeId, lcid, null);
        }
    }

    @Override
    public void setBannerVisibility(int visibility) {
        if (ivLiveBanner != null) {
            ivLiveBanner.setVisibility(visibility);
        }
    }

    @Override
    public void synchronizeVideoInfo(int duration, int currentPosition) {
        AppDebugUtils.logd(getClass().getSimpleName(), "duration : " + duration
                + " , currentPosition=" + currentPosition);
        // Only the duration reaches the controller; currentPosition is used just for the debug
        // log.
        videoController.start(duration);
    }

    @Override
    public void toast(String msg) {
        RemindUtils.instance.showMessage(act, msg);
    }

    @Override
    public void remindCustomMessage(ISDPMessage message) {
    }

    @Override
    public void resumePlay() {
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return null;
    }


    @Override
    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return null;
    }

    @Override
    public void onNetChange(ConnectivityStatus connectivityStatus) {
        // Only OFFLINE is handled: the controller's timer stops and the caption is hidden while
        // keeping its space. Other statuses change nothing here.
        if (connectivityStatus == ConnectivityStatus.OFFLINE) {
            videoController.stopTimer();
            tvCaption.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public SmartPlayController getPlayController() {
        return videoController;
    }

    @Override
    public void setPlayControllerVisible(int visibility) {
        // VISIBLE animates the controller in and GONE animates it out. INVISIBLE skips the
        // animation, but the visibility is still applied below.
        super.setPlayControllerVisible(visibility);

        switch (visibility) {
            case View.VISIBLE:
                startVideoControllerAnim(true);
                break;

            case View.GONE:
                startVideoControllerAnim(false);
                break;
        }
        videoController.setVisibility(visibility);
    }


    /**
     * Moves the caption with the controller: when the controller shows, the ALIGN_PARENT_BOTTOM
     * rule is cleared (a nonzero entry means it is set), and when it hides the rule is added back
     * to pin the caption to the bottom.
     */
    private void upCaption(boolean hasVideoController){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvCaption.getLayoutParams();
        if(hasVideoController && params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0){
            params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;// 控制器显示时字幕不再贴底
        }else if(!hasVideoController){
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // Setting the params again is what makes the changed rule take effect in layout.
        tvCaption.setLayoutParams(params);
    }
    @Override
    public void callMainForceExit() {
        if (null != act && act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending last-watch fetch so its callback cannot seek the presenter after the
        // fragment is gone.
        if (lastRecordSubscribe != null) {
            lastRecordSubscribe.unsubscribe();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** 展示/隐藏播放控制器动画 */
    protected void startVideoControllerAnim(final boolean isShow) {
        // The animation is built on the first call and reused after that; its listener blocks
        // touches on the controller while it is moving.
        if (videoControllerAnim == null) {
            videoControllerAnim = new BottomPushAnimation(videoController, new BaseAnimation.IAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    videoController.enableTouch(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    videoController.enableTouch(true);
                }

                @Override
                public void onAutoHideFinish() {

                }

                @Override
                public boolean breakWhenHide() {
                    if (act instanceof SmartLivePlayActivity) {
                        // Reports whether the host activity's keyboard is shown; any other host
                        // reports false.
                        return ((SmartLivePlayActivity) act).isKeyboardShown();
                    }
                    return false;
                }
            });
        }
        if (isShow) {
            videoControllerAnim.show();
            // The caption is moved together with each show or hide so that it never sits under the
            // controller.
            upCaption(true);
        } else {
            videoControllerAnim.hide();
            upCaption(false);
        }
    }

    @Override
    public void updateCaption() {
        // tvCaption is null until onViewCreated, so an early presenter callback is ignored. A null
        // or empty caption becomes INVISIBLE, which keeps its layout space.
        if(tvCaption!=null){
            String caption = presenter.getCaption();
            tvCaption.setText(caption);
            tvCaption.setVisibility(TextUtils.isEmpty(caption)?View.INVISIBLE:View.VISIBLE);
        }
    }

    protected SmartLivePlayActivity getParentActivity() {
        // Returns null when the host is not a SmartLivePlayActivity, so callers must check for it.
        if (act instanceof SmartLivePlayActivity) {
            return (SmartLivePlayActivity) act;
        }
        return null;
    }
}
