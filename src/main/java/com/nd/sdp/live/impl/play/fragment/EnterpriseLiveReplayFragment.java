/*
 * Drives a live stream's replay screen on top of SmartLiveReplayFragment: it holds the loaded
 * ReplayEntity, shows play-state reminders, switches playback speed, builds the tab pages and
 * reacts to cache broadcasts for the same replay. Barrage messages pass through two 333 ms polling
 * timers that share state under the fragment's own lock. The producer requests each 20-second
 * window not yet in danMuRecordHashSet, addReplayMessage stores messages by second and marks their
 * window, and the consumer hands each new second's messages to the activity. remindUser starts
 * both timers on Style.NONE and stops them on Style.PAUSE, and onDestroy stops them too.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.ReplaySegmentList;
import com.nd.sdp.live.core.list.dao.ReplySegmentListDao;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageItems;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.list.fragment.ReplaySegmentFragment;
import com.nd.sdp.live.impl.list.fragment.SmartAnchorFragment;
import com.nd.sdp.live.impl.list.fragment.SmartRecommendListFragment;
import com.nd.sdp.live.impl.play.EnterpriseLivePlayActivity;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseReplayRemindLayout;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.speed.LiveReplaySpeedSheetDialogFragment;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播回看界面
 */
public class EnterpriseLiveReplayFragment extends SmartLiveReplayFragment {

    /**
     * Overlay for loading, network and play-state reminders; it is set in onViewCreated, so
     * getCurrentRemindStyle needs the view to exist first.
     */
    protected EnterpriseReplayRemindLayout userRemindLayout;
    /**
     * 用于存放所有弹幕数据
     */
    private HashMap<Integer, List<ISDPMessage>> mBarrageISDPMessages_MAP = new HashMap<Integer, List<ISDPMessage>>();

    /**
     * 回看实体
     */
    private ReplayEntity mReplayEntity = null;
    //VideoController
    private TextView tvReplaySpeed;
    /**
     * Speed sheet from the last popupSwitchSpeed call; each call replaces it with a new instance.
     */
    private DialogFragment liveReplaySpeedDialogFragment;
    //切换倍数
    private float replaySpeed = 1;
    /**
     * True only while the last style passed to remindUser was Style.NONE; it gates the speed
     * popup, the extra step in onPause and the choice between start and pause after a cache
     * completes.
     */
    protected boolean isPalyingStyle = false;
    /**
     * Kept so onDestroy can unregister the same receiver that onCreate registered.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    //此集合用来记录已经记录过的时间点（20s记录一次），记录过的时间点不再请求弹幕，
    private HashSet<Integer> danMuRecordHashSet = new HashSet<Integer>();

    /**
     * Handles of the producer and consumer timers; each start method unsubscribes the old handle
     * first, so at most one of each runs.
     */
    private Subscription danMuKuProducerSubscription;
    private Subscription danMuKuConsumeSubscription;

    /**
     * Last whole second the consumer looked up; starting at -1 means the first tick never matches
     * a real position.
     */
    private int lastTime = -1;

    /**
     * Packs the replay id, banner path and conversation id into the arguments;
     * getChildPagerObservable reads the replay id back under BUNDLE_KEY_REPLAY_ID.
     */
    public static EnterpriseLiveReplayFragment newInstance(String replayID, String bannerPath, String cId) {
        Bundle bundle = new Bundle();
        EnterpriseLiveReplayFragment reviewFragment = new EnterpriseLiveReplayFragment();
        bundle.putString("BUNDLE_KEY_REPLAY_ID", replayID);
        bundle.putString("BUNDLE_KEY_BANNER_PATH", bannerPath);
        bundle.putString("conversationId", cId);
        reviewFragment.setArguments(bundle);
        return reviewFragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.live_fragment_enterprise_live_replayer;
    }

    /**
     * The receiver registered here stays registered until onDestroy, so cache updates still arrive
     * while the fragment is paused or stopped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("ilc_replay_cache_callback");
        mLocalBroadcastManager.registerReceiver(mIlcReplayCacheBroadcastReceiver, filter);
    }

    /**
     * Opens the speed sheet only while playing; otherwise the controller's speed action runs just
     * the base behaviour.
     */
    @Override
    public void onVideoSpeedChangeByController() {
        super.onVideoSpeedChangeByController();
        if (isPalyingStyle) {
            popupSwitchSpeed();
        }
    }

    /**
     * Shows nothing until replayLoadComplete has supplied mReplayEntity; the sheet opens with
     * replaySpeed preselected, which switchSpeed keeps current.
     */
    @Override
    public void popupSwitchSpeed() {
        super.popupSwitchSpeed();
        if (null == mReplayEntity) {
            return;
        }
        if (liveReplaySpeedDialogFragment != null && liveReplaySpeedDialogFragment.isDetached()) {
            liveReplaySpeedDialogFragment.dismiss();
        }
        liveReplaySpeedDialogFragment = LiveReplaySpeedSheetDialogFragment.newInstance(mReplayEntity, replaySpeed);
        liveReplaySpeedDialogFragment.show(((EnterpriseLivePlayActivity) act).getSupportFragmentManager(), liveReplaySpeedDialogFragment.getTag());
        if (act != null && act instanceof EnterpriseLivePlayActivity) {
            ((EnterpriseLivePlayActivity) act).setToolsBarPushAnimation(false);
            ((EnterpriseLivePlayActivity) act).setLandscapeChatFragmentPushAnimation(false);
        }
    }


    /**
     * Applies the speed to the presenter, writes its label to the controller's speed text and
     * remembers it for the next popup; it always reports success. Example: after choosing 1.5, the
     * next sheet opens at 1.5.
     */
    @Override
    public boolean switchSpeed(float speed) {
        presenter.setPlaySpeed(speed);
        tvReplaySpeed.setText(LiveReplaySpeedSheetDialogFragment.SpeedFloat2String(speed));
        this.replaySpeed = speed;
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userRemindLayout = (EnterpriseReplayRemindLayout) view.findViewById(R.id.url_remind);
        userRemindLayout.initReLoadClickInterface(new EnterpriseReplayRemindLayout.ReLoadClickInterface() {
            @Override
            public void relaod() {
                doReload();
            }
        });
        // Tapping the overlay sets the tool bar and the controller animation to the opposite of
        // the tool bar's current visibility; returning false leaves the touch unconsumed so other
        // handlers still get it.
        userRemindLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getParentActivity() != null) {
                    boolean visibility = getParentActivity().getToolsBarVisibility();
                    getParentActivity().setToolsBarPushAnimation(!visibility);
                    startVideoControllerAnim(!visibility);
                    getParentActivity().setLandscapeChatFragmentPushAnimation(false);
                }
                return false;
            }
        });

        // switchSpeed writes the chosen speed's label into this view.
        tvReplaySpeed = (TextView) videoController.findViewById(R.id.vpc_speed);


        // Pop-up chat starts off; onConfigurationChanged turns it on only in landscape.
        videoController.enableVpcPopChat(false);
    }


    /**
     * Clicks routed here are ignored.
     */
    @Override
    public void onClick(View v) {
    }


    @Override
    public Observable<Boolean> isShowSegmentBtnObservable() {
        return null;
    }

    /**
     * Builds the tab list on the io scheduler. It adds an anchor tab when the owner id parses
     * above zero and PRODUCT_TYPE is not 5, a segment tab when the replay has any segments, and a
     * recommend tab when IF_RECOMMEND is nonzero. Each page's index is pages.size() at insertion,
     * so indices follow that order; with no owner, segments present and recommend on, segments get
     * 0 and recommend gets 1.
     */
    @Override
    public Observable<List<InnerPage>> getChildPagerObservable() {
        if (getArguments() != null) {
            replayID = getArguments().getString("BUNDLE_KEY_REPLAY_ID");
        }
        // mReplayEntity is captured at this point; if the replay has not loaded yet it is null,
        // ownId stays 0 and no anchor tab is added.
        return Observable.just(mReplayEntity)
                .flatMap(new Func1<ReplayEntity, Observable<List<InnerPage>>>() {
                    @Override
                    public Observable<List<InnerPage>> call(ReplayEntity replayEntity) {
                        long ownId = 0;
                        if (replayEntity != null && replayEntity.getSource() != null && !TextUtils.isEmpty(replayEntity.getSource().getOwner_id())) {
                            ownId = Long.parseLong(replayEntity.getSource().getOwner_id());
                        }
                        final List<InnerPage> pages = new ArrayList<>();
                        if (ownId > 0 && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 5) {
                            pages.add(new InnerPage(R.id.sl_play_tab_anchor, R.string.live_anchor,
                                    SmartAnchorFragment.newInstance(ownId, "-1", replayEntity.getScope_type(),
                                            false), pages.size()));
                        }
                        // The remaining tabs wait for the segment list request; the anchor tab is
                        // already in pages, so it stays first, and an error from this request
                        // fails the whole observable.
                        return new ReplySegmentListDao().getListData(String.valueOf(replayID), 0)
                                .flatMap(new Func1<ReplaySegmentList, Observable<List<InnerPage>>>() {
                                    @Override
                                    public Observable<List<InnerPage>> call(ReplaySegmentList replaySegmentDetailBeans) {

                                        if (replaySegmentDetailBeans.items != null
                                                && replaySegmentDetailBeans.items.size() > 0) {
                                            pages.add(new InnerPage(R.id.sl_play_tab_segment, R.string.live_replay_segment,
                                                    ReplaySegmentFragment.newInstance(String.valueOf(replayID)), pages.size()));
                                        }
                                        if (GetOrgConfigDao.OrgConfig.IF_RECOMMEND != 0) {
                                            pages.add(new InnerPage(R.id.sl_play_tab_recommend, R.string.live_recommend,
                                                    SmartRecommendListFragment.newInstance(replayID), pages.size()));
                                        }
                                        return Observable.just(pages);
                                    }
                                })
                                .subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io());


    }

    /**
     * Only ReplaySegment objects are forwarded to the presenter; null and any other type are
     * ignored.
     */
    @Override
    public void changeDisplayData(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof ReplaySegment) {
            ReplaySegment replaySegmentDetailBean = (ReplaySegment) object;
            presenter.changeSegmentData(replaySegmentDetailBean);
        }
    }


    /**
     * 回看缓存回调接收
     */
    private BroadcastReceiver mIlcReplayCacheBroadcastReceiver = new BroadcastReceiver() {
        // Acts only when the broadcast's ReplayId equals the loaded replay's id, so broadcasts for
        // other replays, or any that arrive before replayLoadComplete, are dropped. Every matching
        // status, including ones not handled below, is passed on to the activity's download view.
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("result");
            String replayId = intent.getStringExtra("ReplayId");

            if (null != mReplayEntity && mReplayEntity.getReplay_id().equals(replayId)) {
                if (status.equals("isAdd")) {
                    Toast.makeText(context, R.string.live_replay_cache_isadd, Toast.LENGTH_SHORT).show();
                }
                if (status.equals("isCompleted")) {
                    RemindUtils.instance.showMessage(context, R.string.live_replay_cache_succ);
                    // The position is read before start or pause so that seekTo can return to it
                    // afterwards; playback resumes only if the reminder style was NONE.
                    int presetTime = presenter.getCurrentPosition();
                    if (isPalyingStyle) {
                        presenter.start();
                    } else {
                        presenter.pause();
                    }
                    presenter.seekTo(presetTime);
                }
                if (status.equals("isError")) {
                    RemindUtils.instance.showMessage(context, R.string.live_replay_cache_fail);
                }
                ((SmartLivePlayActivity) act).notifyReplayDownloadViewStatus(status);
            }
        }
    };


    /**
     * Only while playing does pausing the fragment also trigger the controller's state click; a
     * replay that is already paused is left alone.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != videoController && isPalyingStyle) {
            videoController.doClick4State();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The timers are stopped before danMuRecordHashSet is cleared and set to null, because every
     * producer tick reads it through isHadThisDanMu.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        stopProducerTimer();
        stopConsumeTimer();
        if (null != mLocalBroadcastManager && null != mIlcReplayCacheBroadcastReceiver) {
            mLocalBroadcastManager.unregisterReceiver(mIlcReplayCacheBroadcastReceiver);
        }
        danMuRecordHashSet.clear();
        danMuRecordHashSet = null;
    }

    /**
     * Stores the entity that popupSwitchSpeed, the cache receiver and getChildPagerObservable
     * depend on, then passes it to a SmartLivePlayActivity host.
     */
    @Override
    public void replayLoadComplete(ReplayEntity replayEntity) {
        this.mReplayEntity = replayEntity;
        if (act != null && act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).replayLoadComplete(this.mReplayEntity);
        }
    }


    /**
     * Landscape turns on pop-up chat and the speed button and turns off the expand button;
     * portrait does the reverse.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoController.enableVpcPopChat(true);
            videoController.enableVpcExpands(false);
            videoController.enableVpcSpeed(true);
            if (act != null && act instanceof SmartLivePlayActivity) {
                ((SmartLivePlayActivity) act).setLandscapeChatFragmentPushAnimation(false);
            }
        } else {
            videoController.enableVpcPopChat(false);
            videoController.enableVpcExpands(true);
            videoController.enableVpcSpeed(false);
        }
    }


    /**
     * Without network, shows the offline message and the NO_NETWORK reminder and stops; otherwise
     * shows LOADING before calling reload.
     */
    private void doReload() {
        if (!presenter.hasNet()) {
            RemindUtils.instance.showMessage(act.getApplicationContext(), R.string.live_remind_net_is_off_line);
            userRemindLayout.switchRemind(Style.NO_NETWORK);
            return;

        }
        userRemindLayout.switchRemind(Style.LOADING);
        reload();
    }


    /**
     * Besides switching the overlay, the style drives the barrage timers: NONE starts both and
     * PAUSE stops both. FINISH and SWITCH_VIDEO only complete or reset the controller and leave
     * the timers as they are.
     */
    @Override
    public void remindUser(Style style) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "remindUser");
        if (userRemindLayout != null) {
            userRemindLayout.switchRemind(style);
        }
        if (style == Style.FINISH) {
            videoController.complete();

        } else if (style == Style.SWITCH_VIDEO) {
            videoController.reset();
        } else if (style == Style.PAUSE) {
            stopProducerTimer();
            stopConsumeTimer();
        } else if (style == Style.NONE) {
            startProducerTimer();
            startConsumeTimer();
        }

        if (style == Style.NONE) {
            isPalyingStyle = true;
        } else {
            isPalyingStyle = false;
        }


    }

    @Override
    public Style getCurrentRemindStyle() {
        return userRemindLayout.getCurrentPlayState();
    }

    /**
     * Acts only once the overlay exists. Going offline reports an error event built from the
     * localized watch text and the offline message, then shows the offline message; a switch to
     * mobile data does nothing here.
     */
    @Override
    public void onNetChange(ConnectivityStatus status) {
        super.onNetChange(status);
        if (userRemindLayout != null) {
            if (ConnectivityStatus.OFFLINE == status) {
                String msg = getResources().getString(R.string.live_remind_net_is_off_line);
                String type = getResources().getString(R.string.live_list_tab_replay);
                String eventMsg = String.format(getResources().getString(R.string.live_list_in_watch), type);
                VLCEventDao.reportError(String.format("%s:%s", eventMsg, msg));
                RemindUtils.instance.showMessage(act.getApplicationContext(), R.string.live_remind_net_is_off_line);
            } else if (ConnectivityStatus.MOBILE_CONNECTED == status) {

            }
        }
    }


    /**
     * Runs only when SYNC_REPLAY_HISTROY_MESSAGE is 1. The first tick fires at once, then one
     * every 333 ms; the map step does the work as a side effect and emits null, so the subscriber
     * has nothing to do.
     */
    private void startProducerTimer() {
        if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE != 1) {
            return;
        }
        if (danMuKuProducerSubscription != null) {
            danMuKuProducerSubscription.unsubscribe();
        }
        //0.3s轮询一次
        danMuKuProducerSubscription = Observable
                .interval(0, 333, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, List<ISDPMessage>>() {
                    @Override
                    public List<ISDPMessage> call(Long num) {
                        //弹幕按照20秒区间获取
                        int currentTime = getCurrentPositionForController() / 1000;
                        // A window keeps being requested on later ticks until addReplayMessage
                        // records it. Example: second 47 gives offset 40 and asks for seconds 40
                        // to 59.
                        if (!isHadThisDanMu(currentTime)) {
                            int offset = (currentTime / 20) * 20;
                            presenter.requestMessagesData(String.valueOf(replayID), offset, (offset + 19), 0, 10);
                        }
                        return null;
                    }
                })
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ISDPMessage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ISDPMessage> iSDPMessages) {

                    }
                });
    }

    /**
     * Uses the same config gate as the producer; its first tick comes after 333 ms. It emits a
     * copy of the current second's list, taken under the lock that addReplayMessage also holds, so
     * the main thread iterates the copy while new messages may still be added.
     */
    private void startConsumeTimer() {
        if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE != 1) {
            return;
        }
        if (danMuKuConsumeSubscription != null) {
            danMuKuConsumeSubscription.unsubscribe();
        }
        danMuKuConsumeSubscription = Observable
                .interval(333, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, List<ISDPMessage>>() {
                    @Override
                    public List<ISDPMessage> call(Long aLong) {
                        //轮询一次这一秒的弹幕数据
                        int currentTime = getCurrentPositionForController() / 1000;
                        // Several ticks fall within one second; only the first tick of a new
                        // second looks up data, so each second's barrage is sent once.
                        if (currentTime == lastTime) {
                            return null;
                        }
                        lastTime = currentTime;
                        synchronized (EnterpriseLiveReplayFragment.this) {
                            if (mBarrageISDPMessages_MAP.containsKey(currentTime)) {
                                return new ArrayList<ISDPMessage>(mBarrageISDPMessages_MAP.get(currentTime));
                            }
                        }
                        return null;
                    }
                })
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ISDPMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ISDPMessage> list) {
                        //将弹幕逐条给DanMuLayout

                        if (act != null && act instanceof SmartLivePlayActivity) {
                            // Empty or missing lists are skipped; otherwise each message goes to
                            // the activity one at a time.
                            if (list == null || list.size() <= 0) {
                                return;
                            }
                            for (int i = 0; i < list.size(); i++) {
                                ((EnterpriseLivePlayActivity) act).addDanmaku(list.get(i));
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when the timer never started or is already unsubscribed.
     */
    private void stopProducerTimer() {
        if (danMuKuProducerSubscription != null && !danMuKuProducerSubscription.isUnsubscribed()) {
            danMuKuProducerSubscription.unsubscribe();
        }
    }

    private void stopConsumeTimer() {
        if (danMuKuConsumeSubscription != null && !danMuKuConsumeSubscription.isUnsubscribed()) {
            danMuKuConsumeSubscription.unsubscribe();
        }
    }

    /**
     * Turns each returned item into an ISDPMessage and files it under its barrage time in whole
     * seconds. An item is dropped when its msgId compares equal with == to a message already
     * stored for that second. Then the 20-second window of currentTime is marked as fetched, even
     * when the entity or its items are null, so the producer stops asking for it.
     */
    @Override
    public synchronized void addReplayMessage(int currentTime, ReplayMessageEntity replayMessageEntity) {
        try {
            if (replayMessageEntity != null) {
                //转换成弹幕列表
                List<ReplayMessageItems> items = replayMessageEntity.getItems();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        long _times = replayMessageEntity.getItems().get(i).getBarrage_time();
                        HistoryMsg warpHistoryMsg = new HistoryMsg();
                        warpHistoryMsg.setSender(replayMessageEntity.getItems().get(i).getUser_id());
                        warpHistoryMsg.setConvMsgId(replayMessageEntity.getItems().get(i).getConvmsgid());
                        warpHistoryMsg.setTime(replayMessageEntity.getItems().get(i).getMsg_time() + "");
                        warpHistoryMsg.setContent(replayMessageEntity.getItems().get(i).getContent());
                        ISDPMessage warpEntity = MessageTransfer.translate(IMSDKMessageUtils.translateHistoryMsg(warpHistoryMsg, conversationId, 3));
                        if (mBarrageISDPMessages_MAP.containsKey((int) _times)) {
                            boolean hadit = false;
                            //+判断是否已经加载过此msgId的数据，去重
                            for (int t = 0; t < mBarrageISDPMessages_MAP.get((int) _times).size(); t++) {
                                ISDPMessage isdpMessage = mBarrageISDPMessages_MAP.get((int) _times).get(t);
                                if (warpEntity.getMsgId() == isdpMessage.getMsgId()) {
                                    hadit = true;
                                }
                            }
                            if (!hadit) {
                                mBarrageISDPMessages_MAP.get((int) _times).add(warpEntity);
                            }
                        } else {
                            ArrayList<ISDPMessage> warpListentity = new ArrayList<ISDPMessage>();
                            warpListentity.add(warpEntity);
                            mBarrageISDPMessages_MAP.put((int) _times, warpListentity);
                        }
                    }
                }
            }
            // Example: currentTime 47 records window 40. An exception before this line is
            // swallowed and leaves the window unrecorded, so the producer requests it again.
            int offset2 = (currentTime / 20) * 20;
            danMuRecordHashSet.add(offset2);
        } catch (Exception e) {

        }
    }


    /**
     * Maps a second to the start of its 20-second window and checks the record set; 59 maps to 40
     * and 60 maps to 60. It is synchronized on the same lock as addReplayMessage.
     */
    private synchronized boolean isHadThisDanMu(int currentTime) {
        int offset = (currentTime / 20) * 20;
        boolean hadThis = false;
        if (danMuRecordHashSet.contains((Object) offset)) {
            hadThis = true;
        }
        return hadThis;
    }
}
