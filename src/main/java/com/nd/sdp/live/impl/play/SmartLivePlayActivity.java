/*
 * Base class for the live and replay playback screens, plus the static entry points that other
 * screens call to open them. A launch request passes through checks in order: online status, a
 * 1000 ms cool-down after the last finish(), and a confirmation when not on Wi-Fi. Replays then
 * pass a permission check. Live broadcasts are fetched, may prompt for a password or invite code,
 * pass a permission check and reserve a seat before the concrete activity starts. Static state is
 * shared by every call: subscriptionMap holds the pending request per replay id or bid, softDialog
 * holds the one progress dialog, and sFinishMillis holds the last finish time. The instance side
 * handles the back key and flips between portrait and landscape.
 */
package com.nd.sdp.live.impl.play;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.skin.log.Logger;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.dao.GetVideoLiveBroadcastDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.play.dao.LiveSeatInDao;
import com.nd.sdp.live.core.play.dao.resp.LiveSeatResp;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.alarm.LiveRemindViewProvider;
import com.nd.sdp.live.impl.base.PermissionCheckActivity;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.list.SmartLiveListNodeActivity;
import com.nd.sdp.live.impl.play.infs.ILiveMsgCallback;
import com.nd.sdp.live.impl.play.widget.remindview.UserRemindCallback;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Concrete play screens extend this class and supply the abstract UI hooks; the static methods
 * start whichever subclass getActivityClass() picks at launch time.
 */
public abstract class SmartLivePlayActivity extends PermissionCheckActivity implements IActivityInfo, ILiveMsgCallback, UserRemindCallback {
    /**
     * Pending RxJava requests, keyed by replay id or bid. Before a new request for the same key
     * starts, the earlier one is unsubscribed. Values are soft references, so a lookup can find a
     * cleared reference, and then nothing is cancelled.
     */
    private static HashMap<String, SoftReference<Subscription>> subscriptionMap = new HashMap<>(); //key 为 replayId 或 bid
    /**
     * Intent extra carrying the VideoLiveBroadcast for live playback.
     */
    protected static final String INTENT_KEY_BROADCAST = "INTENT_KEY_BROADCAST";
    /**
     * Intent extra carrying the ReplayEntity for replay playback.
     */
    protected static final String INTENT_KEY_REPLAY = "INTENT_KEY_REPLAY";
    /**
     * Intent extra telling the play screen its mode: 0 is written for a live broadcast, 1 for a
     * replay.
     */
    protected static final String INTENT_KEY_LAUNCH_MODE = "INTENT_KEY_LAUNCH_MODE";
    /**
     * Cool-down window in milliseconds, measured against SystemClock.elapsedRealtime().
     */
    private static final int releaseMillis = 1000;
    /**
     * Time of the last finish() on any play screen, in elapsedRealtime milliseconds. It starts at
     * 0, so the cool-down passes as soon as uptime exceeds 1000 ms.
     */
    private static long sFinishMillis = 0;
    /**
     * The single progress dialog shared by all static launch flows. Each new dialog replaces the
     * previous one, and dismissProgressDialog() closes whatever it still references.
     */
    private static SoftReference<ProgressDialog> softDialog;
    /**
     * While true and in landscape, the back key shows a "disconnect the co-host call first" toast
     * instead of returning to portrait.
     */
    public boolean isRTCStatus = false;

    /**
     * Back-key handling has three steps: a child page may consume the event first; otherwise
     * landscape rotates back to portrait, unless a co-host call is active; only in portrait does
     * the activity take the normal back action.
     */
    @Override
    public void onBackPressed() {
        // 子页面拦截该方法，先让其自动消化该事件，如果没有消化，在走横竖屏的判断
        if (onChildInterruptBackPressed()) {
            return;
        }
        // Full screen here means the requested orientation is exactly landscape, as isFullScreen()
        // reports.
        if (isFullScreen()) {
            if (isRTCStatus) {
                Toast.makeText(this, "您正在连麦中，请先断开连麦", Toast.LENGTH_SHORT).show();
            } else {
                orientation();
            }

        } else {
            super.onBackPressed();

        }
    }


    public abstract boolean isKeyboardShown();

    /**
     * 子页面拦截该方法，需要写入对应逻辑，如果拦截返回为true，则直接返回，没有执行横竖屏判断逻辑
     */
    public abstract boolean onChildInterruptBackPressed();


    /**
     * Reads the requested orientation, not the current physical one. Only
     * SCREEN_ORIENTATION_LANDSCAPE counts, so sensor or reverse landscape requests report false.
     */
    protected boolean isFullScreen() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /*切换屏幕模式*/
    public void orientation() {
        // Toggles the requested orientation: landscape goes to portrait, and anything else,
        // including unspecified, goes to landscape.
        if (isFullScreen()) {
            AppDebugUtils.logd(this.getClass().getSimpleName(), "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            AppDebugUtils.logd(this.getClass().getSimpleName(), "reSizeDisplayPart in Configuration.SCREEN_ORIENTATION_LANDSCAPE");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Recording the finish time arms the cool-down in beforeStart().
     */
    @Override
    public void finish() {
        super.finish();
        // The timestamp is taken after super.finish(), so a launch tapped right after closing a
        // play screen falls inside the window.
        sFinishMillis = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        // Clears the current broadcast id that startActivity() set for the remind view.
        super.onDestroy();
        try {
            // A Throwable is caught so that a failure in this assignment cannot interrupt
            // onDestroy.
            LiveRemindViewProvider.kVLC_CURRENT_BID = "";
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The context argument is not read. Example: a finish at elapsedRealtime 5000 and a launch at
     * 5600 give 600 < 1000, so it returns false; a launch at 6100 gives 1100 and returns true.
     */
    private static boolean beforeStart(Context context) {
        //如果切换过页面，间隔时间小于某个值不能再跳转
        if ((SystemClock.elapsedRealtime() - sFinishMillis) < releaseMillis) {
            return false;
        }
        return true;
    }


    /**
     * 观看回放
     *
     * @param context
     * @param replayId
     */
    public static void startLiveReplay(Context context, String replayId) {
        // Builds a ReplayEntity holding only the id; the overload below does the rest.
        ReplayEntity replayEntity = new ReplayEntity();
        replayEntity.setReplay_id(replayId);
        startLiveReplay(context, replayEntity);
    }

    /**
     * 观看回放
     *
     * @param ctx
     * @param replayEntity
     */
    public static void startLiveReplay(final Context ctx, final ReplayEntity replayEntity) {
        // Offline shows a message and stops. On Wi-Fi the replay goes straight to goLiveReplay().
        // On mobile data a locally cached file skips any prompt; otherwise list screens ask for
        // confirmation and other callers just show a notice and continue.
        final NetworkChecker detector = new NetworkChecker(ctx);
        boolean isOnLine = detector.isOnline(ctx.getApplicationContext());
        if (!isOnLine) {
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_net_is_off_line);
            return;
        }

        boolean checkWifi = detector.isWifi(ctx.getApplicationContext());
        if (!checkWifi) {
            try {
                SharedPreferencesUtil sp = new SharedPreferencesUtil(ctx);
                // The cache entry is a JSON string in shared preferences keyed by the replay id.
                // Concatenating with "" turns a null id into the key "null".
                String replaySpJson = sp.getString(replayEntity.getReplay_id() + "");
                if (!TextUtils.isEmpty(replaySpJson)) {
                    Map<String, Object> replaySPMap = JsonUtils.json2map(replaySpJson);
                    // Only a non-empty LocalPath that exists on disk counts as cached. Any parse
                    // or lookup exception falls through to the network path.
                    if (replaySPMap.containsKey("LocalPath")) {
                        String mLocalPath = replaySPMap.get("LocalPath").toString();

                        if (!TextUtils.isEmpty(mLocalPath)) {
                            File file = new File(mLocalPath);
                            if (file != null && file.exists()) {
                                // A cached replay needs no mobile-data warning, since it plays
                                // from local storage.
                                goLiveReplay(ctx, replayEntity);
                                return;
                            }
                        }

                    }
                }
            } catch (Exception e) {
                //读取本地缓存失败时忽略，按网络播放处理
            }

            // Only the two list screens get the confirmation dialog. Cancelling simply dismisses
            // it, and the replay is not opened.
            if (ctx instanceof SmartLiveListActivity || ctx instanceof SmartLiveListNodeActivity) {
                AlertDialog dialog = new AlertDialog.Builder(ctx).setMessage(R.string.live_network_confirm_start_task)
                        .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        goLiveReplay(ctx, replayEntity);
                                    }
                                }
                        )

                        .setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }
                        ).create();
                dialog.show();
                // Button colors are set after show(), once the dialog's buttons exist.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
                // Returns so that goLiveReplay() runs only from the positive button.
                return;
            } else {
                // 非WiFi网络提示播放
                RemindUtils.instance.showMessage(ctx, R.string.live_network_toast);
            }

        }

        // Reached on Wi-Fi, or on mobile data for callers that are not list screens, after the
        // notice toast.
        goLiveReplay(ctx, replayEntity);
    }

    /**
     * Aborts inside the cool-down window and cancels any pending request for this replay id. It
     * then waits for login data, checks the replay-watching permission on an io thread, and
     * handles the result on the main thread.
     */
    public static void goLiveReplay(final Context ctx, final ReplayEntity replayEntity) {
        if (!beforeStart(ctx)) {
            return;
        }
        unSubscriptionRequest(replayEntity.getReplay_id());

        Subscription subscription;
        //  播放回放权限
        subscription = LoginDataManager.getLoginResp().flatMap(new Func1<LoginResp, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(LoginResp o) {
                // The LoginResp value is not read; flatMap only makes the permission check wait
                // until login data is available.
                return RbacFactory.Instance.check(RbacFactory.Instance.close_watch_replay);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasPermission) {
                        RbacFactory.Instance.log(RbacFactory.Instance.close_watch_replay + ":" + hasPermission);
                        if (hasPermission) {
                            PlayActivityStack.clear();
                            Intent intent = new Intent(ctx, SmartLivePlayActivity.getActivityClass());
                            // Mode 1 marks a replay launch for the play screen.
                            intent.putExtra(INTENT_KEY_LAUNCH_MODE, 1);
                            if (null != replayEntity) {
                                intent.putExtra(INTENT_KEY_REPLAY, replayEntity);
                            }
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK on Android.
                            if (!(ctx instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            ctx.startActivity(intent);
                        } else {
                            RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the login or permission chain is logged and shown to the
                        // user as "no permission".
                        RbacFactory.Instance.log(RbacFactory.Instance.close_watch_replay + ":" + (throwable != null ? throwable.getMessage() : ""));
                        RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                    }
                });

        // Stored under the replay id so that a repeated tap cancels this request before issuing
        // another.
        subscriptionMap.put(replayEntity.getReplay_id(), new SoftReference<Subscription>(subscription));
    }

    /**
     * 观看直播
     *
     * @param ctx
     * @param bid
     */
    public static void startLivePlay(final Context ctx, final String bid) {
        // Live launches by id go through the empty-id guard in rbacStartLivePlay().
        rbacStartLivePlay(ctx, bid);
    }

    private static void rbacStartLivePlay(final Context ctx, final String bid) {
        // An empty or null bid shows a load-failure message and sends no request.
        if (TextUtils.isEmpty(bid)) {
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_load_fail_load_fail);
            return;
        }
        // A bare broadcast carrying only the bid; the full details are fetched later in
        // showFillThePassWord().
        VideoLiveBroadcast videoLiveBroadcast = new VideoLiveBroadcast();
        videoLiveBroadcast.setBid(bid);
        startLivePlay(ctx, videoLiveBroadcast);

    }

    /**
     * 观看直播
     *
     * @param ctx
     * @param videoLiveBroadcast
     */
    public static void startLivePlay(final Context ctx, final VideoLiveBroadcast videoLiveBroadcast) {
        // A null broadcast is ignored with no message.
        if (videoLiveBroadcast == null)
            return;
        final NetworkChecker detector = new NetworkChecker(ctx);
        if (!detector.isOnline(ctx.getApplicationContext())) {
            RemindUtils.instance.showMessage(ctx, R.string.live_remind_net_is_off_line);
            return;
        }

        // Here the cool-down is checked before any dialog. In the replay flow it is checked later,
        // inside goLiveReplay().
        if (!beforeStart(ctx)) {
            return;
        }

        // The mobile-data prompt appears only when ctx is not the application context, since an
        // application context cannot host a dialog. An application context goes straight on to
        // showFillThePassWord().
        if (!detector.isWifi(ctx.getApplicationContext()) && ctx != ctx.getApplicationContext()) {
            AlertDialog dialog = new AlertDialog.Builder(ctx).setMessage(R.string.live_network_confirm_start_task)
                    .setPositiveButton(R.string.live_network_go_on, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Invite codes are not requested on the first pass (false);
                                    // the server's reply decides whether one is needed.
                                    showFillThePassWord(ctx, videoLiveBroadcast, false);
                                }
                            }
                    )
                    .setNegativeButton(R.string.live_network_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }
                    ).create();

            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ctx.getResources().getColor(R.color.color14));
            // Returns so that the broadcast is fetched only after the user confirms.
            return;
        }

        showFillThePassWord(ctx, videoLiveBroadcast, false);
    }


    /**
     * Cancels the stored request for this key. A missing key, or a soft reference already cleared,
     * does nothing.
     */
    private static void unSubscriptionRequest(String key) {

        SoftReference<Subscription> subscriptionSoftReference = subscriptionMap.get(key);
        if (subscriptionSoftReference != null) {
            Subscription s = subscriptionSoftReference.get();
            if (s != null) {
                s.unsubscribe();
            }
        }

    }

    /**
     * Only one progress dialog is kept: any earlier one is dismissed first. Cancelling it, for
     * example with the back key, unsubscribes the pending request for this bid, so its callbacks
     * never run.
     */
    private static void showProgressDialog(final Context context, final String bid) {
        dismissProgressDialog();
        ProgressDialog progressDialog = new ProgressDialog(context);
        softDialog = new SoftReference<>(progressDialog);
        progressDialog.setMessage(context.getString(R.string.live_query_broadcast_request));
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                unSubscriptionRequest(bid);
            }
        });
        // show() is wrapped because the context may not be able to host a window; the launch then
        // continues without a visible dialog.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Exceptions from dismiss() are caught and printed. A soft reference that has been cleared is
     * skipped.
     */
    private static void dismissProgressDialog() {
        if (softDialog != null) {
            ProgressDialog progressDialog = softDialog.get();
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Cancels any earlier request for this bid, shows progress, and fetches the broadcast details.
     * It then branches on login type: 1 asks for a password, 2 uses an invite code, and 0 is
     * public. Any other value takes no branch. isNeedShowEnterInvite_code is true only on the
     * retry made after the server reports that no invite code is bound.
     */
    public static void showFillThePassWord(final Context context, final VideoLiveBroadcast videoLiveBroadcast, final boolean isNeedShowEnterInvite_code) {
        unSubscriptionRequest(videoLiveBroadcast.getBid());
        showProgressDialog(context, videoLiveBroadcast.getBid());
        Subscription subscription = new GetVideoLiveBroadcastDao(videoLiveBroadcast.getBid()).get().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoLiveBroadcast>() {
                    @Override
                    public void call(final VideoLiveBroadcast broadcast) {
                        // The progress dialog is closed before the password prompt, so
                        // goLivePlay() later runs with no progress dialog showing.
                        if (broadcast.getLogin_type() == 1) {
                            dismissProgressDialog();


                            final EditText inputPassword = new EditText(context);
                            inputPassword.setMaxLines(1);
                            inputPassword.setSingleLine(true);
                            String title = context.getString(R.string.live_dialog_please_input_the_broadcast_password);
                            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(inputPassword)
                                    .setNegativeButton(R.string.live_common_cancel, null)
                                    .setPositiveButton(R.string.live_common_confirm,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String passWord = inputPassword.getText().toString().trim();
                                                    // An empty or blank password shows a message, and
                                                    // the dialog still closes after the click, as
                                                    // AlertDialog buttons do by default. The user has to
                                                    // start the launch again.
                                                    if (TextUtils.isEmpty(passWord)) {
                                                        RemindUtils.instance.showMessage(context, R.string.live_dialog_password_cannot_be_empty);
                                                    } else {
                                                        goLivePlay(context, broadcast, passWord, isNeedShowEnterInvite_code);
                                                    }
                                                }
                                            }
                                    )
                                    .show();
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color14));
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color14));

                        } else if (broadcast.getLogin_type() == 2) {
                            /*登录类型：0.公开 1.密码 2.邀请码
                            邀请码类型先直接进入，根据服务端返回的错误决定是否需要输入邀请码。*/
                            if (!isNeedShowEnterInvite_code) {
                                // First pass: the seat request is sent with no code. If the server
                                // answers IMP/NOT_BIND_INVITE_CODE, goLivePlay() calls back here
                                // with true to show this prompt.
                                goLivePlay(context, broadcast, null, isNeedShowEnterInvite_code);
                            } else {
                                dismissProgressDialog();
                                final EditText inputPassword = new EditText(context);
                                inputPassword.setMaxLines(1);
                                inputPassword.setSingleLine(true);
                                String title = context.getString(R.string.live_dialog_please_input_the_broadcast_invite_code);
                                AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(inputPassword)
                                        .setNegativeButton(R.string.live_common_cancel, null)
                                        .setPositiveButton(R.string.live_common_confirm,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The variable is reused for the invite code, which
                                                        // goLivePlay() sends in the password slot.
                                                        String passWord = inputPassword.getText().toString().trim();
                                                        if (TextUtils.isEmpty(passWord)) {
                                                            RemindUtils.instance.showMessage(context, R.string.live_dialog_invitation_code_cannot_be_empty);
                                                        } else {
                                                            goLivePlay(context, broadcast, passWord, isNeedShowEnterInvite_code);
                                                        }
                                                    }
                                                }
                                        )
                                        .show();
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color14));
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color14));
                            }


                        } else if (broadcast.getLogin_type() == 0) {
                            // Public broadcasts go straight to the seat request with a null
                            // password.
                            goLivePlay(context, broadcast, null, isNeedShowEnterInvite_code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Fetch failures always close the progress dialog. A DaoException with
                        // error info gets a dedicated message for IMP/HAS_NO_BROADCAST, or
                        // otherwise the server's own message; other errors show nothing.
                        dismissProgressDialog();
                        String msg = throwable.getMessage();
                        Logger.w(SmartLivePlayActivity.class, "GetVideoLiveBroadcastDao onError:" + msg);
                        String errorTag = throwable.getMessage();
                        if (throwable instanceof DaoException) {
                            ExtraErrorInfo info = ((DaoException) throwable).getExtraErrorInfo();
                            if (info != null) {
                                if ("IMP/HAS_NO_BROADCAST".equals(info.getCode())) {
                                    RemindUtils.instance.showMessage(context, R.string.live_error_tip_no_boradcast);
                                } else {
                                    Toast.makeText(context, info.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        String liveJoinPlayTab = context.getResources().getString(R.string.live_list_tab_living);
                        String liveJoinPlayInWatch = context.getResources().getString(R.string.live_list_in_watch);
                        // Every fetch failure is reported. The tag is built by filling the "in
                        // watch" format string with the live-tab label, then appending the raw
                        // exception message.
                        VLCEventDao.reportError(String.format("%s:%s", String.format(liveJoinPlayInWatch, liveJoinPlayTab), errorTag));
                    }
                });
        // Stored under the bid so that cancelling the progress dialog or a new launch can
        // unsubscribe this fetch.
        subscriptionMap.put(videoLiveBroadcast.getBid(), new SoftReference<Subscription>(subscription));
    }

    /**
     * NeedInvite_code 表示是否需要显示输入邀请码
     *
     * @param ctx
     * @param videoLiveBroadcast 直播广播
     * @param passWord           密码
     */
    private static void goLivePlay(final Context ctx, final VideoLiveBroadcast videoLiveBroadcast, final String passWord,
                                   final Boolean NeedInvite_code) {
        // Replaces the broadcast-fetch subscription under the same bid. The chain waits for login
        // data, checks the live-watching permission, and only if that passes requests a seat with
        // the bid, login type, password or code, and the invite flag.
        unSubscriptionRequest(videoLiveBroadcast.getBid());
        Subscription subscription;

        subscription = LoginDataManager.getLoginResp().flatMap(new Func1<LoginResp, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(LoginResp o) {
                return RbacFactory.Instance.check(RbacFactory.Instance.close_watch_live);
            }
        }).flatMap(new Func1<Boolean, Observable<LiveSeatResp>>() {
            @Override
            public Observable<LiveSeatResp> call(Boolean aBoolean) {
                RbacFactory.Instance.log(RbacFactory.Instance.close_watch_live + " = " + aBoolean);
                if (!aBoolean) {
                    // A denied permission emits null instead of an error, and onNext reports it as
                    // "no permission".
                    return Observable.just(null);
                }
                // The bid is concatenated with "" so that a null bid is sent as the text "null".
                return new LiveSeatInDao().getObservable(videoLiveBroadcast.getBid() + "", videoLiveBroadcast.getLogin_type(), passWord, NeedInvite_code);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<LiveSeatResp>() {
                    @Override
                    public void call(LiveSeatResp liveSeatResp) {
                        // dismissProgressDialog() is harmless when no dialog is showing, as after
                        // the password prompt.
                        dismissProgressDialog();
                        if (liveSeatResp == null) {
                            //没有权限
                            RemindUtils.instance.showMessage(ctx, R.string.live_no_permission);
                        } else {
                            // A seat response with an empty hid ends the launch silently.
                            if (TextUtils.isEmpty(liveSeatResp.getHid())) {
                                //hid为空则不进入
                                return;
                            }
                            //进入直播间
                            startActivity(ctx, videoLiveBroadcast, liveSeatResp);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        throwable.printStackTrace();
                        String msg = throwable.getMessage();
                        Logger.w(SmartLivePlayActivity.class, "goLivePlay error:" + msg);
                        String errorTag = throwable.getMessage();
                        // Known server error codes map to localized messages, and the message text
                        // becomes the reported error tag. Any DaoException with error info returns
                        // after reporting, so the fallback entry below is not reached.
                        if (throwable instanceof DaoException) {
                            ExtraErrorInfo info = ((DaoException) throwable).getExtraErrorInfo();
                            if (info != null) {
                                String errorCode = info.getCode();
                                if ("IMP/WATCH_LIMIT".equals(errorCode)) {
                                    RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_watch_limit);
                                    errorTag = ctx.getResources().getString(R.string.live_error_tip_watch_limit);
                                } else if ("IMP/HAS_END".equals(errorCode)) {
                                    RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_has_end);
                                    errorTag = ctx.getResources().getString(R.string.live_error_tip_has_end);
                                } else if ("IMP/HAS_NO_BROADCAST".equals(errorCode)) {
                                    RemindUtils.instance.showMessage(ctx, R.string.live_error_tip_no_boradcast);
                                    errorTag = ctx.getResources().getString(R.string.live_error_tip_no_boradcast);
                                } else if ("IMP/HAS_NO_ROLE".equals(errorCode)) {
                                    Toast.makeText(ctx, R.string.live_error_tip_no_role, Toast.LENGTH_SHORT).show();
                                    errorTag = ctx.getResources().getString(R.string.live_error_tip_no_role);

                                } else if ("IMP/USER_IN_BLACKLIST".equals(errorCode)) {
                                    String error = ctx.getResources().getString(R.string.live_chat_room_no_access_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, error);
                                    errorTag = ctx.getResources().getString(R.string.live_chat_room_no_access_to_the_room);

                                } else if ("IMP/PASSWORD_ERROR".equals(errorCode)) {
                                    String error = ctx.getResources().getString(R.string.live_chat_room_password_error_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, error);
                                    errorTag = ctx.getResources().getString(R.string.live_chat_room_password_error_to_the_room);
                                } else if ("IMP/NOT_BIND_INVITE_CODE".equals(errorCode)) {
                                    // 绑定邀请码
                                    showFillThePassWord(ctx, videoLiveBroadcast, true);

                                } else if ("IMP/HAS_BIND_INVITE_CODE".equals(errorCode)) {
                                    // 用户已经绑定邀请码
                                    String error = ctx.getResources().getString(R.string.live_chat_room_invitation_code_has_been_bound_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, error);
                                    errorTag = ctx.getResources().getString(R.string.live_chat_room_invitation_code_has_been_bound_to_the_room);

                                } else if ("IMP/INVITE_CODE_ERROR".equals(errorCode)) {
                                    // 邀请码错误
                                    String error = ctx.getResources().getString(R.string.live_chat_room_invitation_code_error_to_the_room);
                                    RemindUtils.instance.showMessage(ctx, error);
                                    errorTag = ctx.getResources().getString(R.string.live_chat_room_invitation_code_error_to_the_room);

                                } else {
                                    // Unknown codes show the server's message and report it as the
                                    // tag.
                                    errorTag = info.getMessage();
                                    Toast.makeText(ctx, errorTag, Toast.LENGTH_SHORT).show();
                                }
                                String liveJoinPlayTab = ctx.getResources().getString(R.string.live_list_tab_living);
                                String liveJoinPlayInWatch = ctx.getResources().getString(R.string.live_list_in_watch);
                                VLCEventDao.reportError(String.format("%s:%s", String.format(liveJoinPlayInWatch, liveJoinPlayTab), errorTag));
                                return;
                            }
                        }
                        // 其他异常仍进入直播间
                        LiveSeatResp ls = new LiveSeatResp();
                        ls.setHid("0");
                        startActivity(ctx, videoLiveBroadcast, ls);
                    }
                });
        subscriptionMap.put(videoLiveBroadcast.getBid(), new SoftReference<Subscription>(subscription));
    }

    /**
     * Logs a watch event, stores the seat hid on the broadcast, and starts the product-specific
     * screen in mode 0. The broadcast must be non-null, since setSeat_hid() runs on it before any
     * other use.
     */
    public static void startActivity(Context ctx, VideoLiveBroadcast videoLiveBroadcast, LiveSeatResp liveSeatResp) {
        VLCEventDao.onEvent("vlc_live_watch", "看直播");
        PlayActivityStack.clear();
        videoLiveBroadcast.setSeat_hid(liveSeatResp.getHid());
        Intent intent = new Intent(ctx, SmartLivePlayActivity.getActivityClass());
        intent.putExtra(INTENT_KEY_LAUNCH_MODE, 0);
        if (null != videoLiveBroadcast) {
            intent.putExtra(INTENT_KEY_BROADCAST, videoLiveBroadcast);
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            // Records which broadcast is playing, for the remind view; onDestroy resets it to "".
            LiveRemindViewProvider.kVLC_CURRENT_BID = videoLiveBroadcast.getBid();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ctx.startActivity(intent);
    }

    /**
     * The product type is read at each launch: 2 picks the entertainment screen, and any other
     * value picks the enterprise screen.
     */
    private static Class getActivityClass() {
        long currentProductType = GetOrgConfigDao.OrgConfig.PRODUCT_TYPE;
        if (currentProductType == 2) {
            return EntertainmentLivePlayActivity.class;
        } else {
            return EnterpriseLivePlayActivity.class;
        }
    }

    @Override
    public int getScreenOrientation() {
        // Reports the requested orientation, the same value that isFullScreen() tests.
        return getRequestedOrientation();
    }

    @Override
    public String[] registerPermission() {
        // An empty array, so this base screen registers no runtime permissions.
        return new String[0];
    }

    /**
     * Left empty, since no permissions are registered above.
     */
    @Override
    public void onPermissionsResult(boolean result, String permission) {

    }

    /**
     * Passes touch events through unchanged; subclasses may override this.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The abstract hooks below are implemented by each concrete play screen to update its own
     * views.
     */
    public abstract void replayLoadComplete(ReplayEntity mReplayEntity);

    public abstract void setLandscapeChatFragmentPushAnimation(final boolean isShow);

    public abstract boolean getToolsBarVisibility();

    public abstract void setToolsBarPushAnimation(final boolean isShow);

    public abstract void notifyChatRoomMember(String roomId, boolean status);

    public abstract void notifyChatRoomMsg(String roomId,  String content, BaseException error);

    public abstract void notifyWatchTypeText(String status);

    public abstract void notifyReplayDownloadViewStatus(String ReplayStatus);


    /**
     * Defaults that do nothing, for the remind-view callbacks; subclasses override them when they
     * need these events.
     */
    @Override
    public void onShowUserRemindPre(boolean isShow, VideoLiveBroadcast videoLiveBroadcast, String autoPlayUrl) {

    }

    @Override
    public void onSetVideoLiveBroadcast(VideoLiveBroadcast target) {

    }
}
