/*
 * Runs the enterprise live and replay playback screen. It reads the launch extras to pick a live
 * player or a replay fragment, attaches either the chat fragment or a replay chat-history
 * fragment, and then reacts to callbacks from the presenter, the fragments and local broadcasts.
 * Incoming chat-room messages are routed by their cmd value into danmaku, pinned-message, mute,
 * roll-call, streaming, connect-mic and room-reset handling. The requested orientation drives
 * layout: landscape moves chat into the landscape container and allows danmaku, while portrait
 * restores the tab pager and full chat. Shared fields such as xLauncherMode, the rbac flags and
 * applayConnectstatus are written by some callbacks and read by others, and the danmaku helpers do
 * nothing until onCreateChatFragment has set the receive flag.
 */
package com.nd.sdp.live.impl.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.torsavio.rtc.RtcManage;
import com.torsavio.smartbaseutils.utils.DeviceDensity;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.torsavio.smartbaseutils.utils.MapUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.ChatRoomEntity;
import com.nd.sdp.live.core.list.bean.LiveTopNews;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.dao.GetChatRoomsDao;
import com.nd.sdp.live.core.play.dao.LiveRollCallDao;
import com.nd.sdp.live.core.play.dao.ReplayChatHistroyDao;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplayMessageEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ILiveMemberContract;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerMainPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.fragment.SmartAnswerFragment;
import com.nd.sdp.live.impl.play.adapter.ModelFragmentAdapter;
import com.nd.sdp.live.impl.play.anim.BaseAnimation;
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation;
import com.nd.sdp.live.impl.play.anim.TopPullAnimation;
import com.nd.sdp.live.impl.play.fragment.BaseSmartPlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveChatFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLivePlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EnterpriseLiveReplayFragment;
import com.nd.sdp.live.impl.play.fragment.LiveRePlayChatHistroyFragment;
import com.nd.sdp.live.impl.play.fragment.SmartLivePlayerFragment;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;
import com.nd.sdp.live.impl.play.widget.CustomViewPager;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.speed.LiveReplaySpeedSheetDialogFragment;
import com.nd.sdp.live.impl.play.widget.watchtype.WatchTypeSheetDialogFragment;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.UnknownMessageImpl;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the view and callback contracts of the chat, player, member, watch-type, replay-speed
 * and segment components, so this one activity coordinates them. Most callbacks forward to
 * mSmartPlayerFragment or mSmartLiveChatFragment.
 */
public class EnterpriseLivePlayActivity extends SmartLivePlayActivity
        implements View.OnClickListener, ISmartLivePlayerMainContract.View,
        ILiveMemberContract.View, ChatUIInterface, SmartLiveChatFragment.SmartLiveMainCallback,
        WatchTypeSheetDialogFragment.OnWatchTypeClick,
        LiveReplaySpeedSheetDialogFragment.OnReplaySpeedCheck,
        ISegmentActivityCallback {

    /**
     * Current connect-mic state of the viewer. It is set by the connect commands in
     * onMessageReceived, by onSetVideoLiveBroadcast, by the invitation dialog and by the channel
     * broadcasts, and it is pushed to the chat fragment after each change so the button there
     * matches.
     */
    SmartLiveChatFragment.APPLAY_CONNECT_STATUS applayConnectstatus;

    /**
     * These tags let attachChatFragment and attachChatHistroyFragment find existing fragments
     * again after a restore. They also keep the chat fragment's tag stable when resizeChatFragment
     * moves it between containers.
     */
    private static final String FRAGMENT_TAG_DISPLAY = "live_display";
    private static final String FRAGMENT_TAG_CHAT = "chat";
    private static final String FRAGMENT_TAG_HISTROY_CHAT = "chat_histroy";

    /**
     * Seat and login type come from the launch broadcast. seat_hid falls back to "0" and loginType
     * to 0 when the broadcast extra is null, and loginType is later handed to the chat fragment
     * together with the chat room id.
     */
    String seat_hid = "";
    long loginType = 0;
    /**
     * Set by onLiveDebugStart and cleared once onLiveDebugProcess reports a process of 1 or less.
     */
    boolean isDebug = false;
    private ImageView mIvDownload;
    private RelativeLayout rlDisplayPart;
    private FrameLayout flChatLandscapeCos;
    private FrameLayout flChatPortraitCos;
    private TextView mTvSwitchWatchType;
    private ImageView mIvToolsBarBack;
    private View smartLiveToolsBar;
    private ImageView mIvShare;
    private ImageView mIvDanmu;
    private FrameLayout flPlayerContainer;
    /**
     * Each is built lazily on first use by setToolsBarPushAnimation or
     * setLandscapeChatFragmentPushAnimation and then reused.
     */
    private BaseAnimation toolsBarAnim;
    private BaseAnimation landscapeChatInputAnim;
    /**
     * Root layout that is used only to ask KeyboardUtils whether the soft keyboard is open.
     */
    private RelativeLayout softKeyboardSizeWatchLayout;
    private ISmartLivePlayerMainContract.Presenter mLivePlayerMainPresenter;
    private ILiveMemberContract.Presenter mLiveMemberPresenter;
    private BaseSmartPlayerFragment mSmartPlayerFragment;
    private EnterpriseLiveChatFragment mSmartLiveChatFragment;
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;
    /**
     * Kept so onDestroy can cancel it. initChildPage also cancels and replaces it each time it
     * rebuilds the tabs.
     */
    private Subscription chatSub;
    private Subscription danmakuVisableSubscription;
    private FrameLayout flVideoCallContainer;
    private LinearLayout llPlayerMidBar;
    private TextView tvLiveTitle;
    private TextView tvMembers;
    private TextView tvSystemContent;
    private TabLayout tlModel;
    private CustomViewPager vpModel;
    /**
     * Set by replayLoadComplete and null until then, which is why triggerEventStartDownloadTask
     * checks it before use.
     */
    ReplayEntity replayEntity;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Latest pinned message and its sender. They are written by initLiveTopNews and by the
     * LIVE_TOP_MESSAGES command, and resizeChatFragment replays them into the chat fragment when
     * the screen returns to portrait.
     */
    String topMessage = "";
    long senderUid;
    int chatRoomMemberNum;
    String liveId;
    /**
     * 0 means live and 1 means replay, read from INTENT_KEY_LAUNCH_MODE. It stays 0 when the extra
     * is absent. Danmaku rules, analytics labels and chat-history visibility all branch on it.
     */
    int xLauncherMode = 0;
    private Subscription startTimerSub;
    private LiveRePlayChatHistroyFragment mLiveRePlayChatHistroyFragment;
    ReplayChatHistroyDao mReplayChatHistroyDao;
    /**
     * Chat permissions delivered by onCreateChatFragment. Both start false, so
     * attachDanmakuFragment and detachDanmakuFragment return early until that callback arrives.
     */
    boolean rbacSendEnable;
    boolean rbacRcvEnable;
    private Subscription rollCallSub;
    /**
     * Roll-call dialog. showRollCallDialog reuses it while it is still open, so a repeated signing
     * command does not stack a second dialog.
     */
    MaterialDialog mRollCallDialog;

    /**
     * Handles the answer sheet's close and loaded broadcasts registered in initBroadCast. The
     * answer tab is selected first. If the pager has no answer fragment, getAnswerTabFragment
     * returns a blank Fragment and neither action runs.
     */
    private BroadcastReceiver mStudentCloseBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            JumpToAnswerTab();
            Fragment tabFragment = getAnswerTabFragment();
            if (tabFragment instanceof SmartAnswerFragment) {
                // STUDENT_CLOSE clears the answer page. STUDENT_LOADED signals that the page is
                // ready, so the classroom payload stored by an earlier icr_classroom command is
                // sent to it.
                if (intent.getAction().equals(VipConstant.STUDENT_CLOSE) ) {
                    ((SmartAnswerFragment) tabFragment).noAnswerInfo();
                } else if (intent.getAction().equals(VipConstant.STUDENT_LOADED)) {
                    Log.d("uckey", VipConstant.STUDENT_LOADED + "");
                    sendCurMessageToH5();
                }
            }
        }
    };

    /**
     * Fires when a connect-mic channel has been joined. postJoinChannel swaps the call view in for
     * the player.
     */
    private BroadcastReceiver mJoinChannelBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            postJoinChannel();
        }
    };

    /**
     * Fires when the call channel is left. postLeaveChannel restores the player and the buttons.
     */
    private BroadcastReceiver mLeaveChannelBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            postLeaveChannel();
        }
    };

    /**
     * A tap on the video toggles the chrome. The top tool bar and the landscape chat input both
     * take the opposite of the tool bar's current visibility, so they show and hide together.
     */
    private BroadcastReceiver mTouchViewBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean toolsBarVisibility = getToolsBarVisibility();
            setToolsBarPushAnimation(!toolsBarVisibility);
            setLandscapeChatFragmentPushAnimation(!toolsBarVisibility);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases what this screen started: Rx subscriptions, the chat fragment's own teardown,
        // the player fragment, both presenters, the roll-call countdown, the four local receivers
        // and any active RTC call. super.onDestroy runs last, after the helpers are released.
        if (chatSub != null)
            chatSub.unsubscribe();
        if (startTimerSub != null) {
            startTimerSub.unsubscribe();
        }
        if (rollCallSub != null) {
            rollCallSub.unsubscribe();
        }
        if (mSmartLiveChatFragment != null) {
            mSmartLiveChatFragment.onFinish();
        }
        // Does nothing while finishing, which is the usual case here; the fragment manager then
        // tears the player down with the activity.
        detachVideoLiveFragment();
        if (mLivePlayerMainPresenter != null)
            mLivePlayerMainPresenter.destroy();
        if (mLiveMemberPresenter != null)
            mLiveMemberPresenter.destroy();
        if (danmakuVisableSubscription != null) {
            danmakuVisableSubscription.unsubscribe();
        }
        // Cancelling stops pending ticks and keeps onFinish from dismissing the dialog and sending
        // a roll-call result after the screen is gone.
        if (mRollCallDialogTimer != null) {
            mRollCallDialogTimer.cancel();
        }
        if (mLocalBroadcastManager != null && mStudentCloseBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mStudentCloseBroadcastReceiver);
        }
        if (mLocalBroadcastManager != null && mJoinChannelBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mJoinChannelBroadcastReceiver);
        }
        if (mLocalBroadcastManager != null && mLeaveChannelBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mLeaveChannelBroadcastReceiver);
        }
        if (mLocalBroadcastManager != null && mTouchViewBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mTouchViewBroadcastReceiver);
        }
        // Hangs up a connect-mic call still held in RtcManage.
        if (RtcManage.getRtcViewInterface() != null) {
            RtcManage.getRtcViewInterface().hangUpEvent();
        }
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Single click handler for the tool bar buttons. Share, watch-type and danmaku reach it
        // only when initTitleMenu registered them. Download reaches it only in status 1 of
        // setDownloadBtnStatus.
        final int i = v.getId();
        if (i == R.id.smart_live_tools_bar_back) {
            onBackPressed();
        } else if (i == R.id.tvSwitchWatchType) {
            if (mSmartPlayerFragment != null) {
                mSmartPlayerFragment.popupSwitchWatchType();
            }
        } else if (i == R.id.iv_share) {
            if (mSmartPlayerFragment != null) {
                // The analytics label separates sharing from a replay (mode 1) and sharing from a
                // live session.
                if (xLauncherMode == 1) {
                    VLCEventDao.onEvent("vlc_live_share", "回放");
                } else {
                    VLCEventDao.onEvent("vlc_live_share", "直播");
                }
                mSmartPlayerFragment.send2Social();
            }
        } else if (i == R.id.iv_danmu) {
            // Toggling flips the flag, swaps the icon (normal when on, pressed when off) and hands
            // the new flag to DanmakuManager. The subscription made in addDanmakuConfig listens to
            // that manager's display-status stream and attaches or removes the overlay.
            mIsDisplayDanmaku = !mIsDisplayDanmaku;
            VLCEventDao.onEvent("vlc_live_barrage", mIsDisplayDanmaku ? "开弹幕" : "关弹幕");
            mIvDanmu.setImageResource(mIsDisplayDanmaku ? R.drawable.ndl_live_danmu_normal : R.drawable.ndl_live_danmu_pressed);
            DanmakuManager.getInstance(this.getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
        } else if (i == R.id.iv_download) {
            // Offline stops here with a toast. On Wi-Fi the download starts at once; on any other
            // network the user must confirm first.
            if (!new NetworkChecker(this).isOnline(this)) {
                Toast.makeText(this, getString(R.string.live_remind_net_is_off_line), Toast.LENGTH_SHORT).show();
                return;
            }
            if (new NetworkChecker(this).isWifi(this)) {
                triggerEventStartDownloadTask();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                triggerEventStartDownloadTask();
                            }
                        }).setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }
        }
    }

    private void triggerEventStartDownloadTask() {
        // Asks the app framework to cache the replay by raising ilc_replay_cache with its id,
        // name, duration, banner URL and the replay path as download URL. Nothing happens before
        // replayLoadComplete has stored the entity.
        if (replayEntity != null) {
            MapScriptable<String, Object> parameter = new MapScriptable<>();
            parameter.put("ReplayId", replayEntity.getReplay_id());
            parameter.put("Name",replayEntity.getReplayName());
            parameter.put("Duration",replayEntity.getDuration());
            parameter.put("BannerUrl",replayEntity.getMask().getBanner_url());
            parameter.put("DownloadUrl", replayEntity.getReplayPath());
            AppFactory.instance().getIApfEvent().triggerEvent(this.getApplicationContext(), "ilc_replay_cache", parameter);
        }
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        // Registers this screen in PlayActivityStack before the base class loads its data.
        PlayActivityStack.add(this);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_enterprise_live_play;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotations are handled in place: the player area and then the chat container are resized
        // for the new orientation. Any failure is logged instead of breaking the rotation.
        super.onConfigurationChanged(newConfig);
        try {
            reSizeDisplayPart(newConfig.orientation);
            resizeChatFragment(newConfig.orientation);
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // Binds the views, then builds the presenter, because initDataAndLoadFragment calls its
        // rbacChatFragment. Title menu, danmaku subscription, products and receivers are set up
        // only when the launch extras did not finish the screen.
        softKeyboardSizeWatchLayout = (RelativeLayout) findViewById(R.id.rl_smart_live_main_root);
        mTvSwitchWatchType = (TextView) findViewById(R.id.tvSwitchWatchType);
        mIvToolsBarBack = (ImageView) findViewById(R.id.smart_live_tools_bar_back);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mIvDanmu = (ImageView) findViewById(R.id.iv_danmu);
        mIvDownload = (ImageView) findViewById(R.id.iv_download);
        rlDisplayPart = (RelativeLayout) findViewById(R.id.rl_display_part);
        smartLiveToolsBar = findViewById(R.id.smart_live_tools_bar);
        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        flChatLandscapeCos = (FrameLayout) findViewById(R.id.fl_chat_landscape_cos);
        flChatPortraitCos = (FrameLayout) findViewById(R.id.fl_chat_portrait_cos);
        flVideoCallContainer = (FrameLayout) findViewById(R.id.fl_videocall_container);
        llPlayerMidBar = (LinearLayout) findViewById(R.id.ll_player_mid_bar);
        tvLiveTitle = (TextView) findViewById(R.id.tv_live_title);
        tvMembers = (TextView) findViewById(R.id.tv_members);
        tvSystemContent = (TextView) findViewById(R.id.tv_systemContent);
        tlModel = (TabLayout) findViewById(R.id.tl_model);
        vpModel = (CustomViewPager) findViewById(R.id.vp_model);
        // Swiping between pages is turned off, so pages change only through tab selection.
        vpModel.setScanScroll(false);
        mIvToolsBarBack.setOnClickListener(this);

        mLivePlayerMainPresenter = new SmartLivePlayerMainPresenter(this);

        initDataAndLoadFragment(savedInstanceState);
        // Launched without extras, the screen has no player fragment and is already finishing.
        if (isFinishing()) {
            return;
        }
        initTitleMenu();
        addDanmakuConfig();
        initProducts();
        initBroadCast();

    }

    private void initBroadCast() {
        // Registers the four receivers, each with its own filter. onDestroy unregisters the same
        // instances through the same manager.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VipConstant.STUDENT_CLOSE);
        intentFilter.addAction(VipConstant.STUDENT_LOADED);
        mLocalBroadcastManager.registerReceiver(mStudentCloseBroadcastReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("ilc_join_channel_callback");
        mLocalBroadcastManager.registerReceiver(mJoinChannelBroadcastReceiver, intentFilter2);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("ilc_leave_channel");
        mLocalBroadcastManager.registerReceiver(mLeaveChannelBroadcastReceiver, intentFilter3);
        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("ilc_touch_view");
        mLocalBroadcastManager.registerReceiver(mTouchViewBroadcastReceiver, intentFilter4);
    }

    // 添加弹幕相关配置
    private void addDanmakuConfig() {
        // Decides where danmaku may appear each time the display flag changes. Live (mode 0): only
        // in landscape with the flag on. Replay (mode 1): with the flag on, either when replay
        // history sync is 1 or in landscape. Every other case removes the overlay. Results are
        // observed on the main thread because they change fragments.
        danmakuVisableSubscription = DanmakuManager.getInstance(
                this.getApplicationContext()).getDisplayStatusObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        AppDebugUtils.logd(getClass().getSimpleName(), "danmaku state = " + aBoolean);
                        if (xLauncherMode == 0) {
                            if (isFullScreen() && aBoolean) {
                                attachDanmakuFragment();
                            } else {
                                detachDanmakuFragment();
                            }
                        }
                        if (xLauncherMode == 1) {
                            if (aBoolean && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
                                attachDanmakuFragment();
                            } else if (isFullScreen() && aBoolean) {
                                attachDanmakuFragment();
                            } else {
                                detachDanmakuFragment();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppDebugUtils.loges(SmartLivePlayActivity.class.getSimpleName(), "danmakuVisableSubscription-->"
                                + (throwable != null ? throwable.getMessage() : ""));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result that carries an Intent is forwarded to the framework as
        // event_authorize_callback, packing request code, result code and Intent under share_*
        // keys. Results without an Intent are dropped.
        if (data == null) {
            return;
        }
        AppDebugUtils.logd(getClass().getSimpleName(), "requestCode=" + requestCode);
        AppDebugUtils.logd(getClass().getSimpleName(), "resultCode=" + resultCode);
        AppDebugUtils.logd(getClass().getSimpleName(), "data action=" + data.getAction());
        MapScriptable<String, Object> result = new MapScriptable<>();
        result.put("share_request_code", requestCode);
        result.put("share_result_code", resultCode);
        result.put("share_data", data);
        AppFactory.instance().getIApfEvent().triggerEvent(this, "event_authorize_callback", result);
    }

    private void initDataAndLoadFragment(Bundle savedInstanceState) {
        // Reads the launch extras and sets up the fragments. A broadcast extra means a live
        // session: the chat fragment is attached and a live player built. A replay extra attaches
        // either the history fragment or the chat fragment and builds a replay player.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            // With no extras the screen ends here. initComponent checks isFinishing() right after
            // this call and skips the rest of the setup.
            super.finish();
            return;
        }
        //start params parse => whether LIVE or REPLAY
        if (bundle.containsKey("INTENT_KEY_LAUNCH_MODE")) {
            xLauncherMode = bundle.getInt("INTENT_KEY_LAUNCH_MODE");
        }

        if (bundle.containsKey("INTENT_KEY_BROADCAST")) {

            VideoLiveBroadcast broadcast = bundle.getParcelable("INTENT_KEY_BROADCAST");
            // A null broadcast yields defaults: 0 passed to the player as the live flag, an empty
            // live id and banner, seat "0" and login type 0.
            final boolean isLive = broadcast == null ? false : true;
            liveId = broadcast == null ? "" : broadcast.getBid();
            String bannerUrl = broadcast == null ? "" : broadcast.getBannerPath();
            seat_hid = broadcast == null ? "0" : broadcast.getSeat_hid();
            loginType = broadcast == null ? 0 : broadcast.getLogin_type();
            // The chat fragment is treated as live only when the launch mode is 0.
            attachChatFragment(savedInstanceState, xLauncherMode == 0 ? true : false);
            // A player is built only when the field is still empty, so an existing instance is
            // kept.
            if (mSmartPlayerFragment == null) {
                mSmartPlayerFragment = EnterpriseLivePlayerFragment.newInstance(
                        (isLive ? 1 : 0), liveId, bannerUrl, seat_hid, broadcast);
            }
        } else if (bundle.containsKey("INTENT_KEY_REPLAY")) {
            final ReplayEntity replayEntity = getIntent().getExtras().getParcelable("INTENT_KEY_REPLAY");
            liveId = replayEntity == null ? "" : replayEntity.getReplay_id();
            // With replay history sync at 1, the chat area shows recorded messages from the
            // history fragment instead of a chat fragment, and mSmartLiveChatFragment stays null.
            if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
                attachChatHistroyFragment(savedInstanceState, liveId + "");
            } else {
                attachChatFragment(savedInstanceState, xLauncherMode == 0 ? true : false);
            }
            if (mSmartPlayerFragment == null) {
                mSmartPlayerFragment = EnterpriseLiveReplayFragment.newInstance(liveId, "", liveId + "");
            }
        }
        // Asks the presenter for the chat permission check, passing the restore bundle.
        mLivePlayerMainPresenter.rbacChatFragment(savedInstanceState);
        // The player replaces whatever is in its container under FRAGMENT_TAG_DISPLAY.
        // commitAllowingStateLoss lets this happen even if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_player_container,
                mSmartPlayerFragment, FRAGMENT_TAG_DISPLAY).commitAllowingStateLoss();
    }

    /**
     * Each selection logs an analytics label for the anchor, recommend, answer and tool tabs. It
     * then reads the tab's int tag: a page index shows the pager at that page, while the chat
     * tab's tag of -1 hides the pager so the portrait chat is visible.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab == null) {
                return;
            }
            if (getString(R.string.live_anchor).equals(tab.getText())) {
                VLCEventDao.onEvent("vlc_live_watch", "主播信息");
            }
            if (getString(R.string.live_recommend).equals(tab.getText())) {
                VLCEventDao.onEvent("vlc_live_watch", "为你推荐");
            }
            if (getString(R.string.live_answer).equals(tab.getText())) {
                VLCEventDao.onEvent("vlc_live_watch", "作答");
            }
            if (getString(R.string.live_tool).equals(tab.getText())) {
                VLCEventDao.onEvent("vlc_live_watch", "工具");
            }
            int tag = (int) tab.getTag();
            if (tag >= 0) {
                vpModel.setVisibility(View.VISIBLE);
                vpModel.setCurrentItem(tag);
            } else {
                vpModel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Tag of the first tab, which shows chat rather than a pager page.
     */
    private int TAB_CHAT_INDEX = -1;

    private TabLayout.Tab constructTab(TabLayout tlModel, String text, int tag) {
        // Builds a tab that carries its page index as its tag. tabListener casts that tag back to
        // int, so every tab must be made here.
        TabLayout.Tab tab = tlModel.newTab();
        tab.setText(text);
        tab.setTag(tag);
        return tab;
    }

    private void initChildPage() {
        // Rebuilds the tab bar and pager from the player fragment's inner pages. An empty or
        // failed list hides both views. Otherwise a chat tab comes first and is followed by one
        // tab per page, while the pager holds only pages with an index of zero or more.
        if (mSmartPlayerFragment == null) {
            return;
        }
        // The previous subscription is cancelled so an older page list cannot arrive after a newer
        // rebuild.
        if (chatSub != null) {
            chatSub.unsubscribe();
        }
        chatSub = mSmartPlayerFragment.getChildPagerObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BaseSmartPlayerFragment.InnerPage>>() {
                    @Override
                    public void call(List<BaseSmartPlayerFragment.InnerPage> innerPages) {
                        if (innerPages == null || innerPages.size() <= 0) {
                            tlModel.setVisibility(View.GONE);
                            vpModel.setVisibility(View.GONE);
                        } else {
                            tlModel.setVisibility(View.VISIBLE);
                            vpModel.setVisibility(View.GONE);
                            // The listener is detached while tabs are cleared and re-added. Adding
                            // the first tab to an empty TabLayout selects it, and that would
                            // otherwise run tabListener in the middle of the rebuild.
                            tlModel.removeOnTabSelectedListener(tabListener);
                            tlModel.removeAllTabs();
                            tlModel.addTab(constructTab(tlModel, getString(R.string.live_chat), TAB_CHAT_INDEX));
                            //聊天窗口显示
                            flChatPortraitCos.setVisibility(View.VISIBLE);
                            ArrayList<BaseFragment> fragments = new ArrayList<>();
                            for (BaseSmartPlayerFragment.InnerPage page : innerPages) {
                                // A page with a negative index still gets a tab but no pager slot,
                                // so selecting it hides the pager just like the chat tab.
                                if (page.getIndex() >= 0) {
                                    fragments.add(page.getFragment());
                                }
                                TabLayout.Tab tab = constructTab(tlModel, getString(page.getNameRes()), page.getIndex());
                                tlModel.addTab(tab);
                            }
                            tlModel.addOnTabSelectedListener(tabListener);
                            ModelFragmentAdapter adapter = new ModelFragmentAdapter(getSupportFragmentManager(), fragments);
                            vpModel.setAdapter(adapter);
                            // The offscreen limit equals the page count, so no page is destroyed
                            // when the user switches tabs.
                            vpModel.setOffscreenPageLimit(adapter.getCount());
                            // Tab positions are one ahead of page indexes because the chat tab
                            // sits at position 0. For example, a segment page with index 1 is tab
                            // 2 and pager item 1. The segment page, when present, is preselected
                            // and its page shown.
                            for (BaseSmartPlayerFragment.InnerPage page : innerPages) {
                                if (page.getId() == R.id.sl_play_tab_segment) {
                                    TabLayout.Tab tab = tlModel.getTabAt(page.getIndex() + 1);
                                    if (tab != null) {
                                        tab.select();
                                    }
                                    vpModel.setVisibility(View.VISIBLE);
                                    vpModel.setCurrentItem(page.getIndex());
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an error both views are hidden, the same as for an empty list.
                        tlModel.setVisibility(View.GONE);
                        vpModel.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean canOperateView() {
        // Views may be touched only while the activity is not finishing.
        return !isFinishing();
    }


    //******************** TITLE ********************* //


    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Animates the view's layout height from start to end and writes each animated value back
        // through setLayoutParams. Callers add the duration and listeners.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private void initTitleMenu() {
        // Shows each tool bar button only when the player fragment reports the matching ability.
        // Share also needs the global share switch, and danmaku needs replay history sync at 1.
        // Hidden buttons get no click listener. Requires mSmartPlayerFragment to be set.
        if (SmartLiveComConfig.issShareEnable() && mSmartPlayerFragment.hasShareAbility()) {
            mIvShare.setOnClickListener(this);
            mIvShare.setVisibility(View.VISIBLE);
        } else {
            mIvShare.setVisibility(View.GONE);
        }
        if (mSmartPlayerFragment.hasWatchTypeAbility()) {
            mTvSwitchWatchType.setOnClickListener(this);
            mTvSwitchWatchType.setVisibility(View.VISIBLE);
        } else {
            mTvSwitchWatchType.setVisibility(View.GONE);
        }
        if (mSmartPlayerFragment.hasDanmuAbility() && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
            mIvDanmu.setOnClickListener(this);
            mIvDanmu.setVisibility(View.VISIBLE);
            mIvDanmu.setImageResource(mIsDisplayDanmaku ? R.drawable.ndl_live_danmu_normal : R.drawable.ndl_live_danmu_pressed);
            // The current flag is pushed to DanmakuManager, so the manager starts from the state
            // the icon shows.
            DanmakuManager.getInstance(this.getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
        } else {
            mIvDanmu.setVisibility(View.GONE);
        }

    }

    private void initDownloadBtn() {
        // Picks the download button state from the cached entry stored in SharedPreferences under
        // the replay id. Only .mp4 replays whose fragment has download ability can be cached;
        // everything else hides the button (status 3). A missing entry shows the normal button
        // (status 1). Must run after replayEntity is set.
        if (mSmartPlayerFragment.hasDownloadAbility()) {
            if (replayEntity.getReplayPath().toLowerCase().endsWith(".mp4")) {
                SharedPreferencesUtil sharedPreferencesUtil =new SharedPreferencesUtil(this);
                String replayStatus = sharedPreferencesUtil.getString(replayEntity.getReplay_id()+"");
                if (TextUtils.isEmpty(replayStatus)) {
                    setDownloadBtnStatus(1);
                    return;
                }
                String cacheLocalPath = "";
                String cacheTaskId = "";
                String cacheDownloadStatus = "";
                String cacheDownloadUrl = "";
                try {
                    // The entry is a JSON map and missing keys stay empty. A parse failure leaves
                    // all four values empty, and the URL comparison below then fails and resets to
                    // status 1.
                    Map map = JsonUtils.json2map(replayStatus);
                    if (map.containsKey("LocalPath")) {
                        cacheLocalPath = map.get("LocalPath").toString();
                    }
                    if (map.containsKey("TaskId")) {
                        cacheTaskId = map.get("TaskId").toString();
                    }
                    if (map.containsKey("ilc_replay_cache_result")) {
                        cacheDownloadStatus = map.get("ilc_replay_cache_result").toString();
                    }
                    if (map.containsKey("DownloadUrl")) {
                        cacheDownloadUrl = map.get("DownloadUrl").toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String entityDownloadUrl = replayEntity.getReplayPath();
                if (entityDownloadUrl.startsWith("http://")) {
                    entityDownloadUrl = entityDownloadUrl.replaceAll("http://","https://");
                }
                // A different URL means the cache belongs to another file. The old task is deleted
                // through ilc_replay_delete_cache when its id is known, the entry is blanked and
                // the normal button is shown.
                if (!cacheDownloadUrl.equals(entityDownloadUrl)) {
                    if (!TextUtils.isEmpty(cacheTaskId)) {
                        MapScriptable<String, Object> parameter = new MapScriptable<>();
                        // Long.parseLong throws NumberFormatException if the stored TaskId is not
                        // a plain integer.
                        parameter.put("TaskId",Long.parseLong(cacheTaskId));
                        AppFactory.instance().getIApfEvent().triggerEvent(this.getApplicationContext(), "ilc_replay_delete_cache", parameter);
                    }
                    sharedPreferencesUtil.putString(replayEntity.getReplay_id()+"","");
                    setDownloadBtnStatus(1);
                    return;
                }
                // isDeleted shows the normal button. isError and isAdd show the pressed button,
                // which only toasts. isCompleted hides the button when the file exists; if the
                // file is gone, the entry is cleaned up as for a stale URL. Any other status, or a
                // completed entry with an empty path, leaves the button as the layout set it.
                if ("isDeleted".equals(cacheDownloadStatus)) {
                    setDownloadBtnStatus(1);
                } else if ("isError".equals(cacheDownloadStatus) || "isAdd".equals(cacheDownloadStatus)) {
                    setDownloadBtnStatus(2);
                } else if ("isCompleted".equals(cacheDownloadStatus)) {
                    if (!TextUtils.isEmpty(cacheLocalPath)) {
                        File cacheFile = new File(cacheLocalPath);
                        if (cacheFile.exists()) {
                            setDownloadBtnStatus(3);
                            RemindUtils.instance.showMessage(this,getString(R.string.live_replay_cache_iscache),1);
                        } else {
                            if (!TextUtils.isEmpty(cacheTaskId)) {
                                MapScriptable<String, Object> parameter = new MapScriptable<>();
                                parameter.put("TaskId", Long.parseLong(cacheTaskId));
                                AppFactory.instance().getIApfEvent().triggerEvent(this.getApplicationContext(), "ilc_replay_delete_cache", parameter);
                            }
                            sharedPreferencesUtil.putString(replayEntity.getReplay_id()+"","");
                            setDownloadBtnStatus(1);
                        }
                    }
                }
            } else {
                setDownloadBtnStatus(3);
            }
        } else {
            setDownloadBtnStatus(3);
        }
    }

    private void setDownloadBtnStatus(int status) {
        // 1 shows the normal icon with this activity as click handler. 2 shows the pressed icon
        // with a click that only toasts that the task was already added. 3 hides the button, and
        // other values do nothing.
        if (status == 1) {
            mIvDownload.setBackgroundResource(R.drawable.live_icon_download_normal);
            mIvDownload.setOnClickListener(this);
            mIvDownload.setVisibility(View.VISIBLE);
        }
        if (status == 2) {
            mIvDownload.setBackgroundResource(R.drawable.live_icon_download_pressed);
            mIvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_replay_cache_isadd, Toast.LENGTH_SHORT).show();
                }
            });
            mIvDownload.setVisibility(View.VISIBLE);
        }
        if (status == 3) {
            mIvDownload.setVisibility(View.GONE);
        }
    }

    private void detachVideoLiveFragment() {
        // Detaches the player only while the activity is not finishing and the player is still
        // attached.
        if (!isFinishing() && mSmartPlayerFragment != null && !mSmartPlayerFragment.isDetached()) {
            getSupportFragmentManager().beginTransaction().detach(mSmartPlayerFragment).commitAllowingStateLoss();
        }
    }


    //******************** chat fragment begin********************* //

    @Override
    public void onCreateChatFragment(Bundle savedInstanceState,
                                     boolean rbacSendEnable, boolean rbacRcvEnable) {
        // Receives the chat permissions. They are stored first because the danmaku attach below
        // and later orientation changes read them.
        this.rbacSendEnable = rbacSendEnable;
        this.rbacRcvEnable = rbacRcvEnable;
        // A replay with history sync shows danmaku from the start, whatever the orientation.
        if (xLauncherMode == 1 && GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
            attachDanmakuFragment();
        }
        if (mSmartLiveChatFragment != null) {
            // No receive right empties the chat, and receive without send makes it read-only. With
            // both rights the fragment keeps its current mode.
            if (!this.rbacRcvEnable) {
                mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
            } else if (!this.rbacSendEnable) {
                mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.READ_MODE);
            }
            // Chat history is offered only in live mode and only when VIEW_HISTROY_MESSAGE is not
            // 0.
            if (xLauncherMode == 0) {
                if (GetOrgConfigDao.OrgConfig.VIEW_HISTROY_MESSAGE == 0) {
                    mSmartLiveChatFragment.setChatHistroyVisibility(View.INVISIBLE);
                } else {
                    mSmartLiveChatFragment.setChatHistroyVisibility(View.VISIBLE);
                }
            } else {
                mSmartLiveChatFragment.setChatHistroyVisibility(View.INVISIBLE);
            }
        }
    }

    private void attachChatFragment(Bundle savedInstanceState, boolean isLive) {
        // Creates the chat fragment in the portrait container and passes the launch extras as its
        // arguments. After a restore, the existing fragment is found by tag and reused without a
        // new transaction.
        if (savedInstanceState != null) {
            mSmartLiveChatFragment = (EnterpriseLiveChatFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CHAT);
        }
        if (mSmartLiveChatFragment == null) {
            try {
                mSmartLiveChatFragment = EnterpriseLiveChatFragment.class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // A reflection failure leaves the field null. Like a finishing activity, it ends in
            // IllegalArgumentException.
            if (isFinishing() || mSmartLiveChatFragment == null) {
                throw new IllegalArgumentException("Chat Type Error");
            }
            mSmartLiveChatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_portrait_cos,
                    mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
        }
    }

    private void attachChatHistroyFragment(Bundle savedInstanceState, String replayId) {
        // Same pattern as attachChatFragment, but for the replay chat history, which is given a
        // loader that pages recorded messages for replayId.
        if (savedInstanceState != null) {
            mLiveRePlayChatHistroyFragment = (LiveRePlayChatHistroyFragment) getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG_HISTROY_CHAT);
        }
        if (mLiveRePlayChatHistroyFragment == null) {
            try {
                mLiveRePlayChatHistroyFragment = LiveRePlayChatHistroyFragment.class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (isFinishing() || mLiveRePlayChatHistroyFragment == null) {
                throw new IllegalArgumentException("Chat Type Error");
            }
            mLiveRePlayChatHistroyFragment.setArguments(getIntent().getExtras());
            mLiveRePlayChatHistroyFragment.setReplayChatHistroy(new IReplayChatHistroy() {

                @Override
                public Observable<List<ISDPMessage>> getHistoryMessages(int start, int offset) {
                    // Loads one page of recorded chat. The DAO is created on first use. Each
                    // returned item is rebuilt as a HistoryMsg with sender, message id, time and
                    // content, converted with IMSDKMessageUtils.translateHistoryMsg, and then
                    // converted to ISDPMessage through MessageTransfer.
                    if (mReplayChatHistroyDao == null) {
                        mReplayChatHistroyDao = new ReplayChatHistroyDao();
                    }
                    return mReplayChatHistroyDao.getObservable(replayId, start, offset)
                            .flatMap(new Func1<ReplayMessageEntity, Observable<List<ISDPMessage>>>() {
                                @Override
                                public Observable<List<ISDPMessage>> call(ReplayMessageEntity replayMessageEntity) {
                                    List<ISDPMessage> list = new ArrayList<ISDPMessage>();
                                    // A null entity or item list yields an empty page rather than
                                    // an error, and items that fail translation are skipped.
                                    if (replayMessageEntity != null && replayMessageEntity.getItems() != null) {
                                        List<IMMessage> messageList = new ArrayList<IMMessage>();
                                        for (int i = 0; i < replayMessageEntity.getItems().size(); i++) {
                                            HistoryMsg msg = new HistoryMsg();
                                            msg.setSender(replayMessageEntity.getItems().get(i).getUser_id());
                                            msg.setMsgId(replayMessageEntity.getItems().get(i).getConvmsgid());
                                            msg.setTime("" + replayMessageEntity.getItems().get(i).getMsg_time());
                                            msg.setContent(replayMessageEntity.getItems().get(i).getContent());
                                            IMMessage mMessage = IMSDKMessageUtils.translateHistoryMsg(msg, replayId, 3);
                                            if (mMessage != null) {
                                                messageList.add(mMessage);
                                            }
                                        }
                                        list.addAll(MessageTransfer.translate(messageList));
                                    }
                                    return Observable.just(list);
                                }
                            });
                }


            });
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_portrait_cos,
                    mLiveRePlayChatHistroyFragment, FRAGMENT_TAG_HISTROY_CHAT).commit();
        }
    }

    /**
     * 弹幕
     */
    private void attachDanmakuFragment() {
        // Shows the danmaku overlay. Nothing happens when the chat room feature is off or the
        // viewer may not receive messages. The fragment is created once and reused: it is added
        // under its tag the first time or after detachDanmakuFragment removed it, and shown
        // otherwise.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }
        if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }
        AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment:start");
        if (smartLiveDanmakuFragment == null) {
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
            // A tap on a danmaku item acts like the back key.
            smartLiveDanmakuFragment.setOnInnerDanmakuClick(new SmartLiveBiDanmakuFragment.OnInnerDanmakuClick() {
                @Override
                public void onDanmakuViewClick() {
                }

                @Override
                public void onDanmakuItemViewClick() {
                    onBackPressed();
                }
            });
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!isFinishing()) {
            if (!smartLiveDanmakuFragment.isAdded() && (fragmentManager.findFragmentByTag("SmartLiveDanmakuFragment") == null)) {
                fragmentManager
                        .beginTransaction()
                        .add(R.id.fl_danmaku_container, smartLiveDanmakuFragment,
                                "SmartLiveDanmakuFragment").commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .show(smartLiveDanmakuFragment).commit();
            }
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment fail");
        }
        // Replays turn off red packets in the overlay.
        if (xLauncherMode == 1) {
            smartLiveDanmakuFragment.setEnableRedpackage(false);
        }

    }

    /**
     * 弹幕
     */
    private void detachDanmakuFragment() {
        // Removes the overlay behind the same two gates as attachDanmakuFragment. The instance
        // stays in the field, so the next attach adds it again. Errors from the transaction are
        // logged.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }
        if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }
        AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:start");
        try {
            if (!isFinishing() && smartLiveDanmakuFragment != null
                    && !smartLiveDanmakuFragment.isDetached()) {
                AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:remove");
                getSupportFragmentManager().beginTransaction().remove(smartLiveDanmakuFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void notifyChatRoomMsg(String chatRoomName, String chatRoomId, BaseException e) {
        // An error shows its message when that message is non-empty and changes nothing else.
        if (e != null) {
            String s = e.getMessage();
            if (s != null && s.length() > 0) {
                RemindUtils.instance.showMessage(getApplication(), s);
            }
        } else {
            // A non-empty name becomes a single-line marquee title that scrolls once. Tapping the
            // title re-arms the marquee so it scrolls again.
            if (!TextUtils.isEmpty(chatRoomName)) {
                tvLiveTitle.setText(chatRoomName);
                tvLiveTitle.setFocusable(true);
                tvLiveTitle.setFocusableInTouchMode(true);
                tvLiveTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvLiveTitle.setMarqueeRepeatLimit(1);
                tvLiveTitle.setSingleLine(true);
                tvLiveTitle.setSelected(true);
                tvLiveTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvLiveTitle.setFocusable(true);
                        tvLiveTitle.setFocusableInTouchMode(true);
                        tvLiveTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        tvLiveTitle.setMarqueeRepeatLimit(1);
                        tvLiveTitle.setSingleLine(true);
                        tvLiveTitle.setSelected(true);
                    }
                });
            } else {
                tvLiveTitle.setText("");
            }
            // The chat room id is forwarded with the login type and used to load the pinned
            // message. Without a chat fragment neither happens.
            if (mSmartLiveChatFragment != null) {
                mSmartLiveChatFragment.setChatRoomId(chatRoomId, loginType);
                initLiveTopNews(chatRoomId);
            }
        }
    }

    @Override
    public void notifyChatRoomMember(String account, boolean hidden) {

    }

    @Override
    public void refreshChatRoomAccount(String chatRoomId, BaseException e) {

    }

    @Override
    public void refreshChatRoomAccount(String chatRoomId, boolean isOnline, BaseException e) {

    }

    @Override
    public void setChatRoomMemberNum(int num) {
        // Only stores the count; refreshMemberAccount updates the label.
        chatRoomMemberNum = num;
    }

    @Override
    public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify) {
        // A membership change carries the new room size, which is stored and then shown.
        int addRoomMemberCount = memberNotify.getRoomMemberCount();
        setChatRoomMemberNum(addRoomMemberCount);
        refreshMemberAccount(addRoomMemberCount);
    }

    @Override
    public void notifyWatchTypeText(String watchTypeText) {
        // The label is updated only for non-empty text.
        if (mTvSwitchWatchType != null && !TextUtils.isEmpty(watchTypeText)) {
            if (TextUtils.isEmpty(watchTypeText)) {
                watchTypeText = "---";
            }
            mTvSwitchWatchType.setText(watchTypeText);
        }
    }

    @Override
    public void onChatError() {
        // A chat failure closes the whole screen.
        finish();
    }

    @Override
    public void onMessageSend(ISDPMessage msg) {
        // Own messages appear as danmaku only in landscape and only while the overlay exists. The
        // true flag marks them as sent by this user.
        if (isFullScreen()) {
            if (smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                smartLiveDanmakuFragment.addDanmaku(msg, true, 0);
            }
        }

    }

    /**
     * Message map of the last icr_classroom command. sendCurMessageToH5 passes it to the answer
     * page once that page reports it has loaded.
     */
    Map curMsgMap = null;

    @Override
    public void onMessageReceived(ISDPMessage msg) {
        // Messages that arrive during finish are dropped, including the final hand-off to the
        // player.
        if (isFinishing()) {
            return;
        }
        // Text messages, and REWARD commands below, become danmaku in landscape. Custom and
        // unknown messages are parsed as JSON and switched on their cmd value. Box messages become
        // danmaku in landscape.
        if (msg instanceof ITextMessage) {
            if (isFullScreen()) {
                if (smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                    smartLiveDanmakuFragment.addDanmaku(msg, false, 0);
                }
            }
        } else if (msg instanceof ICustomMessage || msg instanceof UnknownMessageImpl) {
            try {
                Map messageMap = JsonUtils.json2map(msg.getRawMessage());
                if (null != messageMap && messageMap.containsKey("cmd")) {
                    Logger.i("EnterpriseLivePlayActivity", "onMessageReceived rawMessage:" + msg.getRawMessage());
                    String type = messageMap.get("cmd").toString();
                    if ("REWARD".equals(type)) {
                        if (isFullScreen() && smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                            smartLiveDanmakuFragment.addDanmaku(msg, false, 0);
                        }
                    } else if ("LIVE_TOP_MESSAGES".equals(type)) {
                        // An empty message or item list clears the pinned message. Otherwise the
                        // first item is used.
                        Map map = (Map) messageMap.get("message");
                        if (MapUtils.isEmpty(map)) {
                            topMessage = "";
                            mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                        } else {
                            ArrayList<Map<String, Object>> objList = (ArrayList<Map<String, Object>>) map.get("items");
                            if (objList == null || objList.size() == 0) {
                                topMessage = "";
                                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                            } else {
                                Map<String, Object> reObj = objList.get(0);
                                senderUid = Long.valueOf(reObj.get("sender_uid").toString());
                                topMessage = (String) reObj.get("content");
                                // The pinned text goes to the chat only while the requested
                                // orientation is portrait. In landscape it is only stored, and
                                // resizeChatFragment shows it when the screen turns back.
                                if (getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                                    mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage,
                                            getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                                }
                            }
                        }
                    } else if ("icr_classroom".equals(type)) {
                        // A classroom command stores its payload, brings the answer tab forward
                        // and asks the answer page to load. The payload is sent once the page
                        // broadcasts STUDENT_LOADED.
                        Map map = (Map) messageMap.get("message");
                        setCurMsgMap(map);
                        JumpToAnswerTab();
                        loadH5();
                    } else if ("LIVE_FORBID_WORD_MESSAGES".equals(type)) {//禁言
                        Map map = (Map) messageMap.get("message");
                        // forbid_word 1 mutes the whole room and 0 lifts the mute. The chat
                        // fragment receives the value in both cases; other values update it
                        // without a toast.
                        int forbidWord = Integer.parseInt(map.get("forbid_word").toString());
                        mSmartLiveChatFragment.setForbid_word(forbidWord);
                        if (forbidWord == 1) {
                            RemindUtils.instance.showMessage(this, R.string.live_chat_remind_total_ban);
                        }
                        if (forbidWord == 0) {
                            RemindUtils.instance.showMessage(this, R.string.live_chat_remind_total_relieve);
                        }
                    } else if ("LIVE_BEGIN_SIGNING".equals(type)) {//点名
                        // These three ids identify this roll call and are echoed back by
                        // sendRollCallRequest.
                        Map map = (Map) messageMap.get("message");
                        pollcall_bid = map.get("bid").toString();
                        pollcall_sid = map.get("sid").toString();
                        pollcall_signid = map.get("signid").toString();
                        showRollCallDialog();
                    } else if ("CMD_BEGIN_LIVE_STREAMING".equals(type)) {//开始推流
                        // The stream is treated as started ten seconds after the command. The
                        // broadcast is then marked living (status 1), the connect state is
                        // recomputed and playback resumes, unless the screen is finishing by then.
                        startTimerSub = Observable.timer(10, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        VideoLiveBroadcast broadcast = getVideoLiveBroadcast();
                                        broadcast.setBroadcast_status(1);
                                        onSetVideoLiveBroadcast(broadcast);
                                        mSmartPlayerFragment.resumePlay();
                                    }
                                });
                    } else if ("CMD_END_LIVE_STREAMING".equals(type)) {//推流结束
                        // On stream end, playback stops, status 0 is written and the connect state
                        // is recomputed. An enterprise player also shows its pre-live reminder and
                        // banner, and any mic call is hung up. applayConnectstatus ends as DISABLE
                        // after the recompute.
                        mSmartPlayerFragment.stopPlay();
                        VideoLiveBroadcast broadcast = getVideoLiveBroadcast();
                        broadcast.setBroadcast_status(0);
                        onSetVideoLiveBroadcast(broadcast);
                        if (mSmartPlayerFragment instanceof EnterpriseLivePlayerFragment) {
                            ((EnterpriseLivePlayerFragment) mSmartPlayerFragment)
                                    .remindUser(Style.LIVE_PRE, broadcast, null);
                            ((EnterpriseLivePlayerFragment) mSmartPlayerFragment)
                                    .setBannerVisibility(View.VISIBLE);
                        }
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE;
                        if (RtcManage.getRtcViewInterface() != null) {
                            RtcManage.getRtcViewInterface().hangUpEvent();
                        }
                        Toast.makeText(getApplicationContext(), R.string.live_streaming_end, Toast.LENGTH_LONG).show();
                    } else if ("LIVE_APPLY_CONNECT".equals(type)) {
                        // The invitation dialog is shown by the chat fragment for this live id.
                        mSmartLiveChatFragment.showInviteDialog(false, liveId);
                    } else if ("LIVE_FORBID_CONNECT_MESSAGES".equals(type)) {
                        Map map = (Map) messageMap.get("message");
                        // connect_status 1 enables the connect button; 0 disables it and hangs up
                        // any running call. The chat fragment receives the new state, and a toast
                        // explains it.
                        int connect_status = Integer.parseInt(map.get("connect_status").toString());
                        mSmartLiveChatFragment.enableConnect(connect_status == 1 ? true : false);
                        if (connect_status == 0) {
                            applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE;
                            mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                            Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_n, Toast.LENGTH_LONG).show();
                            if (RtcManage.getRtcViewInterface() != null) {
                                RtcManage.getRtcViewInterface().hangUpEvent();
                            }
                        }
                        if (connect_status == 1) {
                            applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE;
                            mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                            Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_y, Toast.LENGTH_LONG).show();
                        }
                    } else if ("LIVE_CONNECT_DISAGREE".equals(type)) {
                        Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_disagree, Toast.LENGTH_LONG).show();
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                    } else if ("LIVE_CONNECT_AGREE".equals(type)) {
                        // An agreed request joins the RTC channel using the live id plus the
                        // conversation id and getZhuboId() from the player's play message.
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                        mSmartLiveChatFragment.joinChannel(liveId, mSmartPlayerFragment.getLivePlayMsg().getConvid(), mSmartPlayerFragment.getLivePlayMsg().getZhuboId());
                    } else if ("LIVE_CONNECT_END".equals(type)) {
                        // On call end the button returns to ENABLE, the call is hung up and the
                        // chat fragment shows its end dialog.
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                        if (RtcManage.getRtcViewInterface() != null) {
                            RtcManage.getRtcViewInterface().hangUpEvent();
                        }
                        mSmartLiveChatFragment.showConnectEndDialog();
                    } else if ("LIVE_TIME_LIMIT".equals(type)) {
                        try {
                            JSONObject json = new JSONObject(msg.getRawMessage());
                            JSONObject messageJson = json.optJSONObject("message");
                            // time is read in seconds, multiplied to milliseconds and formatted as
                            // HH:mm:ss in the default time zone; for 3600 that is 3,600,000 ms,
                            // shown as 01:00:00 when the zone is UTC. A malformed message is
                            // logged and nothing is shown.
                            long time = messageJson.optLong("time");
                            long standardTime = time * 1000;
                            SimpleDateFormat simpleDateFormat;

                            simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

                            Date date = new java.util.Date(standardTime);
                            String standardTimeStr = simpleDateFormat.format(date);
                            String title = getString(R.string.live_hint_dialog_title);
                            String remind = getString(R.string.live_error_time_limit, standardTimeStr);
                            showPlayHintDialog(title, remind);
                        } catch (Exception e) {
                            e.printStackTrace();
                            String rawMessage = msg.getRawMessage();
                            String errorMessage = e.getMessage();
                            Logger.w(EnterpriseLivePlayActivity.class, "onMessageReceived rawMessage:" + rawMessage + ",error:"
                                    + errorMessage);
                        }
                    } else if ("LIVE_TIME_CLOSE".equals(type)) {
                        // When time runs out, a SmartLivePlayerFragment handles the forced exit
                        // itself using the reminder text. Any other player gets a toast and the
                        // screen finishes.
                        mSmartPlayerFragment.stopPlay();
                        if (mSmartPlayerFragment instanceof SmartLivePlayerFragment) {
                            String remind = getString(R.string.live_error_tip_time_close);
                            ((SmartLivePlayerFragment) mSmartPlayerFragment).callMainForceExit(remind);
                        } else {
                            Toast.makeText(this, R.string.live_error_tip_time_close, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else if ("LIVE_ND_MEET_LINKER".equals(type)) {
                        try {
                            JSONObject json = new JSONObject(msg.getRawMessage());
                            JSONObject jsonMessage = json.optJSONObject("message");
                            String to_uid = jsonMessage.optString("user");
                            // Only when the message's user field equals the current user's id does
                            // the accept dialog open and the state move to HANDS_UP. For other
                            // users the message is just logged.
                            long currentUid = UCManager.getInstance().getCurrentUserId();
                            if (Long.toString(currentUid).equals(to_uid)) {
                                String conferenceId = jsonMessage.optString("conference_id");
                                showNdMeetLinkerAccept(conferenceId);
                                applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP;
                                mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                            } else {
                                Logger.i(EnterpriseLivePlayActivity.class, "onMessageReceived currentUid:" + currentUid + ",receiveUid:" + to_uid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String rawMessage = msg.getRawMessage();
                            String errorMessage = e.getMessage();
                            Logger.w(EnterpriseLivePlayActivity.class, "onMessageReceived rawMessage:" + rawMessage + ",error:"
                                    + errorMessage);
                        }
                    } else if ("LIVE_CANCEL_ND_MEET_LINKER".equals(type)) {  //取消连麦
                        try {
                            JSONObject json = new JSONObject(msg.getRawMessage());
                            JSONObject jsonMessage = json.optJSONObject("message");
                            String to_uid = jsonMessage.optString("user");
                            long currentUid = UCManager.getInstance().getCurrentUserId();
                            // A cancellation addressed to this user restores ENABLE and shows the
                            // declined toast.
                            if (Long.toString(currentUid).equals(to_uid)) {
                                Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_disagree, Toast.LENGTH_LONG)
                                        .show();
                                applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE;
                                mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                            } else {
                                Logger.i(EnterpriseLivePlayActivity.class, "onMessageReceived currentUid:" + currentUid + ",receiveUid:" + to_uid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String rawMessage = msg.getRawMessage();
                            String errorMessage = e.getMessage();
                            Logger.w(EnterpriseLivePlayActivity.class, "onMessageReceived rawMessage:" + rawMessage + ",error:"
                                    + errorMessage);
                        }
                    } else if ("LIVE_OPEN_ND_MEET_LINKER".equals(type)) {  //开启连麦
                        // Connecting is opened for the room: the button returns to ENABLE.
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                        Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_y, Toast.LENGTH_LONG).show();
                    } else if ("LIVE_CLOSE_ND_MEET_LINKER".equals(type)) {//关闭连麦
                        // Connecting is closed: DISABLE_VISIBLE keeps the button visible but
                        // unusable.
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE_VISIBLE;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                        Toast.makeText(getApplicationContext(), R.string.live_forbid_connect_n, Toast.LENGTH_LONG).show();
                    } else if ("RESET_CHATROOM".equals(type)) {   //修改聊天室ID 通知
                        try {
                            JSONObject json = new JSONObject(msg.getRawMessage());
                            JSONObject jsonMessage = json.optJSONObject("message");
                            // The new gid and convid rebuild the chat fragment through
                            // resetChatRoom.
                            String gid = jsonMessage.optString("gid");
                            String convId = jsonMessage.optString("convid");
                            resetChatRoom(gid, convId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            String rawMessage = msg.getRawMessage();
                            String errorMessage = e.getMessage();
                            Logger.w(EnterpriseLivePlayActivity.class, "onMessageReceived rawMessage:" + rawMessage + ",error:"
                                    + errorMessage);
                        }
                    }
                }

            } catch (IOException e) {
                // A json2map failure ends routing for this message, but the player still receives
                // it below.
                e.printStackTrace();
            }
        } else if (msg instanceof IBoxMessage) {
            if (isFullScreen() && smartLiveDanmakuFragment != null) {
                smartLiveDanmakuFragment.addDanmaku(msg, false, 0);
            }
        }
        // Each message, whatever its type, is finally offered to the player fragment for its own
        // reminders.
        if (mSmartPlayerFragment != null
                && !mSmartPlayerFragment.isDetached()) {
            mSmartPlayerFragment.remindCustomMessage(msg);
        }
    }

    private void resetChatRoom(String gid, String convId) {
        // Swaps the chat fragment for one bound to a new room. The new ids go into the launch
        // Intent because attachChatFragment copies the Intent extras into the new fragment's
        // arguments. Nulling the field forces a fresh instance, and the null bundle skips the
        // restore lookup. Permissions are requested again, then the room id and pinned message are
        // applied.
        try {
            if (mSmartLiveChatFragment != null) {
                mSmartLiveChatFragment.onFinish();
            }
            getSupportFragmentManager().beginTransaction().
                    remove(mSmartLiveChatFragment).commitAllowingStateLoss();
            getIntent().putExtra("contactId", gid);
            getIntent().putExtra("conversationId", convId);
            mSmartLiveChatFragment = null;
            attachChatFragment(null, false);
            mLivePlayerMainPresenter.rbacChatFragment(null);
            if (mSmartLiveChatFragment != null) {
                mSmartLiveChatFragment.setChatRoomId(gid, loginType);
                initLiveTopNews(gid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = e.getMessage();
            Logger.w(EnterpriseLivePlayActivity.class, "resetChatRoom error:" + errorMessage);
        }

    }

    private void showPlayHintDialog(String title, String content) {
        // Information dialog with a single close button. A failure to show it is printed and
        // ignored.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(title).content(content).positiveText(R.string.live_hint_close)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
        try {
            builder.build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connect-mic invitation dialog, kept so a newer invitation or a state change away from
     * HANDS_UP can dismiss it.
     */
    private MaterialDialog mNdMeetLinkerDialog = null;

    private void dismisssNdMeetLinkerDialog() {
        if (mNdMeetLinkerDialog != null && mNdMeetLinkerDialog.isShowing()) {
            try {
                mNdMeetLinkerDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showNdMeetLinkerAccept(final String conferenceId) {
        // Closes any older invitation first. Accepting stops playback, marks the state CONNECTED,
        // opens the conference join page with the conference id and type=2, and finishes this
        // screen. Declining calls onApplayConnectClick(false) on the chat fragment.
        dismisssNdMeetLinkerDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(R.string.live_hint_dialog_title).content(R.string.live_join_channel_accept_tips)
                .positiveText(R.string.live_confirm).negativeText(R.string.live_join_channel_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mSmartPlayerFragment.stopPlay();
                        applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED;
                        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
                        AppFactory.instance().getIApfPage()
                                .goPage(EnterpriseLivePlayActivity.this, "cmp://com.nd.rtc.ndrtcconference/join?id="
                                        + conferenceId + "&type=2");
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        //close Ndmeeting linker
                        if (mSmartLiveChatFragment != null) {
                            mSmartLiveChatFragment.onApplayConnectClick(false);
                        }
                    }
                });
        try {
            mNdMeetLinkerDialog = builder.build();
            mNdMeetLinkerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeAnimate(final View v) {
        // Collapses the view's height to 0 over 250 ms, then hides it.
        ValueAnimator animator = createDropAnimator(v,
                v.getHeight(), 0);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void showRollCallDialog() {
        // Opens the roll-call prompt and starts its countdown. A dialog is built only when none
        // exists or the existing one reports isCancelled(); otherwise the call does nothing and
        // the running countdown continues. Touches outside the dialog do not close it. Pressing
        // sign stops the countdown and sends status "1".
        if (mRollCallDialog == null || mRollCallDialog.isCancelled()) {
            mRollCallDialog = new MaterialDialog.Builder(this)
                    .content(String.format(getString(R.string.live_rollcall_sign_message), "10"))
                    .positiveText(R.string.live_rollcall_sign)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            mRollCallDialogTimer.cancel();
                            pollcall_sign_status = "1";
                            sendRollCallRequest();
                        }
                    }).show();
            mRollCallDialog.setCanceledOnTouchOutside(false);
            mRollCallDialogTimer.start();
        }
    }

    /**
     * The ids come from LIVE_BEGIN_SIGNING. The status is "1" when the user signs and "0" when the
     * countdown runs out.
     */
    private String pollcall_bid = "";
    private String pollcall_sid = "";
    private String pollcall_signid = "";
    private String pollcall_sign_status = "";

    /**
     * A 50-second countdown that ticks each second. Each tick shows the whole seconds left plus
     * one; for example, 49,400 ms left shows 50. When it ends, the dialog closes and status "0" is
     * sent.
     */
    private CountDownTimer mRollCallDialogTimer = new CountDownTimer(50000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int secondRemain = (int) ((millisUntilFinished) / 1000) + 1;
            if (mRollCallDialog != null && !mRollCallDialog.isCancelled()) {
                mRollCallDialog.getContentView().setText(String.format(getString(R.string.live_rollcall_sign_message), (secondRemain + "")));
            }
        }

        @Override
        public void onFinish() {
            if (mRollCallDialog != null) {
                mRollCallDialog.dismiss();
                pollcall_sign_status = "0";
                sendRollCallRequest();
            }
        }
    };

    private void sendRollCallRequest() {
        // Posts the roll-call answer. Success and failure toasts appear only for a signed answer,
        // so a timeout answer is sent silently. The subscription is kept for onDestroy.
        try {
            rollCallSub = new LiveRollCallDao().getObservable(pollcall_bid, pollcall_sid, pollcall_signid, pollcall_sign_status)
                    .subscribe(new Action1<LiveRollCallResp>() {
                        @Override
                        public void call(LiveRollCallResp liveRollCallResp) {
                            if (pollcall_sign_status.equals("1")) {
                                Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_rollcall_sign_succ, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (pollcall_sign_status.equals("1")) {
                                Toast.makeText(EnterpriseLivePlayActivity.this, R.string.live_rollcall_sign_fail, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetVideoLiveBroadcast(VideoLiveBroadcast broadcast) {
        // Recomputes the connect state from the player's current broadcast; callers in this class
        // pass that same object after changing its status. Product type 5 allows connecting only
        // when connect_status is 1 and the stream is living, and otherwise shows a disabled
        // button. Other products disable it. A chat fragment is required.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 5) {
            if (getVideoLiveBroadcast().getConnect_status() == 1 && getVideoLiveBroadcast().isLiving()) {
                applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE;
            } else {
                applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE_VISIBLE;
            }
        } else {
            applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE;
        }
        mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
        mSmartLiveChatFragment.streamChange(getVideoLiveBroadcast().isLiving());
    }

    public SmartLiveChatFragment.APPLAY_CONNECT_STATUS getApplayConnectstatus() {
        return applayConnectstatus;
    }

    public void setApplayConnectstatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS status) {
        this.applayConnectstatus = status;
        // Moving to any state other than HANDS_UP closes a pending invitation dialog.
        if (applayConnectstatus != SmartLiveChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP) {
            dismisssNdMeetLinkerDialog();
        }

    }

    @Override
    public void onRemoveAnswerSheetWebPage() {
        // Removes the web page from the answer tab when an answer fragment exists.
        Fragment tabFragment = getAnswerTabFragment();
        if (tabFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) tabFragment).removeWebPage(0);
        }
    }


    //******************** IViewInterface ********************* //
    private void openAnimate(final View v) {
        // Grows the view by 30 dp from its current height over 250 ms and makes it visible as the
        // animation starts.
        int startHeight = v.getHeight();

        ValueAnimator dropAnimator = createDropAnimator(v, startHeight, startHeight
                + DeviceDensity.dip2px(v.getContext(), 30));
        dropAnimator.setDuration(250);
        dropAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
        dropAnimator.start();
    }

    @Override
    public void onLoginSuccess() {
        // Shows the login-success notice and gives the banner a 30 dp height if it was gone. After
        // two seconds the banner collapses if it is still visible. All of this runs only once the
        // presenter exists.
        if (mLivePlayerMainPresenter != null) {
            if (tvSystemContent.getVisibility() == View.GONE) {
                tvSystemContent.setVisibility(View.VISIBLE);
                tvSystemContent.setHeight(DeviceDensity.dip2px(tvSystemContent.getContext(), 30));
            }
            tvSystemContent.setText(getString(R.string.live_smart_chat_room_server_login_success));
            tvSystemContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvSystemContent.getVisibility() == View.VISIBLE) {
                        closeAnimate(tvSystemContent);
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onKickedByAnotherLogin() {
        // The banner slides open only when hidden. This notice, like the no-server and logging-in
        // ones, stays until other text replaces it.
        if (tvSystemContent.getVisibility() == View.GONE) {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_kicked_by_another_login));
    }

    @Override
    public void onRoomNoServer() {
        if (tvSystemContent.getVisibility() == View.GONE) {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_no_server));
    }

    @Override
    public void onShowLoginingChatServer() {
        if (tvSystemContent.getVisibility() == View.GONE) {
            openAnimate(tvSystemContent);
        }
        tvSystemContent.setText(getString(R.string.live_smart_chat_room_server_logining));
    }


    /**
     * Danmaku display flag. It is on by default and toggled by the danmaku button.
     */
    private boolean mIsDisplayDanmaku = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The chat fragment sees each touch first, and when it consumes the event the normal
        // dispatch is skipped. Exceptions are logged and the event is reported as not handled.
        try {
            if ((mSmartLiveChatFragment != null && mSmartLiveChatFragment.dispatchTouchEvent(ev))
                    || super.dispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), "dispatchTouchEvent", e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void orientation() {
        // Toggles between portrait and landscape based on the last requested orientation.
        final boolean fullScreen = isFullScreen();
        if (fullScreen) {
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_LANDSCAPE");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void changeOrientation(boolean isLand) {

        // Requests landscape for true and portrait for false, and isFullScreen follows this
        // request.
        if (isLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean isFullScreen() {
        // Full screen means landscape was requested. The value reflects the last
        // setRequestedOrientation call, not the device's actual rotation.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    private void reSizeDisplayPart(int oritation) {
        // Landscape lets the player area fill the screen. Portrait keeps full width and the fixed
        // smart_live_player_height. A missing view or missing params are logged and skipped.
        if (rlDisplayPart == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "rlDisplayPart == null");
            return;
        }
        final ViewGroup.LayoutParams displayPartParms = rlDisplayPart.getLayoutParams();
        if (displayPartParms == null) {
            AppDebugUtils.loges(getClass().getSimpleName(), "displayPartParms == null");
            return;
        }
        if (Configuration.ORIENTATION_LANDSCAPE == oritation) {
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart = Configuration.ORIENTATION_LANDSCAPE");
            displayPartParms.height = ViewGroup.LayoutParams.MATCH_PARENT;
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlDisplayPart.setLayoutParams(displayPartParms);
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(),
                    "reSizeDisplayPart = Configuration.ORIENTATION_PORTRAIT");
            displayPartParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            displayPartParms.height = (int) getResources().getDimension(R.dimen.smart_live_player_height);
            rlDisplayPart.setLayoutParams(displayPartParms);
        }
    }

    /**
     * 切换横竖屏时调整聊天框的展示模式
     *
     * @param orientation
     */
    private void resizeChatFragment(int orientation) {
        // Nothing moves when the chat room feature or VLC_Config.CHATROOM_STATUS is off.
        if (!SmartLiveComConfig.isSmartLiveChatRoomEnable() ||
                VLC_Config.CHATROOM_STATUS == 0) {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，聊天室横竖屏无效");
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the middle bar and the portrait chat, and shows the tool bar and the
            // landscape chat container.
            llPlayerMidBar.setVisibility(View.GONE);
            smartLiveToolsBar.setVisibility(View.VISIBLE);
            flChatPortraitCos.setVisibility(View.GONE);
            flChatLandscapeCos.setVisibility(View.VISIBLE);
            if (mSmartLiveChatFragment != null) {
                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                // The fragment is removed and the removal executed at once, so the same instance
                // can go into the other container in the next transaction.
                fragmentManager.beginTransaction().remove(mSmartLiveChatFragment).commit();
                fragmentManager.executePendingTransactions();
                // In landscape a receive-only viewer gets EMPTY_MODE and anyone allowed to send
                // gets INPUT_MODE. With neither right the fragment stays removed.
                if (rbacRcvEnable || rbacSendEnable) {
                    if (rbacRcvEnable && !rbacSendEnable) {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
                        fragmentManager.beginTransaction().replace(R.id.fl_chat_landscape_cos,
                                mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                    } else {
                        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.INPUT_MODE);
                        fragmentManager.beginTransaction().replace(R.id.fl_chat_landscape_cos,
                                mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                    }
                }
            }
        } else {
            llPlayerMidBar.setVisibility(View.VISIBLE);
            flChatLandscapeCos.setVisibility(View.GONE);
            flChatPortraitCos.setVisibility(View.VISIBLE);
            if (mSmartLiveChatFragment != null) {
                // Portrait shows the pinned message again from the stored topMessage and
                // senderUid.
                mSmartLiveChatFragment.setChatTopNewsVisibility(View.VISIBLE);
                mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage,
                        getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                fragmentManager.beginTransaction().remove(mSmartLiveChatFragment).commit();
                fragmentManager.executePendingTransactions();
                // Portrait uses EMPTY mode without the receive right, READ with receive only and
                // FULL with both rights.
                if (!rbacRcvEnable) {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
                    fragmentManager.beginTransaction().replace(R.id.fl_chat_portrait_cos,
                            mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                } else if (!rbacSendEnable) {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.READ_MODE);
                    fragmentManager.beginTransaction().replace(R.id.fl_chat_portrait_cos,
                            mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                } else {
                    mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.FULL_MODE);
                    fragmentManager.beginTransaction().replace(R.id.fl_chat_portrait_cos,
                            mSmartLiveChatFragment, FRAGMENT_TAG_CHAT).commit();
                }
            }
        }
        // Entering landscape slides the chat input in.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeChatFragmentPushAnimation(true);
        }
    }

    /**
     * 获取工具条的展示状态
     *
     * @return
     */
    @Override
    public boolean getToolsBarVisibility() {
        return smartLiveToolsBar.getVisibility() == View.VISIBLE;
    }

    /**
     * 切换工具条
     *
     * @param isShow
     */
    @Override
    public void setToolsBarPushAnimation(boolean isShow) {

        // Slides the top tool bar in or out and does nothing while the soft keyboard is open. The
        // animation is built with a breakWhenHide that returns whether the keyboard is open.
        if (smartLiveToolsBar == null) {
            return;
        }
        if (isKeyboardShown()) {
            return;
        }

        if (toolsBarAnim == null) {
            toolsBarAnim = new TopPullAnimation(smartLiveToolsBar, new BaseAnimation.IAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public boolean breakWhenHide() {
                    return isKeyboardShown();
                }

                @Override
                public void onAutoHideFinish() {
                }
            });
        }
        if (isShow) {
            toolsBarAnim.show();
        } else {
            toolsBarAnim.hide();
        }
    }

    /**
     * 切换横屏状态下的输入框
     *
     * @param isShow
     */
    @Override
    public void setLandscapeChatFragmentPushAnimation(final boolean isShow) {
        // Acts only in landscape. With the keyboard open, the call just closes the keyboard and
        // returns. Each finished animation also closes the keyboard.
        if (flChatLandscapeCos == null) {
            return;
        }
        if (!isFullScreen()) {
            return;
        }
        if (isKeyboardShown()) {
            KeyboardUtils.hideSoftInput(this.getApplicationContext());
            return;
        }

        if (landscapeChatInputAnim == null) {
            landscapeChatInputAnim = new BottomPushAnimation(flChatLandscapeCos, new BaseAnimation.IAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    KeyboardUtils.hideSoftInput(EnterpriseLivePlayActivity.this);
                }

                @Override
                public boolean breakWhenHide() {
                    return isKeyboardShown();
                }

                @Override
                public void onAutoHideFinish() {

                }
            });
        }
        if (isShow) {
            landscapeChatInputAnim.show();
        } else {
            landscapeChatInputAnim.hide();
        }
    }

    @Override
    public boolean isKeyboardShown() {
        return KeyboardUtils.isKeyboardShown(softKeyboardSizeWatchLayout);
    }

    @Override
    public boolean onChildInterruptBackPressed() {
        // Returns true when the chat fragment handled the back press.
        return mSmartLiveChatFragment != null && mSmartLiveChatFragment.onBackPressed();
    }

    @Override
    public void replayLoadComplete(ReplayEntity replayEntity) {
        // Stores the loaded replay before building the tabs and download button, because
        // initDownloadBtn reads it. A gid of "0" or an empty gid degrades the chat to empty mode
        // with history hidden.
        this.replayEntity = replayEntity;
        initChildPage();
        initDownloadBtn();
        if ("0".equals(this.replayEntity.getGid()) ||
                TextUtils.isEmpty(this.replayEntity.getGid())) {
            degrade();
        }
    }

    @Override
    public void notifyReplayDownloadViewStatus(String status) {
        // isAdd and isError show the pressed button and isCompleted hides it. Other values leave
        // the button unchanged.
        if ("isAdd".equals(status) || "isError".equals(status)) {
            setDownloadBtnStatus(2);
        }
        if ("isCompleted".equals(status)) {
            setDownloadBtnStatus(3);
        }
    }

    @Override
    public void onSwitchWatchType(CharSequence type, int index, boolean displayToast) {
        // The chosen index goes to the player as a video rate switch, and displayToast is
        // forwarded unchanged.
        mSmartPlayerFragment
                .switchVideoRate(index, displayToast);
    }

    @Override
    public void onDisplayInnerItemClick(ReplaySegment segment) {
        // Loads the chosen segment into the player and shows its title when it has one.
        mSmartPlayerFragment.changeDisplayData(segment);
        if (!TextUtils.isEmpty(segment.getTitle())) {
            tvLiveTitle.setText(segment.getTitle());
        }
    }

    @Override
    public void notifyDataIsEmpty(boolean isEmpty) {
        // Tabs are rebuilt only when data arrived.
        if (!isEmpty) {
            initChildPage();
        }
    }

    @Override
    public LivePlayMsg getLivePlayMsg() {
        return mSmartPlayerFragment.getLivePlayMsg();
    }

    @Override
    public int getChatRoomMemberNum() {
        return chatRoomMemberNum;
    }

    @Override
    public void liveLoadComplete(LivePlayMsg livePlayMsg) {
        // Builds the tabs, then sets up chat extras from the player. Rewards are enabled only when
        // the play message names a reward type. Red packets follow the player's ability. The
        // initial room mute comes from the broadcast. An empty conversation id degrades the chat.
        initChildPage();
        if (!TextUtils.isEmpty(livePlayMsg.getRewardType())) {
            mSmartLiveChatFragment.enableExtra(mSmartPlayerFragment.hasRewardAbility());
        }
        mSmartLiveChatFragment.enableRedpacket(mSmartPlayerFragment.hasRedpacketAbility());
        mSmartLiveChatFragment.setForbid_word(mSmartPlayerFragment.getVideoLiveBroadcast().getForbid_word());
        if (TextUtils.isEmpty(livePlayMsg.getConvid())) {
            degrade();
        }
    }

    @Override
    public void onLiveDebugStart() {
        // Marks debug playback and gives the members label the tag true.
        tvMembers.setTag(true);
        isDebug = true;
    }

    @Override
    public void onLiveDebugProcess(long process) {
        // Debug ends when the reported process reaches 1 or less.
        if (process <= 1) {
            isDebug = false;
        }
    }

    public void addDanmaku(ISDPMessage msg) {
        // Adds a replayed history message as danmaku when history sync is 1 and the overlay
        // exists. Messages whose sender equals the current user id string are flagged as the
        // user's own.
        if (GetOrgConfigDao.OrgConfig.SYNC_REPLAY_HISTROY_MESSAGE == 1) {
            if (smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                if (msg.getSender().equals(UCManager.getInstance().getCurrentUserId() + "")) {
                    smartLiveDanmakuFragment.addDanmaku(msg, true, 0);
                } else {
                    smartLiveDanmakuFragment.addDanmaku(msg, false, 0);
                }
            }
        }
    }

    private void initProducts() {
        // Requests the product list on the io scheduler and observes on the main thread. Errors
        // are printed.
        new ProductDao().get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> items) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void initLiveTopNews(final String conversationId) {
        // Loads the room's pinned message for a non-empty conversation id. The first item's sender
        // and content are stored and emitted as a pair, and an empty list hides the pinned area.
        // Errors are only printed.
        if (!TextUtils.isEmpty(conversationId)) {
            new GetChatRoomsDao(conversationId).getObservable(null)
                    .flatMap(new Func1<ChatRoomEntity, Observable<Pair<Long, String>>>() {
                        @Override
                        public Observable<Pair<Long, String>> call(ChatRoomEntity entity) {
                            final List<LiveTopNews> items = entity.room.msg_content.items;
                            if (ListUtils.isEmpty(items)) {
                                // Observable.just(null) emits one null item instead of completing
                                // empty, so the subscriber's null branch runs.
                                return Observable.just(null);
                            }
                            LiveTopNews item = items.get(0);
                            senderUid = item.getSender_uid();
                            topMessage = item.getContent();
                            return Observable.just(new Pair<>(senderUid, topMessage));
                        }
                    })
                    .subscribe(new Action1<Pair<Long, String>>() {
                        @Override
                        public void call(Pair<Long, String> pair) {
                            if (pair == null) {
                                mSmartLiveChatFragment.setChatTopNewsVisibility(View.INVISIBLE);
                            } else {
                                topMessage = pair.second;
                                senderUid = pair.first;
                                mSmartLiveChatFragment.setTvChatTopNewsText(senderUid, topMessage,
                                        getResources().getColor(R.color.smart_chat_room_chat_text_message), true);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public boolean onSwitchReplaySpeed(float speed) {
        // Speed changes apply only to a replay player. Otherwise false reports that the switch did
        // not happen.
        if (mSmartPlayerFragment != null &&
                mSmartPlayerFragment instanceof EnterpriseLiveReplayFragment) {
            EnterpriseLiveReplayFragment replayFragment = (EnterpriseLiveReplayFragment) mSmartPlayerFragment;
            return replayFragment.switchSpeed(speed);
        }
        return false;
    }

    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return mSmartPlayerFragment.getVideoLiveBroadcast();
    }

    public void JumpToAnswerTab() {
        // Selects the first tab whose text equals the answer label, and tabListener then shows its
        // page. Without such a tab nothing changes.
        for (int i = 0; i < tlModel.getTabCount(); i++) {
            if (tlModel.getTabAt(i) == null) {
                continue;
            }
            if (tlModel.getTabAt(i).getText() == null) {
                continue;
            }
            if (tlModel.getTabAt(i).getText().equals(getString(R.string.live_answer))) {
                tlModel.getTabAt(i).select();
                break;
            }
        }
    }

    public void setCurMsgMap(Map map) {
        this.curMsgMap = map;
    }

    public Map getCurMsgMap() {
        // Never returns null: a new empty HashMap is returned until a classroom message has been
        // stored.
        if (this.curMsgMap != null) {
            return this.curMsgMap;
        }
        return new HashMap();
    }

    public void loadH5() {
        Fragment tabFragment = getAnswerTabFragment();
        if (tabFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) tabFragment).loadH5();
        }
    }

    public void removeWebPage(int status) {
        Fragment tabFragment = getAnswerTabFragment();
        if (tabFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) tabFragment).removeWebPage(0);
        }
    }

    public void sendCurMessageToH5() {
        // Passes the stored classroom map, which is null before any icr_classroom command, to the
        // answer page.
        Fragment tabFragment = getAnswerTabFragment();
        if (tabFragment instanceof SmartAnswerFragment) {
            ((SmartAnswerFragment) tabFragment).sendMessageToH5(curMsgMap);
        }
    }

    public Fragment getAnswerTabFragment() {
        // Scans the pager adapter for the first SmartAnswerFragment. When none is found, a new
        // empty Fragment is returned instead of null, so callers' instanceof checks simply fail.
        if (vpModel.getAdapter() instanceof ModelFragmentAdapter) {
            ModelFragmentAdapter fragmentAdapter = (ModelFragmentAdapter) vpModel.getAdapter();
            for (int memberCout = 0; memberCout < fragmentAdapter.getCount(); memberCout++) {
                Fragment fragment = fragmentAdapter.getItem(memberCout);
                if (fragment instanceof SmartAnswerFragment) {
                    return fragment;
                }
            }
        }
        return new Fragment();
    }

    private void postLeaveChannel() {
        // Undoes postJoinChannel after the call channel is left. The back and watch-type buttons
        // return, the call view is removed, the RTC interface is cleared and playback resumes.
        // CONNECTED falls back to ENABLE; any other state is sent again unchanged.
        mIvToolsBarBack.setVisibility(View.VISIBLE);
        mTvSwitchWatchType.setVisibility(View.VISIBLE);
        flVideoCallContainer.setVisibility(View.GONE);
        flVideoCallContainer.removeAllViews();
        if (RtcManage.getRtcViewInterface() != null) {
            RtcManage.setRtcViewInterface(null);
            isRTCStatus = false;
        }
        if (mSmartPlayerFragment != null) {
            mSmartPlayerFragment.resumePlay();
        }
        if (mSmartLiveChatFragment != null) {
            if (applayConnectstatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED) {
                applayConnectstatus = SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE;
            }
            mSmartLiveChatFragment.setConnectStatus(applayConnectstatus);
        }

    }

    private void postJoinChannel() {
        // Requests landscape first. One second later, on the main thread, it hides the back and
        // watch-type buttons, embeds the RTC call view, stops playback and marks the chat
        // CONNECTED.
        changeOrientation(true);
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mIvToolsBarBack.setVisibility(View.GONE);
                        mTvSwitchWatchType.setVisibility(View.GONE);
                        flVideoCallContainer.setVisibility(View.VISIBLE);
                        flVideoCallContainer.removeAllViews();
                        if (RtcManage.getRtcViewInterface() != null) {
                            View view = RtcManage.getRtcViewInterface().getNdVideoCallView();
                            flVideoCallContainer.addView(view);
                            isRTCStatus = true;
                        }
                        if (mSmartPlayerFragment != null) {
                            mSmartPlayerFragment.stopPlay();
                        }
                        if (mSmartLiveChatFragment != null) {
                            mSmartLiveChatFragment.setConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS.CONNECTED);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public String getThisActivityName() {
        // Screen name reported to the base class.
        return "直播播放界面";
    }

    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    public void refreshMemberAccount(long member) {
        // SHOW_NUM 2 hides the member count. Otherwise the count is shown with a floor of 1, so 0
        // or a negative count reads as 1, and it is formatted through SmartLiveChatUtils.
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2L) {
            tvMembers.setVisibility(View.GONE);
        } else {
            tvMembers.setVisibility(View.VISIBLE);
        }
        if(tvMembers.getVisibility() == View.VISIBLE){
            member = member <= 0 ? 1 :member;
            tvMembers.setText(String.format(this.getResources()
                    .getString(R.string.live_watch_members_yl), SmartLiveChatUtils.INSTANCE.translate(this,member)));
        }
    }


    private void degrade() {
        // Reduces chat to empty mode with history hidden, for a live without a conversation id or
        // a replay without a gid. Does nothing without a chat fragment.
        if (mSmartLiveChatFragment == null) {
            return;
        }
        mSmartLiveChatFragment.setShowMode(SmartLiveChatFragment.MODE.EMPTY_MODE);
        mSmartLiveChatFragment.setChatHistroyVisibility(View.INVISIBLE);
    }

}
