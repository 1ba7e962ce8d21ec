/*
 * Shows a recovery screen after a crash with three choices: check for a new version, clear the
 * app's data, or restart. Checking passes the user-agreement test, registers this activity as an
 * update UI observer under TAG, tests connectivity, and then starts a manual update on a
 * background executor. Results come back through updateProgress and updateUIState, which all go
 * through onUpgradeResult and on to the UI thread. A shared visibility flag in UIHelper is set
 * while the screen is shown and cleared on pause and destroy. Destroy also cancels a running
 * download and unregisters the observer.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.R;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.command.impl.DefaultCommand;
import com.nd.apf.update.trigger.UpdateTrigger;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public class UpgradeOnCrashActivity extends Activity implements IUIObserver, View.OnClickListener
{
    /**
     * TAG is also the key used to register this activity with the UI observer manager and later to
     * remove it.
     */
    private static final String TAG = "UpgradeOnCrashActivity";

    // 最近一次点击返回键的时间
    private long mBackPressedTime;

    /**
     * The progress bar is visible only while a message is shown with showProgress set.
     */
    private ProgressBar mProgressBar;
    private TextView mTip;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //标识本页面已显示中
        UIHelper.setUpgradeOnCrashActivityShow(true);

        setContentView(R.layout.new_common_update_activity_upgrade_on_crash);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar starts hidden until a progress update arrives.
        mProgressBar.setVisibility(View.INVISIBLE);
        mTip = (TextView) findViewById(R.id.tv_upgraded_tip);

        Button checkNewVerBtn = (Button) findViewById(R.id.btn_check_new_version);
        Button clearDataBtn = (Button) findViewById(R.id.btn_clear_data);
        Button skipBtn = (Button) findViewById(R.id.btn_skip);

        checkNewVerBtn.setOnClickListener(this);
        clearDataBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
    }

    /**
     * 判断网络连接情况
     */
    private void checkNetwork()
    {
        //判断网络
        boolean isOnline = true;
        // isOnline starts as true, so if the connectivity lookup throws, the update check still
        // goes ahead.
        try
        {
            isOnline = isOnline();
        }
        catch (Exception e)
        {
            // 该异常不应该发生
            Logger.e(TAG, "catch Exception : " + e.getMessage());
        }

        if (!isOnline)
        {
            // When offline, only a message is shown and no background check is started.
            onUpgradeResult(getString(R.string.new_common_update_network_unavailable));
        }
        else
        {
            beginCheckUpdateBackground();
        }
    }

    /**
     * 判断网络连接未必可以访问网络
     */
    private boolean isOnline()
    {
        // This reports only whether an active network exists and is connected or connecting, not
        // whether a server can be reached.
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null)
        {
            return networkInfo.isConnectedOrConnecting();
        }
        else
        {
            return false;// 网络已经断开，不必发请求
        }
    }

    /**
     * 显示下载进度
     * @param msg 文字
     * @param showProgress 是否是进度显示
     * @param state 更新状态
     */
    public void onUpgradeResult(final String msg, final boolean showProgress, final Constant.UpdateState state)
    {
        // Observer callbacks can arrive on the background executor's thread, so view changes are
        // posted to the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (showProgress)
                {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }

                mTip.setText(msg);
            }
        });
    }

    /**
     * 显示下载进度
     * @param msg 文字
     * @param showProgress 是否是进度显示
     */
    public void onUpgradeResult(String msg,boolean showProgress)
    {
        // Defaults to no update state.
        onUpgradeResult(msg, showProgress, null);
    }

    /**
     * 显示下载进度
     * @param msg 文字
     */
    public void onUpgradeResult(String msg)
    {
        // Plain text message with the progress bar hidden.
        onUpgradeResult(msg, false, null);
    }

    /**
     * 避免使用下载时间的字串误进度条的显示
     * @param msg 文字
     * @return isProgress
     */
    private boolean isInProgress(String msg)
    {
        // A null or empty text counts as not progress; otherwise any '%' counts, so "45%" is true.
        if (msg == null || msg.isEmpty())
        {
            Logger.w(TAG, "isInProgress: the msg text is a invalid string!");
            return false;
        }

        return msg.contains("%");
    }

    /**
     * 手动检查upgrade
     */
    void beginCheckUpdateBackground()
    {
        // The executor shared by UpdateControl is preferred, and a cached pool is used when none
        // is set.
        Executor executor = UpdateControl.instance().getExecutor();
        if (executor == null)
        {
            executor = Executors.newCachedThreadPool();
        }

        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // The update is built and triggered on the worker thread, so the click handler
                // returns at once. DefaultCommand is bound to this activity, and outcomes return
                // through the observer callbacks.
                UpdateTrigger.beginManualUpdate(new UpdateBuilder.Builder().context(getApplicationContext())
                        .command(new DefaultCommand(UpgradeOnCrashActivity.this, true)).shouldDownloadNotifyUI(true).isMultiCheck(true)
                        .build());
            }
        });
    }

    @Override
    public void updateProgress(int progress)
    {
        Logger.i(TAG, "updateProgress:" + progress);
        // For example, progress 45 shows the text "45%" with the bar visible.
        onUpgradeResult(progress + "%", true);
    }

    @Override
    public void updateUIState(Constant.UpdateState updateState, Map<String, Object> paramsMap)
    {
        Logger.i(TAG, "updateUIState: " + updateState);
        // Only the listed check and download results change the text; any other state falls to
        // default and keeps the current text.
        switch (updateState)
        {
            case CHECK_UPDATE_LATEST:

                onUpgradeResult(getString(R.string.new_common_update_check_update_error_latest_version));
                break;
            case CHECK_UPDATE_REQUEST_ERROR:

                onUpgradeResult(getString(R.string.new_common_update_check_update_error));
                break;
            case CHECK_UPDATE_EXCEPTION:

                onUpgradeResult(getString(R.string.new_common_update_check_update_error));
                break;
            case DOWNLOAD_FAILED:
                // A missing key counts as "false"; otherwise the value's string is parsed, so only
                // "true" in any case selects the patch message and every other value selects the
                // full-package message.
                boolean isPatch = Boolean.valueOf(paramsMap.get(".KEY_IS_PATCH") == null ? "false" : paramsMap.get(
                        ".KEY_IS_PATCH")
                    .toString());
                if (isPatch)
                {
                    onUpgradeResult(getString(R.string.new_common_update_download_patch_failed));
                }
                else
                {
                    onUpgradeResult(getString(R.string.new_common_update_download_apk_failed));
                }
                break;
            case PATCH_FAIL:

                onUpgradeResult(getString(R.string.new_common_update_merge_patch_failed));
                break;
            default:
                //nothing
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // A null view is ignored.
        if (v == null)
        {
            return;
        }

        if (v.getId() == R.id.btn_check_new_version)
        {
            // 当UC协议未同意时，提示用户同意
            if (!CommonTools.getUcAgreement(getApplicationContext()))
            {
                Toast.makeText(UpgradeOnCrashActivity.this, R.string.new_common_update_disagree_uc_permission, Toast.LENGTH_SHORT)
                    .show();
                return;
            }
            //设置升级监听接口
            UpdateControl.instance().getUIObsManager().addObserver(TAG, this);
            checkNetwork();
        }
        else if (v.getId() == R.id.btn_clear_data)
        {
            // Confirming wipes this app's user data through ActivityManager; cancelling only
            // dismisses the dialog.
            new AlertDialog.Builder(this).setTitle(R.string.new_common_update_clear_data_dialog_title)
                .setMessage(R.string.new_common_update_clear_data_dialog_message)
                .setPositiveButton(R.string.new_common_update_clear_data_dialog_delete_button, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                        activityManager.clearApplicationUserData();
                    }
                })
                .setNegativeButton(R.string.new_common_update_cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
        }
        else if (v.getId() == R.id.btn_skip)
        {
            // 重启应用的代码
            PendingIntent restartIntent = PendingIntent.getActivity(this, 59825,
                    this.getPackageManager().getLaunchIntentForPackage(this.getPackageName()), Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            if (mgr != null)
            {
                // 设置在100毫秒之后重启
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
            }
            // 退出程序
            System.exit(-2);

        }
    }

    @Override
    protected void onResume()
    {
        // The flag is set here as well as in onCreate, so returning to the screen marks it shown
        // again.
        super.onResume();

        //标识本页面已显示中
        UIHelper.setUpgradeOnCrashActivityShow(true);
    }

    @Override
    protected void onPause()
    {
        // Cleared when the screen leaves the foreground.
        super.onPause();

        // 标识本页面不再显示
        UIHelper.setUpgradeOnCrashActivityShow(false);
    }

    @Override
    protected void onDestroy()
    {
        Logger.i(TAG, "UpgradeOnCrashActivity onDestroy");
        // A download still running when the screen is destroyed has its task removed first.
        if (UpdateControl.instance().isDownloading())
        {
            removeDownloadService();
        }

        // Unregistering keeps update callbacks from reaching a destroyed activity.
        UpdateControl.instance().getUIObsManager().removeObserver(TAG);
        UIHelper.setUpgradeOnCrashActivityShow(false);
        super.onDestroy();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // When idle, one back release exits. While downloading or patching, a second press within
        // 2000 ms is needed. For example, a first press at t sets mBackPressedTime=t; a press at
        // t+1500 exits, while one at t+2500 shows the toast again and resets the time. The first
        // press always toasts because the field starts at 0. The event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            if (!UpdateControl.instance().isDownloading() && !UpdateControl.instance().isPatching())
            {
                Logger.i(TAG, "点击返回键退出应用");
                exitApp();
            }
            else
            {
                if (System.currentTimeMillis() - mBackPressedTime < 2 * 1000)
                {
                    Logger.i(TAG, "连续点击两次返回键退出应用");
                    finish();
                    exitApp();
                }
                else
                {
                    Toast.makeText(UpgradeOnCrashActivity.this, R.string.new_common_update_exit_app_toast, Toast.LENGTH_SHORT).show();
                    mBackPressedTime = System.currentTimeMillis();
                }
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * 移除下载任务
     */
    private void removeDownloadService()
    {
        // With no version info, nothing is removed.
        IVersionInfo versionInfo = UpdateControl.instance().getVersionInfo();
        if (null != versionInfo)
        {
            // The URL and the local file path both follow isPatchUpdate, so the patch task or the
            // full-package task is matched by the same pair.
            boolean isPatch = UpdateControl.instance().isPatchUpdate();
            String downloadUrl = "";
            if (isPatch)
            {
                downloadUrl = versionInfo.getPatchDownloadUrl();
            }
            else
            {
                downloadUrl = versionInfo.getDownloadUrl();
            }
            String pkgPath = CommonTools.getLocalFilePath(this, versionInfo, isPatch);

            UpdateControl.instance().removeDownloadService(this, downloadUrl, pkgPath);
        }
    }

    private void exitApp()
    {
        // The activity finishes before the process kills itself and the VM exits.
        finish();
        // 结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
