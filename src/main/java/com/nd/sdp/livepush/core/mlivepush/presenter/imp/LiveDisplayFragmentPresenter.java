/*
 * Runs one live broadcast screen from setup to teardown, sitting between the view contract, the
 * shared push kit and several server requests. create() loads a push configuration, either from
 * the running session or by fetching the product list and deriving resolution and bitrate. It then
 * attaches that configuration to the kit and registers this object for its info, device, network,
 * error and statistics events. startPush() asks the server to begin the broadcast, waits two
 * seconds and starts the stream, then startLiveCountdown() builds a PushBackgroundManager from org
 * slot settings and server time to run heartbeats and the countdown. stopPush(), takeOverPush(),
 * pausePush(), resumePush() and destroy() unwind that state, and kit callbacks are turned into
 * view reminders or chat room notices.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torsavio.chatroom.core.im.bean.LiveNetworkNotifyMsg;
import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;
import com.torsavio.smartbaseutils.net.network.event.ConnectivityChanged;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.SmartLivePushComponent;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnDeviceInfoListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.event.OnVideoLiveNetworkListener;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.sdp.livepush.core.base.BaseException;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetServerTimeDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.bean.SlotTimes;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.GetServerTimeResp;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.mlivepush.dao.ABeginBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.dao.AStopBroadcastDao;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.dao.GetProductDao;
import com.nd.sdp.livepush.core.mlivepush.dao.req.AStopBroadcastReq;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.ABeginBroadcastResp;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.AStopBroadcastResp;
import com.nd.sdp.livepush.core.mlivepush.entity.ABeginBroadcastReq;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.entity.Product;
import com.nd.sdp.livepush.core.mlivepush.entity.VideoFrameCache;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveDisplayFragmentContract;
import com.nd.sdp.livepush.core.mlivepush.process.PushBackgroundManager;
import com.nd.sdp.livepush.core.mlivepush.utils.TimeCalculator;
import com.nd.sdp.livepush.core.mlivepush.utils.VideoResolutionUtils;
import com.nd.sdp.livepush.imp.mlivepush.LivePushSession;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view's presenter, as the kit's listener for five event kinds, and as the IWorker
 * that receives countdown and heartbeat progress from PushBackgroundManager.
 */
public class LiveDisplayFragmentPresenter implements LiveDisplayFragmentContract.Presenter,
        OnLivePushInfoListener,
        OnLivePushErrorListener,
        OnDeviceInfoListener,
        IStatisticsListener,
        OnVideoLiveNetworkListener, PushBackgroundManager.IWorker {
    /**
     * Filled only by getConfigByNetObservable; both getAnchorBroadcast overloads read it, so they
     * need the network configuration path to have run first.
     */
    private List<Product> products;
    private final String TAG = "VideoLive-LiveDisplayFragmentPresenter";
    private static final String PAGE_INDEX = "live_detail";
    private static final String PAGE_PARM_BID = "bid";
    /**
     * Static, so every instance shares one kit; each constructor reassigns it from
     * SmartLivePushComponent.getKit(), and destroy() tears it down for all of them.
     */
    private static VideoLivePushKit kit;
    private Subscription startSubscription;//开始直播Subscription
    /**
     * Holds the two-second start delay, and in takeover mode first the polling chain and then the
     * delay that replaces it.
     */
    private Subscription timerSubscription;
    private LiveDisplayFragmentContract.View callback;
    /**
     * Starts at 0, so the first switchCamera() call always passes the two-second check.
     */
    private long switchCameraMillis;//切换摄像头时间戳
    private String bid;
    private String beginTime = null;
    private Subscription aPauseSubscription = null;
    private Subscription aResumeSubscription = null;
    /**
     * Non-null while create() is still loading the configuration; startPush() refuses to run until
     * the success or error handler clears it.
     */
    private Subscription aInitialSubscription = null;
    /**
     * Non-null while a stop request is in flight; stopPush() and takeOverPush() return early
     * during that time so a stop is never sent twice.
     */
    private Subscription aStopSubscription = null;
    /**
     * subscription is the ten-second offline grace timer; countDownSubscription is the
     * org-config-then-server-time chain in startLiveCountdown().
     */
    private Subscription subscription, countDownSubscription;//倒计时定时句柄
    /**
     * Passed with beginTime to TimeCalculator to work out the begin and end timestamps of the
     * lesson.
     */
    private long slot_time;//课时数
    /**
     * Rebuilt on each startLiveCountdown(); the old one is destroyed first so only one heartbeat
     * runs.
     */
    private PushBackgroundManager pushBackgroundManager;//监测直播的心跳类
    String bname = null;
    String bsummary = null;
    String bbannerpath = null;

    /**
     * Written inside the flatMap of startLiveCountdown() and read by its subscriber, which runs
     * after it.
     */
    private OrgConfigResp orgConfigResp = null;

    /**
     * Turns each video cache frame count into a lag level for sendStatus().
     */
    VideoFrameCache videoFrameCache = new VideoFrameCache();
    ObjectMapper mapper = new ObjectMapper();
    Context context;

    /**
     * Used as the product pid when choosing the product that sets resolution and bitrate.
     */
    long banchorType;

    /**
     * Only stores arguments and fetches the kit; no listener or kit setup happens until create().
     */
    public LiveDisplayFragmentPresenter(Context context, LiveDisplayFragmentContract.View callback, String bid, String beginTime, long slot_time, String bname, String bsummary, String bbannerpath, long banchorType) {
        this.context = context;
        this.callback = callback;
        this.bid = bid;
        this.beginTime = beginTime;
        this.slot_time = slot_time;
        kit = SmartLivePushComponent.getKit();
        this.bname = bname;
        this.bsummary = bsummary;
        this.bbannerpath = bbannerpath;
        this.banchorType = banchorType;
    }

    @Override
    public void destroy() {
        // Unsubscribing first keeps a pending start, countdown or config load from touching the
        // kit after it is destroyed below.
        if (startSubscription != null) {
            startSubscription.unsubscribe();
        }
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        if (aInitialSubscription != null && !aInitialSubscription.isUnsubscribed()) {
            aInitialSubscription.unsubscribe();
        }
        // Listeners are removed before stopPush() and destroyKit(), so events raised while
        // stopping are not delivered to this presenter.
        if (kit != null) {
            kit.removePushInfoListener(this);//pushInfoListener
            kit.removeDeviceInfoListener(this);//deviceInfoListener
            kit.removeNetworkListener(this);//networkListener
            kit.removePushErrorListener(this);//pushErrorListener
            kit.removeStatisticsListener(this);//statisticsListener
            kit.stopPush();//停止直播
            kit.destroyKit();//销毁
        }
        // Stops the heartbeat and countdown, which otherwise keep running independently of the
        // kit.
        if (pushBackgroundManager != null) {
            pushBackgroundManager.destroy();//停止并销毁心跳等操作类！！！
        }
    }

    private void updateBroadcastInfo(Broadcast broadcast) {
        // Only a host that implements IPushMainWorker gets the updated broadcast; any other
        // context ignores it.
        if (context instanceof IPushMainWorker)
            ((IPushMainWorker) context).synchronizeBroadcast(broadcast);
    }

    @Override
    public void create(Context context, ViewGroup container) {
        // The kit must be initialised before attachSession() is called in the success handler
        // below.
        kit.initKit(context);

        // When a push is already in progress the session's saved configuration is reused;
        // otherwise products are fetched and a fresh configuration is built, on an IO thread in
        // both cases.
        aInitialSubscription = (LivePushSession.isPush() ? Observable.just(LivePushSession.getConfiguration()) : this.getConfigByNetObservable(container))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<VideoLivePushConfigurationImp>() {
                    @Override
                    public void call(VideoLivePushConfigurationImp videoLivePushConfiguration) {
                        // If the view is gone the handler returns without clearing
                        // aInitialSubscription, so startPush() keeps returning early afterwards.
                        if (callback == null || !callback.canOperateView()) {
                            return;
                        }
                        // The configuration is stored in the session first, so later
                        // updateSessionConfig() calls push the same object back into the kit.
                        LivePushSession.initConfiguration(videoLivePushConfiguration);
                        // The session's current camera facing overrides the one in the
                        // configuration, which matters when it came from an earlier session.
                        videoLivePushConfiguration.setCameraFacing(LivePushSession.getCameraFacing());
                        kit.attachSession(videoLivePushConfiguration);
                        kit.addPushInfoListener(LiveDisplayFragmentPresenter.this);
                        kit.addDeviceInfoListener(LiveDisplayFragmentPresenter.this);
                        kit.addNetworkListener(LiveDisplayFragmentPresenter.this);
                        kit.addPushErrorListener(LiveDisplayFragmentPresenter.this);
                        kit.addStatisticsListener(LiveDisplayFragmentPresenter.this);
                        // Cleared before onViewInitSuccess() so that a startPush() triggered by
                        // the view passes its first guard.
                        aInitialSubscription = null;
                        callback.onViewInitSuccess();//告诉界面初始化完成
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Cleared on failure too, so a later startPush() is not blocked forever by
                        // a dead load.
                        aInitialSubscription = null;
                        if (callback != null) {
                            callback.remindLiveError(throwable);
                        }
                    }
                });
    }

    /**
     * Maps the longer video side to a bitrate: 320 gives 200, 1280 gives 1200, 1920 gives 3000,
     * and any other size such as 640 or 960 gives 400.
     */
    private int bitRateWithWidth(long width) {
        int bitRate = 400;

        switch ((int) width) {
            case 320:
                bitRate = 200;
                break;
            case 1280:
                bitRate = 1200;
                break;
            case 1920:
                bitRate = 3000;
                break;
            default:
                bitRate = 400;
                break;
        }

        return bitRate;
    }

    private Observable<VideoLivePushConfigurationImp> getConfigByNetObservable(final ViewGroup container) {

        // Products are fetched first and cached on the presenter; the inner observable then builds
        // exactly one configuration from them and completes.
        return new GetProductDao().get().flatMap(new Func1<List<Product>, Observable<VideoLivePushConfigurationImp>>() {
            @Override
            public Observable<VideoLivePushConfigurationImp> call(List<Product> products) {
                LiveDisplayFragmentPresenter.this.products = products;

                return Observable.create(new Observable.OnSubscribe<VideoLivePushConfigurationImp>() {
                    @Override
                    public void call(Subscriber<? super VideoLivePushConfigurationImp> subscriber) {

                        // banchorType is matched against product pid; no match or an empty list
                        // leaves product null and the defaults below apply.
                        Product product = getAnchorBroadcast(banchorType);

                        // Defaults used when no product matches: 480P output and a bitrate of 400.
                        SmartLiveResolution resolution = SmartLiveResolution.RESOLUTION_480P;

                        int bitRate = 400;

                        if (product != null) {
                            resolution = VideoResolutionUtils.getResolution(product.width, product.height);
                            // Taking the longer side makes portrait and landscape products map
                            // alike; a 720x1280 product gives 1280 and so bitrate 1200.
                            int width = (int) (product.width > product.height ? product.width : product.height);

                            bitRate = bitRateWithWidth(width);
                        }

                        // With bitrate 1200 the call becomes setBitrate(1200, 1440, 1200, 1200),
                        // since (int)(1200 * 1.2) is 1440; with the default 400 it is (400, 480,
                        // 400, 400).
                        subscriber.onNext(new VideoLivePushConfigurationImp.Builder()
                                .setCameraFace(LivePushSession.getCameraFacing())//设置当前活动为前置摄像头还是后置摄像头
                                .name("alice")
                                .container(container)//添加一个container,用来展示预览画面
                                .setDisplayRotation(callback.isCameraLandscape())//true表示展示画面为横屏,否则为竖屏
                                .setFrameRate(15)
                                .setOutputResolution(resolution)//视频输出分辨率
                                .setDebug(false)//设置该SDK输出的IM日志和推流日志是否可以在logcat中显示
                                .setBitrate(bitRate, (int) (bitRate * 1.2), bitRate, bitRate)//视频比特率
                                .build());
                        // Completing the inner observable lets the flatMap complete after its
                        // single configuration.
                        subscriber.onCompleted();

                    }
                });
            }
        });
    }

    /**
     * Returns the product whose pid equals the response's anchor type; the loop has no break, so
     * if pids repeat the last match wins, and no match gives null.
     */
    private Product getAnchorBroadcast(ABeginBroadcastResp resp) {
        long anchorType = resp.getAnchor_type();
        if (products.size() == 0) {
            return null;
        } else {
            Product broadcast = null;
            for (Product p : products) {
                if (p.pid == anchorType) {
                    broadcast = p;
                }
            }
            return broadcast;
        }
    }

    /**
     * Same lookup keyed by a pid passed in directly; an empty list returns null at once.
     */
    private Product getAnchorBroadcast(long pid) {
        if (products.size() == 0) {
            return null;
        } else {
            Product broadcast = null;
            for (Product p : products) {
                if (p.pid == pid) {
                    broadcast = p;
                }
            }
            return broadcast;
        }
    }

    //startPush 0:普通直播,1:接管直播
    @Override
    public void startPush(final int force_open) {
        // Refuses to run while the configuration is still loading or the view can no longer be
        // updated, and cancels any earlier start or delay so only one start sequence is live.
        Logger.w(TAG, "startPush();force_open=" + force_open);
        if (aInitialSubscription != null) {
            Logger.w(TAG, "startPush();aInitialSubscription!=null");
            return;
        }
        if (callback == null || !callback.canOperateView()) {
            Logger.w(TAG, "startPush();callback=null");
            return;
        }
        if (startSubscription != null) {
            startSubscription.unsubscribe();
        }
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        //发请求
        ABeginBroadcastDao dao = new ABeginBroadcastDao(bid);
        // The first argument is always true; force_open carries the mode, 0 for a normal start and
        // 1 for taking over a stream.
        ABeginBroadcastReq req = new ABeginBroadcastReq(true, force_open);
        // The quick-broadcast flag is copied from the host's current broadcast, and only when the
        // host implements IPushMainWorker.
        if (context instanceof IPushMainWorker){
            req.setIfQuick(((IPushMainWorker) context).getBroadcast().getIfQuick());
        }
        startSubscription = dao
                .getObservable(req)
                .subscribe(new Action1<ABeginBroadcastResp>() {
                    @Override
                    public void call(ABeginBroadcastResp aBeginBroadcastResp) {
                        Broadcast broadcast = aBeginBroadcastResp.getBroadcast();
                        // The host is synced only when the response has a broadcast with a
                        // non-empty bid.
                        if (broadcast != null && !TextUtils.isEmpty(broadcast.getBid()))
                            updateBroadcastInfo(broadcast);
                        // force_open values other than 0 or 1 match no case, so the broadcast is
                        // begun on the server but nothing starts locally.
                        switch (force_open) {
                            case 0://普通直播
                                // The interaction fragment is added first, and the stream starts
                                // two seconds later.
                                callback.addLiveInteractionFragment();//开启互动
                                // Observable.timer with no scheduler fires on RxJava's computation
                                // scheduler, so the kit start below runs off the main thread.
                                timerSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS)
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                // Order matters: the session takes the push URL, the
                                                // kit is given the updated configuration, the stream
                                                // starts, and only then does the countdown and
                                                // heartbeat begin.
                                                LivePushSession.startPush(aBeginBroadcastResp.getUrl());
                                                kit.updateSessionConfig(LivePushSession.getConfiguration());
                                                kit.startPush();
                                                startLiveCountdown();
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        });
                                break;
                            case 1://接管

                                // Takeover mode first polls the broadcast on an IO thread until
                                // the server reports the stream as taken over, and starts the
                                // local stream only after that.
                                timerSubscription = Observable.just(aBeginBroadcastResp)
                                        .flatMap(new Func1<ABeginBroadcastResp, Observable<Boolean>>() {
                                            @Override
                                            public Observable<Boolean> call(ABeginBroadcastResp aBeginBroadcastResp) {
                                                boolean success = false;
                                                // Up to ten checks with an 800 ms sleep after each
                                                // miss, so a takeover that never lands waits about 8
                                                // seconds in sleeps plus request time before
                                                // reporting failure.
                                                for (int i = 0; i < 10; i++) {
                                                    GetBroadcastInfoDao dao = new GetBroadcastInfoDao(String.valueOf(bid));
                                                    try {
                                                        // A DaoException here skips the sleep, so a failing
                                                        // request is retried immediately and still uses one
                                                        // of the ten attempts.
                                                        Broadcast broadcast = dao.doNet(null);
                                                        if (broadcast.getPlat() == 2) {//等于一的时候说明流还没有接管成功
                                                            success = true;
                                                            break;
                                                        } else {
                                                            Thread.sleep(800);//等待后重新查询
                                                        }
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    } catch (DaoException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // A single Boolean is emitted; true only if some
                                                // attempt saw plat equal to 2.
                                                return Observable.just(success);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean success) {
                                                if (success) {
                                                    callback.addLiveInteractionFragment();//开启互动
                                                    // Reassigning timerSubscription drops the reference
                                                    // to the finished polling chain so destroy() cancels
                                                    // the pending delay instead.
                                                    timerSubscription = Observable
                                                            .timer(2000, TimeUnit.MILLISECONDS)
                                                            .subscribe(new Action1<Long>() {
                                                                @Override
                                                                public void call(Long aLong) {
                                                                    LivePushSession.startPush(aBeginBroadcastResp.getUrl());
                                                                    kit.updateSessionConfig(LivePushSession.getConfiguration());
                                                                    kit.startPush();
                                                                    startLiveCountdown();
                                                                }
                                                            }, new Action1<Throwable>() {
                                                                @Override
                                                                public void call(Throwable throwable) {
                                                                }
                                                            });
                                                } else {
                                                    // Reported when all ten checks missed or failed.
                                                    if (callback != null) callback.remindLiveTakeOverError();//接管超时了
                                                }
                                            }
                                        });
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.w(TAG, "startPush error:" + throwable.getMessage());
                        // A failed begin request reaches the view as an error and nothing is
                        // started locally.
                        if (callback != null) callback.remindLiveError(throwable);
                    }
                });
    }

    /**
     * 开始直播倒计时，包括心跳结束
     */
    private void startLiveCountdown() {
        // Fetches org config, then server time, and only then builds the heartbeat manager;
        // nothing is computed if either request fails.
        GetOrgConfigDao orgConfigDao = new GetOrgConfigDao();


        // Cancels an earlier countdown chain so two managers are not created by overlapping
        // starts.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }

        countDownSubscription = orgConfigDao
                .getObservable(null)
                .flatMap(new Func1<OrgConfigResp, Observable<GetServerTimeResp>>() {
                    @Override
                    public Observable<GetServerTimeResp> call(OrgConfigResp orgConfigResp) {
                        LiveDisplayFragmentPresenter.this.orgConfigResp = orgConfigResp;
                        return new GetServerTimeDao().getObservable(null);
                    }
                })
                .subscribe(new Action1<GetServerTimeResp>() {
                    @Override
                    public void call(GetServerTimeResp getServerTimeResp) {
                        // Uses the org's own slot times when present, otherwise the defaults
                        // supplied by the response object.
                        List<SlotTimes> configList = orgConfigResp.
                                getLive_slot_times() == null ?
                                orgConfigResp.returnDefaultSlotTimes() : orgConfigResp
                                .getLive_slot_times();
                        // Begin and end times come from the broadcast begin time, the number of
                        // slots and that slot table, while the server clock is passed separately
                        // so the manager does not depend on the device clock.
                        long beginTimestamp = TimeCalculator.
                                getBeginMillis(beginTime, slot_time, configList);
                        long endTimestamp = TimeCalculator.
                                getEndMillis(beginTime, slot_time, configList);
                        long serverTimeStamp = getServerTimeResp.getServer_time();
                        boolean isOrgRegister = orgConfigResp.isOrgRegister();
                        // The previous manager is destroyed before being replaced so its heartbeat
                        // stops.
                        if (pushBackgroundManager != null) {
                            pushBackgroundManager.destroy();
                        }

                        pushBackgroundManager = new PushBackgroundManager(isOrgRegister, bid, serverTimeStamp, beginTimestamp, endTimestamp,
                                LiveDisplayFragmentPresenter.this, new PushBackgroundManager.IOnHeartCallBack() {
                            @Override
                            public void onError(Throwable throwable) {
                                Logger.w(TAG, "startLiveCountdown heart error:" + throwable);
                                //添加主动停播的判定
                                if (throwable instanceof DaoException) {
                                    ExtraErrorInfo info = ((DaoException) throwable).getExtraErrorInfo();
                                    if (info != null) {
                                        // This server code makes the host stop the push with the
                                        // server's message, and the heartbeat is not restarted.
                                        if ("IMP/ANCHOR_BROADCAST_NOPLAY".equals(info.getCode())) {
                                            ((IPushMainWorker) context).iInteractionCallMainStopPush(info.getMessage());
                                            return;
                                        }
                                    }
                                }
                                // Any other heartbeat failure restarts the manager, so the
                                // heartbeat keeps running through transient errors.
                                pushBackgroundManager.start();//忽略异常，心跳不能停
                            }
                        });
                        pushBackgroundManager.start();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed config or time request is only logged; the stream keeps going
                        // without a countdown or heartbeat.
                        Logger.w(TAG, "startLiveCountdown();throwable=" + throwable);
                    }
                });
    }

    @Override
    public void stopPush() {
        // Passes a null reason, so the view receives remindPushEnd(null).
        stopPush(null);
    }

    //主动结束直播
    @Override
    public void stopPush(String reason) {
        // Order: mark the session stopped, send the stop request, which sets aStopSubscription,
        // stop the heartbeat, then stop the kit.
        Logger.i(TAG, "stopPush() reason:" + reason);
        if (aStopSubscription != null) {
            Logger.w(TAG, "stopPush();aStopSubscription!=null");
            return;
        }
        LivePushSession.stopPush();
        sendStop2Server(bid, reason);
        if (pushBackgroundManager != null) pushBackgroundManager.stop();
        kit.stopPush();
    }

    //其他设备接管流了
    @Override
    public void takeOverPush() {
        // Stops locally without sending a stop request to the server and tells the view the push
        // ended, with no reason.
        Logger.w(TAG, "takeOverPush()");
        if (aStopSubscription != null) {
            Logger.w(TAG, "takeOverPush();aStopSubscription!=null");
            return;
        }
        LivePushSession.stopPush();
        if (pushBackgroundManager != null) {
            pushBackgroundManager.stop();
        }
        kit.stopPush();
        if (callback != null && callback.canOperateView())
            callback.remindPushEnd();
    }

    @Override
    public boolean switchCamera() {
        Logger.w(TAG, "switchCamera()");
        // Debounces camera switches to one per two seconds; for example, a switch at 10000 ms and
        // a call at 11500 ms gives 1500, which is not over 2000, so false is returned.
        long timeMillis = System.currentTimeMillis();
        if (timeMillis - switchCameraMillis > 2000) {
            LivePushSession.switchCameraFacing();
            kit.updateSessionConfig(LivePushSession.getConfiguration());
            kit.switchCamera();
            // The timestamp is taken after the switch, so the two-second window counts from when
            // the switch finished.
            switchCameraMillis = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void pausePush() {
        Logger.w(TAG, "pausePush()");
        if (aPauseSubscription != null) {
            return;
        }
        if (LivePushSession.isConfigurationValid()) {
            return;
        }
        // The kit is paused only when a push is active, but the heartbeat manager is paused either
        // way.
        if (LivePushSession.isPush()) {
            kit.pausePush();
        }
        if (pushBackgroundManager != null) {
            pushBackgroundManager.pause();
        }
    }

    @Override
    public void resumePush() {
        Logger.w(TAG, "resumePush()");
        if (aResumeSubscription != null) {
            return;
        }
        if (LivePushSession.isConfigurationValid()) {
            return;
        }
        if (LivePushSession.isPush()) {
            // The kit resume is delayed one second and run on the main thread; the heartbeat below
            // resumes at once.
            Observable.just(1).delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            kit.resumePush();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });//延迟一秒
            // Unlike pausePush(), the heartbeat is resumed only when a push is active.
            if (pushBackgroundManager != null) {
                pushBackgroundManager.resume();
            }
        }
    }

    private void sendStop2Server(String bid, final String reason) {
        // Cancels any pending pause work before the stop request is sent.
        if (aPauseSubscription != null && !aPauseSubscription.isUnsubscribed()) {
            aPauseSubscription.unsubscribe();
        }
        // aStopSubscription stays set until the request succeeds or fails, which blocks repeat
        // stops and takeovers.
        aStopSubscription = new AStopBroadcastDao(bid)
                .getObservable(new AStopBroadcastReq(0L))
                .subscribe(new Action1<AStopBroadcastResp>() {
                    @Override
                    public void call(AStopBroadcastResp aStopBroadcastResp) {
                        Log.d("1111222", "结束直播.....");
                        // The view receives the end notice with the same reason on success and on
                        // failure, so the screen always closes.
                        callback.remindPushEnd(reason);
                        aStopSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        aStopSubscription = null;
                        Logger.w(TAG, "sendStop2Server error:" + throwable.getMessage());
                        if (callback != null) callback.remindPushEnd(reason);
                    }
                });
    }

    @Override
    public void onStateChange(int code, Object data, String extra) {
        Logger.w(TAG, "onStateChange();code=" + code);
        // Events are dropped when the view can no longer be updated; of the codes below only 20,
        // 23, 11 and 15 reach the view, the rest are only logged.
        if (callback == null || !callback.canOperateView()) return;
        switch (code) {
            case 20: {//CONNECTION_UNKNOWN
                Logger.w(TAG, "onStateChange();CONNECTION_UNKNOWN");
                if (callback != null) callback.remindLiveError();//未知错误
                break;
            }
            case 23: {//CONNECTION_ESTABLISHED
                Logger.w(TAG, "onStateChange();CONNECTION_ESTABLISHED");
                callback.remindPushStart();//推流开启成功
                break;
            }
            case 21: {//CONNECTION_START
                Logger.w(TAG, "onStateChange();CONNECTION_START");
                break;
            }
            case 31: {//SESSION_ATTACH
                Logger.w(TAG, "onStateChange();SESSION_ATTACH");
                break;
            }
            case 32: {//SESSION_DETACH
                Logger.w(TAG, "onStateChange();SESSION_DETACH");
                break;
            }
            case 25: {//CONNECTION_CLOSED
                Logger.w(TAG, "onStateChange();CONNECTION_CLOSED");

                break;
            }
            case 11: {//NET_BUSY
                Logger.w(TAG, "onStateChange();NET_BUSY");
                if (callback != null && callback.canOperateView()) {
                    callback.remindNetBusy();
                }
                break;
            }
            case 12: {//NET_FREE
                Logger.w(TAG, "onStateChange();NET_FREE");
                break;
            }
            case 13: {//NET_RECONNECTION
                Logger.w(TAG, "onStateChange();NET_RECONNECTION");
                break;
            }
            case 14: {//NET_RECONNECTION_SUCCESS
                Logger.w(TAG, "onStateChange();NET_RECONNECTION_SUCCESS");
                break;
            }
            case 15: {//NET_RECONNECTION_FAIL
                Logger.w(TAG, "onStateChange();NET_RECONNECTION_FAIL");
                if (callback != null && callback.canOperateView()) {
                    callback.remindReConnectFail();
                }
                break;
            }
            default:

                break;
        }
    }

    @Override
    public void onDeviceInfo(int what, Object data, String extra) {
        Logger.w(TAG, "onDeviceInfo();what=" + what);
        // Only what equal to 10 reaches the view, as a live error; every other value is only
        // logged.
        switch (what) {
            case 10: {

                if (callback != null && callback.canOperateView()) callback.remindLiveError();//开启直播错误

                break;
            }
        }
    }

    @Override
    public void onDeviceError(int what, BaseError error) {
        Logger.w(TAG, "onDeviceError();what=" + what);
        // Any device error reaches the view the same way, whatever the what code.
        if (callback != null && callback.canOperateView()) callback.remindDeviceError();
    }

    @Override
    public void onError(BaseError error) {

        Logger.w(TAG, "onError();error=" + error.getCode());
        // Each listed network or stream code becomes a general live error, and the two capture
        // codes become a camera or mic failure notice.
        switch (error.getCode()) {
            case 0: {//ERROR_UNKNOWN
                Logger.w(TAG, "onError();ERROR_UNKNOWN");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();
                break;
            }
            case -32: {//ERROR_BROKEN_PIPE
                Logger.w(TAG, "onError();ERROR_BROKEN_PIPE");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//直播时候发送异常
                break;
            }
            case -5: {//ERROR_IO
                Logger.w(TAG, "onError();ERROR_IO");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//直播时候发送异常
                break;
            }
            case -22: {//ERROR_ILLEGAL_ARGUMENT
                Logger.w(TAG, "onError();ERROR_ILLEGAL_ARGUMENT");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//直播时候发送异常
                break;
            }
            case -1: {//ERROR_OPERATION_NOT_PERMITTED
                Logger.w(TAG, "onError();ERROR_OPERATION_NOT_PERMITTED");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//直播时候发送异常
                break;
            }
            case -12: {//ERROR_OUT_OF_MEMORY
                Logger.w(TAG, "onError();ERROR_OUT_OF_MEMORY");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();
                break;
            }
            case -101: {//ERROR_NETWORK_UNREACHABLE
                Logger.w(TAG, "onError();ERROR_NETWORK_UNREACHABLE");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//网络错误
                break;
            }
            case -110: {//ERROR_CONNECTION_TIMEOUT
                Logger.w(TAG, "onError();ERROR_CONNECTION_TIMEOUT");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//连接超时
                break;
            }
            case -111: {//ERROR_CONNECTION_REFUSED
                Logger.w(TAG, "onError();ERROR_CONNECTION_REFUSED");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//拒绝连接
                break;
            }
            case -1313558101: {//ERROR_AUTH_FAILED
                Logger.w(TAG, "onError();ERROR_AUTH_FAILED");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//鉴权错误
                break;
            }
            case -104: {//ERROR_SERVER_CLOSED_CONNECTION
                Logger.w(TAG, "onError();ERROR_SERVER_CLOSED_CONNECTION");
                if (callback != null && callback.canOperateView()) callback.remindLiveError();//服务器关闭了连接
                break;
            }
            case 268455940://ERROR_CAPTURE_MIC_OPEN_FAILED
                Logger.w(TAG, "onError();ERROR_CAPTURE_MIC_OPEN_FAILED");
                if (callback != null && callback.canOperateView()) callback.remindCameraOrMicOpenFailed();
                break;
            case 268455939://ERROR_CAPTURE_CAMERA_OPEN_FAILED
                Logger.w(TAG, "onError();ERROR_CAPTURE_CAMERA_OPEN_FAILED");
                if (callback != null && callback.canOperateView()) callback.remindCameraOrMicOpenFailed();
                break;
            default:
                // Unknown codes also give a live error, but this branch checks only that callback
                // is set, not canOperateView().
                if (callback != null) callback.remindLiveError();
                break;
        }
    }

    /**
     * Reached only from the ten-second offline timer in onNetworkChange().
     */
    private void onNetLoss() {
        Logger.w(TAG, "onNetLoss()");
        if (callback != null && callback.canOperateView()) callback.remindNoNetwork();
    }

    private void on3GConnected() {
        Logger.w(TAG, "on3GConnected()");
        if (callback != null && callback.canOperateView()) {
            // If the first call throws NumberFormatException it is made once more; a second throw
            // propagates to the caller.
            try {
                callback.remindNotWifi();//非wifi下直播
            } catch (NumberFormatException e) {
                callback.remindNotWifi();//非wifi下直播
            }
        }
    }

    public void onWiFiConnected() {
        Logger.w(TAG, "onWiFiConnected()");
        if (callback != null && callback.canOperateView()) {

            // Any exception from the first call leads to one more call, and a second throw
            // propagates.
            try {
                callback.remindIsWifi();//直播在wifi下
            } catch (Exception e) {
                callback.remindIsWifi();//直播在wifi下
            }
        }
    }

    @Override
    public void onNetworkChange(int what, Object data, String extra) {
        Logger.w(TAG, "onNetworkChange();what=" + what);
        // Only connectivity changes act; signal strength changes and other codes are only logged.
        switch (what) {
            case 1: {//NET_CONNECTIVITY_CHANGE
                Logger.w(TAG, "onNetworkChange();NET_CONNECTIVITY_CHANGE");


                if (data instanceof ConnectivityChanged) {
                    ConnectivityChanged connectivityChanged = (ConnectivityChanged) data;
                    ConnectivityStatus status = connectivityChanged.getConnectivityStatus();
                    // Going offline starts a ten-second grace timer; another offline event
                    // restarts the window from zero.
                    if (status == ConnectivityStatus.OFFLINE) {
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }

                        // If mobile or WiFi returns before it fires, the timer is cancelled; for
                        // example offline at 0 s and WiFi at 4 s gives only the WiFi reminder and
                        // no no-network warning.
                        subscription = Observable.timer(10, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        onNetLoss();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                        Logger.w(TAG, "onNetworkChange timer error:" + throwable.getMessage());
                                    }
                                });
                    } else if (status == ConnectivityStatus.MOBILE_CONNECTED) {
                        // Reconnecting on mobile data cancels a pending no-network warning and
                        // shows the non-WiFi reminder.
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                        on3GConnected();
                    } else if (status == ConnectivityStatus.WIFI_CONNECTED) {
                        // Reconnecting on WiFi cancels a pending no-network warning and shows the
                        // WiFi reminder.
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                        onWiFiConnected();
                    }
                }

                break;
            }
            case 2: {//NET_SIGNAL_STRENGTH_CHANGE
                Logger.w(TAG, "onNetworkChange();NET_SIGNAL_STRENGTH_CHANGE");

                break;
            }
            default:

                break;
        }
    }

    @Override
    public void onBgDebugStart() {
        Logger.w(TAG, "onBgDebugStart()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugStart();
        }
    }

    @Override
    public void onBgDebugProcess(long millisUntilFinished) {
        Logger.w(TAG, "onBgDebugProcess();millisUntilFinished=" + millisUntilFinished);
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugProcess(millisUntilFinished);
        }
    }

    @Override
    public void onBgDebugFinish() {
        Logger.w(TAG, "onBgDebugFinish()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgDebugFinish();
        }
    }

    @Override
    public void onBgPushStart(boolean isOrgRegisted) {
        Logger.w(TAG, "onBgPushStart()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgPushStart(isOrgRegisted);
        }
    }

    @Override
    public void onBgPushProcess(long millisUntilFinished) {
        Logger.w(TAG, "onBgPushProcess();millisUntilFinished=" + millisUntilFinished);
        if (callback != null && callback.canOperateView()) {
            callback.onBgPushProcess(millisUntilFinished);
        }
    }

    @Override
    public void onBgPushStop() {
        Logger.w(TAG, "onBgPushStop()");
        if (callback != null && callback.canOperateView()) {
            callback.onBgPushStop();
        }
    }

    @Override
    public void onBufferCount(int i, int i1) {

    }

    @Override
    public void onSpeed(float v) {
        if (callback != null && callback.canOperateView()) {
            callback.onSpeedNotify(v);
        }
    }

    @Override
    public void onVoiceCacheFrame(int i) {

    }

    @Override
    public void onVideoCacheFrame(int i) {
        notifyUiCacheStatus(i);
        sendStatus(i);
    }

    private void notifyUiCacheStatus(int status) {
        if (callback != null && callback.canOperateView()) {
            callback.onVideoFrameCacheNotify(status);
        }
    }

    private void sendStatus(int status) {
        if (callback != null && callback.canOperateView()) {
            // The cache tracker turns the raw count into a level; a level below 1 sends nothing.
            long resultStatus = videoFrameCache.addVideoFrameCache(status);
            if (resultStatus >= 1) {
                LiveNetworkNotifyMsg msg = new LiveNetworkNotifyMsg();
                try {
                    // Level 1 sends bad, level 2 sends verybad, and any higher level falls back to
                    // bad.
                    if (resultStatus == 1) {//卡顿
                        msg.getMessage().setStatus("bad");
                    } else if (resultStatus == 2) {//很卡顿
                        msg.getMessage().setStatus("verybad");
                    } else {
                        //卡顿
                        msg.getMessage().setStatus("bad");
                    }
                    // The message is sent as JSON; a serialization failure is only printed and
                    // nothing is sent.
                    String json = mapper.writeValueAsString(msg);
                    callback.onChatRoomNotify(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void share2Social() {
        // The share text is the string resource filled with bsummary; success needs no UI work,
        // and any failure shows a toast if the view is still usable.
        send2Social(context, bid, bname, String.format(context.getResources().getString(R.string.live_push_share_content), bsummary), bbannerpath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Pair<String, String>>() {
                    @Override
                    public void call(Pair<String, String> stringStringPair) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null && callback.canOperateView()) {
                            callback.toast(R.string.live_push_share_fail);
                        }
                    }
                });
    }

    private Observable<Pair<String, String>> send2Social(final Context context, final String bid, final String title, final String content, final String shareImgURL) {
        return Observable.create(new Observable.OnSubscribe<Pair<String, String>>() {
            @Override
            public void call(Subscriber<? super Pair<String, String>> subscriber) {
                // The virtual org id stays -1 if looking it up throws DaoException, and the share
                // still goes ahead.
                VORGManager vorgManager = VORGManager.getInstance();
                String vorgName = vorgManager.getVORGName();
                long vorgId = -1L;
                try {
                    vorgId = vorgManager.getVOrganizationId();
                } catch (DaoException e) {
                }
                try {
                    // A missing user or organization fails the share with a BaseException and
                    // returns before onCompleted().
                    User usr = UCManager.getInstance().getCurrentUser().getUserInfo();
                    if (usr == null) {
                        subscriber.onError(new BaseException("user == null"));
                        return;
                    }
                    Organization mOrganization = usr.getOrganization();
                    if (mOrganization == null) {
                        subscriber.onError(new BaseException("mOrganization == null"));
                        return;
                    }
                    // The app id comes from the environment, with an empty default, and is added
                    // to the link only when non-empty.
                    String appId = AppFactory.instance().getEnvironment("appid", "");
                    String shareUrl;
                    // Four link shapes follow from whether a virtual org name and an app id are
                    // present; with both, the link carries vorgid, vorg, orgid, orgname and
                    // sdp-app-id before the #/live/ bid fragment, and names are URI encoded.
                    if (!TextUtils.isEmpty(vorgName)) {

                        if (!TextUtils.isEmpty(appId)) {
                            shareUrl = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s", vorgId, Uri.encode(vorgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        } else {
                            shareUrl = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?vorgid=%s&vorg=%s&orgid=%s&orgname=%s#/live/%s", vorgId, Uri.encode(vorgName), mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                        }
                    } else {
                        if (!TextUtils.isEmpty(appId)) {
                            shareUrl = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s&sdp-app-id=%s#/live/%s", mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), appId, bid);
                        } else {
                            shareUrl = String.format(SmartLivePushEnvironment.getLiveShareHost() + "?orgid=%s&orgname=%s#/live/%s", mOrganization.getOrgId(), Uri.encode(mOrganization.getOrgName()), bid);
                        }
                    }

                    // The in-app component link opens the live detail page for this bid.
                    String cmpUrl = "cmp://com.nd.sdp.component.videolive/" + PAGE_INDEX + "?" + PAGE_PARM_BID + "=" + String.valueOf(bid);
                    // The biz type is appended to both links only when the environment sets a
                    // non-empty value.
                    String cmpUrlWithBizType = cmpUrl + (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) ? ""
                            : "&sdp-biz-type=" + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    String shareUrlWithBizType = shareUrl + (TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE) ? ""
                            : "&sdp-biz-type=" + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);

                    // Both links go into the social trigger event, and are also emitted as a pair
                    // for the caller.
                    SmartLiveSDPManager.sendSocialTriggerEvent(context, title, content, shareImgURL, shareUrlWithBizType, cmpUrlWithBizType);

                    subscriber.onNext(new Pair<>(shareUrlWithBizType, cmpUrlWithBizType));
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (AccountException e) {
                    subscriber.onError(e);
                }

                // Reached after onNext or after a caught DaoException or AccountException.
                subscriber.onCompleted();
            }
        });
    }

}
