/*
 * Runs the anchor-side interaction overlay of an entertainment live push: an info bar with elapsed
 * time, member count and coin total, a bottom interaction bar, a child chat fragment and a child
 * danmaku fragment. initComponent wires the views, registers this fragment as the bar's click
 * listener for chat, gift, share and other buttons, and creates three presenters that report back
 * through the refresh callbacks. When the superclass reports the room permission result, the chat
 * and danmaku children are attached, or chat and barrage are locked on failure. Custom messages
 * are tinted by VIP level before reaching the danmaku layer, and keyboard height shifts the chat
 * input upward. Closing stops the push and opens an account summary screen.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.chatroom.impl.im.fragment.IVipDanmakuInterface;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.live.commonres.yule.EntertainmentInfoBar;
import com.nd.live.commonres.yule.KeyboardHeightObserver;
import com.nd.live.commonres.yule.KeyboardHeightProvider;
import com.nd.live.commonres.yule.chatroom.EntertainmentInteractionBar;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.BaseException;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftCountEntity;
import com.nd.sdp.livepush.core.mlivepush.presenter.EntertainmentLiveInteractionContact;
import com.nd.sdp.livepush.core.mlivepush.presenter.ILiveGiftCountContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveVipDanmakuContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.EntertainmentLiveInteractionPresenter;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveGiftCountPresenter;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveVipDanmakuPresenter;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.ui.PushExit4AccountActivity;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.functions.Action1;

/**
 * One object receives both presenter results and bar button clicks; act, getBid, iPushMainWorker
 * and the room permission callbacks are inherited from the superclass chain.
 */
public class EntertainmentLiveInteractionFragment extends LiveInteractionFragment implements EntertainmentLiveInteractionContact.View
        , ILiveGiftCountContract.View, LiveVipDanmakuContract.View, KeyboardHeightObserver, EntertainmentInteractionBar.ChatOnClickListener
        , EntertainmentInteractionBar.GiftOnClickListener, EntertainmentInteractionBar.ShareOnClickListener
        , EntertainmentInteractionBar.ToolOnClickListener, EntertainmentInteractionBar.VideoOnClickListener
        , EntertainmentInteractionBar.VoiceOnClickListener, EntertainmentInteractionBar.LiveRoomInfoOnClickListener
        , EntertainmentInteractionBar.SwitchingOnClickListener, EntertainmentInteractionBar.BarrageOnClickListener{
    private static final String TAG = "EntertainmentLiveInteractionFragment";
    private RelativeLayout mRlChatView, softKeyboardSizeWatchLayout;
    private EntertainmentInteractionBar entertainmentInteractionBar;
    private ILiveGiftCountContract.Presenter liveGiftCountPresenter;
    private LiveVipDanmakuPresenter liveVipDanmakuPresenter;
    private EntertainmentInfoBar entertainmentInfoBar;
    private EntertainmentLiveInteractionContact.Presenter presenter;
    private ImageView ivClose;
    /**
     * Created on the first tool click and reused, so later clicks show the same dialog instance.
     */
    private GiftReceiveDialogFragment giftReceiveDialogFragment = null;
    private FrameLayout flFragmentChat;
    /**
     * Null until loadChatRoomFragment assigns it; handlers such as onChatClick, onBarrageClick and
     * sendCtlMessage call it directly, so they need the chat room to have loaded first.
     */
    private EntertainmentLivePushChatFragment mLivePushChatFragment;
    /**
     * Created once in reloadDanmaku and kept across reloads; addMessageIntoDamaku writes into it.
     */
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;
    /** the keyboard watcher */
    private KeyboardHeightProvider keyboardHeightProvider;
    

    /**
     * Packs the launch values into the arguments bundle under fixed keys; ARG_SID is read back by
     * refreshGiftCount and ARG_LOGIN_TYPE when the chat room id is set, while the remaining keys
     * are not read in this class.
     */
    public static BaseFragment newInstance(String bid, String gid, long ifVideo, String beginTime, long slotTime, String sid, long loginType) {
        Log.v(TAG,"bid="+bid+",if_video="+ifVideo+",beginTime="+beginTime+",slotTime="+slotTime);
        BaseFragment fragment = new EntertainmentLiveInteractionFragment();

        Bundle bundle = new Bundle();

        bundle.putString("ARG_BID", bid);
        bundle.putLong("if_video", ifVideo);
        bundle.putString("ARG_GID", gid);
        bundle.putString("ARG_BEGIN_TIME", beginTime);
        bundle.putLong("ARG_SLOT_TIME", slotTime);
        bundle.putString("ARG_SID", sid);
        bundle.putLong("ARG_LOGIN_TYPE", loginType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void destroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sl_mpush_fragment_live_interaction_4_entertainment, container, false);
    }

    @Override
    protected void initComponent(View hostView) {
        mRlChatView = hostView.findViewById(R.id.rl_chat_view);
        softKeyboardSizeWatchLayout = hostView.findViewById(R.id.rl_smart_live_main_root);
        keyboardHeightProvider = new KeyboardHeightProvider(getActivity());
        // Starting through post on the root layout defers it until the view is attached to a
        // window; the observer itself is only set later, in onResume.
        softKeyboardSizeWatchLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
        entertainmentInfoBar = (EntertainmentInfoBar) hostView.findViewById(R.id.entertainment_info_bar);
        entertainmentInfoBar.openDuring();
        entertainmentInfoBar.setFollowVisibility(View.GONE);
        // A SHOW_NUM value of 2 hides the member count; any other value shows it.
        if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2) {
            entertainmentInfoBar.setMemberVisibility(View.GONE);
        } else {
            entertainmentInfoBar.setMemberVisibility(View.VISIBLE);
        }

        ivClose = (ImageView) hostView.findViewById(R.id.iv_close);
        // Clicks reach onClick below, which forwards them to the superclass before checking for
        // the close button.
        ivClose.setOnClickListener(this);

        flFragmentChat = hostView.findViewById(R.id.fl_fragment_chat);

        entertainmentInteractionBar = (EntertainmentInteractionBar) hostView.findViewById(R.id.entertainment_interaction_bar);
        entertainmentInteractionBar.setLiveAnchorMode();
        entertainmentInteractionBar.enableShare(SmartLivePushComConfig.isShareEnable());
        entertainmentInteractionBar.setChatOnClickListener(this);
        entertainmentInteractionBar.setShareOnClickListener(this);
        entertainmentInteractionBar.setSwitchingOnClickListener(this);
        entertainmentInteractionBar.setVoiceOnClickListener(this);
        entertainmentInteractionBar.setVideoOnClickListener(this);
        entertainmentInteractionBar.setToolOnClickListener(this);
        entertainmentInteractionBar.setGiftOnClickListener(this);
        entertainmentInteractionBar.setBarrageOnClickListener(this);

        // Room info is requested once here; the result arrives in refreshInfoSuccess, which stores
        // the Broadcast that sharing needs.
        presenter = new EntertainmentLiveInteractionPresenter(getActivity(), this);
        presenter.requestInfo(String.valueOf(getBid()));
        liveGiftCountPresenter = new LiveGiftCountPresenter(this);
        // The gift total is requested right away; its result lands in the two-argument
        // refreshGiftCount.
        refreshGiftCount();
        // Used by the chat fragment's VIP send callback, with results returned to
        // refreshVipDanmakuSend.
        liveVipDanmakuPresenter = new LiveVipDanmakuPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is attached only while resumed and cleared in onPause, so keyboard changes
        // in the background do not move the chat input; the provider itself keeps running until
        // onDestroyView.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onDestroyView() {
        // The provider is closed and the chat fragment finished before the superclass tears down
        // the view hierarchy.
        keyboardHeightProvider.close();
        if (mLivePushChatFragment != null){
            mLivePushChatFragment.onFinish();
        }
        super.onDestroyView();
    }

    public void refreshGiftCount() {
        // Requires the arguments bundle set by newInstance; the bid and sid select which
        // broadcast's gift total is fetched.
        liveGiftCountPresenter.refreshGiftCount(getBid(), getArguments().getString("ARG_SID"));
    }

    /**
     * Does nothing when the chat room feature is off, leaving smartLiveDanmakuFragment null.
     * Otherwise the danmaku fragment is created once with empty arguments, then shown if it is
     * already attached or placed into fl_fragment_damaku if not.
     */
    private void reloadDanmaku(){
        if (!SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            return;
        }
        if (smartLiveDanmakuFragment == null) {
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        if (smartLiveDanmakuFragment.isAdded()) {
            fragmentManager.beginTransaction().show(smartLiveDanmakuFragment).commit();
        } else {
            // Removal and addition run as two separate transactions; the add uses
            // commitAllowingStateLoss so it does not throw once state has been saved.
            fragmentManager.beginTransaction().remove(smartLiveDanmakuFragment).commit();
            fragmentManager.beginTransaction().add(R.id.fl_fragment_damaku, smartLiveDanmakuFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onRbacSuccessLoadChatRoom(Bundle savedInstanceState, String mGid) {
        loadChatRoomFragment(savedInstanceState, mGid);
        reloadDanmaku();

        // The same lockdown as onRbacFailLoadChatRoom, but applied only after the chat and danmaku
        // fragments are in place.
        if(VLC_Config.CHATROOM_STATUS == 0) {//1:开启，0关闭
            // 禁止消息显示，禁止弹幕，禁止输入
            if (mLivePushChatFragment != null) mLivePushChatFragment.setCharMessageVisibility(View.GONE);
            if (entertainmentInteractionBar != null) {
                entertainmentInteractionBar.enableBarrage(false);
                entertainmentInteractionBar.enableChat(false);
            }
        }
    }

    @Override
    protected void onRbacFailLoadChatRoom(Bundle savedInstanceState, String mGid) {
        // 禁止消息显示，禁止弹幕，禁止输入
        if (mLivePushChatFragment != null) mLivePushChatFragment.setCharMessageVisibility(View.GONE);
        if (entertainmentInteractionBar != null) {
            entertainmentInteractionBar.enableBarrage(false);
            entertainmentInteractionBar.enableChat(false);
        }
    }

    @Override
    public void addMessageIntoDamaku(ISDPMessage message) {
        if (message instanceof ICustomMessage) {

            int color = 0;
            try {
                Map map = JsonUtils.json2map(message.getRawMessage());
                if (map != null && map.containsKey("cmd")) {
                    if ("LIVE_VIP_BARRAGE".equals(map.get("cmd").toString())) {
                        LiveVipBarrageMsg msg = new JackJsonParser().parseObject(message.getRawMessage(),LiveVipBarrageMsg.class);
                        if (msg != null && msg.getMessage()!=null) {
                            long vip_level = msg.getMessage().getVip_level();
                            // vip_level is a long cast to int for the switch; levels 0 to 5 each
                            // get their own colour, all with a 7f alpha byte, roughly half
                            // opacity, so for example level 3 yields the #7f4BBD45 value.
                            switch ((int)vip_level) {
                                case 5:
                                    color = Color.parseColor("#7fFCA929");
                                    break;
                                case 4:
                                    color = Color.parseColor("#7f26C2C7");
                                    break;
                                case 3:
                                    color = Color.parseColor("#7f4BBD45");
                                    break;
                                case 2:
                                    color = Color.parseColor("#7f5B7CD4");
                                    break;
                                case 1:
                                    color = Color.parseColor("#7fB48B70");
                                    break;
                                case 0:
                                    color = Color.parseColor("#7f000000");//遮罩
                                    break;
                                default:
                                    color = 0;
                                    break;
                            }
                            try {
                                // Caches the sender's level in VLC_Config.vipMap keyed by user id;
                                // a later message from the same user overwrites the entry.
                                VLC_Config.vipMap.put(msg.getMessage().getUser_id(), vip_level);
                            } catch (Exception e) {
                                // the colour is still used when the level cannot be cached
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //donothing
            }
            smartLiveDanmakuFragment.addDanmaku(message, false, color);
        }
    }

    /**
     * On recreation, the chat fragment the child manager restored under FRAGMENT_TAG_CHAT is
     * reused. Otherwise its class comes from the activity intent's type extra and is created
     * reflectively; with no extras or no type extra the host activity is finished, and a class
     * that cannot be created, or a detached fragment, ends in IllegalArgumentException.
     */
    private void loadChatRoomFragment(Bundle savedInstanceState,String gid) {
        if (!SmartLivePushComConfig.isSmartLiveChatRoomEnable()) {
            return;
        }

        if (savedInstanceState != null) {
            mLivePushChatFragment = (EntertainmentLivePushChatFragment) getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_CHAT");
        }
        if (mLivePushChatFragment == null) {
            Intent intent = act.getIntent();
            if (intent.getExtras() != null && intent.hasExtra("type")) {
                Class clz = (Class) act.getIntent().getSerializableExtra("type");
                try {
                    mLivePushChatFragment = (EntertainmentLivePushChatFragment) clz.newInstance();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if (!isDetached() && mLivePushChatFragment != null) {
                    // The chat fragment receives all of the activity's extras as its own
                    // arguments.
                    mLivePushChatFragment.setArguments(act.getIntent().getExtras());
                    mLivePushChatFragment.setVipDanmakuInterface(new IVipDanmakuInterface() {
                        @Override
                        public void sendVipDanmaku(CharSequence content) {
                            liveVipDanmakuPresenter.sendVipDanmaku(content, getBid() + "");
                        }
                    });
                    // Uses the same tag that the savedInstanceState branch looks up, so a
                    // recreated fragment finds this instance.
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment_chat, mLivePushChatFragment, "FRAGMENT_TAG_CHAT").commit();
                    // commit runs asynchronously, so the room id is set one second later; the null
                    // and isDetached checks skip it if this fragment has left by then.
                    flFragmentChat.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLivePushChatFragment != null && !isDetached()) {
                                mLivePushChatFragment.setChatRoomId(String.valueOf(gid),getArguments().getLong("ARG_LOGIN_TYPE"));
                            }
                        }
                    }, 1000);
                    // Returning here skips the act.finish call reserved for a missing type extra.
                    return;
                }
                throw new IllegalArgumentException("Chat Type Error");
            }
            act.finish();
        }
    }

    /**
     * These delegates pass straight through to the chat fragment and need it loaded.
     */
    public int getChatInputViewVisibility() {
        return mLivePushChatFragment.getChatInputViewVisibility();
    }
    public void setChatInputViewVisibility(int visibility) {
        mLivePushChatFragment.setChatInputViewVisibility(visibility);
    }

    /**
     * Not an override of any framework method, so touches reach the chat fragment only when a
     * caller forwards them here.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mLivePushChatFragment.dispatchTouchEvent(ev);
    }
    public void setEntertainmentInteractionBarVisibility(int visibility) {
        entertainmentInteractionBar.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The superclass handles the click first; only the close icon opens the stop dialog here.
        if(v.getId() == R.id.iv_close) {
            openStopPushDialog();
        }
    }

    @Override
    public void openStopPushDialog() {
            // Confirming the exit dialog stops the push through the main worker, then opens the
            // account screen; with no worker, confirming does nothing.
            PushMainDialogBuilder.showExitDialog(new WeakReference<>(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
                @Override
                public void onClick() {
                    if (getPushMainWorker() != null) {
                        getPushMainWorker().iInteractionCallMainStopPush();
                        startAccountDialog();
                    }
                }
            });
    }

    private void startAccountDialog() {
        // Fetches the broadcast to get its sid, then starts PushExit4AccountActivity and finishes
        // the host. On error the host is finished too, with a reconnection toast only for
        // DaoException code 1000 while the fragment is still attached.
        new GetBroadcastInfoDao(getBid()).getObservable(null).subscribe(new Action1<Broadcast>() {
            @Override
            public void call(Broadcast broadcast) {
                PushExit4AccountActivity.startThisActivity(act, getBid(), broadcast.getSid());
                if (act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iFinishActivity();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof DaoException && ((DaoException) throwable).getCode() == 1000) {
                    if (act != null && !isDetached()) {
                        RemindUtils.instance.showMessage(act, getString(R.string.sl_push_net_reconnection_fail_tost));
                    }
                }
                if (act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iFinishActivity();
                }
            }
        });
    }

    /**
     * The elapsed timer follows push state: start and resume run it, pause and stop halt it.
     */
    @Override
    public void changeLiveStateStart() {
        super.changeLiveStateStart();
        entertainmentInfoBar.startDuring();
    }

    @Override
    public void changeLiveStateResume() {
        super.changeLiveStateResume();
        entertainmentInfoBar.startDuring();
    }

    @Override
    public void changeLiveStatePause() {
        super.changeLiveStatePause();
        entertainmentInfoBar.stopTimer();
    }

    @Override
    public void changeLiveStateStop(String error) {
        super.changeLiveStateStop(error);
        entertainmentInfoBar.stopTimer();
    }

    @Override
    public void onBgDebugStart() {
        ApkLogger.get().logd(TAG, "onBgDebugStart=");
        entertainmentInfoBar.startDuring();
    }

    @Override
    public void onBgDebugFinish() {
        ApkLogger.get().logd(TAG, "onBgDebugFinish");
    }

    @Override
    public void onBgDebugProcess(long progress) {
    }

    @Override
    public void onBgPushStop() {
        super.onBgPushStop();
    }

    @Override
    public void onBgPushStart(boolean status) {
    }

    @Override
    public void onBgPushProcess(long btyapl) {
    }

    @Override
    public void sendCtlMessage(String msg) {
        mLivePushChatFragment.sendCtlMessage(msg);
    }
    @Override
    public boolean isDebugStatus() {
        // Always reports a non-debug state.
        return false;
    }

    @Override
    public void refreshLiveMember(long total) {
        // Counts of zero or below are shown as 1, so a total of 0 displays as 1, then
        // SmartLiveChatUtils.translate formats the number into the member string.
        total = total <= 0 ? 1 : total;
        entertainmentInfoBar.setMember(String.format(getResources().getString(R.string.sl_push_member_sum), SmartLiveChatUtils.INSTANCE.translate(getActivity(), total)));
    }

    /**
     * Null until the info request succeeds; onShareClick ignores clicks until then.
     */
    Broadcast mBroadcast = null;

    @Override
    public void refreshInfoSuccess(Broadcast broadcast) {
        this.mBroadcast = broadcast;
        entertainmentInfoBar.setAnchor(broadcast.getOwner_id());
    }

    @Override
    public void refreshInfoFail(Throwable error) {
    }

    @Override
    public void toast(int messageId) {
        RemindUtils.instance.showMessage(act, messageId);
    }

    @Override
    public void refreshGiftCount(LiveGiftCountEntity liveGiftCountEntity, BaseException error) {
        // A null entity, as on error, leaves the displayed total unchanged.
        if (liveGiftCountEntity != null) {
            // intValue truncates toward zero, so a total price of 12.9 shows as 12 coins.
            entertainmentInfoBar.setCoinSum(new Double(liveGiftCountEntity.getTotal_price()).intValue());
        }
    }

    @Override
    public void onGiftClick(View view) {

    }

    @Override
    public void onBarrageClick(View view) {
        // The barrage button carries its state in its tag; "on" shows the chat messages, "off"
        // hides them and any other tag is ignored, with a null tag becoming the string "null"
        // through concatenation.
        if("on".equals(""+view.getTag())){
            mLivePushChatFragment.setCharMessageVisibility(View.VISIBLE);
        }
        if("off".equals(""+view.getTag())){
            mLivePushChatFragment.setCharMessageVisibility(View.GONE);
        }
    }

    @Override
    public void onChatClick(View view) {
        mLivePushChatFragment.setChatInputViewVisibility(View.VISIBLE);
    }

    @Override
    public void onLiveRoomInfoClick(View view) {

    }

    @Override
    public void onShareClick(View view) {
        // Sharing needs the Broadcast from refreshInfoSuccess, so clicks before it arrives do
        // nothing.
        if (mBroadcast == null) {
            return;
        }
        presenter.share2Social(mBroadcast);
    }

    @Override
    public void onSwitchingClick(View view) {
        // The camera switch is delegated to the host's main worker when one is set.
        if (iPushMainWorker != null) {
            iPushMainWorker.iCallMainSwitchCamera();
        }
    }

    @Override
    public void onToolClick(View view) {
        // Created once with the bid and reused; shown through the parent fragment manager rather
        // than the child one.
        if (giftReceiveDialogFragment == null) {
            giftReceiveDialogFragment = GiftReceiveDialogFragment.newInstance(getBid());
        }
        giftReceiveDialogFragment.show(getFragmentManager(), "GiftReceiveDialogFragment");
    }

    @Override
    public void onVideoClick(View view) {
    }

    @Override
    public void onVoiceClick(View view) {}


    /**
     * Makes the low-remaining warning appear at most once per fragment instance.
     */
    private boolean isTostUseUpVipDanmaku = false;

    @Override
    public void refreshVipDanmakuSend(LiveVipDanmakuSendResp sendResp, Exception error) {
        if (sendResp != null) {
            long count = sendResp.getMax_num() - sendResp.getNum();
            // Counts 1 to 5 warn; 0 or below falls through to the used-up state below instead.
            if (count <= 5 && count > 0 && !isTostUseUpVipDanmaku) {
                RemindUtils.instance.showMessage(act, String.format(getString(R.string.sl_push_is_useup_danmaku), count + ""));
                isTostUseUpVipDanmaku = true;
            }
            if (count <= 0) {
                mLivePushChatFragment.setVipBarrageImageResource(true, true);
            }
        } else if (error != null) {
            if (error instanceof DaoException) {
                DaoException e = ((DaoException) error);
                if (e.getExtraErrorInfo() != null) {
                    if ("IMP/HAS_NO_ROLE".equals(e.getExtraErrorInfo().getCode())) {
                        RemindUtils.instance.showMessage(act, R.string.sl_push_is_no_open_danmaku);
                        mLivePushChatFragment.setVipBarrageImageResource(false, true);
                    } else if ("IMP/BARRAGE_NUM_LIMIT".equals(e.getExtraErrorInfo().getCode())) {
                        RemindUtils.instance.showMessage(act, String.format(getString(R.string.sl_push_is_useup_danmaku),"0"));
                        mLivePushChatFragment.setVipBarrageImageResource(true, true);
                        mLivePushChatFragment.showVipUpgradeDialog();
                    }
                }
            } else {
                RemindUtils.instance.showMessage(act, error.getMessage());
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, final int orientation) {
        if(mLivePushChatFragment!=null && mLivePushChatFragment.getChatInputView()!=null) {
            if (height > 0) {
                mLivePushChatFragment.getChatInputView().setTranslationY(-height);
            } else {
                mLivePushChatFragment.getChatInputView().setTranslationY(0);
            }
        }
    }
}
