/*
 * Runs the viewer screen for an entertainment live stream or replay. Launch extras choose a live
 * player fragment or a replay fragment, and a chat fragment is attached beside it. The interaction
 * bar and info bar report clicks here, and presenters report back through the implemented View
 * interfaces: anchor loaded, member count, gift total, follow status and VIP danmaku send results.
 * Chat-room messages are routed by their "cmd" field to gift animations, a queue of user-enter
 * notices, or the danmaku fragment. In launch mode 0, a timer started on login drains that queue
 * every three seconds. onDestroy releases the presenters, receivers, subscriptions, the timer and
 * the shared VLC_Config maps.
 */
package com.nd.sdp.live.impl.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMessageGiftIcon;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsg;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveNewRewardMsgBodyItem;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsg;
import com.torsavio.chatroom.core.im.bean.LiveUserEnterMsgBody;
import com.torsavio.chatroom.core.im.bean.LiveVipBarrageMsg;
import com.torsavio.chatroom.impl.base.CenterAlignImageSpan;
import com.torsavio.chatroom.impl.danmaku.SmartLiveBiDanmakuFragment;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.fragment.IVipDanmakuInterface;
import com.torsavio.chatroom.impl.im.fragment.YLSmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.widget.adapterView.IconTextSpan;
import com.torsavio.chatroom.impl.liverewardgift.AnimMessage;
import com.torsavio.chatroom.impl.liverewardgift.LPAnimationManager;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.live.commonres.yule.EntertainmentInfoBar;
import com.nd.live.commonres.yule.EntertainmentInfoBarCB;
import com.nd.live.commonres.yule.KeyboardHeightObserver;
import com.nd.live.commonres.yule.KeyboardHeightProvider;
import com.nd.live.commonres.yule.chatroom.EntertainmentInteractionBar;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.dao.FollowsBatchOperationDao;
import com.nd.sdp.live.core.list.dao.FollowsOperationDao;
import com.nd.sdp.live.core.list.dao.ShareOperationDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.req.ShareOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.core.list.dao.resp.FollowsOperationResp;
import com.nd.sdp.live.core.list.dao.resp.ShareOperationResp;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ILiveGiftCountContract;
import com.nd.sdp.live.core.play.presenter.ILiveMemberContract;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.play.presenter.LiveAnchorFollowStatusContract;
import com.nd.sdp.live.core.play.presenter.LiveVipDanmakuContract;
import com.nd.sdp.live.core.play.presenter.imp.LiveAnchorFollowStatusPresenter;
import com.nd.sdp.live.core.play.presenter.imp.LiveGiftCountPresenter;
import com.nd.sdp.live.core.play.presenter.imp.LiveMemberPresenter;
import com.nd.sdp.live.core.play.presenter.imp.LiveVipDanmakuPresenter;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerMainPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.list.fragment.ReplaySegmentDialogFragment;
import com.nd.sdp.live.impl.play.anim.BaseAnimation;
import com.nd.sdp.live.impl.play.anim.BottomPushAnimation;
import com.nd.sdp.live.impl.play.fragment.BaseSmartPlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EntertainmentLiveChatFragment;
import com.nd.sdp.live.impl.play.fragment.EntertainmentLivePlayerFragment;
import com.nd.sdp.live.impl.play.fragment.EntertainmentLiveReplayFragment;
import com.nd.sdp.live.impl.play.fragment.GiftDialogFragment;
import com.nd.sdp.live.impl.play.fragment.SmartLivePlayerFragment;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;
import com.nd.sdp.live.impl.play.widget.remindview.EntertainmentLivePreView;
import com.nd.sdp.live.pay.VipConstant;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;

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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.DisplayUtil;

/**
 * Acts as the view for several presenter contracts and as the listener for each interaction bar
 * button, so presenters, fragments and the bar all call back into this one object.
 */
public class EntertainmentLivePlayActivity extends SmartLivePlayActivity
        implements View.OnClickListener,
        ILiveMemberContract.View,
        ISmartLivePlayerMainContract.View,
        ILiveGiftCountContract.View,
        LiveAnchorFollowStatusContract.View,
        ISegmentActivityCallback,
        ChatUIInterface,
        LiveVipDanmakuContract.View,
        KeyboardHeightObserver,
        YLSmartLiveChatFragment.SmartLiveMainCallback,
        EntertainmentInteractionBar.ChatOnClickListener,
        EntertainmentInteractionBar.GiftOnClickListener,
        EntertainmentInteractionBar.ShareOnClickListener,
        EntertainmentInteractionBar.ToolOnClickListener,
        EntertainmentInteractionBar.VideoOnClickListener,
        EntertainmentInteractionBar.VoiceOnClickListener,
        EntertainmentInteractionBar.LiveRoomInfoOnClickListener,
        EntertainmentInteractionBar.SwitchingOnClickListener,
        EntertainmentInteractionBar.BarrageOnClickListener {

    /**
     * Tag under which the chat fragment is committed; attachChatFragment looks it up after a state
     * restore, and resizeChatFragment keeps it when moving containers.
     */
    private static final String FRAGMENT_TAG_CHAT = "live_chat";
    /**
     * Tag for the player fragment placed in the player container by initDataAndLoadFragment.
     */
    private static final String FRAGMENT_TAG_DISPLAY = "live_display";

    /**
     * Created in initComponent before initDataAndLoadFragment, which calls rbacChatFragment on it,
     * so that order must hold.
     */
    private ISmartLivePlayerMainContract.Presenter mLivePlayerMainPresenter;
    /**
     * Supplies the member count; notifyChatRoomMember starts its polling and onDestroy destroys it
     * without a null check, so it must be built in initComponent.
     */
    private LiveMemberPresenter mLiveMemberPresenter;
    /**
     * The support fragment manager, captured once in initComponent and used for the chat and
     * player fragment transactions.
     */
    private FragmentManager mFragmentManager;
    /**
     * Built or recovered in attachChatFragment; it receives the chat room id, the anchor id and
     * input visibility changes, and it handles touch and back-key input while its input view is
     * open.
     */
    private EntertainmentLiveChatFragment chatFragment;
    /**
     * Either a live player fragment or a replay fragment, chosen from the launch extras; several
     * handlers use instanceof on it to tell the two modes apart.
     */
    private BaseSmartPlayerFragment mBaseSmartPlayerFragment;
    /**
     * Built up front for replays and built lazily by onVideoClick otherwise;
     * onDisplayInnerItemClick dismisses it after a segment is picked.
     */
    private ReplaySegmentDialogFragment replaySegmentDialogFragment = null;
    /**
     * Replaced on each gift click; the pay receiver refreshes its balance and dismisses it when a
     * payment succeeds.
     */
    private GiftDialogFragment giftDialogFragment =  null;
    /**
     * Holds a goods choice for other components through the getter and setter at the end of the
     * class; it is not read inside this class.
     */
    private GoodsInfoItems selectedGoodsInfoItem =  null;
    /**
     * Quantity paired with the selected goods item, starting at 1.
     */
    private int selectedNum = 1;

    /**
     * Root layout, used to test whether the keyboard is shown and to delay the start of the
     * keyboard height provider until the view is laid out.
     */
    private RelativeLayout softKeyboardSizeWatchLayout;
    /**
     * Reports keyboard height changes to onKeyboardHeightChanged while the activity is resumed;
     * closed in onDestroy.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Created on the first landscape push-animation request and reused afterwards.
     */
    private BaseAnimation landscapeChatInputAnim;

    /**
     * Holds the chat fragment in landscape; resizeChatFragment switches which of the two chat
     * containers is visible.
     */
    private FrameLayout flChatLandscapeCos;
    /**
     * Holds the chat fragment in portrait, which is also where attachChatFragment first places it.
     */
    private FrameLayout flChatPortraitCos;
    private EntertainmentInfoBar mEntertainmentInfoBar;
    private ImageView ivClose;
    private EntertainmentInteractionBar mEntertainmentInteractionBar;
    private EntertainmentLivePreView mEntertainmentLivePreView;
    /**
     * The broadcast bid for a live stream or the replay id for a replay, and "" when the extra
     * carries no entity; it is passed to the gift count, the gift dialog, VIP danmaku sends and
     * the segment dialog.
     */
    String xSid;
    /**
     * Seat id from the broadcast, or "0" when the broadcast extra is null.
     */
    private String seat_hid = "";
    /**
     * Login type from the broadcast; it is passed to the chat fragment together with the chat room
     * id.
     */
    private long loginType = 0;
    private LiveAnchorFollowStatusPresenter liveAnchorFollowStatusPresenter;
    private ILiveGiftCountContract.Presenter liveGiftCountPresenter;
    /**
     * Display mode from the replay entity or the broadcast; a value of 1 locks the screen to
     * portrait, and any other value leaves the orientation unspecified after a segment is picked.
     */
    private long initDisplay;
    /**
     * 通知列表
     */
    private List<LiveUserEnterMsg> liveUserEnterMsgList = new ArrayList<>();
    /**
     * Created once in onLoginSuccess (launch mode 0 only) to run the notice task; cancelled in
     * onDestroy.
     */
    private Timer timer;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Read from the INTENT_KEY_LAUNCH_MODE extra and 0 when absent. Mode 0 shows the interaction
     * bar, queues enter notices and reports shares; mode 1 hides the member count.
     */
    long xLauncherMode = 0;
    /**
     * Anchor id set when the live stream or replay loads; it is the gift receiver, and it stays 0
     * until then.
     */
    long receiverId = 0;
    /**
     * Set from the account on login and 0 before that; it is compared with receiverId to block
     * self-gifting and with senders to skip the user's own enter message.
     */
    long curUserId = 0;
    /**
     * Segment last picked in the replay segment dialog, -1 until one is chosen; it is handed back
     * to the dialog so it can mark the current segment.
     */
    long focusSegmentId = -1;
    /**
     * Pipeline that builds the text for the queued enter notice currently being shown; it is
     * unsubscribed before each new notice starts.
     */
    private Subscription mLiveUserEnterSub;
    /**
     * Pipeline that builds the current user's own enter notice on login.
     */
    private Subscription mLiveCurUserEnterSub;
    /**
     * Two-second hide timer shared by the plain and VIP notice bars, so a new notice cancels the
     * hide scheduled for the previous one.
     */
    private Subscription mUserEnterTipSub;
    /**
     * Bar and text for enter notices from users without a VIP level, or from any user when VIP
     * display is off.
     */
    private LinearLayout layoutUserEnterInfo;
    private TextView tvUserEnterInfo;
    /**
     * Bar and text for VIP enter notices; its background is chosen per VIP level while the notice
     * text is built.
     */
    private LinearLayout layoutVipUserEnterInfo;
    private TextView tvVipUserEnterInfo;
    /**
     * vip弹幕 相关
     */
    private SmartLiveBiDanmakuFragment smartLiveDanmakuFragment;
    /**
     * Follows the DanmakuManager display status and attaches or detaches the danmaku fragment;
     * unsubscribed in onDestroy.
     */
    private Subscription danmakuVisableSubscription;
    //  VIP弹幕相关
    private LiveVipDanmakuPresenter liveVipDanmakuPresenter;
    /**
     * Permission flags delivered by onCreateChatFragment. The receive flag gates attaching and
     * detaching the danmaku fragment; the send flag is stored but not read here.
     */
    boolean rbacSendEnable;
    boolean rbacRcvEnable;
    /**
     * Makes sure the "few VIP danmaku left" message is shown at most once for the life of this
     * activity.
     */
    private boolean isTostUseUpVipDanmaku = false;
    /**
     * Container handed to LPAnimationManager for gift animations.
     */
    private RelativeLayout mGiftContainer;

    /**
     * Broadcast last delivered by onSetVideoLiveBroadcast; it stays null until then, and while it
     * is null share reports are skipped and follows take the batch path.
     */
    private VideoLiveBroadcast tempVideoLiveBroadcast = null;

    /**
     * Runs on the Timer thread every three seconds, starting three seconds after login. Each run
     * removes at most one queued enter notice and shows it for two seconds, so a burst of entries
     * is displayed one per tick rather than all at once.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            //延迟显示用户进入信息
            try {
                // An empty queue makes the tick do nothing.
                if(liveUserEnterMsgList != null && liveUserEnterMsgList.size() >0 ){
                    // Taking index 0 keeps arrival order; the notice is consumed even if building
                    // its text later fails.
                    final LiveUserEnterMsg liveUserEnterMsg = liveUserEnterMsgList.remove(0);
                    if(liveUserEnterMsg == null || !(liveUserEnterMsg instanceof LiveUserEnterMsg)){
                        return;
                    }
                    // Cancels a still-running build for the previous notice so that two results
                    // cannot race onto the bars.
                    if (RxJavaUtils.isSubscribed(mLiveUserEnterSub)){
                        mLiveUserEnterSub.unsubscribe();
                    }
                    final String user_id = liveUserEnterMsg.getMessage().getUser_id();
                    // Resolves the display name, then three mapping steps prepend decorations. The
                    // finished text is the VIP icon and a space, then the optional level badge,
                    // then the name, a space and the enter text.
                    mLiveUserEnterSub = NameCache.instance.getUserNameObservable(user_id)
                            .map(new Func1<String, CharSequence>() {
                                @Override
                                public CharSequence call(String displayName) {
                                    // For a display name "Amy", this step yields "Amy " followed
                                    // by the localized enter string.
                                    SpannableStringBuilder spanB = new SpannableStringBuilder();
                                    spanB.append(displayName).append(" ").append(getString(R.string.live_user_enter));
                                    return spanB;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<CharSequence, CharSequence>() {
                                @Override
                                public CharSequence call(CharSequence spanB) {
                                    SpannableStringBuilder spanBResult = new SpannableStringBuilder();
                                    // The level is turned into text by string concatenation; level
                                    // 7 gives "7".
                                    String levelValue = "" + liveUserEnterMsg.getMessage().getLevel();
                                    // The level badge is built only when VIP display is on and the
                                    // user has a VIP level above 0. It is added to the text only
                                    // when grade display is also on, so a user with VIP level 0
                                    // never gets a badge.
                                    if(VLC_Config.IF_SHOW_VIP == 1 && liveUserEnterMsg.getMessage().getVip_level() > 0){
                                        SpannableString spanBLevel = new SpannableString("Lv" + levelValue);
                                        // Draws "Lv" plus the level, for example "Lv7", as a
                                        // colored icon-like label across the whole badge text.
                                        spanBLevel.setSpan(
                                                new IconTextSpan(EntertainmentLivePlayActivity.this.getBaseContext(), R.color.color6,
                                                        R.color.color7, spanBLevel.toString(), 16, 12),
                                                0, spanBLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        if(VLC_Config.IF_SHOW_GRADE == 1) {
                                            spanBResult.append(spanBLevel);
                                        }
                                    }
                                    spanBResult.append(spanB);
                                    return spanBResult;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<CharSequence, CharSequence>() {
                                @Override
                                public CharSequence call(CharSequence spanB) {
                                    SpannableStringBuilder spanBResult = new SpannableStringBuilder();
                                    // vip_level stays 0 when VIP display is off, which falls to
                                    // the default case and adds no icon.
                                    long vip_level = 0;
                                    if(VLC_Config.IF_SHOW_VIP == 1){
                                        vip_level = liveUserEnterMsg.getMessage().getVip_level();
                                    }
                                    //vip标签
                                    Drawable vipDrawable=null;
                                    // Levels 1 to 5 each pick an icon and a matching background
                                    // for the VIP bar; any other level adds no icon and leaves the
                                    // bar background unchanged.
                                    switch ((int) vip_level){
                                        case 1:
                                            vipDrawable = EntertainmentLivePlayActivity.this.getResources().getDrawable(R.drawable.live_icon_tag_vip1);
                                            layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_1_bg);
                                            break;
                                        case 2:
                                            vipDrawable = EntertainmentLivePlayActivity.this.getResources().getDrawable(R.drawable.live_icon_tag_vip2);
                                            layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_2_bg);
                                            break;
                                        case 3:
                                            vipDrawable = EntertainmentLivePlayActivity.this.getResources().getDrawable(R.drawable.live_icon_tag_vip3);
                                            layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_3_bg);
                                            break;
                                        case 4:
                                            vipDrawable = EntertainmentLivePlayActivity.this.getResources().getDrawable(R.drawable.live_icon_tag_vip4);
                                            layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_4_bg);
                                            break;
                                        case 5:
                                            vipDrawable = EntertainmentLivePlayActivity.this.getResources().getDrawable(R.drawable.live_icon_tag_vip5);
                                            layoutVipUserEnterInfo.setBackgroundResource(R.drawable.e_live_oval_15_vip_5_bg);
                                            break;
                                        default:
                                            break;

                                    }
                                    if (vipDrawable!=null) {
                                        // Sizes the icon to 32 by 16 dp, converted to pixels, so
                                        // the image span has fixed bounds before it is drawn.
                                        vipDrawable.setBounds(0, 0, DisplayUtil.dip2px(EntertainmentLivePlayActivity.this.getApplicationContext(), 32),
                                                DisplayUtil.dip2px(EntertainmentLivePlayActivity.this.getApplicationContext(), 16));
                                        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(vipDrawable);
                                        // The "[vip]" text exists only to carry the image span;
                                        // the icon is drawn in its place, followed by a space.
                                        SpannableString spanBName2 = new SpannableString("[vip]");
                                        spanBName2.setSpan(centerAlignImageSpan, 0, spanBName2.length(), 1);
                                        spanBResult.append(spanBName2);
                                        spanBResult.append(" ");
                                    }
                                    // The text from the earlier steps is appended after the icon,
                                    // so the icon ends up first.
                                    spanBResult.append(spanB);
                                    return spanBResult;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .compose(RxJavaUtils.<CharSequence>applyDefaultSchedulers())
                            .subscribe(new Subscriber<CharSequence>() {
                                @Override
                                public void onCompleted() {

                                }

                                // Errors in the name lookup or the span building are dropped, so
                                // that notice is simply not shown.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CharSequence spanB) {
                                    // Uses the same test as the level badge: VIP display on and a
                                    // VIP level above 0 go to the VIP bar, and everything else
                                    // goes to the plain bar.
                                    if( VLC_Config.IF_SHOW_VIP == 1 && liveUserEnterMsg.getMessage().getVip_level() > 0 ){
                                        if(layoutVipUserEnterInfo != null && tvVipUserEnterInfo != null) {
                                            layoutVipUserEnterInfo.setVisibility(View.VISIBLE);
                                            tvVipUserEnterInfo.setText(spanB);
                                            //显示后自动隐藏
                                            if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                                mUserEnterTipSub.unsubscribe();
                                            }
                                            // Hides and clears the VIP bar after two seconds;
                                            // replacing the shared hide timer keeps an earlier
                                            // timer from hiding a newer notice early.
                                            mUserEnterTipSub = Observable.timer(2, TimeUnit.SECONDS).compose(RxJavaUtils.<Long>applyDefaultSchedulers()).subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    if (layoutVipUserEnterInfo != null && tvVipUserEnterInfo != null) {
                                                        layoutVipUserEnterInfo.setVisibility(View.GONE);
                                                        tvVipUserEnterInfo.setText("");
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {

                                                }
                                            });
                                        }
                                    }else{
                                        // The null checks cover both the bar and its text view
                                        // before they are shown.
                                        if(layoutUserEnterInfo != null && tvUserEnterInfo != null) {
                                            layoutUserEnterInfo.setVisibility(View.VISIBLE);
                                            tvUserEnterInfo.setText(spanB);
                                            //显示后自动隐藏
                                            if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
                                                mUserEnterTipSub.unsubscribe();
                                            }
                                            // Same two-second auto-hide as the VIP branch, on the
                                            // plain bar.
                                            mUserEnterTipSub = Observable.timer(2, TimeUnit.SECONDS).compose(RxJavaUtils.<Long>applyDefaultSchedulers()).subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                    if (layoutUserEnterInfo != null && tvUserEnterInfo != null) {
                                                        layoutUserEnterInfo.setVisibility(View.GONE);
                                                        tvUserEnterInfo.setText("");
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {

                                                }
                                            });
                                        }
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                // Catching here keeps an exception from ending the Timer's thread, which would
                // stop every later notice from showing.
                e.printStackTrace();
            }
        }
    };

    /**
     * Only defers to the parent; the new intent's extras are not read again, so the current stream
     * or replay stays loaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    /**
     * Listens for the pay callback action registered in initComponent. It expects a "result"
     * extra: "true" refreshes the open gift dialog's balance and closes the dialog, and any other
     * value shows the pay-failed message.
     */
    private BroadcastReceiver mPayBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("result");
            if (result.equals("true")) {
                //支付成功
                if(giftDialogFragment != null){
                    //刷新余额
                    giftDialogFragment.getWalletEmoneyBalance();
                    giftDialogFragment.dismissAllowingStateLoss();
                }
            } else {
                //支付取消or失败
                RemindUtils.instance.showMessage(context, R.string.live_gift_pay_order_fail);
            }
        }
    };
    /**
     * Reports a successful share to the server using the broadcast's bid and sid. This happens
     * only in launch mode 0 and only after onSetVideoLiveBroadcast has supplied a broadcast; the
     * response and any error are ignored.
     */
    private BroadcastReceiver mShareBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(xLauncherMode == 0) {
                if(tempVideoLiveBroadcast !=null){
                    new ShareOperationDao(tempVideoLiveBroadcast.getBid(), tempVideoLiveBroadcast.getSid())
                            .getObservable(new ShareOperationReq(""))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ShareOperationResp>() {
                                           @Override
                                           public void call(ShareOperationResp shareOperationResp) {
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    });
                }
            }
        }
    };

    /**
     * Each resume closes the chat input, shows the interaction bar in mode 0 and attaches the
     * keyboard observer again. When the chat room status is 0, chat messages are hidden and the
     * barrage and chat buttons are disabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        chatFragment.setChatInputViewVisibility(View.GONE);
        if(xLauncherMode == 0) {
            mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
        }
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        if(VLC_Config.CHATROOM_STATUS == 0){
            if(chatFragment!=null) chatFragment.setCharMessageVisibility(View.GONE);
            if(mEntertainmentInteractionBar!=null) {
                mEntertainmentInteractionBar.enableBarrage(false);
                mEntertainmentInteractionBar.enableChat(false);
            }
        }
    }

    /**
     * Detaching the observer stops keyboard height changes from moving the chat input while the
     * activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    /**
     * Releases everything set up in initComponent and onLoginSuccess. The member presenter and the
     * keyboard provider are used without null checks, so both must have been created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLiveMemberPresenter.destroy();
        if (chatFragment != null) {
            chatFragment.onFinish();
        }
        if (mLivePlayerMainPresenter != null) {
            mLivePlayerMainPresenter.destroy();
        }
        if (mLocalBroadcastManager != null && mPayBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mPayBroadcastReceiver);
        }
        if (mLocalBroadcastManager != null && mShareBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mShareBroadcastReceiver);
        }
        // Pairs with the LPAnimationManager init and container registration done in initComponent.
        LPAnimationManager.release();
        if(mLiveUserEnterSub!=null){
            mLiveUserEnterSub.unsubscribe();
        }
        if(mLiveCurUserEnterSub!=null){
            mLiveCurUserEnterSub.unsubscribe();
        }
        if (RxJavaUtils.isSubscribed(mUserEnterTipSub)) {
            mUserEnterTipSub.unsubscribe();
        }

        if (danmakuVisableSubscription != null) {
            danmakuVisableSubscription.unsubscribe();
        }

        // Stops both the timer and the task; a cancelled TimerTask cannot be scheduled again.
        if(timer!=null){
            timer.cancel();
        }
        if(task!=null){
            task.cancel();
        }
        // Clears the notice queue so that no entry outlives the activity.
        liveUserEnterMsgList.clear();
        keyboardHeightProvider.close();
        // Empties the static level and VIP maps filled from enter and barrage messages, so the
        // next room starts with empty maps.
        VLC_Config.vipMap.clear();
        VLC_Config.levelMap.clear();
    }

    /**
     * Registers this activity with PlayActivityStack before the parent setup runs.
     */
    @Override
    public boolean initDataUponLoadXML(Bundle bundle) {
        PlayActivityStack.add(this);
        return super.initDataUponLoadXML(bundle);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_entertainment_live_play;
    }

    /**
     * Moves the chat fragment to the container for the new orientation; failures are logged, so a
     * rotation cannot crash the screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            resizeChatFragment(newConfig.orientation);
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    /**
     * The order matters here. The bars and presenters must exist before initDataAndLoadFragment
     * configures the bars and asks for chat permissions. The pay and share receivers and the gift
     * container are registered afterwards. Starting the keyboard height provider is posted so it
     * runs only after the root layout is attached.
     */
    @Override
    public void initComponent(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        softKeyboardSizeWatchLayout = (RelativeLayout) findViewById(R.id.rl_smart_live_main_root);

        keyboardHeightProvider = new KeyboardHeightProvider(this);

        softKeyboardSizeWatchLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });


        flChatLandscapeCos = (FrameLayout) findViewById(R.id.fl_chat_landscape_cos);
        flChatPortraitCos = (FrameLayout) findViewById(R.id.fl_chat_portrait_cos);
        mEntertainmentInfoBar = (EntertainmentInfoBar) findViewById(R.id.entertainment_info_bar);
        ivClose = (ImageView)findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        mEntertainmentInteractionBar = (EntertainmentInteractionBar) findViewById(R.id.entertainment_interaction_bar);
        mEntertainmentInteractionBar.setChatOnClickListener(this);
        mEntertainmentInteractionBar.setShareOnClickListener(this);
        mEntertainmentInteractionBar.setSwitchingOnClickListener(this);
        mEntertainmentInteractionBar.setVoiceOnClickListener(this);
        mEntertainmentInteractionBar.setVideoOnClickListener(this);
        mEntertainmentInteractionBar.setToolOnClickListener(this);
        mEntertainmentInteractionBar.setGiftOnClickListener(this);
        mEntertainmentInteractionBar.setBarrageOnClickListener(this);
        mEntertainmentLivePreView = (EntertainmentLivePreView)findViewById(R.id.layout_entertainment_live_preview);
        mLivePlayerMainPresenter = new SmartLivePlayerMainPresenter(this);
        mLiveMemberPresenter = new LiveMemberPresenter(this, this);
        liveGiftCountPresenter = new LiveGiftCountPresenter(this);
        liveAnchorFollowStatusPresenter = new LiveAnchorFollowStatusPresenter(this);
        liveVipDanmakuPresenter = new LiveVipDanmakuPresenter(this);
        layoutUserEnterInfo = (LinearLayout)findViewById(R.id.layout_user_enter_info);
        tvUserEnterInfo = (TextView)findViewById(R.id.tv_user_enter_info);
        layoutVipUserEnterInfo = (LinearLayout) findViewById(R.id.layout_vipuser_enter_info);
        tvVipUserEnterInfo = (TextView)findViewById(R.id.tv_vipuser_enter_info);
        // Picks the player fragment from the extras and attaches the chat fragment; it needs the
        // bars found above.
        initDataAndLoadFragment(savedInstanceState);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //注册广播接收器
        IntentFilter pay_filter = new IntentFilter();
        pay_filter.addAction(VipConstant.VIP_PAY_ENENT_CALLBACK);
        mLocalBroadcastManager.registerReceiver(mPayBroadcastReceiver, pay_filter);
        //注册分享广播接收器
        IntentFilter share_filter = new IntentFilter();
        share_filter.addAction(VipConstant.SHARE_SUCCESS_EVENT);
        mLocalBroadcastManager.registerReceiver(mShareBroadcastReceiver, share_filter);
        // The manager must be initialized before the gift container is added and before reward
        // messages start arriving.
        LPAnimationManager.init(this);
        mGiftContainer = (RelativeLayout) findViewById(R.id.ll_gift_container);
        LPAnimationManager.addGiftContainer(mGiftContainer);
        addDanmakuConfig();
        initProducts();
    }

    /**
     * 获取商品信息
     */
    private void initProducts() {
        new ProductDao().get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
    /**
     * Requires launch extras, because the bundle is dereferenced without a check. A broadcast
     * extra selects the live path and a replay extra selects the replay path. The chat fragment
     * and the permission request come next, and the chosen player fragment is then placed with
     * commitAllowingStateLoss.
     */
    private void initDataAndLoadFragment(Bundle savedInstanceState) {
        //直播ID
        Bundle bundle = getIntent().getExtras();
        xSid = "";
        if (bundle.containsKey("INTENT_KEY_LAUNCH_MODE")){
            xLauncherMode = bundle.getInt("INTENT_KEY_LAUNCH_MODE");
        }
        if (getIntent().getExtras().containsKey("INTENT_KEY_BROADCAST")) {
            VideoLiveBroadcast videoLiveBroadcast = getIntent().getExtras().getParcelable("INTENT_KEY_BROADCAST");
            // A null broadcast gives play mode 0, an empty xSid, an empty thumbnail, seat "0" and
            // login type 0, and the player is still created from those values.
            int mPlayMode = videoLiveBroadcast == null ? 0 : 1;
            xSid = videoLiveBroadcast == null ? "" : videoLiveBroadcast.getBid();
            String thumbnailUrl = videoLiveBroadcast == null ? "" : videoLiveBroadcast.getBannerPath();
            seat_hid = videoLiveBroadcast == null ? "0" : videoLiveBroadcast.getSeat_hid();
            loginType = videoLiveBroadcast == null ? 0 : videoLiveBroadcast.getLogin_type();
            // Builds the live player and sets up the bar only when no player exists yet.
            if (mBaseSmartPlayerFragment == null) {
                mBaseSmartPlayerFragment = EntertainmentLivePlayerFragment.newInstance(mPlayMode, xSid, thumbnailUrl, seat_hid, videoLiveBroadcast);
                mEntertainmentInteractionBar.setLiveAudienceMode();
                // Gifts are offered only when the reward config and the RBAC flag are both true;
                // sharing follows the same rule with its own pair of flags.
                mEntertainmentInteractionBar.enableGift(SmartLiveComConfig.isSmartLiveReward()&& RbacFactory.CLOSE_LIVE_REWARD);
                mEntertainmentInteractionBar.enableShare(SmartLiveComConfig.issShareEnable()&& RbacFactory.CLOSE_SHARE_LIVE);
                mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                // An org setting of 2 hides the member count; any other value shows it.
                if (GetOrgConfigDao.OrgConfig.SHOW_NUM == 2) {
                    mEntertainmentInfoBar.setMemberVisibility(View.GONE);
                } else {
                    mEntertainmentInfoBar.setMemberVisibility(View.VISIBLE);
                }
            }
        } else if (getIntent().getExtras().containsKey("INTENT_KEY_REPLAY")) {
            ReplayEntity mReplayEntity = getIntent().getExtras().getParcelable("INTENT_KEY_REPLAY");
            xSid = mReplayEntity == null ? "" : mReplayEntity.getReplay_id();
            mBaseSmartPlayerFragment = EntertainmentLiveReplayFragment.newInstance(xSid, "", "" + xSid);
            mEntertainmentInteractionBar.setReplayAudienceMode();
            mEntertainmentInteractionBar.enableGift(SmartLiveComConfig.isSmartLiveReward()&& RbacFactory.CLOSE_LIVE_REWARD);
            mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
            replaySegmentDialogFragment =  ReplaySegmentDialogFragment.newInstance("" + xSid);
            isShowSegmentBtn();
            mEntertainmentInfoBar.setLayoutCoinVisibility(View.GONE);
            mEntertainmentInfoBar.setMemberVisibility(View.GONE);
        }
        attachChatFragment(savedInstanceState);
        mLivePlayerMainPresenter.rbacChatFragment(savedInstanceState);

        mFragmentManager.beginTransaction()
                .replace(R.id.fl_player_container, mBaseSmartPlayerFragment, FRAGMENT_TAG_DISPLAY)
                .commitAllowingStateLoss();
    }

    /**
     * After a state restore, the chat fragment is reused by its tag. Otherwise a new one is
     * created through reflection, given the launch extras as arguments, and placed in the portrait
     * container. If creation fails or the activity is finishing, an IllegalArgumentException is
     * thrown.
     */
    private void attachChatFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            chatFragment = (EntertainmentLiveChatFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_CHAT);
        }
        if (chatFragment == null) {
            try {
                chatFragment = EntertainmentLiveChatFragment.class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (isFinishing() || chatFragment == null) {
                throw new IllegalArgumentException("Chat Type Error");
            } else {
                chatFragment.setArguments(getIntent().getExtras());
                // VIP danmaku typed in the chat is sent through the presenter with the current
                // xSid and launch mode, and the result comes back to refreshVipDanmakuSend.
                chatFragment.setVipDanmakuInterface(new IVipDanmakuInterface() {
                    @Override
                    public void sendVipDanmaku(CharSequence text) {
                        liveVipDanmakuPresenter.sendVipDanmaku(text, "" + xSid, xLauncherMode);
                    }
                });
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_chat_portrait_cos, chatFragment, FRAGMENT_TAG_CHAT)
                        .commit();
            }
        }
    }

    @Override
    public boolean canOperateView() {
        return !isFinishing();
    }

    /**
     * Does nothing unless the chat room is enabled and its status is not 0. Otherwise it shows the
     * container for the given orientation, hides the other, moves the chat fragment into the shown
     * one, and resets the bar and player controller for the launch mode.
     */
    private void resizeChatFragment(int orientation){
        if (SmartLiveComConfig.isSmartLiveChatRoomEnable()
                && VLC_Config.CHATROOM_STATUS !=0 ) {
        } else {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，聊天室横竖屏无效");
            return;
        }
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(flChatPortraitCos.getVisibility() == View.VISIBLE) {
                flChatPortraitCos.setVisibility(View.GONE);
            }
            if(flChatLandscapeCos.getVisibility() != View.VISIBLE) {
                flChatLandscapeCos.setVisibility(View.VISIBLE);
            }

            if (chatFragment != null) {
                // The remove is executed at once because a FragmentManager refuses to move an
                // attached fragment to a different container id; the later replace can then add it
                // to the landscape container.
                mFragmentManager.beginTransaction().remove(chatFragment).commit();
                mFragmentManager.executePendingTransactions();
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_chat_landscape_cos, chatFragment, FRAGMENT_TAG_CHAT)
                        .commit();
            }
        }
        else{
            if(flChatLandscapeCos.getVisibility() == View.VISIBLE) {
                flChatLandscapeCos.setVisibility(View.GONE);
            }
            if(flChatPortraitCos.getVisibility() != View.VISIBLE) {
                flChatPortraitCos.setVisibility(View.VISIBLE);
            }

            if(chatFragment != null) {
                mFragmentManager.beginTransaction().remove(chatFragment).commit();
                mFragmentManager.executePendingTransactions();
                mFragmentManager.beginTransaction()
                        .replace(R.id.fl_chat_portrait_cos, chatFragment, FRAGMENT_TAG_CHAT)
                        .commit();
            }
        }
        // Mode 0 shows the interaction bar after the move. Other modes hide it and show the
        // player's own controller instead.
        if(xLauncherMode == 0){
            mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
        }else {
            mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
            mBaseSmartPlayerFragment.setPlayControllerVisible(View.VISIBLE);
        }
    }

    /**
     * Enables the bar's video (segment) button from the player's answer on whether segments exist;
     * errors leave the button as it is.
     */
    private void isShowSegmentBtn() {
        if (mBaseSmartPlayerFragment == null) {
            return;
        }
        mBaseSmartPlayerFragment.isShowSegmentBtnObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isShowSegmentBtn) {
                        mEntertainmentInteractionBar.enableVideo(isShowSegmentBtn);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * An error shows its message when the message is not empty. Success passes the room id and the
     * login type to the chat fragment.
     */
    @Override
    public void notifyChatRoomMsg(String liveId, String chatRoomId, BaseException cause) {
        if (cause != null) {
            String errorMsg = cause.getMessage();
            if (errorMsg != null && errorMsg.length() > 0) {
                RemindUtils.instance.showMessage(getApplication(), errorMsg);
            }
        } else {
            if (chatFragment != null) {
                chatFragment.setChatRoomId(chatRoomId,loginType);
            }
        }
    }

    /**
     * Fetches the member count once, then starts polling the same room for updates.
     */
    @Override
    public void notifyChatRoomMember(String chatRoomId, boolean isResumed) {
        mLiveMemberPresenter.requestRoomMemberAccount(chatRoomId, isResumed);
        mLiveMemberPresenter.startRoomMemberAccountPolling(chatRoomId);
    }

    @Override
    public void setToolsBarPushAnimation(boolean show) {}

    /**
     * Used only in full screen. If the keyboard is up, it hides the keyboard and skips the
     * animation for this call, so the chat panel does not slide while the keyboard is still open.
     */
    @Override
    public void setLandscapeChatFragmentPushAnimation(boolean show) {
        if (flChatLandscapeCos == null) {
            return;
        }
        if (!isFullScreen()) {
            return;
        }
        if (this.isKeyboardShown()) {
            KeyboardUtils.hideSoftInput(this);
            return;
        }

        // The animation is created once and bound to the landscape chat container; when it ends,
        // the keyboard is hidden.
        if (landscapeChatInputAnim == null) {

            landscapeChatInputAnim = new BottomPushAnimation(
                    flChatLandscapeCos, new BaseAnimation.IAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    KeyboardUtils.hideSoftInput(EntertainmentLivePlayActivity.this);
                }

                @Override
                public void onAutoHideFinish() {

                }

                // Reports the keyboard state to the animation, so a hide in progress can stop
                // while the keyboard is shown.
                @Override
                public boolean breakWhenHide() {
                    return isKeyboardShown();
                }
            });
        }

        if (show) {
            landscapeChatInputAnim.show();
        } else {
            landscapeChatInputAnim.hide();
        }
    }

    @Override
    public boolean onChildInterruptBackPressed() {
        return false;
    }

    /**
     * The returned text is a fixed label for this screen.
     */
    @Override
    public String getThisActivityName() {
        return "娱乐版播放";
    }

    @Override
    public void setChatRoomMemberNum(int num) {}

    @Override
    public boolean hasInnerFragment() {
        return true;
    }

    /**
     * Asks KeyboardUtils to judge from the root layout whether the soft keyboard is visible.
     */
    @Override
    public boolean isKeyboardShown() {
        return KeyboardUtils.isKeyboardShown(softKeyboardSizeWatchLayout);
    }

    /**
     * Delegates to the player fragment, which must already exist.
     */
    @Override
    public LivePlayMsg getLivePlayMsg() {
        return mBaseSmartPlayerFragment.getLivePlayMsg();
    }

    /**
     * The anchor id must be numeric and fit in an int, because it is parsed both as an Integer for
     * receiverId and as a long for the follow-status request; "10086" gives receiverId 10086. The
     * gift total is refreshed at the same time.
     */
    @Override
    public void liveLoadComplete(LivePlayMsg livePlayMsg) {
        //直播
        mEntertainmentInfoBar.setAnchor(livePlayMsg.getZhuboId());
        receiverId = new Integer(livePlayMsg.getZhuboId());
        //直播打赏
        liveGiftCountPresenter.refreshGiftCount(xSid, "0");

        liveAnchorFollowStatusPresenter.requestAnchorUserInfo(Long.parseLong(livePlayMsg.getZhuboId()));
        if (chatFragment != null) {
            chatFragment.setAnthorId(livePlayMsg.getZhuboId());
        }
    }

    /**
     * Does nothing without a source. Otherwise it sets the anchor the same way as a live load,
     * records the display mode, and locks portrait when that mode is 1.
     */
    @Override
    public void replayLoadComplete(ReplayEntity data) {
        if (data != null && data.getSource() != null) {
            //回播
            mEntertainmentInfoBar.setAnchor(data.getSource().getOwner_id());
            receiverId = new Integer(data.getSource().getOwner_id());
            liveAnchorFollowStatusPresenter.requestAnchorUserInfo(Long.parseLong(data.getSource().getOwner_id()));
            if (chatFragment != null) {
                chatFragment.setAnthorId(data.getSource().getOwner_id());
            }
            initDisplay = data.getDisplay();

            if(initDisplay == 1){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * An empty or null count is shown as "1" in the member text. In launch mode 1 the member count
     * is hidden after the text is set.
     */
    @Override
    public void refreshChatRoomAccount(String account, boolean isResumed, BaseException cause) {
        if (account != null && !account.equals("")) {
            //同步聊天室人数
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl),account));
        } else {
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl),"1"));
        }
        if(xLauncherMode == 1){
            mEntertainmentInfoBar.setMemberVisibility(View.GONE);
        }
    }

    /**
     * Same display rule as the overload above, for callers that pass no resumed flag.
     */
    @Override
    public void refreshChatRoomAccount(String account, BaseException cause) {
        if (account != null && !account.equals("")) {
            //同步聊天室人数
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl),account));
        } else {
            mEntertainmentInfoBar.setMember(String.format(getString(R.string.live_watch_members_yl),"1"));
        }
        if(xLauncherMode == 1){
            mEntertainmentInfoBar.setMemberVisibility(View.GONE);
        }
    }

    @Override
    public void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify notify) {

    }

    @Override
    public void notifyDataIsEmpty(boolean isEmpty) {

    }

    @Override
    public void notifyWatchTypeText(String type) {

    }

    @Override
    public void notifyReplayDownloadViewStatus(String status) {

    }

    @Override
    public void onLiveDebugStart() {

    }

    @Override
    public void onLiveDebugProcess(long digit) {

    }

    /**
     * Always reports 0; this screen keeps no member count of its own.
     */
    @Override
    public int getChatRoomMemberNum() {
        return 0;
    }

    @Override
    public void onMessageSend(ISDPMessage msg) {
    }

    /**
     * The close icon is the only view registered here, and it acts like Back.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            onBackPressed();
        }
    }

    /**
     * Parses the raw message as JSON and routes it by "cmd": rewards go to gift animations, user
     * enters go to the notice queue and the level maps, and VIP barrages go to the danmaku view.
     * Messages without "cmd" and unknown commands are ignored, and any parsing exception is
     * printed and dropped.
     */
    @Override
    public void onMessageReceived(ISDPMessage message) {
        try {
            Map map = JsonUtils.json2map(message.getRawMessage());
            if( map == null || ! map.containsKey("cmd" ) ){
                return;
            }
            Object cmdObj = map.get("cmd");
            String cmd = cmdObj.toString();
            if ("ENTERTAINMENT_REWARD".equals(cmd)) {
                JackJsonParser jackJsonParser = new JackJsonParser();
                LiveNewRewardMsg liveNewRewardMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveNewRewardMsg.class);
                LiveNewRewardMsgBody liveNewRewardMsgBody = liveNewRewardMsg.getMessage();
                // These defaults (0, "", 0.0) are used when the body or item is missing, so an
                // animation is still queued for a partly filled message.
                long quantity = 0;
                String sender = "";
                String item_name = "";
                double new_price = 0;
                String icon = "";
                if (liveNewRewardMsgBody != null) {
                    quantity = liveNewRewardMsgBody.getQuantity();
                    sender = liveNewRewardMsgBody.getSender();
                    LiveNewRewardMsgBodyItem liveNewRewardMsgBodyItem = liveNewRewardMsgBody.getItem();
                    if (liveNewRewardMsgBodyItem != null) {
                        item_name = liveNewRewardMsgBodyItem.getItem_name();
                        new_price = liveNewRewardMsgBodyItem.getNew_price();
                        // The item's icon field is itself JSON text, parsed again to get the
                        // thumbnail URL.
                        LiveNewRewardMessageGiftIcon liveNewRewardMessageGiftIcon = jackJsonParser.parseObject(liveNewRewardMsgBodyItem.getIcon(), LiveNewRewardMessageGiftIcon.class);
                        if (liveNewRewardMessageGiftIcon != null) {
                            icon = liveNewRewardMessageGiftIcon.getThumbnail();
                        }
                    }
                }
                LPAnimationManager.addAnimalMessage(new AnimMessage(sender, quantity, item_name, icon,new_price));
                // Each reward also refreshes the coin total shown in the info bar.
                liveGiftCountPresenter.refreshGiftCount(xSid, "0");
            }else if("LIVE_USER_ENTER".equals(cmd)){
                LiveUserEnterMsg liveUserEnterMsg = new JackJsonParser().parseObject(message.getRawMessage(), LiveUserEnterMsg.class);

                // Only mode 0 shows notices. The user's own server message is skipped because
                // onLoginSuccess already queued one; a user id that cannot be parsed as a long is
                // queued anyway through the catch.
                if(xLauncherMode == 0){
                    try {
                        if (Long.parseLong(liveUserEnterMsg.getMessage().getUser_id()) != curUserId) {
                            //不展示当前用户信息
                            liveUserEnterMsgList.add(liveUserEnterMsg);
                        }
                    } catch (Exception e) {
                        liveUserEnterMsgList.add(liveUserEnterMsg);
                    }
                }
                try {
                    // Records the sender's level and VIP level in the shared maps; a parse failure
                    // skips both silently.
                    VLC_Config.levelMap.put(liveUserEnterMsg.getMessage().getUser_id(), Long.parseLong("" + liveUserEnterMsg.getMessage().getLevel()));
                    VLC_Config.vipMap.put(liveUserEnterMsg.getMessage().getUser_id(), liveUserEnterMsg.getMessage().getVip_level());
                } catch (Exception e) {
                }

            }else if("LIVE_VIP_BARRAGE".equals(cmd)){
                // Barrages are dropped while the danmaku fragment is missing or detached.
                if(smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                    JackJsonParser jackJsonParser = new JackJsonParser();
                    LiveVipBarrageMsg liveVipBarrageMsg = jackJsonParser.parseObject(message.getRawMessage(), LiveVipBarrageMsg.class);
                    int color = 0;
                    if(liveVipBarrageMsg!=null && liveVipBarrageMsg.getMessage()!=null){
                        long vip_level = liveVipBarrageMsg.getMessage().getVip_level();
                        // VIP levels 0 to 5 each map to a fixed color; any other level leaves
                        // color 0.
                        switch ((int) vip_level){
                            case 0:
                                color = Color.parseColor("#7f000000");
                                break;
                            case 1:
                                color = Color.parseColor("#7fB48B70");
                                break;
                            case 2:
                                color = Color.parseColor("#7f5B7CD4");
                                break;
                            case 3:
                                color = Color.parseColor("#7f4BBD45");
                                break;
                            case 4:
                                color = Color.parseColor("#7f26C2C7");
                                break;
                            case 5:
                                color = Color.parseColor("#7fFCA929");
                                break;
                            default:
                                break;
                        }
                        // Also stores the sender's VIP level in the shared map.
                        VLC_Config.vipMap.put(liveVipBarrageMsg.getMessage().getUser_id(),vip_level);
                    }
                    // The whole raw message goes to the danmaku view along with the chosen color,
                    // and a color of 0 is passed as is.
                    smartLiveDanmakuFragment.addDanmaku(message, false , color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveAnswerSheetWebPage() {

    }

    /**
     * Stores the permission flags reported for the chat fragment; later danmaku attach and detach
     * calls depend on the receive flag.
     */
    @Override
    public void onCreateChatFragment(Bundle savedInstanceState, boolean rbacSendEnable, boolean rbacRcvEnable) {
        this.rbacSendEnable  = rbacSendEnable;
        this.rbacRcvEnable  = rbacRcvEnable;
    }

    @Override
    public void onChatError() {


    }

    /**
     * Acts only on finger-up. For a replay, an open chat input gets the event first; if it
     * consumes it, the bar comes back, the controller hides, and the event goes no further.
     * Otherwise a tap outside the controller, bar, info bar and close icon switches between
     * showing the bar and showing the player controller.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            try {
                if (mBaseSmartPlayerFragment != null && chatFragment != null) {
                    if (mBaseSmartPlayerFragment instanceof EntertainmentLiveReplayFragment) {
                        int chatInputViewVisibility = EntertainmentLivePlayActivity.this.chatFragment.getChatInputViewVisibility();
                        if (chatInputViewVisibility == View.VISIBLE) {
                            boolean dispatchTouchEvent = chatFragment.dispatchTouchEvent(ev);
                            if(dispatchTouchEvent){
                                mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                                mBaseSmartPlayerFragment.setPlayControllerVisible(View.GONE);
                                return false;
                            }
                        } else {

                            if (mBaseSmartPlayerFragment.getPlayController() != null) {
                                Rect rect = new Rect();
                                mBaseSmartPlayerFragment.getPlayController().getGlobalVisibleRect(rect);

                                Rect rectButton = new Rect();
                                mEntertainmentInteractionBar.getGlobalVisibleRect(rectButton);

                                Rect rectInfo = new Rect();
                                mEntertainmentInfoBar.getGlobalVisibleRect(rectInfo);

                                Rect rectClose = new Rect();
                                ivClose.getGlobalVisibleRect(rectClose);

                                // The x used for the controller, bar and info bar tests is 200
                                // less when it is above 200. The close test adds 200 to any
                                // positive x. Example: a tap at x 500 is tested at 300 and the
                                // close icon at 500; a tap at x 150 is tested at 150 and the close
                                // icon at 350.
                                int rawX = (int) ev.getRawX();
                                if(rawX > 200){
                                    rawX -= 200;
                                }
                                int rawY = (int) ev.getRawY();
                                if (!rectButton.contains(rawX, rawY)
                                        && !rect.contains(rawX, rawY)
                                        && !rectInfo.contains(rawX, rawY)
                                        && !rectClose.contains(rawX>0?rawX+200:rawX, rawY)
                                        ) {
                                    if (mEntertainmentInteractionBar.getVisibility() == View.VISIBLE) {
                                        mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
                                        mBaseSmartPlayerFragment.setPlayControllerVisible(View.VISIBLE);
                                    } else {
                                        mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                                        mBaseSmartPlayerFragment.setPlayControllerVisible(View.GONE);
                                    }
                                }

                            }
                        }
                    }
                    // For a live stream, only the open chat input is handled: if it consumes the
                    // tap, the bar is shown and the event stops here.
                    if (mBaseSmartPlayerFragment instanceof SmartLivePlayerFragment) {
                        int chatInputViewVisibility = EntertainmentLivePlayActivity.this.chatFragment.getChatInputViewVisibility();
                        if (chatInputViewVisibility == View.VISIBLE) {
                            boolean dispatchTouchEvent = chatFragment.dispatchTouchEvent(ev);
                            if(dispatchTouchEvent){
                                mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while checking these views cancels the dispatch for this event.
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Back first closes an open chat input and shows the bar again; only when the input is closed
     * does Back reach the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (EntertainmentLivePlayActivity.this.chatFragment.getChatInputViewVisibility() == View.VISIBLE) {
                EntertainmentLivePlayActivity.this.chatFragment.setChatInputViewVisibility(View.GONE);
                mEntertainmentInteractionBar.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs the event, then refuses gifts to oneself. Before login and before the anchor loads,
     * both ids are 0, so the refusal message also appears then. A new dialog is built on each
     * click.
     */
    @Override
    public void onGiftClick(View v) {
        VLCEventDao.onEvent("vlc_live_reward","打赏");
        if(curUserId == receiverId){
            RemindUtils.instance.showMessage(this, R.string.live_gift_no_to_self);
            return;
        }
        giftDialogFragment = GiftDialogFragment.newInstance(xLauncherMode,xSid,receiverId);
        giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
    }

    /**
     * Room info is not supported on this screen, so it only shows a message; this listener is not
     * registered with the bar in initComponent.
     */
    @Override
    public void onLiveRoomInfoClick(View v) {
        RemindUtils.instance.showMessage(v.getContext(), R.string.live_reward_no_support_current);
    }

    /**
     * Logs the event and asks the player to start a social share; the share receiver reports the
     * result to the server afterwards.
     */
    @Override
    public void onShareClick(View v) {
        if(mBaseSmartPlayerFragment!=null){
            VLCEventDao.onEvent("vlc_live_share", "直播");
            mBaseSmartPlayerFragment.send2Social();
        }
    }

    /**
     * Logs the event and shows a placeholder message; clarity switching is not done here.
     */
    @Override
    public void onSwitchingClick(View v) {
        VLCEventDao.onEvent("vlc_live_watch", "切换清晰度");
        RemindUtils.instance.showMessage(v.getContext(), "切换");
    }

    @Override
    public void onToolClick(View v) {
        RemindUtils.instance.showMessage(v.getContext(), "工具");
    }

    /**
     * Builds the segment dialog if needed, marks the last picked segment, and locks portrait while
     * the dialog is open.
     */
    @Override
    public void onVideoClick(View v) {
        if (replaySegmentDialogFragment == null) {
            replaySegmentDialogFragment = ReplaySegmentDialogFragment.newInstance("" + xSid);
        }
        replaySegmentDialogFragment.setFocusSegmentId(focusSegmentId);
        replaySegmentDialogFragment.show(getSupportFragmentManager(), "ReplaySegmentDialogFragment");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onVoiceClick(View v) {
        RemindUtils.instance.showMessage(v.getContext(), "连麦");
    }

    /**
     * Opens the chat input; touches and Back close it again.
     */
    @Override
    public void onChatClick(View v) {
            chatFragment.setChatInputViewVisibility(View.VISIBLE);
    }

    /**
     * The button's tag decides the action: "on" shows chat messages and "off" hides them. Any
     * other tag, including a null tag (read as "null"), changes nothing.
     */
    @Override
    public void onBarrageClick(View v) {
        if("on".equals(""+v.getTag())){
            chatFragment.setCharMessageVisibility(View.VISIBLE);
        }
        if("off".equals(""+v.getTag())){
            chatFragment.setCharMessageVisibility(View.GONE);
        }
    }

    /**
     * Switches playback to the picked segment, remembers it for the next dialog, hides the bar and
     * shows the controller. The dialog is then closed and the orientation restored from
     * initDisplay.
     */
    @Override
    public void onDisplayInnerItemClick(ReplaySegment replaySegment) {
        focusSegmentId = replaySegment.getSegment_id();
        mBaseSmartPlayerFragment.changeDisplayData(replaySegment);
        mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
        mBaseSmartPlayerFragment.setPlayControllerVisible(View.VISIBLE);

        if(replaySegmentDialogFragment != null){
            replaySegmentDialogFragment.dismiss();
            //设置横竖屏
            setRequestedOrientation();
        }

    }

    /**
     * Display mode 1 keeps portrait; any other value returns to unspecified, which undoes the
     * portrait lock set by onVideoClick.
     */
    public void setRequestedOrientation() {
        if(initDisplay == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
    /**
     * On show, a null broadcast leaves the preview untouched; otherwise the preview is filled with
     * the owner, the name, the url and the current xSid. On hide, the preview is removed from
     * view.
     */
    @Override
    public void onShowUserRemindPre(boolean isShow, VideoLiveBroadcast videoLiveBroadcast, String url) {
        super.onShowUserRemindPre(isShow, videoLiveBroadcast, url);
        if (isShow) {
            if (videoLiveBroadcast == null) {
                return;
            }
            mEntertainmentLivePreView.setVisibility(View.VISIBLE);
            mEntertainmentLivePreView.init(videoLiveBroadcast.getOwner_id(), videoLiveBroadcast.getName(), url,xSid);
        }else {
            mEntertainmentLivePreView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the broadcast for share reports and follow requests, and locks portrait when its
     * display mode is 1; a null argument is not checked.
     */
    @Override
    public void onSetVideoLiveBroadcast(VideoLiveBroadcast videoLiveBroadcast) {
        this.tempVideoLiveBroadcast = videoLiveBroadcast;
        initDisplay = videoLiveBroadcast.getDisplay();
        if(initDisplay == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean getToolsBarVisibility() {
        return false;
    }

    /**
     * The total price is truncated to an int for display, so 12.9 is shown as 12; a null entity
     * leaves the old total.
     */
    @Override
    public void refreshGiftCount(LiveGiftCountEntity liveGiftCountEntity, BaseException e) {
        if( liveGiftCountEntity != null ){
            mEntertainmentInfoBar.setCoinSum(new Double(liveGiftCountEntity.getTotal_price()).intValue());
        }
    }

    /**
     * Shows the anchor's follow state, then installs a click callback that reads the info bar's
     * current tag each time. Following uses codes 0 (not followed), 1 (followed), 2 (fan) and 3
     * (mutual). Codes 1 and 3 ask for confirmation before unfollowing; 0 and 2 follow at once.
     * Success moves 0 or 2 to 1, and 1 or 3 to 0.
     */
    @Override
    public void setLiveAnchorFollowStatus(final AnchorUser anchorUser) {
        //设置主播关注状态
        setAttentionUI(anchorUser.getFollow_status(),anchorUser.getUser_id());
        //关注按钮回调
        mEntertainmentInfoBar.setEntertainmentInfoBarCB(new EntertainmentInfoBarCB() {
            @Override
            public void onClickFollowStatusCallBack() {
                final List<Long> anchorIds = new ArrayList<>();
                anchorIds.add(anchorUser.getUser_id()); //需要被操作userID

                final int followStatus = mEntertainmentInfoBar.getFollowTag();
                switch (followStatus) {
                    case 1: //已关注 -> 取消关注
                    case 3: //互相关注  -> 取消关注
                        // Dismissing the confirmation dialog by tapping outside is turned off, so
                        // the user must choose; either choice re-enables the follow button.
                        new MaterialDialog.Builder(EntertainmentLivePlayActivity.this)
                                .content(R.string.live_attention_dialog_content_yl)
                                .positiveText(R.string.live_attention_dialog_positive)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(final MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(anchorIds);
                                        new FollowsBatchOperationDao(followStatus)
                                                .getObservable(followsBatchOperationReq)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<FollowsBatchOperationResp>() {
                                                               @Override
                                                               public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                                   if (followsBatchOperationResp != null) {
                                                                       // In this branch the status is always 1 or 3, so a
                                                                       // non-null response sets the button to 0 (not
                                                                       // followed).
                                                                       if (followStatus == 0 || followStatus == 2) {
                                                                           setAttentionUI(1, anchorUser.getUser_id());
                                                                       } else if (followStatus == 1 || followStatus == 3) {
                                                                           setAttentionUI(0, anchorUser.getUser_id());
                                                                       }
                                                                   }
                                                                   // The follow button is re-enabled whether or not the
                                                                   // response was null.
                                                                   mEntertainmentInfoBar.setFollowEnabled(true);
                                                               }
                                                           },
                                                        new Action1<Throwable>() {
                                                            @Override
                                                            public void call(Throwable throwable) {
                                                                mEntertainmentInfoBar.setFollowEnabled(true);
                                                            }
                                                        });
                                    }
                                })
                                .negativeText(R.string.live_attention_dialog_negative)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(final MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        mEntertainmentInfoBar.setFollowEnabled(true);
                                    }
                                })

                                .show()
                                .setCanceledOnTouchOutside(false);
                        break;
                    case 0: //未关注  -> 关注
                    case 2: //粉丝  -> 关注
                        // The per-broadcast follow request is used only while the broadcast status
                        // is 1 and the launch mode is 0, because it needs the broadcast's sid.
                        // Otherwise the batch request with just the anchor id is used.
                        if(tempVideoLiveBroadcast != null && tempVideoLiveBroadcast.getBroadcast_status() == 1
                                && xLauncherMode == 0) {
                            new FollowsOperationDao(followStatus, tempVideoLiveBroadcast.getSid(), anchorUser.getUser_id())
                                    .getObservable(null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<FollowsOperationResp>() {
                                                   @Override
                                                   public void call(FollowsOperationResp flowsOperationResp) {
                                                       if (flowsOperationResp != null) {
                                                           if (followStatus == 0 || followStatus == 2) {
                                                               setAttentionUI(1, anchorUser.getUser_id());
                                                           } else if (followStatus == 1 || followStatus == 3) {
                                                               setAttentionUI(0, anchorUser.getUser_id());
                                                           }
                                                       }
                                                       mEntertainmentInfoBar.setFollowEnabled(true);
                                                   }
                                               },
                                            new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    mEntertainmentInfoBar.setFollowEnabled(true);
                                                }
                                            });
                        }else{
                            FollowsBatchOperationReq followsBatchOperationReq = new FollowsBatchOperationReq(anchorIds);

                            new FollowsBatchOperationDao(followStatus)
                                    .getObservable(followsBatchOperationReq)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<FollowsBatchOperationResp>() {
                                                   @Override
                                                   public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                       if (followsBatchOperationResp != null) {
                                                           if (followStatus == 0 || followStatus == 2) {
                                                               setAttentionUI(1, anchorUser.getUser_id());
                                                           } else if (followStatus == 1 || followStatus == 3) {
                                                               setAttentionUI(0, anchorUser.getUser_id());
                                                           }
                                                       }
                                                       mEntertainmentInfoBar.setFollowEnabled(true);
                                                   }
                                               },
                                            new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    mEntertainmentInfoBar.setFollowEnabled(true);
                                                }
                                            });

                        }

                        break;
                }
            }
        });
    }
    /**
     * The follow button is hidden when the anchor is the logged-in user. Otherwise the status is
     * stored as the tag, and the button is drawn as followed for 1 and 3 and as not followed for 0
     * and 2. Other codes set the tag but leave the drawing unchanged.
     */
    private void setAttentionUI(long followStatus, long anthorId) {
        if(UCManager.getInstance().getCurrentUserId() == anthorId) {
            mEntertainmentInfoBar.setFollowVisibility(View.INVISIBLE);
        }else {
            mEntertainmentInfoBar.setFollowVisibility(View.VISIBLE);
            mEntertainmentInfoBar.setFollowTag((int) followStatus);
            switch ((int) followStatus) {
                case 0: //未关注  -> 关注
                    mEntertainmentInfoBar.setFollow(false);
                    break;
                case 1: //已关注 -> 取消关注
                    mEntertainmentInfoBar.setFollow(true);
                    break;
                case 2: //粉丝  -> 关注
                    mEntertainmentInfoBar.setFollow(false);
                    break;
                case 3: //互相关注  -> 取消关注
                    mEntertainmentInfoBar.setFollow(true);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Builds an enter notice for the current user locally instead of waiting for the server,
     * filling in the user id, the level and the VIP level on an io thread. The result is appended
     * to the notice queue, which is why onMessageReceived skips the user's own server message.
     */
    private void setCurUserEnterInfo(long curUserId) {
        final String uid = String.valueOf(curUserId);
        if(RxJavaUtils.isSubscribed(mLiveCurUserEnterSub)){
            mLiveCurUserEnterSub.unsubscribe();
        }
        LiveUserEnterMsg liveUserEnterMsg = new LiveUserEnterMsg();
        liveUserEnterMsg.setMessage(new LiveUserEnterMsgBody());
        mLiveCurUserEnterSub = Observable.just(liveUserEnterMsg)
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
                            // The cache key is the JSON text of a one-element list holding the
                            // user id. The cached value is expected to be a JSON object keyed by
                            // that id, with a "level" field inside.
                            String temp = JsonUtils.list2jsonStr(Arrays.asList(uid));
                            temp = VLC_Config.providerLevel.getString(temp);

                            if (!TextUtils.isEmpty(temp)) {
                                Map map = JsonUtils.json2map(temp);
                                Object obj = map.get(uid);
                                if (obj != null) {
                                    Map objMap = (Map) obj;
                                    temp = "" + objMap.get("level");
                                    // A missing entry or an empty cache falls back to
                                    // MIN_EXP_LEVEL. A level that is not a number throws here; the
                                    // exception is printed and the message is still passed on.
                                    int level = new Integer(temp);
                                    liveUserEnterMsg.getMessage().setLevel(level);
                                }else {
                                    liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                                }
                            }else{
                                liveUserEnterMsg.getMessage().setLevel(VLC_Config.MIN_EXP_LEVEL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return liveUserEnterMsg;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<LiveUserEnterMsg, LiveUserEnterMsg>() {
                    @Override
                    public LiveUserEnterMsg call(LiveUserEnterMsg liveUserEnterMsg) {
                        int vipLevel = 0;
                        try {
                            // A null or failed VIP lookup leaves vip level 0, which later shows
                            // the notice in the plain bar.
                            Integer temp = VLC_Config.providerVip.getInt(uid);
                            if(temp != null) {
                                vipLevel = temp;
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
                        // This runs on an io thread, so the notice waits in the queue until the
                        // next timer tick shows it.
                        liveUserEnterMsgList.add(liveUserEnterMsg);
                    }
                });
    }

    /**
     * 弹幕配置
     */
    private void addDanmakuConfig() {
        // Follows the global danmaku display switch for the whole activity: true attaches the
        // danmaku fragment and false removes it. Errors are only logged.
        danmakuVisableSubscription = DanmakuManager.getInstance(this.getApplicationContext()).getDisplayStatusObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isVisible) {
                if (isVisible) {
                    attachDanmakuFragment();
                } else {
                    detachDanmakuFragment();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AppDebugUtils.loges(SmartLivePlayActivity.class.getSimpleName(), "danmakuVisableSubscription-->" + (throwable != null ? throwable.getMessage() : ""));
            }
        });
    }

    /**
     * Both gates must pass: the chat room enabled and the receive permission granted. The fragment
     * is created once. If it is already added it is just shown; otherwise any stale entry is
     * removed before it is added to the danmaku container, allowing state loss.
     */
    private void attachDanmakuFragment() {
        if (SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
        } else {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }
        if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }
        if (smartLiveDanmakuFragment == null) {
            smartLiveDanmakuFragment = SmartLiveBiDanmakuFragment.newInstance("", "");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!isFinishing()) {
            if (smartLiveDanmakuFragment.isAdded()) {
                fragmentManager.beginTransaction().show(smartLiveDanmakuFragment).commit();
            } else {
                fragmentManager.beginTransaction().remove(smartLiveDanmakuFragment).commit();
                fragmentManager.beginTransaction().add(R.id.fl_danmaku_container, smartLiveDanmakuFragment).commitAllowingStateLoss();
            }
        } else {
            AppDebugUtils.logd(getClass().getSimpleName(), "attachDanmakuFragment fail");
        }
    }

    /**
     * Uses the same two gates as attach, then removes the fragment unless the activity is
     * finishing. The fragment object is kept, so a later attach adds the same instance again.
     */
    private void detachDanmakuFragment() {
        if (SmartLiveComConfig.isSmartLiveChatRoomEnable()) {
        } else {
            AppDebugUtils.logw(getClass().getSimpleName(), "聊天室未启用，attachDanmakuFragment无效");
            return;
        }
        if (!rbacRcvEnable) {
            AppDebugUtils.logw(getClass().getSimpleName(), "rbac未启用，attachDanmakuFragment无效");
            return;
        }
        try {
            if (!isFinishing()) {
                if (smartLiveDanmakuFragment != null && !smartLiveDanmakuFragment.isDetached()) {
                    AppDebugUtils.logd(getClass().getSimpleName(), "detachDanmakuFragment:remove");
                    getSupportFragmentManager().beginTransaction().remove(smartLiveDanmakuFragment).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            AppDebugUtils.loges(getClass().getSimpleName(), e);
        }
    }

    /**
     * The remaining count is the maximum minus the number used: max 10 with 6 used leaves 4, which
     * shows the running-low message once. A count of 0 or below marks the VIP barrage as used up.
     * The no-role error disables VIP barrage, the limit error marks it used up and offers an
     * upgrade, and other failures show their message.
     */
    @Override
    public void refreshVipDanmakuSend(LiveVipDanmakuSendResp liveVipDanmakuSendResp, Exception e) {
        if (liveVipDanmakuSendResp != null) {
            long residue = liveVipDanmakuSendResp.getMax_num() - liveVipDanmakuSendResp.getNum();
            if (residue <= 5 && residue > 0 && !isTostUseUpVipDanmaku) {
                RemindUtils.instance.showMessage(this, String.format(this.getString(R.string.live_is_useup_danmaku), residue + ""));
                isTostUseUpVipDanmaku = true;
            }
            if(residue<=0){
                chatFragment.setVipBarrageImageResource(true,true);
            }
        } else if (e != null) {
            if ((e instanceof DaoException)) {
                DaoException daoException = (DaoException) e;
                if (daoException.getExtraErrorInfo() != null) {
                    if ("IMP/HAS_NO_ROLE".equals(daoException.getExtraErrorInfo().getCode())) {
                        RemindUtils.instance.showMessage(this, R.string.live_is_no_open_danmaku);
                        chatFragment.setVipBarrageImageResource(false,false);

                    } else if ("IMP/BARRAGE_NUM_LIMIT".equals(daoException.getExtraErrorInfo().getCode())) {
                        chatFragment.setVipBarrageImageResource(true,true);
                        chatFragment.showVipUpgradeDialog();
                    }
                }
            } else {
                RemindUtils.instance.showMessage(this, e.getMessage());
            }
        }
    }




    /**
     * Hides the interaction bar for callers outside this class; INVISIBLE keeps its layout space.
     */
    public void setEntertainmentInteractionBarHidden() {
        mEntertainmentInteractionBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Lifts the chat input by the keyboard height so it sits above the keyboard; a height of 0 or
     * less puts it back at its resting position.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if(chatFragment==null){
            return;
        }
        if (height > 0) {
            View chatInputView = chatFragment.getChatInputView();
            chatInputView.setTranslationY(- height );
        }else{
            chatFragment.getChatInputView().setTranslationY(0);
        }
    }

    /**
     * Stores the logged-in user's id. In mode 0 it queues the user's own enter notice and starts
     * the timer on the first login only: a daemon thread, 3000 ms delay, then every 3000 ms.
     */
    @Override
    public void onLoginSuccess() {
        curUserId = UCManager.getInstance().getCurrentUserId();
        if(xLauncherMode == 0) {
            setCurUserEnterInfo(curUserId);
            if(timer==null) {
                timer = new Timer(true);
                timer.schedule(task,3000,3000);
            }
        }
    }

    /**
     * Stores the quantity chosen for the selected goods.
     */
    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }
    /**
     * Returns the chosen quantity, 1 until set.
     */
    public int getSelectedNum(){
        return selectedNum;
    }
    /**
     * Stores the goods item chosen by the user.
     */
    public void setSelectedGoodsInfoItem(GoodsInfoItems goodsInfoItem) {
        this.selectedGoodsInfoItem = goodsInfoItem;
    }
    /**
     * Returns the chosen goods item, null until one is set.
     */
    public GoodsInfoItems getSelectedGoodsInfoItem() {

        return selectedGoodsInfoItem;
    }

}
