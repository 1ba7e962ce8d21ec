/*
 * Shows the entertainment-mode push screen and decides, from frame-cache counts and error
 * callbacks, when to pull the streamer out to the account exit screen. Each cache count is classed
 * as normal (under 15), busy (15 to 60) or trouble (over 60), and entering or staying in trouble
 * is timed against a stored timestamp to trigger the busy-exit dialog. The error and network
 * reminders each show a dialog. Their click handlers mostly pause or stop the push through the
 * host activity when it implements IPushMainWorker, then call startAccountDialog, which opens
 * PushExit4AccountActivity and finishes the host.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.ToneUtils;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.ui.PushExit4AccountActivity;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EntertainmentLivePushDisplayFragment extends LivePushDisplayFragment {
    /**
     * Packs the launch values into the argument Bundle; startAccountDialog later reads the sid
     * back under "ARG_SID", so that key must stay in step with it.
     */
    public static BaseFragment newInstance(String bid, String gid, long slot_time, long anthorType, final String sid) {
        BaseFragment fragment = new EntertainmentLivePushDisplayFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", bid);
        args.putString("ARG_BEGIN_MILLIS", gid);
        args.putLong("ARG_SLOT", slot_time);
        args.putLong("ARG_ANTHOR_TYPE", anthorType);
        args.putLong("ARG_ANTHOR_TYPE", anthorType);
        args.putString("ARG_SID", sid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sl_mpush_fragment_live_display_4_entertainment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three colour values are what onVideoFrameCacheNotify stores in colorTag and
        // compares against, so they must be loaded before the first cache notification.
        colorNormal = act.getResources().getColor(R.color.color20);
        colorBusy = act.getResources().getColor(R.color.color17);
        colorTrouble = act.getResources().getColor(R.color.color13);
    }

    @Override
    public void remindNoNetwork() {
        // The dialog must be shown on the UI thread, so the work is wrapped in a runnable that the
        // check below either runs at once or posts.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ToneUtils.instance.startVibrate(act.getApplicationContext());//震动提醒
                PushMainDialogBuilder.showNoNetworkDialog(act, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The flag is set before the system settings screen opens; both buttons
                        // end by finishing the host activity.
                        isGoToSetting = true;
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        if (act instanceof IPushMainWorker) {//结束当前页面
                            ((IPushMainWorker) act).iFinishActivity();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        if (act instanceof IPushMainWorker) {//结束当前页面
                            ((IPushMainWorker) act).iFinishActivity();
                        }
                    }
                });
            }
        };
        // Runs inline when already on the main looper, avoiding a needless post; from any other
        // thread it is handed to runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            act.runOnUiThread(runnable);
        }
    }

    @Override
    public void remindDeviceError() {
        // Bails out early when there is no host or it is closing, so no dialog is posted onto a
        // dying activity.
        if (act == null || act.isFinishing()) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later than the outer check, so detachment is checked again
                // before the dialog is built.
                if (isDetached()) {
                    return;
                }
                PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {
                        // Pauses the push through the host first, then leaves for the account exit
                        // screen, which also finishes the host.
                        if (act != null) {
                            if (act instanceof IPushMainWorker) {
                                ((IPushMainWorker) act).iDisplayCallPushIsPause();
                            }
                            startAccountDialog();
                        }
                    }
                }, R.string.sl_push_error_device);
            }
        });
    }

    @Override
    public void remindLiveError() {
        if (act == null || act.isFinishing()) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {
                        if (act != null) {
                            if (act instanceof IPushMainWorker) {
                                ((IPushMainWorker) act).iDisplayCallPushIsPause();
                            }
                            startAccountDialog();
                        }
                    }
                }, R.string.sl_push_error_push);
            }
        });
    }

    @Override
    public void remindLiveError(Throwable e) {
        if (act == null || act.isFinishing()) {
            return;
        }

        // Unlike the no-argument version, this shows the dialog straight on the calling thread
        // with no detach check, so it must be called on the UI thread.
        PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
            @Override
            public void onClick() {
                if (act != null) {
                    if (act instanceof IPushMainWorker) {
                        ((IPushMainWorker) act).iDisplayCallPushIsPause();
                    }
                    startAccountDialog();
                }
            }
        }, R.string.sl_push_error_push);
    }

    @Override
    public void remindReConnectFail() {
        if (act == null || act.isFinishing()) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {
                        if (act != null) {
                            if (act instanceof IPushMainWorker) {
                                ((IPushMainWorker) act).iDisplayCallPushIsPause();
                            }
                            startAccountDialog();
                        }
                    }
                }, R.string.sl_push_net_reconnection_fail_tost);
            }
        });
    }

    private ArrayList<Long> TROUBLE_LIST = new ArrayList<>();
    private String TAG = "EntertainmentLivePushDisplayFragment";

    /**
     * 缓存帧数： < 15 正常（绿色）； 15 < 繁忙 < 60（黄色）； > 60 故障（红色）
     * 1分钟内变红两次，或持续红色超过1分钟 -》 弹框退出
     */
    private int colorBusy;
    private int colorNormal;
    private int colorTrouble;
    /**
     * Colour class of the last counted frame-cache value; starts at 0, so the first count over 60
     * is always treated as a fresh entry into red.
     */
    int colorTag;
    /**
     * Previous cache count, seeded with 10; green is only accepted when the new count is within 10
     * of it.
     */
    int lastCache = 10;
    @Override
    public void onVideoFrameCacheNotify(int count) {
        //获得缓存帧数进行分析
        ApkLogger.get().logd(TAG, "前一次缓存帧数 = " + lastCache + " , 当前缓存帧数 = " + count);
        // A count of exactly 15 or exactly 60 matches no branch, so colorTag is left as it was
        // while lastCache is still updated.
        if (count < 15) {//绿色
            // Blocks a sudden drop straight to green: with lastCache 40 and count 5 the gap is 35,
            // so the previous colour is kept, while lastCache 10 and count 3 (gap 7) turns green.
            if (Math.abs(lastCache - count) < 11) {
                ApkLogger.get().logd(TAG, "绿色");
                colorTag = colorNormal;
            }
        } else if (count > 15 && count < 60) {//黄色
            ApkLogger.get().logd(TAG, "黄色");
            colorTag = colorBusy;
        } else if (count > 60) {//红色
            ApkLogger.get().logd(TAG, "红色");
            // Only a change into red is timestamped, so a long red streak is counted once here.
            // The list holds at most one timestamp of an earlier red entry.
            if (colorTag != colorTrouble) {//之前的不是红色标记
                colorTag = colorTrouble;
                if (TROUBLE_LIST.size() < 1) {
                    TROUBLE_LIST.add(System.currentTimeMillis());
                } else {
                    // On a later entry into red, compares against the stored entry. With an entry
                    // at 0 s, a new one at 50 s shows the dialog. At 70 s, the 0 s entry is dropped
                    // and 70 s is stored.
                    long earliest = TROUBLE_LIST.get(0);
                    long currentTime = System.currentTimeMillis();
                    long interval = currentTime - earliest;
                    // When the dialog is shown the stored entry is left in place, so every later
                    // entry into red within that same minute calls the dialog path again.
                    if (interval <= 1000 * 60) {//推流遇到故障 回到登陆界面
                        showNetWorkBusyExitDialog();
                    } else {//1分钟之内没有连续两次告警
                        TROUBLE_LIST.remove(0);
                        TROUBLE_LIST.add(currentTime);
                    }
                }
            } else {//上一次就是红色
                // Still red since the last count: checks how long it has been since red was
                // entered.
                colorTag = colorTrouble;
                if (TROUBLE_LIST.size() == 0) {
                    // This early return also skips the lastCache update at the end.
                    return;
                } else {
                    // The list holds a single entry, so this is the time red was last entered;
                    // with entry at 0 s, a red count at 61 s shows the exit dialog.
                    long lastTime = TROUBLE_LIST.get(TROUBLE_LIST.size() - 1);//最近的时间戳
                    long interval = System.currentTimeMillis() - lastTime;
                    if (interval >= 1000 * 60) {//时间超过一分钟 推流遇到故障 回到登陆界面
                        showNetWorkBusyExitDialog();
                    }
                }
            }
        }
        // Stored last so the green jump check on the next call compares against this count.
        lastCache = count;
    }

    @Override
    public void onSpeedNotify(float bps) {
    }

    @Override
    public boolean isCameraLandscape() {
        // Tells the parent the camera runs in portrait for this mode.
        return false;
    }

    @Override
    public void toast(int toastId) {

    }
    
    private void showNetWorkBusyExitDialog() {
        // The shared static dialog is checked so repeated red counts do not stack a second exit
        // dialog over one already showing.
        if (PushMainDialogBuilder.dialog != null && PushMainDialogBuilder.dialog.isShowing()) {
            return;
        }
        // The weak reference is not kept; get() just yields act right away.
        Context context = new WeakReference<>(act).get();
        PushMainDialogBuilder.showNetWorkBusyExitDialog(context, new PushMainDialogBuilder.IExitDialogClickListener() {
            @Override
            public void onClick() {
                // In debug status the host activity is only finished; otherwise the push is
                // stopped before the account exit screen opens.
                if (act instanceof IPushMainWorker
                        && ((IPushMainWorker) act).isDebugStatus()) {
                    ((IPushMainWorker) act).iFinishActivity();
                } else {
                    doStopPush();
                    startAccountDialog();
                }
            }
        });
    }

    private void startAccountDialog() {
        // Needs the fragment arguments to be present, because the sid is read from them.
        PushExit4AccountActivity.startThisActivity(act, bid, getArguments().getString("ARG_SID"));
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iFinishActivity();
        }
    }

    @Override
    public void remindNotWifi() {
        // Shown directly on the calling thread; the click stops the push through the host before
        // leaving for the account exit screen.
        Context context = new WeakReference<>(act).get();
        PushMainDialogBuilder.showNotWifiDialog(context, new PushMainDialogBuilder.IExitDialogClickListener() {
            @Override
            public void onClick() {
                if (act != null) {
                    if (act instanceof IPushMainWorker) {
                        ((IPushMainWorker) act).iInteractionCallMainStopPush();
                    }
                    startAccountDialog();
                }
            }
        });
    }
}
