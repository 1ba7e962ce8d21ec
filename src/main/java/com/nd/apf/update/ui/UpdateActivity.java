/*
 * Shows UpdateDialog over an otherwise plain activity, built from the version JSON, reminder
 * interval and non-Wi-Fi flag that UIHelper.startUpdateActivity puts in the intent. It keeps
 * UIHelper's shown flag true from onCreate and onResume and false from onPause and onDestroy,
 * which is what blocks a second launch. The back key cannot close a forced update.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import com.nd.apf.update.R;
import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 更新界面.
 */
public class UpdateActivity extends Activity {
  /** 本类名称，用作日志输出. */
  private static String TAG = UpdateActivity.class.getSimpleName();
  private UpdateDialog mDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Logger.i(TAG, "UpdateActivity onCreate");
    super.onCreate(savedInstanceState);
    // Set before parsing, so even a launch that finishes on bad input counts as shown until
    // onDestroy clears the flag.
    UIHelper.setUpdateActivityShow(true);

    IVersionInfo versionInfo = VersionTools.json2VersionInfo(
            getIntent().getStringExtra(".EXTRA_VERSION_INFO"));
    // Unparseable version info ends the screen at once, with nothing else set up.
    if (versionInfo == null) {
      finish();
      Logger.e(TAG, "version info error， finish activity");
      return;
    }
    // A missing interval reads as 0 days.
    final int dontRemindUpdateInterval = getIntent().getIntExtra(
            "dont_remind_update_interval", 0);
    boolean isDownInNotWifi = getIntent().getBooleanExtra(".KEY_IS_DOWN_IN_NOT_WIFI", false);
    // The no-title request must come before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.new_common_update_activity_update);
    mDialog = new UpdateDialog(UpdateActivity.this, versionInfo, dontRemindUpdateInterval, isDownInNotWifi);
    mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is always consumed: a non-forced update closes dialog and activity, and a forced
        // one ignores it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (!versionInfo.isForceUpdate()) {
            dialog.dismiss();
            UpdateActivity.this.finish();
          }
          return true;
        }
        return false;
      }
    });
    mDialog.show();
  }

  @Override
  public void onContextMenuClosed(Menu menu) {
    super.onContextMenuClosed(menu);
  }


  @Override
  protected void onResume() {
    super.onResume();
    UIHelper.setUpdateActivityShow(true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    UIHelper.setUpdateActivityShow(false);
  }

  @Override
  protected void onDestroy() {
    // Dismissing here keeps the dialog from outliving its activity's window.
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
    mDialog = null;
    UIHelper.setUpdateActivityShow(false);
    super.onDestroy();
  }

  /**
   * 设置背景图片.
   */
  @SuppressWarnings("deprecation")
  private void setWindowBackground() {
    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    if (activityManager != null) {
      List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
      if (tasks != null && !tasks.isEmpty()) {
        if (tasks.get(0).numActivities == 1
                && TextUtils.equals(tasks.get(0).topActivity.getClassName(), UpdateActivity.class.getName())) {
          Logger.i(TAG, "Activity堆栈只有UpdateActivity，尝试设置背景图片");
          setTheme(R.style.new_common_update_UpdateDialogStyle_bg_drawable);
        } else if (tasks.get(0).numActivities > 1
                && TextUtils.equals(tasks.get(0).baseActivity.getClassName(), UpdateActivity.class.getName())) {
          Logger.i(TAG, "Activity堆栈底部是UpdateActivity，顶部是" + tasks.get(0).topActivity.getClassName()
                  + "，并且顶部activity即将被销毁，尝试设置背景图片");
          setTheme(R.style.new_common_update_UpdateDialogStyle_bg_drawable);
        }
      }
    }
  }
}
