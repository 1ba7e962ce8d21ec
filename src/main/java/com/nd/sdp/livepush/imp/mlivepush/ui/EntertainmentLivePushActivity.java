/*
 * Hosts the entertainment-mode live push screen: it supplies the entertainment variants of the
 * prepare, push-display and interaction fragments, and reacts to chat-room messages. Reward
 * messages become gift animations queued on LPAnimationManager, VIP barrage messages go to the
 * interaction fragment's danmaku, and a takeover message moves the broadcast to another platform
 * and closes the screen. User-enter messages, including one built for the logged-in user at login,
 * are queued in liveUserEnterMsgList. A 3-second Timer task then takes one entry per tick, builds
 * a styled "name entered" line with optional level and VIP badges, and shows it in one of two
 * banners for 2 seconds. onDestroy cancels the timer and subscriptions and clears the shared
 * VLC_Config level and VIP maps.
 */
package com.nd.sdp.livepush.imp.mlivepush.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMessageGiftIcon;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBodyItem;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsg;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsgBody;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.widget.adapterView.IconTextSpan;
import com.torsavio.chatroom.impl.liverewardgift.AnimMessage;
import com.torsavio.chatroom.impl.liverewardgift.LPAnimationManager;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.liveinfo.dao.EditBroadcastPlatDao;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastPlatReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastPlatResp;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLivePrepareFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.EntertainmentLivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LiveInteractionFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.LivePushDisplayFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushDisplayWorker;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.DisplayUtil;

/**
 * The chat-room callback interface lets this screen be told about incoming messages and login. The
 * fragment factories below let the shared main-activity flow build the entertainment-specific
 * screens.
 */
public class EntertainmentLivePushActivity extends SmartLivePushMainActivity implements YLSmartLiveChatFragment.SmartLiveMainCallback {

    /**
     * Layout that LPAnimationManager draws gift animations into. It is registered once in
     * initComponent, and the manager is released in onDestroy.
     */
    private RelativeLayout mGiftContainer;

    /**
     * Banner for users with no VIP level, or for all users when VIP display is off.
     */
    private LinearLayout layoutUserEnterInfo;
    private TextView tvUserEnterInfo;

    /**
     * Banner used only when VLC_Config.IF_SHOW_VIP is 1 and the entering user's VIP level is above
     * 0. Its background is swapped per VIP tier while the text is built.
     */
    private LinearLayout layoutVipUserEnterInfo;
    private TextView tvVipUserEnterInfo;

    /**
     * Portrait orientation and the soft-input mode are set before delegating to the superclass.
     * The screen is then configured before the base class continues its own setup.
     * SOFT_INPUT_ADJUST_NOTHING keeps the camera preview from being resized or panned when the
     * keyboard opens.
     */
    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_live_push_main_entertainment;
    }

    /**
     * Returns the runtime class name, so a subclass reports its own name rather than this one.
     */
    @Override
    public String getThisActivityName() {
        return getClass().getName();
    }

    /**
     * Copies the broadcast's id, group id, video flag, begin time, slot time, sid and login type
     * into the entertainment interaction fragment. onMessageReceived later relies on that exact
     * type to refresh the gift count.
     */
    @Override
    public BaseFragment constructLiveInteractionFragment(Broadcast broadcastgn) {
        return EntertainmentLiveInteractionFragment.newInstance(broadcastgn.getBid(), broadcastgn.getGid(), broadcastgn.getIf_video()
                                                                , broadcastgn.getBegin_time(), broadcastgn.getSlot_time()
                                                                , broadcastgn.getSid(), broadcastgn.getLogin_type());
    }

    /**
     * The prepare fragment only needs the broadcast id and its begin and slot times.
     */
    @Override
    public BaseFragment constructLivePrepareFragment(Broadcast broadcastgn) {
        return EntertainmentLivePrepareFragment.newInstance(broadcastgn.getBid(), broadcastgn.getBegin_time(), broadcastgn.getSlot_time());
    }

    /**
     * The display fragment also receives the anchor type and sid, on top of the id and the timing
     * values.
     */
    @Override
    public BaseFragment constructLivePushDisplayFragment(Broadcast broadcastgn) {
        return EntertainmentLivePushDisplayFragment.newInstance(broadcastgn.getBid(), broadcastgn.getBegin_time()
                                                                , broadcastgn.getSlot_time(), broadcastgn.getAnchor_type(), broadcastgn.getSid());
    }

    /**
     * The superclass runs first so the layout exists before any view lookups.
     * LPAnimationManager.init must come before addGiftContainer so the manager has this activity
     * before it receives a container.
     */
    @Override
    public void initComponent(Bundle savedInstanceState) {
        super.initComponent(savedInstanceState);
        LPAnimationManager.init(this);
        mGiftContainer = (RelativeLayout) findViewById(R.id.ll_gift_container);
        LPAnimationManager.addGiftContainer(mGiftContainer);
        layoutUserEnterInfo = (LinearLayout) findViewById(R.id.layout_user_enter_info);
        tvUserEnterInfo = (TextView) findViewById(R.id.tv_user_enter_info);
        layoutVipUserEnterInfo = (LinearLayout) findViewById(R.id.layout_vipuser_enter_info);
        tvVipUserEnterInfo = (TextView) findViewById(R.id.tv_vipuser_enter_info);
    }

    /**
     * The animation manager is released and both user-enter subscriptions and the timer are
     * stopped before the superclass teardown. That way no queued banner or gift animation touches
     * views after destruction.
     */
    @Override
    protected void onDestroy() {
        LPAnimationManager.release();
        if (mLiveUserEnterSub != null) {
            mLiveUserEnterSub.unsubscribe();
        }
        if (mLiveCurUserEnterSub != null) {
            mLiveCurUserEnterSub.unsubscribe();
        }
        if (timer != null) {
            // Cancelling the Timer stops future runs of the task. Cancelling the task as well
            // means it never runs again, even if a run was already pending.
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        // vipMap and levelMap are static caches filled from user-enter messages. Clearing them
        // keeps one session's user levels from carrying into the next.
        VLC_Config.vipMap.clear();
        VLC_Config.levelMap.clear();
        super.onDestroy();
    }

    @Override
    public void doMainPLoadInteractionFragment(Broadcast broadcast, int attachedErrorCode, Throwable attachedErrorMsg) {
        super.doMainPLoadInteractionFragment(broadcast, attachedErrorCode, attachedErrorMsg);
    }

    /**
     * Each incoming message first bumps the presenter's chat count, then is dispatched by its
     * "cmd" field. The four commands are tested with independent ifs, but since the strings
     * differ, at most one branch runs. Any exception in parsing or handling is printed and
     * swallowed, so one bad message does not stop later ones.
     */
    @Override
    public void onMessageReceived(ISDPMessage message) {
        Log.v(EntertainmentLivePushActivity.this.getClass().getSimpleName(), "onMessageSend" + message.toString());
        try {
            // The count increment has its own try block, so a failure there still lets the message
            // be dispatched below.
            if (presenter != null) {
                presenter.increaseChatMsgCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            @SuppressWarnings("unchecked")
			Map<String, Object> map = JsonUtils.json2map(message.getRawMessage());
            if (map != null && map.containsKey("cmd")) {
                String cmd = map.get("cmd").toString();
                if ("ENTERTAINMENT_REWARD".equals(cmd)) {
                    JackJsonParser jsonParser = new JackJsonParser();
                    LiveNewRewardMsg giftSearchResultBean = jsonParser.parseObject(message.getRawMessage(), LiveNewRewardMsg.class);

                    // The typed bean's cmd is checked again. A message whose map had the right cmd
                    // but that did not bind to LiveNewRewardMsg queues no animation.
                    if (giftSearchResultBean != null && "ENTERTAINMENT_REWARD".equals(giftSearchResultBean.getCmd())) {

                        // These defaults are used when the body or item is missing. For example, a
                        // reward with no item still animates, with the sender and quantity but an
                        // empty gift name, an empty icon and a price of 0.
                        long quantity = 0;
                        String item_name = "";
                        double masterCoinsPrice = 0;
                        String tongxian_icon = "";
                        String sender = "";

                        LiveNewRewardMsgBody message1 = giftSearchResultBean.getMessage();
                        if (message1 != null) {
                            quantity = message1.getQuantity();
                            sender = message1.getSender();

                            LiveNewRewardMsgBodyItem item = message1.getItem();
                            if (item != null) {
                                item_name = item.getItem_name();
                                masterCoinsPrice = item.getNew_price();

                                // The item's icon field is itself a JSON string, so it is parsed a
                                // second time. Only the thumbnail URL is kept.
                                LiveNewRewardMessageGiftIcon iconBean = jsonParser.parseObject(item.getIcon(), LiveNewRewardMessageGiftIcon.class);
                                if (iconBean != null) {
                                    tongxian_icon = iconBean.getThumbnail();
                                }
                            }
                        }

                        // The animation manager queues the gift and plays it in mGiftContainer.
                        AnimMessage animMessage = new AnimMessage(sender, quantity, item_name, tongxian_icon, masterCoinsPrice);
                        LPAnimationManager.addAnimalMessage(animMessage);

                    }
                    // The gift count is refreshed for every ENTERTAINMENT_REWARD command, even
                    // when no animation was queued. It only refreshes when the interaction
                    // fragment is the entertainment type built above.
                    if (mLiveInteractionFragment instanceof EntertainmentLiveInteractionFragment) {
                        ((EntertainmentLiveInteractionFragment) mLiveInteractionFragment).refreshGiftCount();
                    }
                }
                if ("LIVE_USER_ENTER".equals(cmd)) {
                    JackJsonParser jsonParser = new JackJsonParser();
                    LiveUserEnterMsg msg = jsonParser.parseObject(message.getRawMessage(), LiveUserEnterMsg.class);
                    try {
                        // Entries from the logged-in user are skipped here, because
                        // setCurUserEnterInfo already queues one for that user with its level and
                        // VIP data looked up. If the id is missing or not numeric, the parse
                        // throws and the message is queued anyway.
                        long sendUserId = Long.parseLong(msg.getMessage().getUser_id());
                        if(sendUserId != curUserId){
                            liveUserEnterMsgList.add(msg);
                        }
                    } catch (Exception e) {
                        liveUserEnterMsgList.add(msg);
                    }
                    try {
                        // The level and VIP level are cached by user id for use elsewhere. The
                        // level goes through a string to become a long, for example level 12
                        // becomes "12" and then 12L. Failures such as a missing body are ignored,
                        // so the message stays queued without being cached.
                        VLC_Config.levelMap.put(msg.getMessage().getUser_id(), Long.parseLong(msg.getMessage().getLevel() + ""));
                        VLC_Config.vipMap.put(msg.getMessage().getUser_id(), msg.getMessage().getVip_level());
                    } catch (Exception e) {
                    }
                }

                if ("LIVE_VIP_BARRAGE".equals(cmd)) {
                    // Danmaku are only added while the interaction fragment is attached to this
                    // activity.
                    if (null != mLiveInteractionFragment && mLiveInteractionFragment.isAdded()) {
                        ((LiveInteractionFragment) mLiveInteractionFragment).addMessageIntoDamaku(message);
                    }
                }

                if ("LIVE_TAKEOVER_BY_OTHER_PLAT".equals(cmd)) {
                    @SuppressWarnings("unchecked")
					Map<String,Object> messageMap = (Map<String,Object>) map.get("message");
                    // The nested "message" object carries the platform that took over and the
                    // broadcast id. Both are read through toString, so numeric or string JSON
                    // values both parse.
                    final long newPlat = Long.valueOf(messageMap.get("plat").toString());
                    long bid = Long.parseLong(messageMap.get("bid").toString());//广播id

                    EditBroadcastPlatReq req = new EditBroadcastPlatReq();
                    req.setPlat(newPlat);

                    // The new platform is written to the broadcast on the server first. The push
                    // is stopped and the screen closed only after that request succeeds.
                    EditBroadcastPlatDao dao = new EditBroadcastPlatDao(bid + "");
                    dao.getObservable(req).subscribe(new Action1<EditBroadcastPlatResp>() {
                        @Override
                        public void call(EditBroadcastPlatResp editBroadcastPlatResp) {
                            // 暂停直播推流,退出直播推流页
                            iInteractionCallMainTakeOverPush();
                            // The platform code picks the name for the toast: 0 gives "PC", 1
                            // gives "IOS", and any other code leaves the name empty.
                            String osName = "";
                            if(newPlat == 0){
                                osName = "PC";
                            }
                            if(newPlat == 1){
                                osName = "IOS";
                            }
                            String takeOverPush = String.format(getResources().getString(R.string.sl_push_takeover_by_plat),osName);
                            Toast.makeText(getApplicationContext(),takeOverPush,Toast.LENGTH_LONG).show();
                            // Closing the activity triggers onDestroy, which stops the timer and
                            // the animations.
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set from UCManager on login. It stays 0 until then, and it is compared against sender ids to
     * avoid queuing the user's own entry twice.
     */
    long curUserId;
    /**
     * Holds the lookup that builds the logged-in user's own enter message. It is replaced on each
     * login and unsubscribed in onDestroy.
     */
    private Subscription mLiveCurUserEnterSub;
    /**
     * Builds an enter message for the logged-in user and appends it to the banner queue. The three
     * steps fill in the user id, the level from VLC_Config.providerLevel and the VIP level from
     * VLC_Config.providerVip. A previous lookup that is still running is unsubscribed first, so
     * repeated logins queue at most one result at a time.
     */
    private void setCurUserEnterInfo(long curUserId) {
        final String uid = String.valueOf(curUserId);
        if (RxJavaUtils.isSubscribed(mLiveCurUserEnterSub))
            mLiveCurUserEnterSub.unsubscribe();
        final LiveUserEnterMsg msg = new LiveUserEnterMsg();
        msg.setMessage(new LiveUserEnterMsgBody());
        // In RxJava 1 the subscribeOn nearest the source sets the thread. So every map step and
        // onNext here run on an io scheduler thread, and the later subscribeOn calls do not move
        // it.
        mLiveCurUserEnterSub = Observable.just(msg)
        .subscribeOn(Schedulers.io())
        .map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
            @Override
            public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                liveUserEnterMsg.getMessage().setUser_id(uid);
                return liveUserEnterMsg;
            }
        })
        .subscribeOn(Schedulers.io())
        .map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
            @Override
            public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                try {

                    // The provider is queried with a one-element JSON list of the id, for example
                    // uid 42 gives ["42"]. The answer is read as a JSON object keyed by that id,
                    // and its entry's "level" becomes the message level.
                    String userIds = JsonUtils.list2jsonStr(Arrays.asList(uid));
                    String userInfo = VLC_Config.providerLevel.getString(userIds);
                    if (!TextUtils.isEmpty(userInfo)) {
                        Map<String, Object> map = JsonUtils.json2map(userInfo);
                        Map<String, String> userDetail = (Map<String, String>) map.get(uid);
                        if (userDetail != null) {
                            // The level is read through a string, so both numeric and string JSON
                            // values work. If neither the answer nor the entry exists,
                            // VLC_Config.MIN_EXP_LEVEL is used instead.
                            int lv = new Integer(userDetail.get("level") + "");
                            liveUserEnterMsg.getMessage().setLevel(lv);
                        } else {
                            liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                        }
                    } else {
                        liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return liveUserEnterMsg;
            }
        })
        .subscribeOn(Schedulers.io())
        .map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
            @Override
            public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                // A null answer or any exception from the VIP provider leaves the VIP level at 0.
                // The user then gets the plain banner.
                long vipLevel = 0;
                try {
                    Integer level = VLC_Config.providerVip.getInt(uid);
                    if (level != null) {
                        vipLevel = level;
                    }
                } catch (Exception e) {
                }
                liveUserEnterMsg.getMessage().setVip_level(vipLevel);
                return liveUserEnterMsg;
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<LiveUserEnterMsg>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LiveUserEnterMsg liveUserEnterMsg) {
                // The entry joins the same queue that chat messages feed. The timer task shows it
                // in turn.
                liveUserEnterMsgList.add(liveUserEnterMsg);
            }
        });
    }

    /**
     * FIFO queue of pending enter messages. It is filled from onMessageReceived and
     * setCurUserEnterInfo and drained one entry per timer tick by task.
     */
    private List<LiveUserEnterMsg> liveUserEnterMsgList = new ArrayList<>();
    /**
     * Name lookup and text building for the banner currently being prepared. Each tick
     * unsubscribes the previous one before starting another.
     */
    private Subscription mLiveUserEnterSub;
    /**
     * One hide timer is shared by both banners, so starting a new banner cancels the pending hide
     * of the previous one.
     */
    private Subscription mUserEnterTipSub;

    /**
     * Created once in onLoginSuccess as a daemon Timer, so it does not keep the process alive. It
     * is cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * A single TimerTask instance, scheduled only once. A java.util.TimerTask cannot be scheduled
     * a second time, which is why onLoginSuccess guards on timer being null. It runs on the
     * Timer's background thread every 3 seconds.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            try {
                if (liveUserEnterMsgList != null && liveUserEnterMsgList.size() > 0) {
                    // Taking index 0 shows entries in arrival order, one per tick. For example,
                    // five queued entries take about 15 seconds to show.
                    final LiveUserEnterMsg liveUserEnterMsg = liveUserEnterMsgList.remove(0);
                    if (liveUserEnterMsg != null && liveUserEnterMsg instanceof LiveUserEnterMsg) {
                        if (RxJavaUtils.isSubscribed(mLiveUserEnterSub))
                            mLiveUserEnterSub.unsubscribe();
                        String userId = liveUserEnterMsg.getMessage().getUser_id();
                        // The user's display name is looked up and then passed through three maps.
                        // The first adds the enter text, the second puts a level badge in front,
                        // and the third puts the VIP icon in front of that. The final text reads:
                        // VIP icon, space, level badge, name, space, enter text.
                        mLiveUserEnterSub = NameCache.instance.getUserNameObservable(userId)
                                .map(new Func1<String, CharSequence>() {
                                    @Override
                                    public CharSequence call(String s) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        // The name and the localized enter text are joined with a
                                        // single space.
                                        builder.append(s).append(" ").append(getString(R.string.sl_push_user_enter));
                                        return builder;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .map(new Func1<CharSequence, CharSequence>() {
                                    @Override
                                    public CharSequence call(CharSequence s) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        String lv=liveUserEnterMsg.getMessage().getLevel()+"";
                                        // The level badge is added only when VIP display is on,
                                        // the user's VIP level is above 0 and
                                        // VLC_Config.IF_SHOW_GRADE is 1. For example, level 12
                                        // gives "Lv12" drawn by IconTextSpan, with no space before
                                        // the name.
                                        if(VLC_Config.IF_SHOW_VIP==1&&liveUserEnterMsg.getMessage().getVip_level()>0){
                                            SpannableString string1 = new SpannableString("Lv"+lv);
                                            IconTextSpan span1 = new IconTextSpan(getBaseContext(), R.color.color6, R.color.color7, string1.toString(), 16, 12);
                                            string1.setSpan(span1, 0, string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            if(VLC_Config.IF_SHOW_GRADE==1){
                                                builder.append(string1);
                                            }
                                        }
                                        builder.append(s);
                                        return builder;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .map(new Func1<CharSequence, CharSequence>() {
                                    @Override
                                    public CharSequence call(CharSequence s) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        long vip_level=0;
                                        // With VIP display off, the VIP level stays 0. The switch
                                        // then matches no tier, and neither an icon nor a
                                        // background is set.
                                        if(VLC_Config.IF_SHOW_VIP==1){
                                            vip_level=liveUserEnterMsg.getMessage().getVip_level();
                                        }

                                        Drawable vip_icon = null;
                                        // Tiers 1 to 5 each pick their own icon and the matching
                                        // background for the VIP banner. The background is set
                                        // here while the text is being built, before the banner is
                                        // shown.
                                        switch ((int)vip_level) {
                                            case 1:
                                                vip_icon = getResources().getDrawable(R.drawable.live_icon_tag_vip1);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_1_bg);
                                                break;
                                            case 2:
                                                vip_icon = getResources().getDrawable(R.drawable.live_icon_tag_vip2);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_2_bg);
                                                break;
                                            case 3:
                                                vip_icon = getResources().getDrawable(R.drawable.live_icon_tag_vip3);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_3_bg);
                                                break;
                                            case 4:
                                                vip_icon = getResources().getDrawable(R.drawable.live_icon_tag_vip4);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_4_bg);
                                                break;
                                            case 5:
                                                vip_icon = getResources().getDrawable(R.drawable.live_icon_tag_vip5);
                                                layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_5_bg);
                                                break;
                                            default:
                                                break;
                                        }
                                        // Levels above 5 reuse the tier-5 icon and background. For
                                        // example, VIP level 8 falls to the default case and then
                                        // lands here. Negative levels get no icon.
                                        if ((int) vip_level > 5) {
                                            vip_icon = getResources().getDrawable(R.drawable.live_icon_tag_vip5);
                                            layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_5_bg);
                                        }
                                        if (vip_icon != null) {
                                            // The icon is sized at 32 by 16 dp and replaces the
                                            // placeholder text "[vip]" through a centre-aligned
                                            // image span, followed by a space.
                                            vip_icon.setBounds(0, 0, DisplayUtil.dip2px(getApplicationContext(), 32), DisplayUtil.dip2px(getApplicationContext(), 16));
                                            CenterAlignImageSpan img = new CenterAlignImageSpan(vip_icon);
                                            SpannableString spannableString = new SpannableString("[vip]");
                                            spannableString.setSpan(img, 0, spannableString.length(), 1);
                                            if(VLC_Config.IF_SHOW_VIP==1){
                                                builder.append(spannableString);
                                                builder.append(" ");
                                            }
                                        }
                                        builder.append(s);
                                        return builder;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                                .subscribe(new Subscriber<CharSequence>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(CharSequence s) {
                                        // This repeats the badge condition to pick the banner. VIP
                                        // users get the VIP banner, and everyone else, or everyone
                                        // when VIP display is off, gets the plain one. The null
                                        // checks stop the update if the views were never found.
                                        if(VLC_Config.IF_SHOW_VIP==1&&liveUserEnterMsg.getMessage().getVip_level()>0){
                                            if(null == layoutVipUserEnterInfo || null == tvVipUserEnterInfo)
                                                return;
                                            layoutVipUserEnterInfo.setVisibility(View.VISIBLE);
                                            tvVipUserEnterInfo.setText(s);
                                            if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                                mUserEnterTipSub.unsubscribe();
                                            }
                                            // The banner hides and clears its text after 2
                                            // seconds. That is shorter than the 3-second tick, so
                                            // a banner is normally gone before the next entry's
                                            // text is ready.
                                            mUserEnterTipSub = Observable.timer(2,
                                                    TimeUnit.SECONDS)
                                                    .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                                                    .subscribe(new Action1<Long>() {
                                                        @Override
                                                        public void call(Long
                                                                                 aLong) {
                                                            if(null == layoutVipUserEnterInfo || null == tvVipUserEnterInfo)
                                                                return;
                                                            layoutVipUserEnterInfo.setVisibility(View.GONE);
                                                            tvVipUserEnterInfo.setText("");
                                                        }
                                                    }, new Action1<Throwable>() {
                                                        @Override
                                                        public void call(Throwable throwable) {
                                                        }
                                                    });
                                        }else{
                                            // Plain banner path, with the same 2-second hide
                                            // through the shared mUserEnterTipSub.
                                            if(null == layoutUserEnterInfo || null == tvUserEnterInfo)
                                                return;
                                            layoutUserEnterInfo.setVisibility(View.VISIBLE);
                                            tvUserEnterInfo.setText(s);
                                            if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                                mUserEnterTipSub.unsubscribe();
                                            }
                                            mUserEnterTipSub = Observable.timer(2,
                                                    TimeUnit.SECONDS)
                                                    .compose(RxJavaUtils.<Long>applyDefaultSchedulers())
                                                    .subscribe(new Action1<Long>() {
                                                        @Override
                                                        public void call(Long
                                                                                 aLong) {
                                                            if(null == layoutUserEnterInfo || null == tvUserEnterInfo)
                                                                return;
                                                            layoutUserEnterInfo.setVisibility(View.GONE);
                                                            tvUserEnterInfo.setText("");
                                                        }
                                                    }, new Action1<Throwable>() {
                                                        @Override
                                                        public void call(Throwable throwable) {
                                                        }
                                                    });
                                        }

                                    }
                                });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Applies the soft-input mode to the parent activity's window when this activity is embedded
     * in one, and to its own window otherwise. Otherwise the setting would not reach the window
     * that actually holds the input.
     */
    private void setSoftMode(int mode) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(this);
        Window window;
        if (activity.getParent() != null) {
            window = activity.getParent().getWindow();
        } else {
            window = activity.getWindow();
        }
        window.setSoftInputMode(mode);
    }

    /**
     * Camera, microphone and storage access are all requested for pushing the stream.
     */
    @Override
    public String[] registerPermission() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    /**
     * A denied permission shows its own message and closes the screen, because the push cannot run
     * without it. An unknown or null permission name closes the screen with no message. When
     * access is granted, the display fragment starts its push work, but only if it is a
     * LivePushDisplayFragment.
     */
    @Override
    public void onPermissionsResult(boolean granted, String permissionName) {
        if (!granted) {
            if (permissionName != null) {
                if (permissionName.equals(Manifest.permission.CAMERA)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_camera);
                } else if (permissionName.equals(Manifest.permission.RECORD_AUDIO)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_record);
                } else if (permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    RemindUtils.instance.showMessage(getApplication(), R.string.sl_permission_miss_external_storage);
                }
            }
            finish();
        } else {
            if (mLivePushDisplayFragment != null && mLivePushDisplayFragment instanceof LivePushDisplayFragment) {
                ((IPushDisplayWorker) mLivePushDisplayFragment).doCreate();
            }
        }
    }

    /**
     * Login records the user id, queues that user's own enter banner and starts the drain timer.
     * The timer's first run is 3 seconds after login, then it repeats every 3 seconds. The null
     * check keeps a repeated login from scheduling the single task again.
     */
    @Override
    public void onLoginSuccess() {
        curUserId = UCManager.getInstance().getCurrentUserId();
        setCurUserEnterInfo(curUserId);
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(task, 3000, 3000);
        }
    }

    /**
     * The no-argument form adds the interaction fragment for the activity's current broadcast.
     */
    @Override
    public void addLiveInteractionFragment() {
        addLiveInteractionFragment(getBroadcast());
    }
}
