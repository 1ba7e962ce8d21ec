/*
 * Base fragment for a live player screen. It reads the live id, jump style, banner path, seat id
 * and an optional broadcast from its arguments, builds a presenter once the view exists, and
 * forwards lifecycle, network and user actions to it. The presenter calls back through the view
 * contract to set the watch-type text, show a forced-exit dialog, relay chat events and build the
 * tab pages below the player. Flags shared by onPause and onResume let playback drop to an
 * audio-only product while the home screen is in front or the screen is off, then return to the
 * remembered watch type. Subclasses supply the reminder overlay used for loading prompts.
 */
package com.nd.sdp.live.impl.play.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.play.entity.LivePlayMsg;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerContract;
import com.nd.sdp.live.core.play.presenter.imp.SmartLivePlayerPresenter;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.list.fragment.SmartAnchorFragment;
import com.nd.sdp.live.impl.list.fragment.SmartAnswerFragment;
import com.nd.sdp.live.impl.list.fragment.SmartRecommendListFragment;
import com.nd.sdp.live.impl.list.fragment.SmartToolFragment;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.widget.remindview.EnterpriseLiveAudioLineView;
import com.nd.sdp.live.impl.play.widget.remindview.Style;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindInterface;
import com.nd.sdp.live.impl.play.widget.watchtype.NetworkRemindToast;
import com.nd.sdp.live.impl.play.widget.watchtype.WatchTypeSheetDialogFragment;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public  abstract class SmartLivePlayerFragment extends BaseSmartPlayerFragment
        implements ISmartLivePlayerContract.View, View.OnClickListener, EnterpriseLiveAudioLineView.IEnterpriseLiveAudioView {
    //直播页参数配置
    public static final String BUNDLE_KEY_BID = "BUNDLE_KEY_BID";
    public static final String BUNDLE_KEY_JUMP_STYLE = "BUNDLE_KEY_JUMP_STYLE";
    public static final String BUNDLE_KEY_BANNER_PATH = "BUNDLE_KEY_BANNER_PATH";
    public static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";
    public static final String BUNDLE_KEY_BROADCAST = "BUNDLE_KEY_BROADCAST";
    public static final String BUNDLE_KEY_ISLIVING = "BUNDLE_KEY_ISLIVING";
    public static final String BUNDLE_KEY_SID = "BUNDLE_KEY_SID";
    public static final String BUNDLE_KEY_SCOPE_TYPE = "BUNDLE_KEY_SCOPE_TYPE";
    public static final String BUNDLE_KEY_SEAT_HID = "BUNDLE_KEY_SEAT_HID";

    /**
     * getClass() resolves to the runtime subclass, so log lines carry the concrete fragment's
     * name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Cleared only when onPause takes its background branch; onResume checks it to choose between
     * restoring the watch type and a plain resume.
     */
    private boolean isCurrentRunningForeground = true;
    /**
     * Created in onViewCreated, so any method that uses it must run after the view exists.
     */
    protected ISmartLivePlayerContract.Presenter mLivePlayPresenter;
    // 播放器容器
    protected FrameLayout flPlayerContainer;
    protected String bid;
    protected String mBannerPath;
    protected String seat_hid;
    //跳转样式
    protected long mJumpStyle;
    protected boolean isAudioLine = false;
    //当前是否播放状态
    protected boolean isPalyingStyle = false;
    /**
     * True only while onPause has switched the stream to the audio product, telling onResume to
     * switch back to recoverWatchType.
     */
    private boolean isRecover = false;

    public NetworkRemindToast networkRemindToast;
    private MaterialDialog forceExitDialog;
    private DialogFragment bottomSheetDialogFragment;

    /**
     * Obtained in onViewCreated and read in onPause to test whether the screen is on.
     */
    PowerManager powerManager = null;

    protected abstract UserRemindInterface getUserRemindInterface();

    /**
     * 当前选择的清晰度
     */
    public long recoverWatchType;

    @Override
    public boolean hasRewardAbility() {
        // True only when both the reward config flag and the RbacFactory flag are set.
        return SmartLiveComConfig.isSmartLiveReward() && RbacFactory.CLOSE_LIVE_REWARD;
    }

    @Override
    public boolean hasDownloadAbility() {
        return false;
    }

    @Override
    public boolean hasWatchTypeAbility() {
        return true;
    }

    @Override
    public boolean hasRedpacketAbility() {
        // Needs both a registered red-envelope room page in the app factory and the RbacFactory
        // flag.
        return AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.social.redenvelope/redenvelope_room_page")
                && RbacFactory.CLOSE_RED_ENVELOPE;
    }

    @Override
    public boolean hasShareAbility() {
        return RbacFactory.CLOSE_SHARE_LIVE;
    }

    /**
     * 返回当前直播广播Broadcast
     */
    @Override
    public VideoLiveBroadcast getVideoLiveBroadcast() {
        return mLivePlayPresenter.getBroadcast();
    }

    /**
     * 返回当前直播LivePlayMsg
     * <p>
     * 有可能出现为null的情况
     */
    @Override
    public LivePlayMsg getLivePlayMsg() {
        return mLivePlayPresenter.getLivePlayMsg();
    }

    /**
     * Broadcast passed in through the arguments and handed to the presenter, which may start from
     * it.
     */
    private VideoLiveBroadcast curVideoLiveBroadcast = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all these fields keep their defaults: null strings, jump style 0 and
        // no broadcast.
        if (getArguments() != null) {
            this.bid = getArguments().getString(BUNDLE_KEY_BID);
            this.mJumpStyle = getArguments().getLong(BUNDLE_KEY_JUMP_STYLE);
            this.mBannerPath = getArguments().getString(BUNDLE_KEY_BANNER_PATH);
            this.seat_hid = getArguments().getString(BUNDLE_KEY_SEAT_HID);
            this.curVideoLiveBroadcast = getArguments().getParcelable(BUNDLE_KEY_BROADCAST);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses an activity already held in act and falls back to getActivity() only when it is
        // null.
        act = null == act ? getActivity() : act;
        powerManager = (PowerManager) act.getSystemService(Context.POWER_SERVICE);
        this.flPlayerContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        // The presenter tag is "Live_" plus the bid, so a null bid gives the tag "Live_null".
        mLivePlayPresenter = new SmartLivePlayerPresenter(act,
                "Live_" + this.bid,
                this,
                this.mJumpStyle,
                this.bid,
                this.seat_hid,
                curVideoLiveBroadcast);
        mLivePlayPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停播放器
        if (!isLauncherForeground() && powerManager.isScreenOn()) {
            mLivePlayPresenter.pause();
        } else {
            isCurrentRunningForeground = false;
            long l = -1;
            boolean isHasAudioProductId = false;
            if ((ProductDao.ProductConfig.sProducts != null)) {
                // When several products have the "audio" description, the last one in the list
                // wins.
                for (Product item : ProductDao.ProductConfig.sProducts) {
                    if (item.desc.equals("audio")) {
                        l = item.pid;
                        isHasAudioProductId = true;
                    }
                }
            }
            // Example: products {pid 1 "hd"}, {pid 5 "audio"}, recoverWatchType 1, no audio line
            // and playing, so l is 5, which differs from 1, giving switchVideoRate(5, true) and
            // isRecover = true.
            if (isHasAudioProductId && l != recoverWatchType && !isAudioLine && isPalyingStyle) {
                mLivePlayPresenter.switchVideoRate(l, true);
                isRecover = true;
            } else {
                isRecover = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the background branch of onPause skips presenter.resume(), since the
        // stream was never paused there.
        if (!isCurrentRunningForeground) {
            isCurrentRunningForeground = true;
            long l = -1;
            if ((ProductDao.ProductConfig.sProducts != null)) {
                for (Product item : ProductDao.ProductConfig.sProducts) {
                    if (item.desc.equals("audio"))
                        l = item.pid;
                }
            }
            // Continuing the example, l is 5 and recoverWatchType is 1, so the stream switches
            // back to type 1 as video and the flag is cleared.
            if (l != recoverWatchType && isRecover) {
                mLivePlayPresenter.switchVideoRate(recoverWatchType, false);
                isRecover = false;
            }
        } else {
            //重新播放
            mLivePlayPresenter.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //构建销毁
        mLivePlayPresenter.destroy();
        // Dismisses any forced-exit dialog so it does not outlive the view.
        dismissMainForceExit();

        // Creates the toast helper if it was never used, only so it can be destroyed.
        getNetworkRemindToast(act).destroy();
    }

    @Override
    public boolean canOperateView() {
        // False once the activity is gone, finishing, or the fragment is detached; view callbacks
        // check this before touching the UI.
        if (getActivity() == null) {
            return false;
        }

        if (getActivity().isFinishing()) {
            return false;
        }
        return !isDetached();
    }

    @Override
    public void changeDisplayData(Object model) {

    }

    /**
     * 获取直播播放器容器
     */
    @Override
    public ViewGroup getPlayerContainerViewGroup() {
        return flPlayerContainer;
    }

    public NetworkRemindToast getNetworkRemindToast(Context context) {
        // Created lazily on first use and then reused with whatever context was passed that first
        // time.
        if (networkRemindToast == null) {
            networkRemindToast = new NetworkRemindToast(context);
        }
        return networkRemindToast;
    }

    @Override
    public void reload() {

    }

    /**
     * 切换清晰度
     *
     * @param type 产品中定义的类型
     */
    @Override
    public void switchVideoRate(int type, boolean isAudio) {
        //在直播中
        if (isPalyingStyle) {
            // Only video choices are remembered, so the automatic switch to audio in onPause never
            // overwrites the type to return to.
            if (!isAudio) {
                recoverWatchType = type;
            }
            //切换清晰度流程
            mLivePlayPresenter.switchVideoRate(type, isAudio);
        }
    }

    /**
     * 选择观看类型
     */
    @Override
    public void popupSwitchWatchType() {
        // Without a loaded product list or broadcast there is nothing to offer, so no sheet opens.
        if ((ProductDao.ProductConfig.sProducts == null))
            return;
        VideoLiveBroadcast broadcast = mLivePlayPresenter.getBroadcast();
        if (broadcast == null)
            return;
        // Dismisses the previous sheet so that only one watch-type sheet shows at a time.
        if (null != bottomSheetDialogFragment && !bottomSheetDialogFragment.isDetached()) {
            bottomSheetDialogFragment.dismiss();
        }
        bottomSheetDialogFragment = WatchTypeSheetDialogFragment.newInstance(broadcast);
        bottomSheetDialogFragment.show(((SmartLivePlayActivity) act).getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

        // Turns off the tool bar and landscape chat push animations on the parent while the sheet
        // is up.
        if (act != null && act instanceof SmartLivePlayActivity) {
            ((SmartLivePlayActivity) act).setToolsBarPushAnimation(false);
            ((SmartLivePlayActivity) act).setLandscapeChatFragmentPushAnimation(false);
        }
    }

    @Override
    public void send2Social() {
        mLivePlayPresenter.share2Social();
    }

    /**
     * 暂停播放器
     */
    @Override
    public void stopPlay() {
        mLivePlayPresenter.stop();
    }

    @Override
    public void resumePlay() {
        mLivePlayPresenter.resume();
    }

    /**
     * 网络发生变化
     *
     * @param status
     */
    @Override
    public void onNetChange(ConnectivityStatus status) {
        // Only mobile, offline and Wi-Fi statuses are handled; any other status is ignored.
        if (canOperateView()) {
            if (status == ConnectivityStatus.MOBILE_CONNECTED) {
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_mobile);
                // The mobile-data reminder overlay is shown only for a broadcast that exists and
                // is not marked unshown.
                if (mLivePlayPresenter.getBroadcast() != null && !mLivePlayPresenter.getBroadcast().isUnShow()) {
                    remindUser(Style.NET_IS_MOBILE, mLivePlayPresenter.getBroadcast(), null);
                }
            } else if (status == ConnectivityStatus.OFFLINE) {
                String liveTabText = act.getResources().getString(R.string.live_list_tab_living);
                // Reports the offline event as "<watching text>:<offline text>", with the living
                // tab label formatted into the watching string.
                VLCEventDao.reportError(String.format("%s:%s",
                        String.format(act.getResources().getString(R.string.live_list_in_watch), liveTabText),
                        act.getResources().getString(R.string.live_remind_net_is_off_line)));
                // Going offline stops both playback and the charge timer; regaining Wi-Fi only
                // calls play(), so the timer is left to the presenter.
                mLivePlayPresenter.stop();
                mLivePlayPresenter.stopChargeTimer();
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_off_line);
                if (mLivePlayPresenter.getBroadcast() != null && !mLivePlayPresenter.getBroadcast().isUnShow()) {
                    remindUser(Style.PLAY_FAIL, mLivePlayPresenter.getBroadcast(), null);
                }
            } else if (status == ConnectivityStatus.WIFI_CONNECTED) {
                RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_connnection);
                mLivePlayPresenter.play();
            }
        }

    }

    @Override
    public void callMainForceExit(String message) {
        // Needs the activity to build the dialog, so the call is dropped when act is null.
        if (null == act) return;
        // A null or empty message falls back to the default forced-exit text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.live_force_exit_dialog_content);
        }

        // Each call dismisses any earlier dialog before building a new one, so dismissMainForceExit
        // reaches the only one still showing.
        dismissMainForceExit();
        forceExitDialog = new MaterialDialog.Builder(act)
                .title(R.string.live_force_exit_dialog_title)
                .content(message)
                .positiveText(R.string.live_error_exit)
                .positiveColorRes(R.color.color14)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        //退出直播界面
                        if (act != null) {
                            act.onBackPressed();
                        }
                    }
                })
                .build();
        // Not cancelable, so leaving the screen is the only way out: back and outside touches do
        // nothing, and the positive button calls onBackPressed.
        forceExitDialog.setCancelable(false);
        forceExitDialog.show();
    }

    public void dismissMainForceExit() {
        if (null != forceExitDialog && forceExitDialog.isShowing()) {
            forceExitDialog.dismiss();
        }
    }

    @Override
    public void callMainChatFragment(String roomId, String message, BaseException error) {
        if (getParentActivity() != null) {
            getParentActivity().notifyChatRoomMsg(roomId, message, error);
        }
    }

    @Override
    public void callMainChatRoomAccount(String account, boolean accountType, BaseException error) {
        if (getParentActivity() != null) {
            // The account is passed as text and the error argument is not forwarded.
            getParentActivity().notifyChatRoomMember(String.valueOf(account), accountType);
        }
    }

    /**
     * 线路发生变化
     * isSwitchLine：是否切换线路
     *
     * @param broadcast
     * @param isSwitchLine
     * @param exception
     */
    @Override
    public void notifySwitchVideoRate(VideoLiveBroadcast broadcast, boolean isSwitchLine, BaseException exception) {
        // Line changes that fail or arrive after detaching are ignored; otherwise the presenter
        // switches line and the watch-type label is refreshed.
        if (!isDetached() && null == exception) {
            mLivePlayPresenter.switchLine(broadcast, isSwitchLine);
            switchWatchType(broadcast);
        }
    }

    protected SmartLivePlayActivity getParentActivity() {
        // Returns null for any host that is not the player activity, and callers skip their
        // notifications in that case.
        if (act != null && act instanceof SmartLivePlayActivity) {
            return (SmartLivePlayActivity) act;
        }
        return null;
    }

    private void switchWatchType(VideoLiveBroadcast videoLiveBroadcast) {
        //切换的时候更新清晰度信息
        long type = videoLiveBroadcast.getCurrentWatchType();

        if (type == -1) {
            List<Integer> integers = videoLiveBroadcast.getWatch_type();
            if (integers != null && !integers.isEmpty()) {
                type = (long) integers.get(0);
            }
        }

        if (ProductDao.ProductConfig.sProducts != null) {
            for (Product product : ProductDao.ProductConfig.sProducts) {
                // The first product whose pid equals the resolved type supplies the label; with no
                // match the label is left unchanged.
                if (product.pid == type) {
                    if (getParentActivity() != null) {
                        getParentActivity().notifyWatchTypeText(product.name);
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void initWatchType(VideoLiveBroadcast videoLiveBroadcast) {
        // Resolves the type the same way as switchWatchType, then also records it as the type to
        // return to after audio-only playback.
        long type = videoLiveBroadcast.getCurrentWatchType();

        if (type == -1) {
            List<Integer> integers = videoLiveBroadcast.getWatch_type();
            if (integers != null && !integers.isEmpty()) {
                type = (long) integers.get(0);
            }
        }
        recoverWatchType = type;
        if (ProductDao.ProductConfig.sProducts != null) {
            for (Product product : ProductDao.ProductConfig.sProducts) {
                if (product.pid == type) {
                    if (getParentActivity() != null) {
                        getParentActivity().notifyWatchTypeText(product.name);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void liveLoadComplete(LivePlayMsg msg) {
        // Each relay to the activity is skipped when the host does not implement ILiveMsgCallback.
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback) act).liveLoadComplete(msg);
        }
    }

    @Override
    public void onClick(View v) {
        SmartLivePlayActivity parentActivity = getParentActivity();
        if (parentActivity == null) return;
    }

    /**
     * Needs the presenter and a network connection; otherwise it logs or shows the offline message
     * and does nothing else.
     */
    public void doReload() {
        if (null == mLivePlayPresenter) {
            AppDebugUtils.logd(TAG, "doLoadPlayer when mLivePlayPresenter is null");
            return;
        } else if (!mLivePlayPresenter.hasNet()) {
            RemindUtils.instance.showMessage(act, R.string.live_remind_net_is_off_line);
            return;
        }

        // The reload runs only when a subclass supplies a reminder view, which first shows the
        // loading state for this bid.
        if (getUserRemindInterface() != null) {
            getUserRemindInterface().switchRemind(Style.LIVE_LOADING, null, String.valueOf(bid));
            mLivePlayPresenter.reload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppDebugUtils.logd(TAG, "requestCode=" + resultCode);

    }

    @Override
    public Observable<List<InnerPage>> getChildPagerObservable() {
        if (getArguments() != null) {
            this.bid = getArguments().getString(BUNDLE_KEY_BID);
        }
        // getBroadcast() is read at once on the calling thread, while the mapping below runs on an
        // io thread after subscription.
        return Observable.just(mLivePlayPresenter.getBroadcast())
                .flatMap(new Func1<VideoLiveBroadcast, Observable<List<InnerPage>>>() {
                    @Override
                    public Observable<List<InnerPage>> call(VideoLiveBroadcast broadcast) {
                        // The owner id is parsed as a long; a non-numeric id throws
                        // NumberFormatException, which reaches subscribers as an error.
                        long parseLong = 0;
                        if (broadcast != null && !TextUtils.isEmpty(broadcast.getOwner_id())) {
                            parseLong = Long.parseLong(broadcast.getOwner_id());
                        }
                        // Each page's index is the list size when it is added, so indices stay
                        // consecutive: with an owner id, recommend on, product type 3 and a
                        // broadcast, anchor is 0, recommend 1, answer 2, tool 3.
                        List<InnerPage> items = new ArrayList<>();
                        // The anchor tab needs a positive owner id and a product type other than
                        // 5.
                        if (parseLong > 0 && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 5) {
                            items.add(new InnerPage(R.id.sl_play_tab_anchor, R.string.live_anchor,
                                    SmartAnchorFragment.newInstance(parseLong, broadcast.getSid(), broadcast.getScope_type(), broadcast.isLiving()), items.size()));
                        }

                        if (GetOrgConfigDao.OrgConfig.IF_RECOMMEND != 0) {
                            items.add(new InnerPage(R.id.sl_play_tab_recommend, R.string.live_recommend,
                                    SmartRecommendListFragment.newInstance(bid), items.size()));
                        }

                        // Product types 2 and 5 get neither the answer nor the tool tab, and the
                        // tool tab also needs a broadcast for its conversation and sid.
                        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2 && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 5) {
                            items.add(new InnerPage(R.id.sl_play_tab_answer, R.string.live_answer,
                                    SmartAnswerFragment.newInstance(), items.size()));
                            if (broadcast != null) {
                                items.add(new InnerPage(R.id.sl_play_tab_tool, R.string.live_tool,
                                        SmartToolFragment.newInstance(bid, broadcast.getConv_id(), broadcast.getSid()), items.size()));
                            }
                        }
                        return Observable.just(items);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void callMainFinish() {
        // Uses getActivity() rather than act, so nothing happens once the fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void remindCustomMessage(ISDPMessage message) {
        // Incoming custom chat messages are handed to the presenter to interpret.
        mLivePlayPresenter.dealISDPMessage(message);
    }

    @Override
    public void onBgDebugStart() {
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback) act).onLiveDebugStart();
        }
    }

    @Override
    public void onBgDebugProcess(long time) {
        if (act instanceof ILiveMsgCallback) {
            ((ILiveMsgCallback) act).onLiveDebugProcess(time);
        }
    }

    @Override
    public void onBgDebugFinish() {

    }

    @Override
    public Observable<Boolean> isShowSegmentBtnObservable() {
        return Observable.just(false);
    }

    @Override
    public void audioToStudio() {
        // Switches from audio back to the remembered video type.
        mLivePlayPresenter.switchVideoRate(recoverWatchType, false);
    }

    public List<String> getLaunchers(Context context) {
        // Both the process name and the package name of each home-screen activity are collected,
        // so a match on either counts as a launcher.
        List<String> list = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (resolveInfo.activityInfo != null) {
                list.add(resolveInfo.activityInfo.processName);
                list.add(resolveInfo.activityInfo.packageName);
            }
        }
        return list;
    }

    public ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public boolean isLauncherForeground() {
        boolean isForeground = false;
        try {
            ActivityManager activityManager = getActivityManager(act);
            List<String> launchers = getLaunchers(act);
            // Only the top task is requested, and its base activity's package is compared with the
            // launcher names.
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
            // A null task list means no launcher is known to be on top.
            if (list == null) {
                return false;
            }
            // An empty task list or any other exception falls through the catch, so the result
            // stays false.
            isForeground = launchers.contains(list.get(0).baseActivity.getPackageName());
        } catch (Exception e) {

        }
        return isForeground;
    }
}
