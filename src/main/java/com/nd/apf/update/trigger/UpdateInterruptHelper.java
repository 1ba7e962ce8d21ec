/*
 * Keeps process-wide update-interruption state and guards the update screens through activity
 * lifecycle callbacks. A lazily created singleton registers itself on the Application. Its
 * onActivityCreated finishes any newly created activity that would cover the forced-update screen
 * or the crash-upgrade screen. onInterruptUpdate sets the interrupted flag and removes the
 * download service through UpdateControl; once set, the flag turns off the forced-update guard. A
 * separate exit flag is stored for callers to read.
 */
package com.nd.apf.update.trigger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.ui.UIHelper;
import com.nd.apf.update.ui.UpdateActivity;
import com.nd.apf.update.ui.UpgradeOnCrashActivity;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 升级拦截辅助类
 */
public class UpdateInterruptHelper implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = UpdateInterruptHelper.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in instance() publishes a fully built object to other
     * threads.
     */
    private static  volatile UpdateInterruptHelper mInstance = null;
    /**
     * Remembered at registration so unregistration uses the same Application; it stays null if
     * registration was never called or was given null.
     */
    private Application application;
    /**
     * Set to true by onInterruptUpdate and not reset anywhere in this class.
     */
    private boolean isInterrupt = false;         //升级是否被中断
    /**
     * Only stored and returned here; its value has no effect on the lifecycle guard.
     */
    private boolean isNeedExit = false;          // 是否需要强制退出应用

    public static UpdateInterruptHelper instance() {
        if (mInstance == null) {
            synchronized (UpdateInterruptHelper.class) {
                if (mInstance == null) {
                    mInstance = new UpdateInterruptHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册页面生命周期监听
     *
     * @param application
     */
    public void registerActivityLifecycleCallbacks(Application application) {
        if (application == null) {
            Logger.w(TAG, "registerActivityLifecycleCallbacks application is null");
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        Logger.i(TAG, "registerActivityLifecycleCallbacks");
    }


    /**
     * 反注册页面生命周期监听
     */
    public void unRegisterActivityLifecycleCallbacks() {
        if(this.application == null){
            Logger.w(TAG, "unRegisterActivityLifecycleCallbacks application 为空，不需要注销");
            return;
        }
        this.application.unregisterActivityLifecycleCallbacks(this);
        Logger.i(TAG, "unRegisterActivityLifecycleCallbacks");
    }


    /**
     * 标记升级被中断，并移除下载服务
     *
     * @param context
     */
    public void onInterruptUpdate(Context context) {
        // The flag is set before the service is removed, so isInterruptUpdate already reports true
        // while the removal runs.
        isInterrupt = true;
        UpdateControl.instance().removeDownloadService(context);
        Logger.i(TAG, "onBlockUpdate");
    }

    /**
     * 获取是否升级被中断
     *
     * @return true : 被中断; false：非中断
     */
    public boolean isInterruptUpdate() {
        return isInterrupt;
    }

    /**
     * 中断后是否需要强制关闭应用
     *
     * @return
     */
    public boolean isInterruptNeedExitApp(){
        return isNeedExit;
    }

    public void setInterruptNeedExitApp(boolean isNeedExit){
        this.isNeedExit = isNeedExit;
        Logger.i(TAG, "setBlockNeedExitApp ： " + isNeedExit);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.d(TAG, "onActivityCreated : " + activity.getClass().getName());
        // 如果强制升级弹窗正在显示，则不应该有其他页面覆盖
        boolean forceUpdate = UpdateControl.instance().getVersionInfo() != null ? UpdateControl.instance().getVersionInfo().isForceUpdate() : false;
        if (forceUpdate && UIHelper.isUpdateActivityShow()) {
            if (!TextUtils.equals(activity.getClass().getName(), UpdateActivity.class.getName())) {
                Logger.i(TAG, "当前页面最上层已经是强制升级弹窗，不应该有其他页面覆盖，监听到 " + activity.getClass().getName() + " 生命周期 onCreate，故将其销毁");
                // After an interruption this also returns before the crash-upgrade check, so the
                // covering activity is left running.
                if (isInterruptUpdate()) {
                    Logger.i(TAG, "升级被中断，不需要关闭其他页面");
                    return;
                }
                activity.finish();
                return;
            }
        }
        //如果异常升级的界面已经显示，则不能有其他界面覆盖
        if (UIHelper.isUpgradeOnCrashActivityShow()) {
            // Both upgrade screens are allowed on top of the crash-upgrade screen; for example,
            // UpdateActivity may still open over it, while any other activity is finished as soon
            // as it is created.
            if (!TextUtils.equals(activity.getClass().getName(), UpgradeOnCrashActivity.class.getName())
                    && !TextUtils.equals(activity.getClass().getName(), UpdateActivity.class.getName())) {
                Logger.i(TAG, "当前页面最上层已经是异常升级页面，不应该有其他页面覆盖，监听到 " + activity.getClass().getName() + " 生命周期 onCreate，故将其销毁");
                activity.finish();
                return;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.d(TAG, "onActivityStarted : " + activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d(TAG, "onActivityResumed : " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.d(TAG, "onActivityPaused : " + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.d(TAG, "onActivityStopped : " + activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.d(TAG, "onActivitySaveInstanceState : " + activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.d(TAG, "onActivityDestroyed : " + activity.getClass().getName());
    }


}
