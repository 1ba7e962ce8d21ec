/*
 * Runs one viewer's session on a live broadcast: it loads the broadcast record and the server
 * time, passes them to the view, previews the named player and reacts to player, network and chat
 * events. start() is the entry point, and it fills mCurVideoLiveBroadcast; play, reload,
 * switchLine, switchVideoRate, charging and sharing all read that field afterwards. Live states
 * are reported through tellLiveState, which stores localLiveState, starts or stops the charge
 * heartbeat and then tells the view. preview() registers the presenter as error, state and network
 * listener on the player. destroy() removes those listeners and cancels the pending subscriptions,
 * timers and replay post.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.torsavio.chatroom.core.im.bean.BaseLiveCustomMessage;
import com.torsavio.chatroom.core.im.bean.LiveCustomMsgRuler;
import com.torsavio.chatroom.core.im.bean.LiveNetworkNotifyMsg;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.live.R;
import com.nd.sdp.live.SmartLiveComponent;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoLivePage;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.config.entity.Reward;
import com.nd.sdp.live.core.config.entity.RewardSort;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.play.dao.IVideoLiveBroadcastDao;
import com.nd.sdp.live.core.play.dao.LiveChargingStartDao;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.PlayParams;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.monitor.ILiveStatusMonitor;
import com.nd.sdp.live.core.play.monitor.LiveDebugCountdownTimer;
import com.nd.sdp.live.core.play.monitor.LiveStatusMonitor;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerContract;
import com.nd.sdp.live.core.util.LoginDataManager;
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
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播 控制器
 */
public class SmartLivePlayerPresenter implements ISmartLivePlayerContract.Presenter, VideoLiveErrorListener,
        VideoLiveStateListener, VideoLiveNetworkListener, LiveDebugCountdownTimer.IWorker {
    private static final String TAG = "SmartLivePlayerPresenter";

    /**
     * 播放器
     */
    private VideoLivePlayKit videoLivePlayKitImp;

    /**
     * Holds the random delay before charge polling starts. While it is set and still subscribed,
     * startChargeTimer returns at once, so repeated PLAY or NONE states do not stack delays.
     */
    private Subscription mTimerSubscription;
    /**
     * Heartbeat subscription returned by the status monitor. It is replaced each time the delay
     * fires and is cancelled by stopChargeTimer and destroy.
     */
    private Subscription mChargingSubscription;
    /**
     * 直播状态监控
     */
    private ILiveStatusMonitor liveStatusMonitor;

    /**
     * The view this presenter drives. Nearly every UI call is guarded by a null check and
     * canOperateView(), so events that arrive after the view is gone are dropped.
     */
    private ISmartLivePlayerContract.View callback;
    private Context context;
    /**
     * Source of broadcast records, chosen in the constructor from startStyle and bid. start() and
     * reload() both read from it.
     */
    private IVideoLiveBroadcastDao videoLiveBroadcastDao;
    /**
     * Non-null while a reload request is in flight. reload() returns early until the subscriber
     * clears it in onCompleted.
     */
    private Subscription mStartBroadcastSubscription;
    private Subscription playSubscription;
    /**
     * Pending bit-rate switch request. A new switchVideoRate call cancels the old one, so only the
     * latest choice reaches onNext.
     */
    private Subscription switchSubscription;
    private NetworkChecker networkChecker;
    /**
     * Key under which the play kit keeps this session's player. Every kit call and listener lookup
     * passes it.
     */
    private String playName;
    private long startStyle;
    private String bid;
    /**
     * Seat id sent with broadcast, switch and seat-out requests. initVideoLiveBroadcast also
     * stamps it on each loaded broadcast.
     */
    private String seat_hid = "";
    /**
     * 赠送消息
     */
    private LivePlayMsg livePlayMsg;
    /**
     * 当前url对应的广播
     */
    private VideoLiveBroadcast mCurVideoLiveBroadcast;
    /**
     * Counts down to the broadcast's begin time. The presenter is its worker and receives its
     * onBgDebug callbacks. A new countdown cancels the previous one.
     */
    private LiveDebugCountdownTimer liveDebugCountdownTimer;

    //主播当前网络状态
    private String zhuboNetworkState = "well";
    /**
     * Last style passed to tellLiveState. dealISDPMessage reads it to decide whether a host
     * network report should refresh the loading reminder.
     */
    private Style localLiveState = Style.NONE;

    /**
     * Only builds collaborators and starts no network work. The play kit is fetched and
     * initialised with the application context, and the DAO is chosen by startStyle and the bid
     * text. Call start() afterwards to load data and preview.
     */
    public SmartLivePlayerPresenter(Context context, String playName, ISmartLivePlayerContract.View callback,
                                    long startStyle, String bid, String seat_hid, VideoLiveBroadcast mCurVideoLiveBroadcast) {
        this.livePlayMsg = new LivePlayMsg();
        this.context = context;
        this.callback = callback;
        this.playName = playName;
        this.startStyle = startStyle;

        this.videoLiveBroadcastDao = IVideoLiveBroadcastDao.newInstance(startStyle, bid + "");
        this.networkChecker = new NetworkChecker(context);

        this.videoLivePlayKitImp = SmartLiveComponent.getVideoLivePlayKit(context.getApplicationContext());
        this.videoLivePlayKitImp.initKit(context.getApplicationContext());
        liveStatusMonitor = new LiveStatusMonitor();
        this.seat_hid = seat_hid;
        this.bid = bid;
        this.mCurVideoLiveBroadcast = mCurVideoLiveBroadcast;
    }

    /**
     * 播放器配置
     * @param path
     */
    private VideoLivePlayConfiguration constructPlayConfiguration(String path, boolean display) {
        // Returns a fresh configuration for one play path. The caller decides whether to use it:
        // preview() passes it to the kit, while start() and reload() build one and drop it.
        VideoLivePlayConfiguration playConfiguration = new VideoLivePlayConfigurationImp();
        playConfiguration.setPlayPath(path);
        //设置为 直播模式
        playConfiguration.put("KEY_MEDIA_TPYE", 0);
        //是否允许流量播放
        playConfiguration.put("KEY_ALLOW_MOBILE_NET", 1);
        // The fill scaling mode is used only when the org's product type equals 2 and the
        // broadcast's display flag is on. For example, product type 2 with display 0 still gets
        // aspect fit.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2 && display) {
            playConfiguration.put("KEY_VIDEO_SCALING_MODE", "SCALE_ASPECT_FILL"); //视频高宽比适应容器
        } else {
            playConfiguration.put("KEY_VIDEO_SCALING_MODE", "SCALE_ASPECT_FIT");//去掉播放器SurfaceView高宽比适应容器
        }
        return playConfiguration;
    }

    @Override
    public void start() {
        // Cancels any earlier load so two start() calls cannot both drive the view.
        if (playSubscription != null) {
            playSubscription.unsubscribe();
        }
        // The broadcast is fetched on an IO thread and stored, then the server time is requested.
        // The subscriber runs on the main thread with the time and reads the stored broadcast.
        playSubscription = videoLiveBroadcastDao.getObservable(seat_hid, mCurVideoLiveBroadcast)
                .flatMap(new Func1<VideoLiveBroadcast, Observable<GetServerTimeResp>>() {
                    @Override
                    public Observable<GetServerTimeResp> call(VideoLiveBroadcast videoLiveBroadcast) {
                        // Stored before the server time request so that onNext can use
                        // mCurVideoLiveBroadcast and not a captured parameter.
                        initVideoLiveBroadcast(videoLiveBroadcast);
                        //判断是否在调试状态
                        return new GetServerTimeDao().getObservable(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetServerTimeResp>() {
                    @Override
                    public void onCompleted() {
                        playSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load failure shows the chat area in its error state, reports LOAD_FAIL
                        // (which stops charging) and forces the screen to exit. The default text
                        // is replaced by the server message when a DaoException carries a
                        // non-empty one.
                        Logger.w(TAG, "start onError:" + e.getMessage());
                        if (callback != null && callback.canOperateView()) {
                            callback.callMainChatFragment(null, "", new BaseException(""));

                            tellLiveState(Style.LOAD_FAIL);
                            String extramessage = context.getString(R.string.live_remind_load_fail_load_fail);
                            if (e instanceof DaoException) {
                                ExtraErrorInfo errorInfo = ((DaoException) e).getExtraErrorInfo();
                                String errmsg = errorInfo == null ? null : errorInfo.getMessage();
                                if (!TextUtils.isEmpty(errmsg))
                                    extramessage = errmsg;
                            }
                            callback.callMainForceExit(extramessage);
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(final GetServerTimeResp getServerTimeResp) {
                        // When the broadcast is live and its owner id string equals the current
                        // user id, the host is opening their own stream. They get a toast and the
                        // screen finishes, and the method returns before any player setup.
                        if (callback != null && callback.canOperateView()) {
                            if (mCurVideoLiveBroadcast.isLiving()
                                    && (mCurVideoLiveBroadcast.getOwner_id()).equals(UCManager.getInstance().getCurrentUserId() + "")) {
                                callback.toast(context.getString(R.string.live_is_play_not_watch));
                                callback.callMainFinish();
                                return;
                            } else {
                                // Otherwise the view gets the chat room name and group id, and the
                                // chat account with a debug flag from isDebugStatus. It also gets
                                // the watch type and the broadcast itself.
                                callback.callMainChatFragment(mCurVideoLiveBroadcast.getName(),
                                        mCurVideoLiveBroadcast.getGid(), null);
                                callback.callMainChatRoomAccount(mCurVideoLiveBroadcast.getBid(),
                                        isDebugStatus(mCurVideoLiveBroadcast, getServerTimeResp),
                                        null);
                                callback.initWatchType(mCurVideoLiveBroadcast);

                                callback.setVideoLiveBroadcast(mCurVideoLiveBroadcast);
                            }
                        }
                        // Fills the reward message and the debug countdown asynchronously. This
                        // runs even when the view cannot be operated, because it sits outside the
                        // guard.
                        setLivePlayMsg(mCurVideoLiveBroadcast, getServerTimeResp);
                        constructPlayConfiguration(mCurVideoLiveBroadcast.getPlayPath(), mCurVideoLiveBroadcast.getDisplay() == 1);
                        preview();

                        // Status 0 stops the previewed player, reports LIVE_PRE (which stops
                        // charging) and shows the banner. Status 1 reports LIVE_LOADING. Any other
                        // status leaves the state unchanged.
                        if (mCurVideoLiveBroadcast.getBroadcast_status() == 0) {
                            stop();
                            tellLiveState(Style.LIVE_PRE);
                            callback.setBannerVisibility(android.view.View.VISIBLE);
                        } else if (mCurVideoLiveBroadcast.getBroadcast_status() == 1) {
                            //正在直播
                            tellLiveState(Style.LIVE_LOADING);
                        }
                        onCompleted();
                    }
                });
    }

    /**
     * Parses the begin time and, for slot 0, 1 or 2, moves its hour to the org's ALL_BEGIN,
     * AM_BEGIN or PM_BEGIN with smaller fields zeroed. Any other slot keeps the parsed time of
     * day. It returns true only when the server time is before that instant. For example, slot 1
     * with AM_BEGIN 8 gives 08:00 on the begin day, so a server time of 07:59 returns true. Any
     * exception returns false.
     */
    private boolean isDebugStatus(VideoLiveBroadcast videoLiveBroadcast, GetServerTimeResp getServerTimeResp) {
        try {
            Calendar startDate = Calendar.getInstance();
            Date begindate = TimeUtils.stringToDate(videoLiveBroadcast.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
            startDate.setTime(begindate);
            if (begindate != null) {
                if (videoLiveBroadcast.getSlot_time() == 0) {
                    startDate.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.ALL_BEGIN);
                    startDate.set(Calendar.MINUTE, 0);
                    startDate.set(Calendar.SECOND, 0);
                    startDate.set(Calendar.MILLISECOND, 0);
                }
                if (videoLiveBroadcast.getSlot_time() == 1) {
                    startDate.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.AM_BEGIN);
                    startDate.set(Calendar.MINUTE, 0);
                    startDate.set(Calendar.SECOND, 0);
                    startDate.set(Calendar.MILLISECOND, 0);
                }
                if (videoLiveBroadcast.getSlot_time() == 2) {
                    startDate.set(Calendar.HOUR_OF_DAY, GetOrgConfigDao.OrgConfig.PM_BEGIN);
                    startDate.set(Calendar.MINUTE, 0);
                    startDate.set(Calendar.SECOND, 0);
                    startDate.set(Calendar.MILLISECOND, 0);
                }

                // Compares server milliseconds against the adjusted start, so a device clock that
                // is set wrong does not affect the result.
                if (getServerTimeResp.getServer_time() < startDate.getTimeInMillis())
                    return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes the loaded record the current broadcast and copies seat_hid onto it, so that later
     * charge and reload calls carry the seat.
     */
    private void initVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {
        mCurVideoLiveBroadcast = videoLiveBroadcast;
        videoLiveBroadcast.setSeat_hid(seat_hid);
    }

    //设置直播信息
    private void setLivePlayMsg(final VideoLiveBroadcast obj, final GetServerTimeResp stResp) {
        // The org config comes from the cached login response. On the main thread, rewards are
        // initialised first and then the debug countdown is started. An error anywhere in the
        // chain reaches the empty handler, so neither step runs.
        LoginDataManager.getLoginResp()
                .flatMap(new Func1<LoginResp, Observable<OrgConfigResp>>() {
                    @Override
                    public Observable<OrgConfigResp> call(LoginResp loginResp) {
                        return Observable.just(loginResp.getConfig());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrgConfigResp>() {
                    @Override
                    public void call(OrgConfigResp config) {
                        initReward(obj, config);

                        try {
                            startDebugCountdown(obj, stResp, config);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    /**
     * Copies the broadcast's id, owner, presenter name and conversation id into livePlayMsg and
     * builds the reward type list, then hands the message to the view. It returns without
     * notifying the view when the broadcast, the config or its reward list is null.
     */
    private void initReward(VideoLiveBroadcast obj, OrgConfigResp config) {
        if (obj == null)
            return;
        if (config == null || config.getRewards() == null)
            return;

        livePlayMsg.setLive(true);
        livePlayMsg.setObjectId(obj.getBid());
        livePlayMsg.setZhuboId(obj.getOwner_id());
        livePlayMsg.setZhuboName(obj.getPresenter());
        livePlayMsg.setConvid(obj.getConv_id());

        StringBuffer buffer = new StringBuffer();

        // The reward list is built only when the reward feature is enabled. Otherwise the reward
        // type stays an empty string.
        if (SmartLiveComConfig.isSmartLiveReward()) {
            List<Reward> list = config.getRewards();
            if (config != null && list != null && !list.isEmpty()) {
                // Sorts the config's own list in place by RewardSort, and open rewards are
                // appended in that order, each followed by a comma. For example, open A, closed B
                // and open C give "A,C,". Null entries are skipped.
                Collections.sort(list, new RewardSort());
                for (Reward rw : list) {
                    if (rw == null)
                        continue;
                    if (rw.isOpen()) {
                        buffer.append(rw.getType());
                        buffer.append(",");
                    }
                }
            }
        }
        livePlayMsg.setRewardType(buffer.toString());
        if (callback != null && callback.canOperateView())
            callback.liveLoadComplete(livePlayMsg);
    }


    /**
     * Uses the org's slot table, not the fixed hours in isDebugStatus, to find the begin instant.
     * A countdown starts only for registered orgs whose begin time is still ahead of the server
     * time. For example, a begin of 10:00 with a server time of 09:58 starts a 120000 ms
     * countdown.
     */
    private void startDebugCountdown(VideoLiveBroadcast videoLiveBroadcast, GetServerTimeResp getServerTimeResp, OrgConfigResp config) throws ParseException {
        long begintime = getBeginMillis(videoLiveBroadcast.getBegin_time(), videoLiveBroadcast.getSlot_time(), config.getLive_slot_times());
        long currenttime = getServerTimeResp.getServer_time();

        if (config.isOrgRegister() && begintime > currenttime) {
            // Cancels the earlier countdown so that only one timer calls back into this presenter.
            if (liveDebugCountdownTimer != null) {
                liveDebugCountdownTimer.cancel();
            }
            liveDebugCountdownTimer = new LiveDebugCountdownTimer(this, begintime - currenttime);
            liveDebugCountdownTimer.start();
        }
    }

    /**
     * Parses the begin time with a pattern that ends in a zone designator. Text that cannot be
     * parsed returns 0, which is never later than a server time, so no countdown starts. The hour
     * is replaced by the start of the first slot whose order equals slot_time, or by 0 when none
     * matches, and smaller fields are zeroed. For example, order 2 with start 14 gives
     * 14:00:00.000 on the begin day in the device time zone.
     */
    public static long getBeginMillis(String begin_time, long slot_time, List<SlotTimes> list) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.CHINESE);
        Date startDate = null;
        try {
            startDate = sdf.parse(begin_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (startDate == null) {
            return 0;
        }

        Calendar startCld = Calendar.getInstance();
        startCld.setTime(startDate);

        SlotTimes timePeriod = null;
        // Takes the first match only, so duplicate orders after it are ignored.
        for (SlotTimes item : list) {
            if (item.getOrder() == slot_time) {
                timePeriod = item;
                break;
            }
        }
        // The slot start is cast to int and used directly as an hour of day.
        startCld.set(Calendar.HOUR_OF_DAY, timePeriod == null ? 0 : (int) timePeriod.getStart());
        startCld.set(Calendar.MINUTE, 0);
        startCld.set(Calendar.SECOND, 0);
        startCld.set(Calendar.MILLISECOND, 0);
        return startCld.getTimeInMillis();
    }

    /**
     * Does nothing without a broadcast or an operable view. Otherwise it previews the stream into
     * the view's container and then registers this presenter for error, network and state
     * callbacks on the player the kit created for playName.
     */
    private void preview() {
        if (mCurVideoLiveBroadcast == null) {
            return;
        }
        if (videoLivePlayKitImp != null && callback != null && callback.canOperateView()) {
            VideoLivePlayConfiguration playConfiguration =
                    constructPlayConfiguration(mCurVideoLiveBroadcast.getPlayPath(), mCurVideoLiveBroadcast.getDisplay() == 1);
            videoLivePlayKitImp.preview(context, playName, playConfiguration, callback.getPlayerContainerViewGroup());
            VideoLiveMediaPlayer mediaPlayer = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
            if (mediaPlayer != null) {
                mediaPlayer.addVideoLiveErrorListener(this);
                mediaPlayer.addVideoLiveNetworkListener(this);
                mediaPlayer.addVideoLiveStateListener(this);
            }
        }
    }

    /**
     * 根据直播状态，判断是否需要计费，心跳
     *
     * @param style
     */
    private void doPollingCheck(Style style) {
        // Starts charging for NONE and PLAY. Stops it for LIVE_PRE, LOAD_FAIL, PLAY_FAIL,
        // LIVE_CLOSED and NET_IS_MOBILE. Any other style, such as LIVE_LOADING or SWITCH_LINE,
        // leaves charging as it was.
        switch (style) {
            case NONE:
                startChargeTimer();//开始计费
                break;
            case PLAY:
                startChargeTimer();//开始计费
                break;
            case LIVE_PRE:
                stopChargeTimer();//结束计费
                break;
            case LOAD_FAIL:
                stopChargeTimer();//结束计费
                break;
            case PLAY_FAIL:
                stopChargeTimer();
                break;
            case LIVE_CLOSED:
                stopChargeTimer();
                break;
            case NET_IS_MOBILE:
                stopChargeTimer();
                break;
            default:
                break;
        }
    }

    /**
     * 关闭计费
     */
    @Override
    public void stopChargeTimer() {
        // Cancels both the pending delayed start and the running heartbeat, so that a start still
        // waiting on its delay cannot begin after a stop.
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        if (mChargingSubscription != null) {
            mChargingSubscription.unsubscribe();
        }
        // Tears down the monitor's own subscription, then reports the stop for the current
        // broadcast's bid, hid and watch type when a broadcast is known.
        liveStatusMonitor.destroyChargingSubscription();
        if(mCurVideoLiveBroadcast != null){
            liveStatusMonitor.stopChargeTimer(mCurVideoLiveBroadcast.getBid(), mCurVideoLiveBroadcast.getHid(), mCurVideoLiveBroadcast.getCurrentWatchType());
        }
    }

    /**
     * 开始计费
     */

    @Override
    public void startChargeTimer() {
        // A live delay or heartbeat start is already pending, so a second start is ignored.
        if (mTimerSubscription != null && !mTimerSubscription.isUnsubscribed()) {
            return;
        }
        if (mCurVideoLiveBroadcast != null) {
            // nextInt(300) yields a delay of 0 to 299 seconds, which spreads viewers' first
            // heartbeat over time.
            final int rom = new Random().nextInt(300);
            Logger.i(TAG, "推迟" + rom + "秒开始计费轮询" + " heart");
            mTimerSubscription = Observable.timer(rom, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // The server's heart rate is raised to at least 120 before it is
                            // passed to the monitor. For example, 60 becomes 120 and 180 stays
                            // 180.
                            int heart = mCurVideoLiveBroadcast.getPlayParams().getHeartRate();
                            if (heart < 120) {
                                Logger.i(TAG, "server return heartRate:" + heart);
                                heart = 120;
                            }
                            Logger.i(TAG, rom + "秒后开始计费轮询,heart心跳间隔：" + heart);
                            // Replaces any heartbeat left from an earlier run so that only one
                            // polls.
                            if (mChargingSubscription != null) {
                                mChargingSubscription.unsubscribe();
                            }
                            mChargingSubscription = liveStatusMonitor.startChargeTimer(
                                    mCurVideoLiveBroadcast.getBid(), mCurVideoLiveBroadcast.getHid(), mCurVideoLiveBroadcast.getCurrentWatchType(), heart)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<PlayParams>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Logger.w(TAG, "startChargeTimer heart error:" + e.getMessage());
                                            e.printStackTrace();
                                            // Only a DaoException whose error code is
                                            // IMP/BROADCAST_NOPLAY forces the screen to exit, with
                                            // the server's message. Other heartbeat errors are
                                            // only logged.
                                            if (e instanceof DaoException) {
                                                DaoException e2 = (DaoException) e;
                                                ExtraErrorInfo err = e2.getExtraErrorInfo();
                                                if (err != null) {
                                                    String code = err.getCode();
                                                    if ("IMP/BROADCAST_NOPLAY".equals(code))
                                                        callback.callMainForceExit(err.getMessage());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNext(PlayParams playParams) {

                                        }
                                    });
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            Logger.w(TAG, "startChargeTimer error:" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Stores the style first, then applies its charging rule, and then tells the view. This keeps
     * localLiveState current even when the view can no longer be updated.
     */
    private void tellLiveState(Style style) {
        localLiveState = style;
        doPollingCheck(style);
        if (callback != null && callback.canOperateView()) {
            callback.remindUser(style, mCurVideoLiveBroadcast, null);
        }
    }

    @Override
    public void play() {
        // Play requests are ignored once the view cannot be operated. Kit errors are printed and
        // not rethrown.
        if (callback != null && callback.canOperateView()) {
            Logger.d(TAG, "play()");
            if (videoLivePlayKitImp != null) {
                try {
                    videoLivePlayKitImp.play(playName);
                } catch (BaseVideoLiveError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets the named player without checking the view, so reload and switchLine can clear it
     * before playing again.
     */
    private void reset() {
        Logger.d(TAG, "reset()");
        if (videoLivePlayKitImp != null) {
            try {
                videoLivePlayKitImp.reset(playName);
            } catch (BaseVideoLiveError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set only after the kit pauses successfully and cleared by resume. It decides whether resume
     * continues playback or starts it fresh.
     */
    private boolean isPause = false;//是否手动暂停

    @Override
    public void pause() {
        Logger.d(TAG, "pause()");
        if (mCurVideoLiveBroadcast != null) {
            if (videoLivePlayKitImp != null) {
                try {
                    videoLivePlayKitImp.pause(playName);
                    isPause = true;
                } catch (BaseVideoLiveError e) {
                    AppDebugUtils.loges(getClass().getSimpleName(), e);
                }
            }
        }
    }

    @Override
    public void stop() {
        Logger.d(TAG, "stop()");
        if (mCurVideoLiveBroadcast != null) {
            if (videoLivePlayKitImp != null) {
                try {
                    videoLivePlayKitImp.stop(playName);
                } catch (BaseVideoLiveError e) {
                    AppDebugUtils.loges(getClass().getSimpleName(), e);
                }
            }
        }
    }

    @Override
    public void resume() {
        Logger.d(TAG, "resume()");
        if (mCurVideoLiveBroadcast != null) {
            if (videoLivePlayKitImp != null) {
                try {
                    // After a manual pause the kit resumes. Otherwise, for example after stop(),
                    // LIVE_LOADING is reported and play starts from the beginning.
                    if (isPause) {
                        videoLivePlayKitImp.resume(playName);
                        isPause = false;
                    } else {
                        tellLiveState(Style.LIVE_LOADING);
                        videoLivePlayKitImp.play(playName);
                    }
                } catch (BaseVideoLiveError e) {
                    AppDebugUtils.loges(getClass().getSimpleName(), e);
                }
            }
        }
    }

    @Override
    public void switchLine(VideoLiveBroadcast videoLiveBroadcast, boolean isAudioLine) {
        // The line is adopted only when the current player accepts the new path. A false result
        // leaves the broadcast and playback untouched.
        boolean result = this.videoLivePlayKitImp != null
                && this.videoLivePlayKitImp.getVideoLiveMediaPlayer(playName).changePlayPath(videoLiveBroadcast.getPlayPath());
        if (result) {
            // Stored before reset and play so that later charging and reload calls use the new
            // line's record.
            mCurVideoLiveBroadcast = videoLiveBroadcast;
            reset();
            play();
            if (callback != null && callback.canOperateView()) {
                callback.setIsAudioLine(isAudioLine);
            }
        }
    }

    /**
     * 重新加载广播的播放地址(数据)
     */
    @Override
    public void reload() {
        // Ignored while a reload is already pending, or when no broadcast has loaded yet.
        if (mStartBroadcastSubscription != null || mCurVideoLiveBroadcast == null) {
            return;
        }
        reset();
        // Requests the broadcast again for the current watch type. On success the new record is
        // adopted, the player's path is changed and play resumes. On failure LOAD_FAIL is reported
        // and charging stops.
        mStartBroadcastSubscription = videoLiveBroadcastDao.getObservable(seat_hid,
                Long.valueOf(mCurVideoLiveBroadcast.getCurrentWatchType()), mCurVideoLiveBroadcast)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoLiveBroadcast>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field here lets the next reload() through, after both
                        // success and failure.
                        mStartBroadcastSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        tellLiveState(Style.LOAD_FAIL);
                        onCompleted();
                    }

                    @Override
                    public void onNext(VideoLiveBroadcast videoLiveBroadcast) {
                        mCurVideoLiveBroadcast = videoLiveBroadcast;
                        constructPlayConfiguration(videoLiveBroadcast.getPlayPath(),
                                videoLiveBroadcast.getDisplay() == 1);
                        if (videoLivePlayKitImp != null) {
                            VideoLiveMediaPlayer mediaPlayer = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
                            mediaPlayer.changePlayPath(videoLiveBroadcast.getPlayPath());
                        }
                        play();
                        onCompleted();
                    }
                });
    }

    @Override
    public boolean hasNet() {
        // Asks the checker whether the device is online.
        return networkChecker.isOnline(context);
    }

    @Override
    public void destroy() {
        Logger.d(TAG, "destroy()");
        // Cancels a pending replay first so it cannot call play() on a player that is being
        // destroyed.
        removePlayRunnable();
        if(mTimerSubscription != null){
            mTimerSubscription.unsubscribe();
        }
        if (liveDebugCountdownTimer != null) {
            liveDebugCountdownTimer.cancel();
        }
        if (liveStatusMonitor != null) {
            // Reports that the viewer has left the seat before the monitor's charging subscription
            // is torn down.
            liveStatusMonitor.liveSeatOut(bid, seat_hid);
            liveStatusMonitor.destroyChargingSubscription();
        }
        if(mCurVideoLiveBroadcast != null){
            liveStatusMonitor.stopChargeTimer(mCurVideoLiveBroadcast.getBid(), mCurVideoLiveBroadcast.getHid(), mCurVideoLiveBroadcast.getCurrentWatchType());
        }
        if (videoLivePlayKitImp != null) {
            try {
                // Listeners are removed before the kit destroys the player, so no callbacks reach
                // this presenter afterwards.
                VideoLiveMediaPlayer mediaPlayer = videoLivePlayKitImp.getVideoLiveMediaPlayer(playName);
                if (mediaPlayer != null) {
                    mediaPlayer.removeVideoLiveErrorListener(this);
                    mediaPlayer.removeVideoLiveNetworkListener(this);
                    mediaPlayer.removeVideoLiveStateListener(this);
                }
                videoLivePlayKitImp.destory(playName);
            } catch (BaseVideoLiveError e) {
                AppDebugUtils.loges(getClass().getSimpleName(), e);
            }
        }
        if (mStartBroadcastSubscription != null) {
            mStartBroadcastSubscription.unsubscribe();
        }
        if (playSubscription != null) {
            playSubscription.unsubscribe();
        }
        if (switchSubscription != null) {
            switchSubscription.unsubscribe();
        }
        if(mChargingSubscription != null){
            mChargingSubscription.unsubscribe();
        }
    }

    /**
     * 切换码率，重新请求播放参数
     */
    @Override
    public void switchVideoRate(long watchType, final boolean isAudioLine) {
        if (mCurVideoLiveBroadcast == null) {
            Logger.d(TAG, "switchVideoRate(); mCurVideoLiveBroadcast is null");
            return;
        }
        if ((watchType == mCurVideoLiveBroadcast.getCurrentWatchType())) {
            Logger.d(TAG, "switchVideoRate(); 选择相同的码率");
            return;
        }
        if (switchSubscription != null) {
            switchSubscription.unsubscribe();
        }
        switchSubscription = new LiveChargingStartDao().getObservableBySwitch(String.valueOf(mCurVideoLiveBroadcast.getBid()), watchType, seat_hid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlayParams>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A DaoException shows the server message unless its code is
                        // IMP/WATCH_LIMIT, IMP/HAS_END, IMP/HAS_NO_BORADCAST or IMP/HAS_NO_ROLE.
                        // It stays silent when it has no error info. Any other error shows the
                        // generic switch-failure message.
                        if (e instanceof DaoException) {
                            DaoException de = (DaoException) e;
                            if (de.getExtraErrorInfo() != null
                                    && !"IMP/WATCH_LIMIT".equals(de.getExtraErrorInfo().getCode())
                                    && !"IMP/HAS_END".equals(de.getExtraErrorInfo().getCode())
                                    && !"IMP/HAS_NO_BORADCAST".equals(de.getExtraErrorInfo().getCode())
                                    && !"IMP/HAS_NO_ROLE".equals(de.getExtraErrorInfo().getCode())) {
                                Toast.makeText(context, (de.getExtraErrorInfo()).getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            RemindUtils.instance.showMessage(context,
                                context.getString(R.string.live_player_switch_rate_fail));
                        }
                    }

                    @Override
                    public void onNext(PlayParams playParams) {
                        // Null or invalid params are replaced by an empty PlayParams, so the
                        // broadcast never holds a null value from this call.
                        if (playParams == null || !playParams.isVaild()) {
                            Logger.d(TAG, "switchVideoRate(); get PlayParams is null");
                            playParams = new PlayParams();
                        }
                        mCurVideoLiveBroadcast.setPlayParams(playParams);
                        if (callback != null && callback.canOperateView()) {
                            tellLiveState(Style.SWITCH_LINE);
                            callback.notifySwitchVideoRate(mCurVideoLiveBroadcast, isAudioLine, null);
                        }
                        onCompleted();
                    }
                });
    }

    @Override
    public void onError(BaseVideoLiveError baseVideoLiveError, Object obj) {
        Logger.d(TAG, "onError();");
        stop();
        tellLiveState(Style.LOAD_FAIL);
        removePlayRunnable();
    }

    @Override
    public void onLiveStartPlay(Object obj) {
        Logger.d(TAG, "onLiveStartPlay();");
        zhuboNetworkState = "well";
        tellLiveState(Style.PLAY);
        if (callback != null && callback.canOperateView())
            callback.setBannerVisibility(android.view.View.INVISIBLE);
        removePlayRunnable();
    }

    @Override
    public void onLiveStopPlay(Object obj) {
        removePlayRunnable();
        Logger.d(TAG, "onLiveStopPlay();");
    }

    @Override
    public void onLiveCompleted(Object obj) {
        Logger.d(TAG, "onLiveCompleted();");
        tellLiveState(Style.LIVE_CLOSED);
    }

    /**
     * Posted on the player container's view, so it runs on the main thread, where play() checks
     * the view.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            play();
        }
    };

    /**
     * Removes any earlier post before posting, so at most one replay is pending. Nothing is
     * scheduled when there is no view.
     */
    private void addPlayRunnable(int delayMillis) {
        //断流重连
        if (callback != null) {
            callback.getPlayerContainerViewGroup().removeCallbacks(playRunnable);
            callback.getPlayerContainerViewGroup().postDelayed(playRunnable, delayMillis);
        }
    }

    private void removePlayRunnable() {
        if (callback != null) {
            callback.getPlayerContainerViewGroup().removeCallbacks(playRunnable);
        }
    }

    @Override
    public void onLiveLoading(Object obj) {
        Logger.d(TAG, "onLiveLoading();");
        tellLiveState(Style.LIVE_LOADING);
        if ("bad".equals(zhuboNetworkState) || "verybad".equals(zhuboNetworkState))
            tellLiveState(Style.LIVE_LOADING_IN_ZHUBO);

        addPlayRunnable(15000);
    }

    @Override
    public void onLiveStateChange(Object obj, int bufferType, String content) {
        Logger.d(TAG, "onLiveStateChange();");
    }

    @Override
    public void onLivePrepared(Object o) {
    }

    @Override
    public void onSeekCompleted() {
    }

    @Override
    public void onNetworkChange(int networkState, Object obj, String str) {
        Logger.d(TAG, "onNetworkChange();");
        if (networkState == 1 && obj instanceof ConnectivityChanged) {
            ConnectivityStatus status = ((ConnectivityChanged) obj).getConnectivityStatus();
            if (callback != null && callback.canOperateView()) {
                callback.onNetChange(status);
            }
        }
    }

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return livePlayMsg;
    }

    @Override
    public void dealISDPMessage(ISDPMessage isdpMessage) {
        Logger.d(TAG, "dealISDPMessage();" + isdpMessage.getRawMessage());
        BaseLiveCustomMessage message = LiveCustomMsgRuler.parse(isdpMessage.getRawMessage());
        if (message != null && message instanceof LiveNetworkNotifyMsg) {
            zhuboNetworkState = ((LiveNetworkNotifyMsg) message).getMessage().getStatus();
            if (localLiveState == Style.LIVE_LOADING)
                onLiveLoading(null);
        }
    }

    @Override
    public VideoLiveBroadcast getBroadcast() {
        return mCurVideoLiveBroadcast;
    }

    @Override
    public void share2Social() {
        if (mCurVideoLiveBroadcast == null) return;
        send2Social(context,
                mCurVideoLiveBroadcast.getBid(),
                mCurVideoLiveBroadcast.getName(),
                String.format(context.getResources().getString(R.string.live_share_content), mCurVideoLiveBroadcast.getSummary()),
                mCurVideoLiveBroadcast.getBannerPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Pair<String, String>>() {
                    @Override
                    public void call(Pair<String, String> stringStringPair) {
                        Logger.d(TAG, "share2Social();"
                                + "shareUrl = " + stringStringPair.first + " ;"
                                + "shareCmp= " + stringStringPair.second);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(TAG, "share2Social();");
                        if (callback != null && callback.canOperateView()) {
                            callback.toast(context.getString(R.string.live_share_fail));
                        }
                    }
                });
    }

    /**
     * Builds the share link and component page for a broadcast, fires the social trigger event,
     * and emits the link and page as a pair. A missing user or organization ends with a
     * BaseException, and account or DAO failures are passed to onError.
     */
    private Observable<Pair<String, String>> send2Social(final Context context,
                                                         final String bid,
                                                         final String title,
                                                         final String content,
                                                         final String shareImgURL) {
        return Observable.create(new Observable.OnSubscribe<Pair<String, String>>() {
            @Override
            public void call(Subscriber<? super Pair<String, String>> subscriber) {
                VORGManager vorgManager = VORGManager.getInstance();
                String orgName = vorgManager.getVORGName();
                // Stays -1 when the virtual org id lookup throws, and that value is then written
                // into the link.
                long vorgId = -1;
                try {
                    vorgId = vorgManager.getVOrganizationId();
                } catch (DaoException e) {
                }
                try {
                    User user = UCManager.getInstance().getCurrentUser().getUserInfo();
                    if (user == null) {
                        subscriber.onError(new BaseException("user == null"));
                        return;
                    }
                    Organization mOrganization = user.getOrganization();
                    if (mOrganization == null) {
                        subscriber.onError(new BaseException("mOrganization == null"));
                        return;
                    }
                    String url;
                    String appId = AppFactory.instance().getEnvironment("appid", "");

                    // Four link forms: virtual org parameters are included only when the virtual
                    // org name is non-empty, and the app id only when one is configured. Each form
                    // ends with the bid in the "#/live/" fragment, and names are URI-encoded.
                    if (!TextUtils.isEmpty(orgName)) {
                        if (!TextUtils.isEmpty(appId))
                            url = String.format(SmartLiveEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s",
                                    vorgId, Uri.encode(orgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        else
                            url = String.format(SmartLiveEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s#/live/%s",
                                    vorgId, Uri.encode(orgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                    } else {
                        if (!TextUtils.isEmpty(appId))
                            url = String.format(SmartLiveEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s",
                                    mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        else
                            url = String.format(SmartLiveEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s#/live/%s",
                                    mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                    }

                    String shareCmp = CompPage_GoLivePage.getFullCmp(String.valueOf(bid));
                    // When a business type is configured, the same sdp-biz-type parameter is
                    // appended to both the component page and the link.
                    String vdirTypeCmp = TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
                    shareCmp = shareCmp + vdirTypeCmp;
                    url = url + (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);

                    SmartLiveSDPManager.sendSocialTriggerEvent(context,
                            title,
                            content,
                            shareImgURL,
                            url,
                            shareCmp);

                    subscriber.onNext(new Pair<>(url, shareCmp));
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (AccountException e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void onBgDebugStart() {
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugStart();
        }
    }

    @Override
    public void onBgDebugProcess(long l) {
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugProcess(l);
        }
    }

    @Override
    public void onBgDebugFinish() {
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugFinish();
        }
    }
}
