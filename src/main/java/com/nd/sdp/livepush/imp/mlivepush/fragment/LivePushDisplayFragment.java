/*
 * Hosts the camera preview and drives pushing through a LiveDisplayFragmentPresenter built from
 * the fragment arguments at attach time. The preview is created in onViewCreated only after
 * permission has been granted; before that it waits for the host to call doCreate. Commands from
 * the host (doStartPush, doStopPush, doSwitchCamera and others) go to the presenter, and the
 * presenter's callbacks (remind*, onBg*, onFail) go back to the IPushMainWorker host. onStop and
 * onResume pause and resume the push when the app leaves or returns to the foreground, using
 * isActive and isGoToSetting so that a trip to settings triggers neither.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.ServerCode2String;
import com.nd.sdp.livepush.core.base.ToneUtils;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveDisplayFragmentContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveDisplayFragmentPresenter;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.LivePushSession;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushDisplayWorker;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushExit4AccountDialog;

import java.util.List;

public abstract class LivePushDisplayFragment extends BaseFragment implements View.OnClickListener, IPushDisplayWorker, LiveDisplayFragmentContract.View {
    //参数键
    protected static final String ARG_PLAT = "ARG_PLAT";
    protected static final String ARG_BID = "ARG_BID";
    protected static final String ARG_BEGIN_MILLIS = "ARG_BEGIN_MILLIS";
    protected static final String ARG_BNAME = "ARG_BNAME";
    protected static final String ARG_BSUMMARY = "ARG_BSUMMARY";
    protected static final String ARG_SID = "ARG_SID";
    protected static final String ARG_BBANNERPATH = "ARG_BBANNERPATH";
    protected static final String ARG_SLOT = "ARG_SLOT";
    protected static final String ARG_BROADCAST_STATUS = "ARG_BROADCAST_STATUS";
    protected static final String ARG_ANTHOR_TYPE = "ARG_ANTHOR_TYPE";

    /**
     * The container that the presenter renders the preview into.
     */
    private FrameLayout flDisplay;

    /**
     * Built in onAttach, so it is non-null once the fragment is attached; the null checks cover
     * earlier calls.
     */
    private LiveDisplayFragmentContract.Presenter presenter;
    /**
     * Cleared only when onStop finds the app in the background. Because it starts false, the first
     * onResume also resumes the push if the session is already pushing.
     */
    private boolean isActive = false;//是否在前台，避免onStop和onResume顺序调用影响
    private PushExit4AccountDialog exit4AccountDialog;
    /**
     * Set by doCreate so that a recreated view creates the preview again in onViewCreated.
     */
    private boolean isHavePermission = false; //是否已获取到摄像和录音权限
    /***************************************************************************************
     * 透传参数字段
     **********************************************************************************************/
    String bid; //英文标示

    /**
     * Cleared at the end of both onStop and onResume, so once set it suppresses at most one pause
     * and one resume.
     */
    protected boolean isGoToSetting = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after onAttach, so the presenter already exists.
        presenter.onSaveInstanceState(outState);
    }


    @Override
    public void onAttach(Activity activity) {
        // Throws before super, so every later cast of the host to IPushMainWorker is safe once
        // attached, including the unchecked ones.
        if (!(activity instanceof IPushMainWorker)) {
            throw new IllegalArgumentException();
        }
        super.onAttach(activity);
        initPresenter();
    }

    void initPresenter() {
        // getArguments() must be non-null. Missing keys default to a null bid, begin time, name,
        // summary and banner path, a slot of 0 and an anthorType of -1.
        if (getArguments().containsKey(ARG_BID)) {
            bid = getArguments().getString(ARG_BID);
        }
        String beginMillis = null;
        if (getArguments().containsKey(ARG_BEGIN_MILLIS)) {
            beginMillis = getArguments().getString(ARG_BEGIN_MILLIS);
        }

        long slot = 0;
        if (getArguments().containsKey(ARG_SLOT)) {
            slot = getArguments().getLong(ARG_SLOT);
        }

        String bName = null;
        if (getArguments().containsKey(ARG_BNAME)) {
            bName = getArguments().getString(ARG_BNAME);
        }

        String bSummary = null;
        if (getArguments().containsKey(ARG_BSUMMARY)) {
            bSummary = getArguments().getString(ARG_BSUMMARY);
        }
        String bBannerPath = null;
        if (getArguments().containsKey(ARG_BBANNERPATH)) {
            bBannerPath = getArguments().getString(ARG_BBANNERPATH);
        }

        long anthorType = -1;
        if (getArguments().containsKey(ARG_ANTHOR_TYPE)) {
            anthorType = getArguments().getLong(ARG_ANTHOR_TYPE);
        }

        // bid + "" turns a null bid into the string "null".
        presenter = new LiveDisplayFragmentPresenter(getActivity(), LivePushDisplayFragment.this, bid + "", beginMillis, slot, bName, bSummary, bBannerPath, anthorType);

        // Always logs "pushUrl = null", because a literal null is appended.
        ApkLogger.get().logd(getClass().getSimpleName(), new StringBuilder().append("pushUrl = ").append((String) null).toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flDisplay = (FrameLayout) view.findViewById(R.id.fl_display);
        // On first creation the permission flag is false, so the preview waits for doCreate; on a
        // recreated view it restores the saved state and then creates the preview.
        if (isHavePermission && presenter != null) {
            presenter.onRestoreInstanceState(savedInstanceState);
            presenter.create(act, flDisplay);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //user call home, or screen lock
        //用户跳转设置页时不暂停
        if (!isAppOnForeground() && !isGoToSetting) {
            isActive = false;
            if (presenter != null) {
                presenter.pausePush();
            }

            if (act instanceof IPushMainWorker) {
                ((IPushMainWorker) act).iDisplayCallPushIsPause();
            }
        }
        isGoToSetting = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //user back from home, or screen open
        //从设置页回到应用时不恢复
        if (!isActive && !isGoToSetting) {
            isActive = true;
            IPushMainWorker worker = null;
            if (act instanceof IPushMainWorker) {
                worker = (IPushMainWorker) act;
            }

            if (worker != null && LivePushSession.isPush()) {
                if (presenter != null) {
                    presenter.resumePush();
                }

                if (act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iDisplayCallPushIsResume();
                }
            }
        }
        isGoToSetting = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 marks a return from another screen. The flag set here makes the following
        // onResume skip resuming, and the network state is then checked again.
        if (requestCode == 1) {
            isGoToSetting = true;
            listenserNetWork(getContext());
        }
    }

    /**
     * Online on Wi-Fi calls remindIsWifi, online on another network calls remindNotWifi, and
     * offline calls remindNoNetwork; a null context does nothing.
     */
    private void listenserNetWork(Context context) {
        if (context == null) {
            return;
        }
        NetworkChecker checker = new NetworkChecker(context);
        if (checker.isOnline(context)) {
            if (checker.isWifi(context)) {
                remindIsWifi();
            } else {
                remindNotWifi();
            }

        } else {
            remindNoNetwork();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
        }
        // The shared tone helper is released along with the view.
        ToneUtils.instance.release();
        super.onDestroyView();
    }

    @Override
    public void doSwitchCamera() {
        if (presenter != null) {
            // A false result from switchCamera shows the camera-operated-too-often message.
            if (!presenter.switchCamera()) {
                RemindUtils.instance.showMessage(act, R.string.sl_push_operator_camera_frequent);
            }
        }
    }

    @Override
    public void doStartPush(int sid) {
        if (presenter != null) {
            presenter.startPush(sid);
        }
    }

    @Override
    public void doStopPush() {

        if (presenter != null) {
            presenter.stopPush();
        }
    }

    @Override
    public void doStopPush(String stopMessage) {
        if (presenter != null) {
            presenter.stopPush(stopMessage);
        }
    }

    @Override
    public void doTakeOverPush() {
        if (presenter != null) {
            presenter.takeOverPush();
        }
    }

    @Override
    public void doCreate() {
        if (presenter != null) {
            presenter.create(act, flDisplay);
        }
        // Set even when the presenter is null, so the next onViewCreated creates the preview.
        isHavePermission = true;
    }

    @Override
    public abstract boolean isCameraLandscape();

    @Override
    public boolean canOperateView() {
        return !isDetached();
    }

    @Override
    public void remindPushStart() {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iDisplayCallPushIsStart();
        }
    }

    @Override
    public void remindPushEnd() {
        ((IPushMainWorker) act).iDisplayCallPushIsEnd();
    }

    @Override
    public void remindPushEnd(String errMsg) {
        ((IPushMainWorker) act).iDisplayCallPushIsEnd(errMsg);
    }

    @Override
    public void remindPushPause() {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iDisplayCallPushIsPause();
        }
    }

    @Override
    public void remindLiveTakeOverError() {
        RemindUtils.instance.showMessage(act, R.string.sl_push_error_takeover);
    }

    @Override
    public void remindCameraOrMicOpenFailed() {
        RemindUtils.instance.showMessage(act, R.string.sl_push_error_camera_mic_open_failed);
    }

    @Override
    public void remindNetBusy() {
        RemindUtils.instance.showMessage(act, R.string.sl_push_net_busy_tost);
    }

    @Override
    public void remindIsWifi() {
        // On Wi-Fi the host is told the push has resumed, and the shared dialog state is reset.
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iDisplayCallPushIsResume();
        }
        PushMainDialogBuilder.resetDialog();
    }

    @Override
    public void onBgDebugStart() {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).onBgDebugStart();
        }
    }

    @Override
    public void onBgDebugProcess(long currentTime) {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).onBgDebugProcess(currentTime);
        }
    }

    @Override
    public void onBgDebugFinish() {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).onBgDebugFinish();
        }
    }

    @Override
    public void onBgPushStart(boolean isKickDown) {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).onBgPushStart(isKickDown);
        }
    }

    @Override
    public void onBgPushProcess(long currentMillis) {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).onBgPushProcess(currentMillis);
        }
    }

    @Override
    public void onBgPushStop() {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).onBgPushStop();
        }
    }

    @Override
    public void onFail(Throwable throwable) {
        // A failure finishes the host activity first and then shows a message converted from the
        // throwable.
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iFinishActivity();
        }
        RemindUtils.instance.showMessage(act, ServerCode2String.convert(act, throwable));
    }

    @Override
    public void onViewInitSuccess() {
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).notifyPushInitSuccess();
        }
    }

    @Override
    public void onChatRoomNotify(String keyCode) {
        // Null or empty key codes are not forwarded.
        if (TextUtils.isEmpty(keyCode)) {
            return;
        }
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).onChatRoomNotify(keyCode);
        }
    }


    @Override
    public void toast(@StringRes int textId) {
        RemindUtils.instance.showMessage(act, textId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_share) {
            // The share analytics event is logged even when the presenter is null.
            VLCEventDao.onEvent("vlpc_live_share", "\u76f4\u64ad");
            if (presenter != null) {
                presenter.share2Social();
            }
        }
    }

    @Override
    public void addLiveInteractionFragment() {
        ((IPushMainWorker) act).addLiveInteractionFragment();
    }

    public String getBid() {
        return bid;
    }

    // 判断app是否在前台
    public boolean isAppOnForeground() {
        Context context = act.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
