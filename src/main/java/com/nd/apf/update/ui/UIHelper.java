/*
 * Holds process-wide flags for the update screens and launches the update activity.
 * startUpdateActivity does nothing while the shown flag is set, and UpdateActivity sets and clears
 * that flag across its lifecycle; the exit flag is set by the presenter's exitApplication. The
 * flags are volatile, so a write on one thread is seen by reads on others.
 */
package com.nd.apf.update.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.interfaces.IVersionInfo;

import java.util.List;

public final class UIHelper {
	private static volatile boolean isUpdateActivityShow;
	private static volatile boolean isUpgradeOnCrashActivityShow;
	private static volatile boolean isExitAppClicked;

	/**
	 * 启动更新界面.
	 * 
	 * @param context
	 *            上下文用于弹出升级对话框.
	 * @param versionInfo
	 *            版本号信息.
	 * @param dontRemindUpdateInterval
	 *            重新提醒的时间间隔，以天为单位.
	 */
	public static void startUpdateActivity(Context context,
			IVersionInfo versionInfo, int dontRemindUpdateInterval,
			boolean isDownInNotWifi) {
		// Checking the shown flag keeps a second update screen from being stacked while one is
		// visible.
		if (context != null && !isUpdateActivityShow()) {
			Intent updateActivity = new Intent();
			// NEW_TASK is required because the context may not be an Activity.
			updateActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			updateActivity.setClass(context, UpdateActivity.class);
			// These keys must match the ones UpdateActivity reads; the version info travels as a
			// JSON string and is parsed back there.
			updateActivity.putExtra(
					".EXTRA_VERSION_INFO", 
					VersionTools.versionInfo2Json(versionInfo).toString());
			updateActivity.putExtra(
					"dont_remind_update_interval",
					dontRemindUpdateInterval);
			updateActivity.putExtra(".KEY_IS_DOWN_IN_NOT_WIFI", isDownInNotWifi);
			context.startActivity(updateActivity);
		}
	}

	public static boolean isUpdateActivityShow() {
		return isUpdateActivityShow;
	}

	public static void setUpdateActivityShow(boolean isUpdateActivityShow) {
		UIHelper.isUpdateActivityShow = isUpdateActivityShow;
	}

	public static boolean isUpgradeOnCrashActivityShow() {
		return isUpgradeOnCrashActivityShow;
	}

	public static void setUpgradeOnCrashActivityShow(
			boolean isUpgradeOnCrashActivityShow) {
		UIHelper.isUpgradeOnCrashActivityShow = isUpgradeOnCrashActivityShow;
	}

	/**
	 * 判断 {@link UpdateActivity} 是否在前台.
	 * @param context 上下文.
	 * @return 如果 {@link UpdateActivity} 在前台，返回true，否则返回false.
	 */
    @SuppressWarnings("deprecation")
	public static boolean isUpdateActivityRunningTop(Context context) {
        if (context != null) {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Only the first running task is inspected, and the match is a substring test on
                // its top activity's class name.
                List<ActivityManager.RunningTaskInfo> list = manager
                        .getRunningTasks(1);
                if (list != null && !list.isEmpty()) {
                  ComponentName cpn = list.get(0).topActivity;
                  if (cpn != null) {
                    return cpn.getClassName().contains(UpdateActivity.class.getName());
                  }
                }

            }
        }
        return false;
    }
    
    public static void setExitAppClicked(boolean clicked) {
    	isExitAppClicked = clicked;
    }
    
    public static boolean isExitAppClicked() {
    	return isExitAppClicked;
    }
	
}
