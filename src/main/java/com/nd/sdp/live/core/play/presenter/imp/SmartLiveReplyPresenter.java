/*
 * Presenter for the replay playback screen; it loads replay details, drives a video player kit
 * under a single player name, and maps player, network and request events onto reminder states on
 * the view. The order of calls is: requestReplayData fetches a ReplayEntity and asks the view to
 * start the replay; start then previews the entity's path, and play, pause, resume and segment
 * switches follow. The entity stored by requestReplayData is shared state that preview, play,
 * reload, segment changes, captions and sharing all read. Player callbacks come back to this same
 * object and start or stop the watch timers on ReplayStatusMonitor. destroy cancels the pending
 * work and detaches from the player.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.live.R;
import com.nd.sdp.live.SmartLiveComponent;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoReplayPage;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.play.dao.ReplayCaptionDao;
import com.nd.sdp.live.core.play.dao.ReplayDanmaKuDao;
import com.nd.sdp.live.core.play.dao.ReplayDetailDao;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.monitor.ReplayStatusMonitor;
import com.nd.sdp.live.core.play.presenter.ISmartLiveReplayContract;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveNetworkListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the view contract and listens to the player's errors, state and network events, so
 * one instance is both the caller and the callback target of the same player.
 */
public class SmartLiveReplyPresenter implements ISmartLiveReplayContract.Presenter, VideoLiveErrorListener,
        VideoLiveStateListener, VideoLiveNetworkListener {
    private Context context;
    /**
     * Key that identifies this presenter's player in every call to the kit; it is the url passed
     * to the constructor.
     */
    private String playName;
    private NetworkChecker networkChecker;
    private ReplayStatusMonitor replayStatusMonitor;
    private ISmartLiveReplayContract.View callback;
    /**
     * Null until requestReplayData succeeds; preview, play, reload and downLoadCaption dereference
     * it without a check, so they assume the details have already arrived.
     */
    private ReplayEntity replayEntity;
    private VideoLivePlayKit videoLivePlayKitImp;
    private ReplayDetailDao mReplayDetailDao;
    /**
     * Holds only the most recent detail request, so a new request or destroy can cancel it.
     */
    private Subscription requestSub;
    private ReplayCaptionDao replayCaptionDao;

    /**
     * The kit is fetched and initialised with the application context rather than the screen
     * context, and the caption DAO is created here so getCaption can use it before any caption has
     * been downloaded.
     */
    public SmartLiveReplyPresenter(Context context, String url, String mid, ISmartLiveReplayContract.View callback) {
        this.context = context;
        this.playName = url;
        this.callback = callback;

        this.networkChecker = new NetworkChecker(context);

        this.replayStatusMonitor = new ReplayStatusMonitor(this);
        videoLivePlayKitImp = SmartLiveComponent.getVideoLivePlayKit(context.getApplicationContext());
        videoLivePlayKitImp.initKit(context.getApplicationContext());
        replayCaptionDao = new ReplayCaptionDao();
    }

    /**
     * Builds the player settings for one path. Fill scaling is chosen only when the organisation
     * product type is 2 and the replay is full display; for example, type 2 with display 0, or
     * type 1 with display 1, both give SCALE_ASPECT_FIT.
     */
    private VideoLivePlayConfiguration constructPlayConfiguration(String path, boolean isFull) {
        VideoLivePlayConfiguration configuration = new VideoLivePlayConfigurationImp();
        configuration.setPlayPath(path);
        configuration.put("KEY_MEDIA_TPYE", 1);
        configuration.put("KEY_ALLOW_MOBILE_NET", 1);
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2 && isFull) {
            configuration.put("KEY_VIDEO_SCALING_MODE", "SCALE_ASPECT_FILL");
        } else {
            configuration.put("KEY_VIDEO_SCALING_MODE", "SCALE_ASPECT_FIT");
        }
        return configuration;
    }

    /**
     * Without a kit or a view nothing is shown, because the player needs the view's container to
     * render into.
     */
    private void preview() {
        if (videoLivePlayKitImp == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        callback.remindUser(Style.LOADING);

        // The remote replay path is the default; a locally saved copy replaces it only when every
        // check below passes.
        String path = replayEntity.getReplayPath();
        try {
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
            // Local copies are recorded in shared preferences under the replay id as a JSON
            // object; only an existing file named by its LocalPath entry is used.
            String localStr = preferencesUtil.getString(replayEntity.getReplay_id()+"");
            if (!TextUtils.isEmpty(localStr)) {
                Map map = JsonUtils.json2map(localStr);
                if (map.containsKey("LocalPath")) {
                    String lpath = map.get("LocalPath").toString();
                    if (!TextUtils.isEmpty(lpath)) {
                        File file = new File(lpath);
                        if (file.exists()) {
                            path = lpath;
                        }
                    }
                }
            }
        }catch (Exception e){
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }


        // A display value of 1 asks for full display, which together with the product type picks
        // the scaling mode.
        VideoLivePlayConfiguration configuration = constructPlayConfiguration(path, replayEntity.getDisplay() == 1);
        videoLivePlayKitImp.preview(context, this.playName, configuration, callback.getPlayerContainerViewGroup());

        // The player is looked up only after preview has run for playName; if the kit returns
        // none, no listener is attached and none of this class's player callbacks will fire.
        VideoLiveMediaPlayer livePlayerImp = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
        if (livePlayerImp != null) {
            livePlayerImp.addVideoLiveErrorListener(this);
            livePlayerImp.addVideoLiveNetworkListener(this);
            livePlayerImp.addVideoLiveStateListener(this);
        } else {
            AppDebugUtils.loges(getClass().getSimpleName(), "when preview , player==null");
        }
    }

    @Override
    public void start() {
        preview();
    }

    @Override
    public void destroy() {
        // Pending requests are cancelled first so that no subscriber writes to this presenter
        // after teardown.
        AppDebugUtils.logd(getClass().getSimpleName(), "SmartLivePlayerPresenter destroy");
        if (requestSub != null) {
            requestSub.unsubscribe();
        }
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        if (videoLivePlayKitImp != null) {
            try {
                VideoLiveMediaPlayer livePlayerImp = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
                // Listeners are removed before the player is destroyed so that it no longer calls
                // back into this presenter.
                if (livePlayerImp != null) {
                    livePlayerImp.removeVideoLiveErrorListener(this);
                    livePlayerImp.removeVideoLiveNetworkListener(this);
                    livePlayerImp.removeVideoLiveStateListener(this);
                } else {
                    AppDebugUtils.loges(getClass().getSimpleName(), "method(destroy),get player==null");
                }
                // Kit errors raised during teardown are only logged, so destroy never throws them
                // to the caller.
                videoLivePlayKitImp.destory(playName);
            } catch (BaseVideoLiveError baseVideoLiveError) {
                AppDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
            }
        }
    }

    @Override
    public void play() {
        if (callback != null) {
            callback.remindUser(Style.LOADING);
        }
        if (videoLivePlayKitImp != null) {
            try {
                // Resetting before play makes each play call start from a reset player rather than
                // continue the previous run.
                videoLivePlayKitImp.reset(playName);
                videoLivePlayKitImp.play(playName);

                // The watch timer needs a replay id; an empty id plays the video without starting
                // it.
                if (replayStatusMonitor != null && !TextUtils.isEmpty(replayEntity.getReplay_id())) {
                    replayStatusMonitor.startWatchReplayTimer(replayEntity.getReplay_id());
                }
            } catch (BaseVideoLiveError baseVideoLiveError) {
                baseVideoLiveError.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.pause(playName);
                if (replayStatusMonitor != null) {
                    // The monitor stops the timer with the id and hid it stored itself, so pausing
                    // does not depend on the current entity.
                    replayStatusMonitor.stopWatchHeartBeatTimer(replayStatusMonitor.getReplay_id(),
                            replayStatusMonitor.getHid());
                }
            } catch (BaseVideoLiveError baseVideoLiveError) {
                AppDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
            }
        }
    }

    @Override
    public void resume() {
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.resume(playName);
                // Unlike play, this path also checks the entity for null before restarting the
                // watch timer.
                if (replayStatusMonitor != null && replayEntity != null &&
                        !TextUtils.isEmpty(replayEntity.getReplay_id())) {
                    replayStatusMonitor.startWatchReplayTimer(replayEntity.getReplay_id());
                }
            } catch (BaseVideoLiveError baseVideoLiveError) {
                AppDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
            }
        }
        // Called even when the kit is missing or resume threw, so the view always clears its
        // reminder, hides the banner and gets the duration again after a resume request.
        onLiveStartPlay(null);
    }

    @Override
    public void reload() {
        if (videoLivePlayKitImp != null) {
            try {
                // An empty replay path is treated like a player error: onError shows the
                // load-failed reminder, and the heartbeat is then stopped again here.
                if (TextUtils.isEmpty(replayEntity.getReplayPath())) {
                    onError(new BaseVideoLiveError("path is null"), null);
                    if (replayStatusMonitor != null) {
                        replayStatusMonitor.stopWatchHeartBeatTimer(replayStatusMonitor.getReplay_id(),
                                replayStatusMonitor.getHid());
                    }
                } else {
                    videoLivePlayKitImp.resume(playName);
                }
            } catch (BaseVideoLiveError baseVideoLiveError) {
                baseVideoLiveError.printStackTrace();
            }
        }
    }

    @Override
    public void seekTo(int msec) {
        if (videoLivePlayKitImp != null) {
            // The position is passed to the kit unchanged, in milliseconds.
            videoLivePlayKitImp.seekTo(playName, msec);
        }
    }

    @Override
    public void seekTo(float percent) {

    }

    @Override
    public void setPlaySpeed(float speed) {
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.setPlaySpeed(playName, speed);
            } catch (BaseVideoLiveError baseVideoLiveError) {
                baseVideoLiveError.printStackTrace();
            }
        }
    }

    @Override
    public boolean hasNet() {
        // Relies on the checker created in the constructor, so it can be called before any replay
        // is loaded.
        return networkChecker.isOnline(context);
    }

    @Override
    public int getCurrentPosition() {
        // Uses the kit fetched in the constructor with no null check; getCaption depends on this
        // position for its lookup.
        return videoLivePlayKitImp.getCurrentPosition(playName);
    }

    @Override
    public int getDisplayDuring() {
        return videoLivePlayKitImp.getDuration(playName);
    }

    /**
     * Pending delayed segment switch; replaced on each changeSegmentData call and cancelled by
     * destroy.
     */
    Subscription changeSubscription;

    @Override
    public void changeSegmentData(final ReplaySegment replaySegment) {
        // A missing segment or empty url is ignored with only a log line.
        if (replaySegment == null || TextUtils.isEmpty(replaySegment.getUrl())) {
            AppDebugUtils.logd(getClass().getSimpleName(), "ReplaySegment is error");
            return;
        }
        // Switching to the path that is already playing is skipped, so repeated taps on the
        // current segment do not restart playback.
        if (replaySegment.getUrl().equals(videoLivePlayKitImp.getDisplayPath(playName))) {
            AppDebugUtils.logd(getClass().getSimpleName(), "ReplaySegment 地址相同");
            return;
        }
        if (callback != null) {
            callback.remindUser(Style.SWITCH_VIDEO);
        }


        // Cancelling the earlier switch means that when segments are picked quickly, only the last
        // one still pending takes effect.
        if (changeSubscription != null && !changeSubscription.isUnsubscribed()) {
            changeSubscription.unsubscribe();
        }
        // The switch runs as wait 500 ms, then stop, reset and change the path off the main
        // thread, then wait another 500 ms, then play on the main thread, so play starts about one
        // second after the request.
        changeSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).flatMap
                (new Func1<Long, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<Void>() {
                            @Override
                            public void call(Subscriber<? super Void> subscriber) {
                                try {
                                    videoLivePlayKitImp.stop(playName);
                                    videoLivePlayKitImp.reset(playName);

                                    // The entity records the new segment before the player path
                                    // changes, so later reads of the entity see the segment being
                                    // played.
                                    replayEntity.setSegment(replaySegment);
                                    videoLivePlayKitImp.changeDisplayPath(playName, replaySegment.getUrl());
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    // A failure while changing the path goes to the error handler
                                    // below and skips the second wait and the play step.
                                    subscriber.onError(e);
                                }
                            }
                        });
                    }
                }).flatMap(new Func1<Void, Observable<Long>>() {
            @Override
            public Observable<Long> call(Void aVoid) {
                return Observable.timer(500, TimeUnit.MILLISECONDS);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        try {
                            // Only this last step touches the player from the main thread; a
                            // failure here is printed and the switch reminder stays up.
                            videoLivePlayKitImp.play(playName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed switch is only logged; the view keeps whatever reminder it was
                        // showing.
                        AppDebugUtils.loges(getClass().getSimpleName(), throwable.getMessage());
                    }
                });
    }

    @Override
    public void onError(final BaseVideoLiveError baseVideoLiveError, Object data) {
        AppDebugUtils.logd(getClass().getSimpleName(), "@-->onError");
        // Without a view nothing is done, and the heartbeat is stopped only inside this check.
        if (callback != null) {
            callback.remindUser(Style.LOAD_FAIL);

            if (replayStatusMonitor != null) {
                replayStatusMonitor.stopWatchHeartBeatTimer(replayStatusMonitor.getReplay_id(), replayStatusMonitor
                        .getHid());
            }
        }
    }

    @Override
    public void onNetworkChange(int what, Object sender, String extra) {
        AppDebugUtils.logd(getClass().getSimpleName(), "@-->onNetworkChange");
        // The sender is cast without a check, so the player must always pass a ConnectivityChanged
        // here.
        ConnectivityChanged connectivityChanged = (ConnectivityChanged) sender;
        ConnectivityStatus connectivityStatus = connectivityChanged.getConnectivityStatus();
        // Each non-null status is forwarded to the view first, then offline and mobile data both
        // pause playback with different reminders; other statuses are only forwarded and never
        // resume playback by themselves.
        if (callback != null && connectivityStatus != null) {
            callback.onNetChange(connectivityStatus);
            if (ConnectivityStatus.OFFLINE == connectivityStatus) {
                pause();
                callback.remindUser(Style.NO_NETWORK);
            } else if (ConnectivityStatus.MOBILE_CONNECTED == connectivityStatus) {
                pause();
                callback.remindUser(Style.NET_IS_MOBILE);
            }
        }
    }

    @Override
    public void onLivePrepared(Object sender) {
        // Forwards readiness to the view without touching the reminder or the timers.
        if (callback != null) {
            callback.onLivePrepared();
        }
    }

    @Override
    public void onLiveStartPlay(Object sender) {
        AppDebugUtils.logd(getClass().getSimpleName(), "@-->onLiveStartPlay");
        if (callback != null) {
            // Clears the reminder and hides the banner once frames play, and passes the current
            // duration to the view with a second value of 0.
            callback.remindUser(Style.NONE);
            callback.setBannerVisibility(View.INVISIBLE);
            callback.synchronizeVideoInfo(videoLivePlayKitImp.getDuration(playName),
                    0);
        }
        // Restarts the watch timer with the entity's id; resume and play also start it, so it can
        // be asked to start more than once for one playback.
        if (replayStatusMonitor != null && replayEntity != null) {
            replayStatusMonitor.startWatchReplayTimer(replayEntity.getReplay_id());
        }
    }

    @Override
    public void onLiveStopPlay(Object sender) {
        // Stopping playback always stops the heartbeat, whether or not the view can still be
        // updated.
        if (replayStatusMonitor != null) {
            replayStatusMonitor.stopWatchHeartBeatTimer(replayStatusMonitor.getReplay_id(), replayStatusMonitor
                    .getHid());
        }
        AppDebugUtils.logd(getClass().getSimpleName(), "@-->onLiveStopPlay");
    }

    @Override
    public void onLiveCompleted(Object sender) {
        AppDebugUtils.logd(getClass().getSimpleName(), "@-->onLiveCompleted");
        // The finish reminder and the heartbeat stop both happen only while the view can still be
        // operated.
        if (callback != null && callback.canOperateView()) {
            callback.remindUser(Style.FINISH);
            if (replayStatusMonitor != null) {
                replayStatusMonitor.stopWatchHeartBeatTimer(replayStatusMonitor.getReplay_id(),
                        replayStatusMonitor.getHid());
            }
        }
    }

    @Override
    public void onLiveLoading(Object sender) {
        AppDebugUtils.logd(getClass().getSimpleName(), "@-->onLiveLoading");
        if (callback != null && callback.canOperateView()) {
            // A line switch reminder is kept on screen rather than being replaced by the loading
            // reminder.
            if (callback.getCurrentRemindStyle() == Style.SWITCH_LINE) {
                return;
            }
            callback.remindUser(Style.LOADING);
        }
    }

    @Override
    public void onLiveStateChange(Object sender, int what, String extra) {
        AppDebugUtils.logd(getClass().getSimpleName(), "@-->onLiveStateChange");
    }

    @Override
    public void onSeekCompleted() {
        Logger.i(getClass().getSimpleName(), "@-->onSeekCompleted");
        if (callback != null) {
            // Passes zeros to the view and clears the reminder once the seek has landed.
            callback.synchronizeVideoInfo(0, 0);
            callback.remindUser(Style.NONE);
        }
    }

    protected void downLoadCaption() {
        String dentryId = replayEntity.getDentryId();
        // Captions are stored per dentry id under the app cache; for example dentry id abc is
        // saved to the cache path followed by /caption/abc.
        String caption_path = context.getCacheDir().getPath() + "/caption/" + dentryId;
        replayCaptionDao.downLoadCaption(dentryId, caption_path);
    }

    @Override
    public void requestReplayData(String activityId) {
        // The DAO is created on first use and reused for later requests.
        if (mReplayDetailDao == null) {
            mReplayDetailDao = new ReplayDetailDao();
        }
        // Cancelling the earlier request means only the latest activity's details are applied.
        if (requestSub != null) {
            requestSub.unsubscribe();
        }
        requestSub = mReplayDetailDao.getObservable(activityId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReplayEntity>() {
                    @Override
                    public void call(ReplayEntity replayEntity) {
                        // Stores the entity before notifying the view, because startReplay leads
                        // to start and preview, which read it.
                        SmartLiveReplyPresenter.this.replayEntity = replayEntity;

                        AppDebugUtils.logd("SmartLiveReplyPresenter", replayEntity.getName());
                        if (callback != null) {
                            callback.replayLoadComplete(SmartLiveReplyPresenter.this.replayEntity);
                            callback.startReplay(replayEntity.getReplayName(), replayEntity.getGid());
                            VLCEventDao.onEvent("vlc_replay_watch", "看回放");
                        }

                        // Captions are fetched after every successful load, even when no view is
                        // attached.
                        downLoadCaption();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        AppDebugUtils.loges("SmartLiveReplyPresenter", throwable.getMessage());
                        // The error text is chosen in order: the no-role string when the server
                        // code is IMP/HAS_NO_ROLE, otherwise the server's message, otherwise the
                        // generic load-failed string.
                        String errorText = "";
                        if (callback != null) {
                            if (throwable instanceof DaoException) {
                                ExtraErrorInfo extra = ((DaoException) throwable).getExtraErrorInfo();
                                if (extra != null) {
                                    if ("IMP/HAS_NO_ROLE".equals(extra.getCode())) {
                                        errorText = context.getResources().getString(R.string.live_error_tip_no_role);
                                    } else {
                                        errorText = extra.getMessage();
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(errorText)) {
                                errorText = context.getResources().getString(R.string.live_remind_load_fail_load_fail);
                            }
                            // Any load failure is fatal for the screen: the view shows the text
                            // and is asked to close.
                            callback.toast(errorText);
                            callback.callMainForceExit();
                        }
                        // With no view attached the text is still empty here, so the report falls
                        // back to the exception message.
                        if (TextUtils.isEmpty(errorText)) {
                            errorText = throwable.getMessage();
                        }
                        // The report reads as the in-watch string formatted with the replay tab
                        // name, a colon, then the error text.
                        String tab = context.getResources().getString(R.string.live_list_tab_replay);
                        VLCEventDao.reportError(String.format("%s:%s", String.format(context.getResources()
                                .getString(R.string.live_list_in_watch), tab), errorText));
                    }
                });
    }


    @Override
    public void share2Social() {
        // Sharing needs loaded details; before they arrive the call does nothing.
        if (replayEntity == null) {
            return;
        }
        send2Social(context,
                replayEntity.getReplay_id(),
                replayEntity.getName(),
                String.format(context.getResources().getString(R.string.live_share_content), replayEntity
                        .getReplayName()),
                replayEntity.getBannerPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Pair<String, String>>() {
                    @Override
                    public void call(Pair<String, String> shareInfo) {
                        AppDebugUtils.logd(SmartLiveReplyPresenter.this.getClass().getSimpleName(),
                                "shareUrl = " + shareInfo.first + " ;shareCmp= " + shareInfo.second);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure while building or sending the share, such as no signed-in
                        // user or organisation, ends in the share-failed toast.
                        AppDebugUtils.loges("LiveReplyPresenter", "share2Social", throwable);
                        if (callback != null) {
                            callback.toast(context.getString(R.string.live_share_fail));
                        }
                    }
                });
    }

    @Override
    public String getCaption() {
        // Captions are looked up by the player's current position, so the result changes as
        // playback moves.
        return replayCaptionDao.getCaption(getCurrentPosition());
    }

    /**
     * Builds the web link and the in-app page address for a replay, fires the social share event
     * with them, and emits both as a pair of link and page.
     */
    private Observable<Pair<String, String>> send2Social(final Context context, final String rid, final String title,
                                                         final String content, final String shareImgURL) {
        return Observable.create(new Observable.OnSubscribe<Pair<String, String>>() {
            @Override
            public void call(Subscriber<? super Pair<String, String>> subscriber) {
                VORGManager manager = VORGManager.getInstance();
                String vorgName = manager.getVORGName();
                // Stays -1 when the organisation id lookup fails; the link is still built with
                // that value.
                long vorgID = -1;
                try {
                    vorgID = manager.getVOrganizationId();
                } catch (DaoException e) {
                }
                try {
                    final User mUser = UCManager.getInstance().getCurrentUser().getUserInfo();
                    if (mUser == null) {
                        subscriber.onError(new BaseException("user == null"));
                        return;
                    }
                    final Organization mOrganization = mUser.getOrganization();
                    if (mOrganization == null) {
                        subscriber.onError(new BaseException("mOrganization == null"));
                        return;
                    }
                    // An empty default means an app without an appid gets links without the
                    // sdp-app-id parameter.
                    String sdpAppid = AppFactory.instance().getEnvironment("appid", "");
                    String host = "";
                    // Four link forms come from two switches: a non-empty vorg name adds vorgid
                    // and vorg, and a non-empty appid adds sdp-app-id. For example, no vorg name,
                    // appid x, org id 5 and org name A B give the share host followed by
                    // ?orgid=5&orgname=A%20B&sdp-app-id=x#/replay/ and the replay id.
                    if (!TextUtils.isEmpty(vorgName)) {
                        if (!TextUtils.isEmpty(sdpAppid)) {
                            host = String.format(SmartLiveEnvironment.getLiveShareHost() +
                                    "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s&sdp-app-id=%s#/replay/%s", vorgID,
                                    Uri.encode(vorgName), mOrganization.getOrgId(),
                                    Uri.encode(mOrganization.getOrgName()), sdpAppid, rid);
                        } else {
                            host = String.format(SmartLiveEnvironment.getLiveShareHost() +
                                    "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s#/replay/%s", vorgID, Uri.encode(vorgName),
                                    mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), rid);
                        }
                    } else {
                        if (!TextUtils.isEmpty(sdpAppid)) {
                            host = String.format(SmartLiveEnvironment.getLiveShareHost() +
                                    "?orgid=%s&orgname=%s&sdp-app-id=%s#/replay/%s", mOrganization.getOrgId(),
                                    Uri.encode(mOrganization.getOrgName()), sdpAppid, rid);
                        } else {
                            host = String.format(SmartLiveEnvironment.getLiveShareHost() +
                                    "?orgid=%s&orgname=%s#/replay/%s", mOrganization.getOrgId(),
                                    Uri.encode(mOrganization.getOrgName()), rid);
                        }
                    }

                    // The in-app page address is made from the replay id and gets the same
                    // optional biz type suffix as the web link.
                    String shareCmp = CompPage_GoReplayPage.getFullCmp(String.valueOf(rid));
                    shareCmp = shareCmp + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? ""
                            : ("&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
                    // The biz type is appended at the very end of the link, after the replay
                    // fragment.
                    host = host + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? ""
                            : ("&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
                    // The share event is sent here, inside the observable, so it only runs once
                    // share2Social subscribes.
                    SmartLiveSDPManager.sendSocialTriggerEvent(context, title, content,
                            shareImgURL, host, shareCmp);

                    subscriber.onNext(new Pair<String, String>(host, shareCmp));
                } catch (DaoException e) {
                    // Account and data errors from the lookups above are passed to the subscriber
                    // instead of being thrown.
                    subscriber.onError(e);
                } catch (AccountException e) {
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        });
    }


    @Override
    public void requestMessagesData(String rid, final int start_time, int count, int before, int after) {
        // A new DAO is made for each call and its subscription is not kept, so destroy does not
        // cancel a message request in flight.
        ReplayDanmaKuDao dao = new ReplayDanmaKuDao();
        dao.getObservable(rid, start_time, count, before, after).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReplayMessageEntity>() {
                    @Override
                    public void call(ReplayMessageEntity danmaKuModelParams) {
                        if (callback != null && callback.canOperateView()) {
                            // The start time is handed back with the batch so the view can place
                            // the messages; results are dropped once the view can no longer be
                            // operated.
                            callback.addReplayMessage(start_time, danmaKuModelParams);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed message request leaves the view unchanged.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
