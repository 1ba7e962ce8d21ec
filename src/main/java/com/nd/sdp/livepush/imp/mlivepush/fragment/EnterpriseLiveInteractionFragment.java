/*
 * Runs the enterprise variant of the live-push interaction screen. It inflates its own layout and
 * wires the chat, camera and red-packet buttons. Once the base class reports the permission
 * result, it loads a chat fragment and a danmaku fragment as child fragments, then fetches the
 * pinned top-news message. The rest responds to callbacks for trial-broadcast (debug) countdown,
 * push countdown reminders and stop, and ends with an account summary dialog. The visibility of
 * tvDebugState is the shared flag for debug mode, read by openStopPushDialog and isDebugStatus.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.mlivepush.dao.GetChatRoomsDao;
import com.nd.sdp.livepush.core.mlivepush.entity.ChatRoomEntity;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveTopNews;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.sdp.livepush.imp.mlivepush.widget.LiveEndRemainToast;
import com.nd.sdp.livepush.imp.mlivepush.widget.LiveInfoBarLayout;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushDebugExitDialog;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushDebugRemindDialog;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushExit4AccountDialog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 企业级直播逻辑管理fragment(互动界面)
 */
public class EnterpriseLiveInteractionFragment extends LiveInteractionFragment{

    private static final String TAG = "EnterpriseAction";
    /**
     * Last member count received in refreshLiveMember. It starts at 1 and is sent as a string to
     * the red-packet call, where onClick clamps it to at least 1.
     */
    private long chatRoomMemberNum = 1L;

    private ImageView ivSwitchChat;
    private ImageView ivRedpacket;
    private ImageView ivSwitchCamera;
    //答疑
    private FrameLayout flFragmentChat;
    private FrameLayout flDanmaku;
    //直播信息显示
    private LiveInfoBarLayout layoutLiveInfoBar;
    private TextView tvDebugState;
    private TextView tvLiveState;

    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;
    private LivePushChatFragment mLivePushChatFragment;

    /**
     * Packs the parameters into the argument bundle. In this class, ARG_GID is read by
     * initLiveTopNews and ARG_LOGIN_TYPE by the delayed setChatRoomId call in
     * loadChatRoomFragment.
     */
    public static BaseFragment newInstance(String bId, String groupId, long if_video, String beginTime, long slot_times, long login_type) {
        Log.v(TAG,"bid="+bId+",if_video="+if_video+",beginTime="+beginTime+",slotTime="+slot_times);
        BaseFragment fragment = new EnterpriseLiveInteractionFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bId);
        args.putLong("if_video", if_video);
        args.putString("ARG_GID",groupId);
        args.putString("ARG_BEGIN_TIME",beginTime);
        args.putLong("ARG_SLOT_TIME",slot_times);
        args.putLong("ARG_LOGIN_TYPE",login_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.sl_mpush_fragment_live_interaction_4_enterprise, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    /**
     * Does nothing when the chat room feature is off. The danmaku fragment is created lazily and
     * reused across calls.
     */
    private void reloadDanmaku() {
        if (!SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            return;
        }
        if(smartLiveDanmakuFragment == null){
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
        }
        FragmentManager manager = getChildFragmentManager();
        // If it is already attached it is only shown again, in case it had been hidden.
        if(smartLiveDanmakuFragment.isAdded()){
            manager.beginTransaction().show(smartLiveDanmakuFragment).commit();
        }else{
            // Any stale registration is removed before adding into fl_fragment_damaku.
            // commitAllowingStateLoss keeps the add from throwing if state was already saved.
            manager.beginTransaction().remove(smartLiveDanmakuFragment).commit();
            manager.beginTransaction().add(R.id.fl_fragment_damaku, smartLiveDanmakuFragment).commitAllowingStateLoss();
        }

    }

    /**
     * Clicks on the chat, camera and red-packet buttons go to this class's onClick, which calls
     * super.onClick first. There is no camera branch here, so camera handling comes only from the
     * parent. Tapping the info bar opens the stop dialog.
     */
    @Override
    protected void initComponent(View rootView) {

        //初始化答疑
        flFragmentChat = (FrameLayout)rootView.findViewById(R.id.fl_fragment_chat);

        ivSwitchChat = (ImageView) rootView.findViewById(R.id.iv_switch_chat);
        ivSwitchCamera = (ImageView)rootView.findViewById(R.id.iv_switch_camera);
        ivRedpacket = (ImageView)rootView.findViewById(R.id.iv_redpacket);
        layoutLiveInfoBar = (LiveInfoBarLayout)rootView.findViewById(R.id.layout_live_info_bar);
        flDanmaku = (FrameLayout)rootView.findViewById(R.id.fl_fragment_damaku);
        tvDebugState = (TextView)rootView.findViewById(R.id.tv_debug_state);
        tvLiveState = (TextView)rootView.findViewById(R.id.tv_live_state);

        ivSwitchChat.setOnClickListener(this);
        ivSwitchCamera.setOnClickListener(this);
        ivRedpacket.setOnClickListener(this);
        layoutLiveInfoBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStopPushDialog();
            }
        });
    }

    /**
     * 初始化公告信息栏,(主播发送的消息)
     */
    private Subscription initNewsSub;
    /**
     * Runs only after the chat fragment exists. Any earlier subscription is cancelled so repeated
     * calls never deliver twice. The chat room for the group id is fetched, and only the first
     * item of msg_content.items is used. For example, items [{uid 5, "hi"}] become
     * setTvChatTopNewsText(5, "hi", color7, false). An empty list maps to null, which hides the
     * top news. There is no observeOn, so the callbacks run on whatever thread the DAO emits on.
     * Errors are only printed.
     */
    private void initLiveTopNews() {

        final String groupId = getArguments().getString("ARG_GID");
        if (mLivePushChatFragment != null) {
            if (initNewsSub != null) {
                initNewsSub.unsubscribe();
            }
            initNewsSub = new GetChatRoomsDao(groupId).getObservable(null).flatMap(new Func1<ChatRoomEntity, Observable<Pair<Long, String>>>() {
                        @Override
                        public Observable<Pair<Long, String>> call(ChatRoomEntity groupEntity) {
                            List<LiveTopNews> items = groupEntity.room.msg_content.items;
                            if (ListUtils.isEmpty(items))
                                return Observable.just(null);
                            LiveTopNews liveTop = items.get(0);
                            long uid = liveTop.getSender_uid();
                            String msg = liveTop.getContent();
                            return Observable.just(new Pair(uid, msg));
                        }
                    })
                    .subscribe(new Action1<Pair<Long, String>>() {
                        @Override
                        public void call(Pair<Long, String> info) {
                            if (info == null) {
                                mLivePushChatFragment.setChatTopNewsVisibility(View.GONE);
                            } else {
                                mLivePushChatFragment.setTvChatTopNewsText(info.first, info.second,getResources().getColor(R.color.color7),false);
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
    protected void onRbacSuccessLoadChatRoom(Bundle savedInstanceState, String groupId) {
        //加载动态答疑
        loadChatRoomFragment(savedInstanceState, groupId);
        // The chat fragment is loaded first because initLiveTopNews below needs
        // mLivePushChatFragment to be non-null.
        reloadDanmaku();
        //聊天室关闭时隐藏入口
        if (VLC_Config.CHATROOM_STATUS == 0) {
            // A chat room status of 0 hides both the chat switch and the red-packet entry, and
            // skips the top-news fetch.
            ivSwitchChat.setVisibility(View.GONE);
            ivRedpacket.setVisibility(View.GONE);
        } else {
            ivSwitchChat.setVisibility(View.VISIBLE);
            // The red packet shows only if the close_red_envelope permission check returns true
            // and the red-envelope page URL is available. The check runs on io and the result is
            // handled on the main thread because it changes view visibility.
            RbacFactory.Instance.check("close_red_envelope")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean hasPermission) {
                    RbacFactory.Instance.log("close_red_envelope:" + hasPermission);
                    if (hasPermission && AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.social.redenvelope/redenvelope_room_page")) {
                        ivRedpacket.setVisibility(View.VISIBLE);
                    } else {
                        ivRedpacket.setVisibility(View.GONE);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    RbacFactory.Instance.log("close_red_envelope:" + (throwable != null ? throwable.getMessage() : ""));
                    // A failed permission check hides the red packet, the same as a denial.
                    ivRedpacket.setVisibility(View.GONE);
                }
            });
            //初始话滚动新闻栏
            initLiveTopNews();
        }
    }

    @Override
    protected void onRbacFailLoadChatRoom(Bundle savedInstanceState, String groupId) {
        // No chat fragment is loaded on this path, so the delegating setters below do nothing.
        ivSwitchChat.setVisibility(View.GONE);
        ivRedpacket.setVisibility(View.GONE);
    }

    @Override
    public void addMessageIntoDamaku(ISDPMessage msg){
        // A custom message is parsed from its raw JSON, and only one whose cmd is REWARD goes into
        // the danmaku. Box messages always go in, and every other type is ignored. This relies on
        // reloadDanmaku having created smartLiveDanmakuFragment.
        if(msg instanceof ICustomMessage){
            try {
                Map msgMap = JsonUtils.json2map(msg.getRawMessage());
                if(msgMap != null){
                    if(msgMap.containsKey("cmd")){
                        final String contentType = msgMap.get("cmd").toString();
                        if("REWARD".equals(contentType)){
                            smartLiveDanmakuFragment.addDanmaku(msg,false,0);
                        }
                    }
                }

            } catch (IOException e) {
                // A JSON parse failure drops the message after printing the trace.
                e.printStackTrace();
            }

        }else if(msg instanceof IBoxMessage){
            smartLiveDanmakuFragment.addDanmaku(msg,false,0);
        }
    }

    /**
     * 加载聊天室fragment
     */
    private void loadChatRoomFragment(Bundle savedInstanceState, String groupId) {
        // When the chat room is disabled this returns early and mLivePushChatFragment stays null.
        // On restore, the fragment is recovered by the tag FRAGMENT_TAG_CHAT that is used when it
        // is added below.
        if (!SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            return;
        }
        //固定答疑, 从框架类加载
        if (savedInstanceState != null) {
            mLivePushChatFragment = (LivePushChatFragment) getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_CHAT");
        }
        if(mLivePushChatFragment == null){
            Intent it = act.getIntent();
            // The concrete chat fragment class comes from the activity intent's Serializable extra
            // type. Without it the activity is finished.
            if (it.getExtras() == null || !it.hasExtra("type")) {
                act.finish();
                return;
            }
            Class<LivePushChatFragment> chatClass = (Class<LivePushChatFragment>) act.getIntent().getSerializableExtra("type");
            try {
                // Reflection needs a public no-arg constructor. If it fails, the fragment stays
                // null and the check below throws.
                mLivePushChatFragment = chatClass.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (isDetached() || mLivePushChatFragment == null) {
                throw new IllegalArgumentException("Chat Type Error");
            } else {
                // The chat fragment receives all of the activity's intent extras as its arguments.
                mLivePushChatFragment.setArguments(act.getIntent().getExtras());
                getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment_chat, mLivePushChatFragment, "FRAGMENT_TAG_CHAT").commit();

                // commit() runs asynchronously, so joining the room waits 1000 ms. The runnable
                // re-checks the fragment and detached state because the screen may have gone by
                // then.
                flFragmentChat.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加入回话
                        if(mLivePushChatFragment != null && !isDetached()){
                            mLivePushChatFragment.setChatRoomId(String.valueOf(groupId), getArguments().getLong("ARG_LOGIN_TYPE"));
                        }
                    }
                }, 1000);

            }
        }
    }



    /**
     * 设置聊天室置顶消息
     *
     * @param senderUid uid
     * @param newsinfo  置顶消息
     */
    public void setTvChatTopNewsText(int senderUid, String newsinfo) {
        if (mLivePushChatFragment != null) {
            // Unlike initLiveTopNews, this passes true as the last flag. It does nothing when no
            // chat fragment is loaded.
            mLivePushChatFragment.setTvChatTopNewsText(senderUid, newsinfo,getResources().getColor(R.color.color7),true);
        }
    }

    /**
     * 设置聊天室置顶消息是否可见
     *
     * @param visibility 可见性
     */
    public void setChatTopNewsVisibility(int visibility) {
        if (mLivePushChatFragment != null) {
            // Null-guarded delegation, so it does nothing when the chat room is disabled or the
            // permission check failed.
            mLivePushChatFragment.setChatTopNewsVisibility(visibility);
        }
    }


    /**
     * 设置聊天室是否可见
     *
     * @param visibility 可见性
     */
    public void setChatmFl_contentVisibility(int visibility) {
        if (mLivePushChatFragment != null) {
            mLivePushChatFragment.setChatFl_contentVisiable(visibility);
        }
    }

    /**
     * 发生聊天室服务器状态的消息方法
     *
     * @param tipType 提示类型
     */
    public void showChatServerTipMethod(int tipType) {
        // Forwards the tip type unchanged to the chat fragment, if one exists.
        if (mLivePushChatFragment != null) {
            mLivePushChatFragment.showChatServerTip(tipType);
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is paused first and the chat fragment is told to finish. The top-news
        // subscription is then cancelled so its callback cannot touch the chat fragment after the
        // view is gone.
        changeLiveStatePause();
        if (mLivePushChatFragment != null) {
            mLivePushChatFragment.onFinish();
        }

        if (initNewsSub != null) {
            initNewsSub.unsubscribe();
        }

        super.onDestroyView();
        // Dismissed after super so an open summary dialog does not outlive the view.
        dismissAccountDialog();
    }



    @Override
    public void onClick(View v) {
        // super runs first so buttons shared with the parent are handled there.
        super.onClick(v);

        int vId = v.getId();
        if (vId == R.id.iv_switch_chat) {
            // The chat pane's visibility is the toggle state, and the chat and danmaku panes
            // always switch together. INVISIBLE keeps their layout space.
            if (flFragmentChat.getVisibility() == View.VISIBLE) {
                VLCEventDao.onEvent("vlc_live_barrage", "关弹幕");
                ivSwitchChat.setImageResource(R.drawable.live_menu_button_barrage_close);
                flFragmentChat.setVisibility(View.INVISIBLE);
                flDanmaku.setVisibility(View.INVISIBLE);
            } else {
                ivSwitchChat.setImageResource(R.drawable.live_menu_button_barrage_open);
                VLCEventDao.onEvent("vlc_live_barrage", "开弹幕");
                flFragmentChat.setVisibility(View.VISIBLE);
                flDanmaku.setVisibility(View.VISIBLE);
            }
        } else if (vId == R.id.iv_redpacket) {
            if (mLivePushChatFragment != null && !isDetached()) {
                // A count of 0, or any value up to 1, is sent as "1". For example,
                // refreshLiveMember(0) followed by a tap sends "1".
                if(chatRoomMemberNum <=1){
                    chatRoomMemberNum = 1;
                }
                SmartLiveSDPManager.sendRedpacket(v.getContext(),mLivePushChatFragment.getConvId(),mLivePushChatFragment.getRoomId(),""+chatRoomMemberNum);
            }
        }

    }

    /**
     * Stops the push through the main worker and finishes the activity directly, without the
     * account summary dialog. The debug dialogs use this from their confirm callbacks.
     */
    private void exitWithoutAccountDialog(){
        //停止直播
        if (getPushMainWorker() != null) {
            getPushMainWorker().iInteractionCallMainStopPush();
        }

        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iFinishActivity();
        }
    }

    /**
     * 主动停止时, 弹出关闭直播的弹框
     */
    @Override
    public void openStopPushDialog() {
        // In debug mode (debug label visible), confirming the exit stops and also finishes. In
        // normal mode, confirming only stops the push and leaves the activity running.
        if(tvDebugState.getVisibility() == View.VISIBLE){
            PushDebugExitDialog pushDebugExitDialog = PushDebugExitDialog.newInstance(act);
            pushDebugExitDialog.setListener(new PushDebugExitDialog.IClickListener() {
                @Override
                public void confirm() {
                    exitWithoutAccountDialog();
                }
            });
            pushDebugExitDialog.show();
        }else {
            PushMainDialogBuilder.showExitDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                @Override
                public void onClick() {
                    //停止直播
                    if (getPushMainWorker() != null) {
                        getPushMainWorker().iInteractionCallMainStopPush();
                    }
                }
            });
        }
    }

    /**
     * 弹出账户信息的对话框
     * @param reason  关闭原因
     */
    private PushExit4AccountDialog exit4AccountDialog;
    /**
     * The sent-message count comes from the main presenter when the activity implements
     * IPushMainWorker, otherwise 0. Any previous dialog is dismissed first so only one is shown.
     * It is kept in a field so onDestroyView can dismiss it. Its onFinish dismisses it and
     * finishes the activity, and any exception there is only logged.
     */
    private void startAccountDialog(String reason){
        int sendSum = 0;
        if(act instanceof  IPushMainWorker){
            sendSum = ((IPushMainWorker)act).getMainPresenter().getChatMsgCount();
        }
        dismissAccountDialog();
        exit4AccountDialog = PushExit4AccountDialog.newInstance(act,reason,String.valueOf(getBid()),0,0,sendSum);
        exit4AccountDialog.setListener(new PushExit4AccountDialog.IClickListener() {
            @Override
            public void onFinish() {
                try {
                    if(exit4AccountDialog.isShowing()){
                        exit4AccountDialog.dismiss();
                    }
                    act.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.w(TAG, "onFinish error:" + e.getMessage());
                }
            }
        });
        exit4AccountDialog.show();
    }

    public void startAccountDialogExitFinish() {
       // Shows the summary dialog with the default finished-live reason.
       startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
    }

    private void dismissAccountDialog() {
        if(exit4AccountDialog != null && exit4AccountDialog.isShowing()){
            exit4AccountDialog.dismiss();
        }
    }

    @Override
    public void changeLiveStateStart() {
        // layoutLiveInfoBar is null until initComponent runs, hence the guard. Start and resume
        // both just start the timer.
        if (layoutLiveInfoBar != null) {
            layoutLiveInfoBar.startTimer();
        }
    }

    @Override
    public void changeLiveStateResume() {
        if (layoutLiveInfoBar!=null){
            layoutLiveInfoBar.startTimer();
        }
    }

    @Override
    public void changeLiveStatePause() {
        if (layoutLiveInfoBar!=null){
        layoutLiveInfoBar.stopTimer();
        }
    }

    @Override
    public void changeLiveStateStop(String reson) {
        // A null or empty reason falls back to the default finished text. The timer stops after
        // the dialog is shown.
        if(TextUtils.isEmpty(reson)){
            startAccountDialogExitFinish();
        }else{
            startAccountDialog(reson);
        }

        if (layoutLiveInfoBar != null) {
            layoutLiveInfoBar.stopTimer();
        }
    }

    /**
     * Created at most once, in onBgDebugProcess. Its isContinuePush choice decides what
     * onBgDebugFinish and onBgPushStart do.
     */
    PushDebugRemindDialog pushDebugRemindDialog = null;
    @Override
    public void onBgDebugStart() {
        // Making the debug label visible switches on debug mode for isDebugStatus and
        // openStopPushDialog. The info bar is switched to its non-live display mode.
        ApkLogger.get().logd(TAG,"onBgDebugStart=");
        tvDebugState.setVisibility(View.VISIBLE);
        tvDebugState.setText(R.string.sl_push_debuging);
        layoutLiveInfoBar.setDisplayMode(false);
    }

    @Override
    public void onBgDebugProcess(long millisUntilFinished) {
        ApkLogger.get().logd(TAG,"onBgDebugProcess="+millisUntilFinished);
        // Acts only when fewer than 60 s remain, for example 45000 ms shows "45".
        if(millisUntilFinished < 60000){
            if(pushDebugRemindDialog == null) {
                //获取机构配置成功后才显示这个对话框
                GetOrgConfigDao dao = new GetOrgConfigDao();
                // The dialog is shown only after the org config request succeeds. A failure is
                // ignored, and a later tick retries while the dialog is still null.
                dao.getObservable(null).subscribe(new Action1<OrgConfigResp>() {
                    @Override
                    public void call(OrgConfigResp orgConfigResp) {
                        // Several ticks can issue requests before the first one answers, so the
                        // field is checked again here to keep a single dialog.
                        if (pushDebugRemindDialog != null) {
                            return;
                        }
                        pushDebugRemindDialog = PushDebugRemindDialog.newInstance(act,getIf_video());
                        pushDebugRemindDialog.setListener(new PushDebugRemindDialog.IClickListener() {
                            @Override
                            public void confirm() {
                                exitWithoutAccountDialog();
                            }
                        });
                        pushDebugRemindDialog.show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
            }
            // Integer division truncates, so 59999 ms shows 59.
            tvDebugState.setText(String.format(getString(R.string.sl_push_debuging_remain), "" + millisUntilFinished / 1000));
        }
    }

    @Override
    public void onBgDebugFinish() {
        ApkLogger.get().logd(TAG,"onBgDebugFinish");
        // Hiding the label ends debug mode. If the remind dialog was never created, nothing else
        // happens.
        tvDebugState.setVisibility(View.GONE);
        if(pushDebugRemindDialog != null){
            // Not choosing to continue stops the push and the timer, then shows the summary with
            // the debug-exit reason.
            if (!pushDebugRemindDialog.isContinuePush()) {
                if (getPushMainWorker() != null) {
                    getPushMainWorker().iInteractionCallMainStopPush();
                }
                layoutLiveInfoBar.stopTimer();
                startAccountDialog(getString(R.string.sl_push_dialog_debug_exit_finish));
            }
            if(pushDebugRemindDialog.isShowing()){
                pushDebugRemindDialog.dismiss();
            }
        }
    }

    @Override
    public void onBgPushStart(boolean isDebug) {
        // After a debug run, the live indicator and live display mode are shown only if the user
        // chose to continue in the remind dialog. A normal start switches the display mode
        // directly.
        if (isDebug) {
            if (pushDebugRemindDialog != null && pushDebugRemindDialog.isContinuePush()) {
                remindLiveBegin();
                layoutLiveInfoBar.setDisplayMode(true);
            }
        } else {
            layoutLiveInfoBar.setDisplayMode(true);
        }
    }

    @Override
    public void onBgPushProcess(long millisUntilFinished) {
        // The live-state hint is hidden 6 s after it appears. The tag becomes true once the
        // runnable runs, and from then on this condition stays false.
        if (tvDebugState.getVisibility() == View.GONE && tvLiveState.getVisibility() == View.VISIBLE && (tvLiveState.getTag() == null || !(Boolean) tvLiveState.getTag())) {
            //超过6秒，隐藏提醒文案
            tvLiveState.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached() && tvLiveState != null) {
                        tvLiveState.setTag(true);
                        tvLiveState.setVisibility(View.GONE);
                    }
                }
            }, 6000);
        }

        //剩余10分钟提示
        if (millisUntilFinished > 599 * 1000 && millisUntilFinished < 601 * 1000) {
            remindPushRemain();
        }
        //剩余1分钟提示
        if (millisUntilFinished < 60 * 1000) {
            // Below one minute, every tick rewrites the remaining-seconds text.
            remindPushWillFinish(millisUntilFinished);
        }
    }

    @Override
    public void onBgPushStop() {
        super.onBgPushStop();
        // After the parent handles the stop, the live-state hint is hidden and the summary dialog
        // opens with the default finished reason.
        tvLiveState.setVisibility(View.GONE);
        startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
    }

    @Override
    public void sendCtlMessage(String message) {
        // Forwards control messages to the chat fragment loaded in loadChatRoomFragment.
        mLivePushChatFragment.sendCtlMessage(message);
    }

    @Override
    public void refreshLiveMember(long memberAccount) {
        // Stored for the red-packet call and shown on the info bar.
        this.chatRoomMemberNum = memberAccount;
        layoutLiveInfoBar.refreshMemberAccount(memberAccount);
    }

    LiveEndRemainToast liveEndRemainToast = null;
    private void remindPushRemain(){
        // The field is never reset, so the ten-minute toast appears at most once per fragment
        // instance.
        if(liveEndRemainToast == null){
            liveEndRemainToast = new LiveEndRemainToast(getContext());
            liveEndRemainToast.show();
        }
    }

    /**
     * The seconds number is coloured on the assumption that it sits just before the last character
     * of the formatted text. For example, with text length 20 and time "42", the span covers [17,
     * 19).
     */
    private void remindPushWillFinish(long millisUntilFinished) {
        tvLiveState.setVisibility(View.VISIBLE);
        String time = String.valueOf(millisUntilFinished / 1000);

        String msg = String.format(getString(R.string.sl_push_pushing_end_remain), time);

        SpannableString spannableString = new SpannableString(msg);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color13));
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - 1 - time.length(), spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLiveState.setText(spannableString);
    }

    /**
     * The leading space is a placeholder that the image span over index 0 to 1 replaces with the
     * dot drawable. Bounds of 18 by 18 are set because an ImageSpan draws the drawable at its
     * bounds.
     */
    public void remindLiveBegin() {
        String msg =  " " + getString(R.string.sl_push_pushing);
        int live_rec_begin_index = 1;

        SpannableString str = new SpannableString(msg);
        Drawable drawable = getResources().getDrawable(R.drawable.live_push_ing_dot);
        drawable.setBounds(0,0,18,18);
        CenterAlignImageSpan iconSpan = new CenterAlignImageSpan(drawable);
        str.setSpan(iconSpan,0,live_rec_begin_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLiveState.setVisibility(View.VISIBLE);
        tvLiveState.setText(str);
    }

    /**
     * Debug status is read straight from the label, which is visible from onBgDebugStart until
     * onBgDebugFinish.
     */
    @Override
    public boolean isDebugStatus() {
        //试播显示
        return tvDebugState.getVisibility() == View.VISIBLE;
    }
}
