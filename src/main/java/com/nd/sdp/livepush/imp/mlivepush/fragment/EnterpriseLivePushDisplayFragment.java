/*
 * Shows the landscape on-screen layer of a live push: it reports upload speed, colours that
 * readout by how many video frames wait in the send cache, and turns push failures into dialogs.
 * The push side calls the remind and notify methods, sometimes off the main thread, so most dialog
 * methods either run directly on the main looper or post through act.runOnUiThread. Error paths
 * pause the push through the IPushMainWorker host, show an error dialog, and lead to the exit
 * summary dialog from startAccountDialog, whose finish ends the activity. A frame cache above 60
 * that recurs or lasts for about a minute opens a network-busy exit dialog.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.ToneUtils;
import com.nd.sdp.livepush.core.base.dao.RbacFactory;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.imp.base.BaseFragment;
import com.nd.sdp.livepush.imp.mlivepush.inf.IPushMainWorker;
import com.nd.sdp.livepush.imp.mlivepush.utils.PushMainDialogBuilder;
import com.nd.sdp.livepush.imp.mlivepush.widget.PushExit4AccountDialog;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 直播展示Fragment
 */
public class EnterpriseLivePushDisplayFragment extends LivePushDisplayFragment {

    private String TAG = EnterpriseLivePushDisplayFragment.class.getSimpleName();


    private ImageView ivLiveShare;

    private TextView tvLiveSpeed;

    /**
     * Pending one-second delay between stopping the push from the not-Wi-Fi dialog and opening the
     * exit dialog; it is replaced on each click and cancelled in onDestroy.
     */
    private Subscription notWifiTimer;
    /**
     * At most one exit summary dialog is kept here; startAccountDialog dismisses the previous one
     * before creating another.
     */
    private PushExit4AccountDialog exit4AccountDialog;

    /**
     * The three text colours are resolved in onViewCreated and also stored as the speed view's
     * tag, so onVideoFrameCacheNotify can tell which colour is currently shown.
     */
    private int colorNormal;
    private int colorBusy;
    private int colorTrouble;


    public static BaseFragment newInstance(String courseId,
                                           String courseName,
                                           long slotId,
                                           long anthorType,
                                           String bname,
                                           String bsummary,
                                           String bbannerPath) {


        // Values go into the argument bundle rather than fields so they are restored when the
        // system re-creates the fragment.
        BaseFragment fragment = new EnterpriseLivePushDisplayFragment();
        Bundle args = new Bundle();
        args.putString("ARG_BID", courseId);
        args.putString("ARG_BEGIN_MILLIS", courseName);
        args.putLong("ARG_SLOT", slotId);
        args.putLong("ARG_ANTHOR_TYPE", anthorType);
        args.putString("ARG_BNAME", bname);
        args.putString("ARG_BSUMMARY", bsummary);
        args.putString("ARG_BBANNERPATH", bbannerPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isCameraLandscape() {
        // Always true, so this screen is always treated as a landscape camera layout.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sl_mpush_fragment_live_display_4_enterprise, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvLiveSpeed = (TextView) view.findViewById(R.id.tv_live_speed);
        ivLiveShare = (ImageView) view.findViewById(R.id.iv_share);
        ivLiveShare.setOnClickListener(this);

        // Resources are read here, after the view exists, because act is needed to resolve them;
        // the colours stay unset until onViewCreated has run.
        colorNormal = act.getResources().getColor(R.color.color20);
        colorBusy = act.getResources().getColor(R.color.color17);
        colorTrouble = act.getResources().getColor(R.color.color13);

    }

    @Override
    public void toast(int resId) {
        RemindUtils.instance.showMessage(act, resId);
    }

    @Override
    public void remindNoNetwork() {

        // The work is wrapped so it can run inline on the main thread or be posted from a worker
        // thread, since dialogs and view changes must happen on the UI thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The callback may arrive after the fragment has left its activity; showing a
                // dialog then would have no window to attach to.
                if (isDetached() || getActivity() == null) return;

                if (act != null && act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iDisplayCallPushIsPause();
                }

                // Setting the speed readout to GONE also stops later speed and cache updates,
                // because jLiveSpeedTextView rejects a GONE view.
                tvLiveSpeed.setVisibility(View.GONE);
                ToneUtils.instance.startVibrate(act.getApplicationContext());
                PushMainDialogBuilder.showNoNetworkDialog(act, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The flag is set before leaving for system settings so the base fragment
                        // can tell the user left on purpose; the activity is finished right after.
                        isGoToSetting = true;
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        if (act instanceof IPushMainWorker) {
                            ((IPushMainWorker) act).iFinishActivity();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        if (act instanceof IPushMainWorker) {
                            ((IPushMainWorker) act).iFinishActivity();
                        }
                    }
                });
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            act.runOnUiThread(runnable);
        }

    }

    @Override
    public void remindCameraOrMicOpenFailed() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Unlike remindNoNetwork, only detachment is checked here, and the push is not
                // paused before the dialog.
                if (isDetached()) return;
                PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {
                        startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
                    }
                }, R.string.sl_push_error_camera_mic_open_failed);
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            act.runOnUiThread(runnable);
        }
    }


    /**
     * Gate for the speed and cache callbacks: returns true when the readout exists and is not
     * GONE, turning an INVISIBLE readout VISIBLE on the way, so a hidden readout reappears on the
     * next update.
     */
    private boolean jLiveSpeedTextView() {
        if (tvLiveSpeed != null && tvLiveSpeed.getVisibility() != View.GONE) {
            if (tvLiveSpeed.getVisibility() == View.INVISIBLE) {
                tvLiveSpeed.setVisibility(View.VISIBLE);
            }
            return true;
        }

        return false;
    }

    @Override
    public void remindNotWifi() {
        PushMainDialogBuilder.showNotWifiDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
            @Override
            public void onClick() {
                // Stopping the push first and then waiting 1000 ms on the main thread lets the
                // stop settle before the exit summary dialog appears; an earlier pending timer is
                // cancelled so repeated clicks open only one dialog.
                if (act == null) return;

                if (act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iInteractionCallMainStopPush();
                }

                if (notWifiTimer != null) notWifiTimer.unsubscribe();

                notWifiTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

            }
        });
    }

    @Override
    public void remindDeviceError() {
        // The host is checked before posting, and detachment again inside the posted block,
        // because the fragment can detach between the post and its run.
        if (act == null || act.isFinishing()) return;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isDetached()) return;
                if (act != null && act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iDisplayCallPushIsPause();
                }

                PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {

                        startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
                    }
                }, R.string.sl_push_error_device);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps its callback from calling getString and opening a dialog
        // after the fragment is destroyed.
        if (notWifiTimer != null) {
            notWifiTimer.unsubscribe();
        }
    }

    @Override
    public void remindLiveError() {
        if (act == null || act.isFinishing()) return;

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isDetached()) return;

                if (act != null && act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iDisplayCallPushIsPause();
                }

                PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {
                        startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
                    }
                }, R.string.sl_push_error_push);
            }
        });
    }


    @Override
    public void remindLiveError(Throwable throwable) {
        // A DaoException may carry a server message in its extra error info; any other throwable,
        // or an empty message, falls back to the generic push error text.
        String errorMessage = null;
        if (throwable instanceof DaoException) {
            ExtraErrorInfo info = ((DaoException) throwable).getExtraErrorInfo();
            if (info != null) {
                errorMessage = info.getMessage();
            }
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(act, errorMessage, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(act, R.string.sl_push_error_push, Toast.LENGTH_SHORT)
                    .show();
        }

        // Unlike the other error paths, no dialog is shown here: the toast is shown and the
        // activity is finished at once.
        if (act instanceof IPushMainWorker) {
            ((IPushMainWorker) act).iFinishActivity();
        }
    }

    @Override
    public void remindReConnectFail() {
        if (act == null || act.isFinishing()) return;

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isDetached()) return;
                if (act != null && act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iDisplayCallPushIsPause();
                }

                PushMainDialogBuilder.showLivePushErrorDialog(act, new PushMainDialogBuilder.IExitDialogClickListener() {
                    @Override
                    public void onClick() {
                        startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
                    }
                }, R.string.sl_push_net_reconnection_fail_tost);
            }
        });
    }


    @Override
    public void onSpeedNotify(float realTimeSpeed) {
        if (!jLiveSpeedTextView()) return;

        // The float is truncated, not rounded, so 123.9 is shown as 123 k/s.
        tvLiveSpeed.setText(String.format("%s k/s", String.valueOf((int) realTimeSpeed)));
    }

    //上次缓存帧数
    int lastCache = 10;
    /**
     * Holds at most two millisecond timestamps of the moments the readout switched into the
     * trouble colour, oldest first.
     */
    private ArrayList<Long> TROUBLE_LIST = new ArrayList<>();


    @Override
    public void onVideoFrameCacheNotify(int curvFrameCache) {
        if (!jLiveSpeedTextView()) return;

        ApkLogger.get().logd(TAG, "前一次缓存帧数 = "+lastCache+" , 当前缓存帧数 = "+curvFrameCache);

        // Bands: below 15 is green, 16 to 59 yellow, above 60 red; exactly 15 or 60 matches no
        // band and keeps the current colour. A drop of 11 or more within the green band, such as
        // 40 to 5, also keeps the old colour for one reading.
        if (curvFrameCache < 15) {

            if (Math.abs(lastCache - curvFrameCache) < 11) {
                ApkLogger.get().logd(TAG, "绿色");
                tvLiveSpeed.setTextColor(colorNormal);
                tvLiveSpeed.setTag(colorNormal);
            }

        } else if (curvFrameCache > 15 && curvFrameCache < 60) {

            ApkLogger.get().logd(TAG, "黄色");
            tvLiveSpeed.setTextColor(colorBusy);
            tvLiveSpeed.setTag(colorBusy);
        } else if (curvFrameCache > 60) {
            ApkLogger.get().logd(TAG, "红色");
            VLCEventDao.onEvent("vlpc_live_living", "网络差");

            // A missing tag is replaced by the bitwise complement of the trouble colour, which can
            // never equal it, so the first red reading is treated as a switch into red.
            int curColor = tvLiveSpeed.getTag() == null ? ~colorTrouble : new Integer(tvLiveSpeed.getTag().toString());

            if (curColor != colorTrouble) {
                tvLiveSpeed.setTextColor(colorTrouble);
                tvLiveSpeed.setTag(colorTrouble);

                // On a switch into red, the first two switches are only recorded. On a third, if
                // the oldest recorded switch is at most 60 000 ms old the exit dialog opens; for
                // switches at 0 s, 20 s and 50 s, 50 000 ms passes the check. A third switch at 90
                // s instead drops 0 s and keeps 20 s and 90 s.
                if (TROUBLE_LIST.size() < 2) {
                    TROUBLE_LIST.add(System.currentTimeMillis());
                } else {
                    long trouble_start_millis = TROUBLE_LIST.get(0);
                    long trouble_current_millis = System.currentTimeMillis();
                    long trouble_duration = trouble_current_millis - trouble_start_millis;
                    if (trouble_duration <= 1 * 60 * 1000) {
                        showNetWorkBusyExitDialog();
                    } else {
                        TROUBLE_LIST.remove(0);
                        TROUBLE_LIST.add(trouble_current_millis);
                    }
                }
            } else {
                tvLiveSpeed.setTextColor(colorTrouble);
                tvLiveSpeed.setTag(colorTrouble);

                // While red persists, the dialog opens once 60 000 ms have passed since the most
                // recent recorded switch; an empty list returns before lastCache is updated.
                if (TROUBLE_LIST.size() == 0) return;

                long trouble_start_millis = TROUBLE_LIST.get(TROUBLE_LIST.size() - 1);
                long trouble_duration = System.currentTimeMillis() - trouble_start_millis;
                if (trouble_duration >= 1 * 60 * 1000) {
                    showNetWorkBusyExitDialog();
                }
            }
        }

        lastCache = curvFrameCache;
    }

    private void showNetWorkBusyExitDialog() {
        // PushMainDialogBuilder.dialog is a shared static, so while any dialog from that builder
        // is showing, a new busy dialog is not stacked on top of it.
        if (PushMainDialogBuilder.dialog == null || !PushMainDialogBuilder.dialog.isShowing()) {

            PushMainDialogBuilder.showNetWorkBusyExitDialog(new WeakReference<>(act).get(), new PushMainDialogBuilder.IExitDialogClickListener() {
                @Override
                public void onClick() {

                    // In debug status the activity is finished directly, skipping the push stop
                    // and the exit summary dialog.
                    if (act instanceof IPushMainWorker) {
                        if (((IPushMainWorker) act).isDebugStatus()) {
                            ((IPushMainWorker) act).iFinishActivity();
                            return;
                        }
                    }

                    doStopPush();
                    startAccountDialog(getString(R.string.sl_push_dialog_exit_finish));
                }
            });

        }
    }


    private void startAccountDialog(String title) {

        // The chat message count comes from the host's main presenter and stays 0 when the
        // activity is not an IPushMainWorker; it is passed to the exit dialog together with bid as
        // text.
        int chatMsgCount = 0;
        if(act instanceof IPushMainWorker){
            chatMsgCount = ((IPushMainWorker) act).getMainPresenter().getChatMsgCount();
        }
        dismissAccountDialog();
        exit4AccountDialog = PushExit4AccountDialog.newInstance(act, title, String.valueOf(bid), 0, 0, chatMsgCount);
        exit4AccountDialog.setListener(new PushExit4AccountDialog.IClickListener() {
            @Override
            public void onFinish() {
                if (act instanceof IPushMainWorker) {
                    ((IPushMainWorker) act).iFinishActivity();
                }
            }
        });

        exit4AccountDialog.show();
    }

    /**
     * Only a dialog that is currently showing is dismissed; the field keeps its reference until
     * startAccountDialog replaces it.
     */
    private void dismissAccountDialog() {
        if (exit4AccountDialog != null && exit4AccountDialog.isShowing()) {
            exit4AccountDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void setShareVisible(final int v) {
        // The permission check runs on an IO thread and its result is applied on the main thread,
        // since ivLiveShare may only be changed there.
        RbacFactory.Instance.check("close_share_live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean res) {
                        RbacFactory.Instance.log("close_share_live:" + res);
                        // The share icon becomes visible only when the check returns true, sharing
                        // is enabled in the config and the caller asked for VISIBLE; every other
                        // case, and any error, leaves it INVISIBLE so the layout space stays
                        // reserved.
                        if (res && SmartLivePushComConfig.isShareEnable() && v == View.VISIBLE) {
                            ivLiveShare.setVisibility(View.VISIBLE);
                        } else {
                            ivLiveShare.setVisibility(View.INVISIBLE);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RbacFactory.Instance.log("close_share_live:" + (throwable != null ? throwable.getMessage() : ""));
                        ivLiveShare.setVisibility(View.INVISIBLE);
                    }
                });
    }


    /**
     * tvLiveSpeed is assigned in onViewCreated, so this must not be called before the view exists;
     * setting GONE here also stops speed and cache updates through jLiveSpeedTextView.
     */
    public void setSpeedVisible(int visible) {
        tvLiveSpeed.setVisibility(visible);
    }

}
