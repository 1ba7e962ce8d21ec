/*
 * Warns the user when another app comes to the front while this app is pausing. A window counts as
 * the app's own when its package is this app or a preinstalled system package, and a long toast is
 * shown otherwise. onResume persists the "need alarm" flag as true, and a first Back press
 * persists it as false, so leaving with Back raises no warning. onPause calls checkTask, which
 * reads both persisted flags and starts a CheckTask unless one is running. That task runs
 * checkActivity on a worker thread and toasts on the main thread, and checkActivity records that a
 * check ran so later calls that are not from the guide page are skipped.
 */
package com.nd.smartcan.appfactory.delegate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AntiHijacking {

    private final static String TAG = "AntiHijacking";
    /**
     * Cache of packages flagged as system apps, filled by getSystemPackages on first use; while it
     * is empty the package manager is queried again on each call.
     */
    private List<String> sSystemPackages = new ArrayList<String>();

    private boolean mNeedAlarm = true;

    private static final String IS_ALREADY_CHECK_TASK = "is_already_check_task";
    private static final String IS_NEED_ALARM = "is_need_alarm";

    /**
     * Compared with the hidden processState field that getCurrentPackageNameLollipop reads by
     * reflection, to pick the foreground process.
     */
    private static final int START_TASK_TO_FRONT = 2;

    /**
     * 检测顶部Activity任务的异步任务
     */
    private CheckTask mCheckTask = null;

    public AntiHijacking() {}

    public void onResume(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Persisted so checkTask, which reads only shared preferences, sees that the user is back
        // in the app and warnings are allowed again.
        mNeedAlarm = true;
        setParams(activity, IS_NEED_ALARM, mNeedAlarm);
    }

    public void onPause(Activity currentAct) {
        if (currentAct == null || currentAct.isFinishing()) {
            return;
        }
        Logger.i(TAG, "onPause 任务检测");
        // Passing true makes only the need-alarm flag gate the check, so every pause re-checks
        // even after an earlier check has run.
        checkTask(currentAct, true);
    }

    /**
     * 异步检测顶部的Activity任务
     * @param context Context
     * @param isGuidePage 是否是引导也调用
     */
    public void checkTask(Context context, boolean isGuidePage) {
        if (context == null) {
            Logger.w(TAG, "checkTask context is null");
            return;
        }
        // Defaults mean a fresh install warns (need alarm true) and has not checked yet (already
        // checked false).
        boolean isNeedAlarm = getParams(context, IS_NEED_ALARM, true);
        boolean isAlreadyCheckTask = getParams(context, IS_ALREADY_CHECK_TASK, false);

        Log.i(TAG, "checkTask 当前是否需要检测：" + isNeedAlarm + ", 是否已经检测过：" + isAlreadyCheckTask + ", 是否是引导页调用：" + isGuidePage);
        if (!isNeedAlarm) {
            return;
        }

        // A caller that is not the guide page gets one check at most, until checkActivity resets
        // the flag because the privacy agreement is not yet accepted.
        if (!isGuidePage && isAlreadyCheckTask) {
            return;
        }

        // Any status other than RUNNING (pending or finished) is replaced by a new task, because
        // an AsyncTask can run only once and two checks must not overlap.
        if (mCheckTask == null || mCheckTask.getStatus() != AsyncTask.Status.RUNNING) {
            mCheckTask = new CheckTask();
            mCheckTask.execute();
        }
    }

    private boolean getParams(Context context, String key, boolean defaultVale) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        return sp.getBoolean(key, defaultVale);
    }

    private void setParams(Context context, String key, boolean value) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        sp.applyPutBoolean(key, value);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a Back press counts; held-key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mNeedAlarm = false;
            // No activity is passed in, so the application context is used to persist the flag.
            setParams(AppFactory.instance().getApplicationContext(), IS_NEED_ALARM, mNeedAlarm);
        }
    }

    public void setNeedAlarm(boolean needAlarm) {
        this.mNeedAlarm = needAlarm;
    }

    /**
     * Returns true when no warning is needed. A null context or an unaccepted privacy agreement
     * returns true without checking; the second case also clears the already-checked flag. An
     * empty foreground package keeps ret true from the agreement check. Otherwise the app's own
     * package gives true, and so does a system package, for example a preinstalled launcher, while
     * a non-system package gives false, which triggers the toast.
     */
    public boolean checkActivity(Context context) {
        if (context == null) {
            Logger.w(TAG, "checkActivity context is null");
            return true;
        }
        boolean ret = Tools.getUcAgreement(context);
        if (!ret) {
            Log.w(TAG, "checkActivity 还未同意用户同意隐私协议，不检查！");
            setParams(context, IS_ALREADY_CHECK_TASK, false);
            return true;
        }
        Log.i(TAG, "checkActivity 已同意用户同意隐私协议，继续检查！");
        String runningActName = getCurrentPackageName(context);
        if(!TextUtils.isEmpty(runningActName)){           
        	if (runningActName.equals(context.getPackageName())) {
        		ret = true;
        	} else {
                boolean isFind = false;
        		for (String sysPkg : getSystemPackages(context)) {
        			if (TextUtils.equals(sysPkg, runningActName)) {
        				isFind = true;
        				break;
        			}
        		}
        		ret = isFind;
        	}
        }
        // Recorded only after a real check, so checkTask skips later calls that are not from the
        // guide page.
        setParams(context, IS_ALREADY_CHECK_TASK, true);
        return ret;
    }

    public String getCurrentPackageName(Context context) {
        Logger.i(TAG, "getCurrentPackageName");
        String runningActivityPackageName = "";
        // API 21 and above reads process importance through getCurrentPackageNameLollipop; older
        // versions take the top activity of the single most recent task from getRunningTasks(1).
        if (Build.VERSION.SDK_INT >= 21) {
            Logger.i(TAG, "Build.VERSION.SDK_INT >= 21");
            runningActivityPackageName = getCurrentPackageNameLollipop(context);
        } else {
            Logger.i(TAG, "Build.VERSION.SDK_INT < 21");
            if (null == context || null == context.getApplicationContext()) {
                Logger.w(TAG, "null == context || null == context.getApplicationContext()");
                return "";
            }
            ActivityManager activityManager =(ActivityManager)
                    (context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            ComponentName componentName =runningTaskInfo.get(0).topActivity;
            runningActivityPackageName = componentName.getPackageName();
        }
        Logger.i(TAG, "runningActivityPackageName = " + runningActivityPackageName);
        return runningActivityPackageName;
    }

    /**
     * 获取系统预装包名列表
     */
    public List<String> getSystemPackages(Context context) {
        if (sSystemPackages.isEmpty()) {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            if (installedApplications == null) {
                return sSystemPackages;
            }
            // Sorting by display name only orders the cache; checkActivity needs only membership.
            Collections.sort(installedApplications, new ApplicationInfo.DisplayNameComparator(pm));
            for (Iterator<ApplicationInfo> iter = installedApplications.iterator(); iter.hasNext();) {
                ApplicationInfo applicationInfo = iter.next();
                // A package is cached when its FLAG_SYSTEM bit is set, whatever its other flags.
                if(!((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                    sSystemPackages.add(applicationInfo.packageName);
                }                
            }
        }       
        return sSystemPackages;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public String getCurrentPackageNameLollipop(Context context) {
        String currentPackageName = "";
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return "";
        }

        // A failure to find or read the reflected field, or any other exception here, is logged
        // and gives the empty string, which checkActivity treats as no warning.
        try {
            Field processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            ActivityManager activityManager = (ActivityManager)
                    (context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));

            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoLists = activityManager.getRunningAppProcesses();
            if (null == runningAppProcessInfoLists) {
                return "";
            }
            ActivityManager.RunningAppProcessInfo foregroundProcess = null;
            // The first process that has foreground importance and a processState equal to
            // START_TASK_TO_FRONT wins. Its process name is returned, so a process name that
            // differs from its package name will not match in checkActivity.
            for (ActivityManager.RunningAppProcessInfo process : runningAppProcessInfoLists) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // 隐藏字段 processState 只能通过反射读取
                    int state = processStateField.getInt(process);
                    if (state == START_TASK_TO_FRONT) {
                        foregroundProcess = process;
                        break;
                    }
                }
            }

            if (foregroundProcess != null) {
                currentPackageName = foregroundProcess.processName;
            }
        } catch (Exception e) {
            Logger.w(TAG, "getCurrentPackageNameLollipop:" + e.getMessage());
        }
        return currentPackageName;
    }

    /**
     * Runs checkActivity off the main thread, because the package and process queries can be slow.
     * The toast is then shown from onPostExecute on the main thread.
     */
    private class CheckTask extends AsyncTask<Void, Void, Boolean> {
        public CheckTask() {

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Logger.d(TAG, "CheckTask doInBackground 开始检测！");
            Context context = AppFactory.instance().getApplicationContext();
            return checkActivity(context);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Logger.d(TAG, "CheckTask 检测结果：" + result);
            // checkActivity returns a primitive boolean, so the boxed result is never null here.
            if (!result) {
                Toast.makeText(AppFactory.instance().getApplicationContext(),
                        R.string.appfactory_activity_covered, Toast.LENGTH_LONG).show();
            }
        }
    }
}
