/*
 * Turns on exception reporting and ties its upload triggers to the app lifecycle.
 * initExceptionReporter decides whether reporting is enabled from the environment and initializes
 * ExceptionReporter. It then registers an observer that schedules an upload job when the app is
 * created, uploads when the app goes to the background and cancels the job on destroy. Finally it
 * applies an optional collection host from the report SDK config. Nothing is initialized or
 * registered when reporting is disabled.
 */
package com.quaviro.maf.sdp;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nd.android.exception.ExceptionJobService;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionUploader;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.job.ApfJobInfo;
import com.nd.smartcan.appfactory.utils.job.JobSchedulerManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ApfExceptionInit {

    private static final String TAG = "ApfExceptionInit";

    /**
     * onCreated schedules the job and onDestroyed cancels it, and both must use this same id.
     */
    private static final int EXCEPTION_JOB_ID = 17;
    private static final int JOB_SERVICE_PERIODIC = 15 * 60 * 1000;
    private static final int JOB_SERVICE_DEADLINE = 240 * 60 * 1000;
    private static final String EXCEPTION_COLLECTION_HOST="exception_collection_host";
    public void initExceptionReporter(Context context, boolean b) {
        // && binds tighter than ||, so reporting is on when scope is "app" and the client env is
        // release, or whenever b is true. Example: scope "test" with b true gives enabled; scope
        // "app", env_client "debug" and b false gives disabled.
        boolean isExcepetionEnable = TextUtils.equals(AppFactory.instance().getEnvironment("scope"), "app") && isProduct() ||b;
        Logger.i(TAG, "是否启用异常上报 : " + isExcepetionEnable);
        if (isExcepetionEnable) {
            //初始化异常采集上报功能
            ExceptionReporter.init(context, false);
            //启用异常上报功能
            ExceptionReporter.setEnabled(true);
            AppFactory.instance().registerLifeCycleObserver(new IActivityLifeCycle() {
                @Override
                public String getName() {
                    return ExceptionUploader.class.getName();
                }

                @Override
                public void onCreated(Context context) {
                    // The job is scheduled only on API 21 and above, where JobScheduler exists.
                    // Older devices rely only on the background upload in onStopped.
                    if (Build.VERSION.SDK_INT >= 21) {
                        Logger.i(TAG, "initExceptionReporter: 当系统版本大于5.0，使用jobservice触发异常上报");
                        // Uses EXCEPTION_JOB_ID with ExceptionJobService as the component,
                        // requires an idle device, and sets JOB_SERVICE_PERIODIC (15 × 60 × 1000 =
                        // 900000 ms) as the override deadline.
                        ApfJobInfo jobInfo = new ApfJobInfo.Builder(EXCEPTION_JOB_ID,
                                new ComponentName(AppContextUtils.getContext(), ExceptionJobService.class)).setRequiresDeviceIdle(true)
                                .setRequiredNetworkType(3).setOverrideDeadline(JOB_SERVICE_PERIODIC).build();
                        JobSchedulerManager.instance().schedule(jobInfo);
                    }

                }

                @Override
                public void onStarted(Context context) {

                }

                @Override
                public void onResumed(Context context) {

                }

                @Override
                public void onPaused(Context context) {

                }

                @Override
                public void onStopped(Context context) {
                    // Acts only when the app is no longer in the foreground; otherwise it only
                    // logs.
                    if (!SdkEnvironment.isAppOnForeground()) {
                        Logger.d(TAG, "应用不在前台");
                        IKvDataProvider dataProvider = AppFactory.instance()
                                .getIApfData()
                                .getDataCenter()
                                .getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
                        if (dataProvider != null) {
                            // This is the same switch that SdpManager reads. Here only the exact
                            // value "1" allows uploading without Wi-Fi, so null or any other value
                            // disables it.
                            String switchStatus = dataProvider.getString("event_appsettting_download_upload_flow_switch_status");
                            Logger.d(TAG, "是否打开非wifi下异常上报：" + switchStatus);
                            if (TextUtils.equals(switchStatus, "1")) {
                                ExceptionReporter.setEnableNoWifi(this, true);
                            } else {
                                ExceptionReporter.setEnableNoWifi(this, false);
                            }
                        } else {
                            Logger.d(TAG, "com.nd.social.appsetting.GetCommonSwitchStatus dataProvider is null");
                        }
                        Logger.d(TAG, "应用切换到后台，触发异常信息上报");
                        // The upload starts whether or not the switch provider was found. A
                        // missing provider leaves the no-Wi-Fi setting as it was.
                        ExceptionUploader.startUploadService(AppFactory.instance().getExecutor());
                    } else {
                        Logger.d(TAG, "应用还在前台");
                    }

                }

                @Override
                public void onDestroyed(Context context) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        JobSchedulerManager.instance().cancel(EXCEPTION_JOB_ID);
                    }
                }
            }, true);
            // setHost is called only when the config manager, the report SDK service bean and a
            // non-empty host property all exist.
            IConfigManager manager = AppFactory.instance().getConfigManager();
            if (manager != null) {
                IConfigBean configBean = manager.getServiceBean("com.nd.sdp.component.reportsdk");
                if (configBean!=null){
                    String host = configBean.getProperty(EXCEPTION_COLLECTION_HOST, null);
                    if (!ProtocolUtils.isEmpty(host)){
                        ExceptionReporter.setHost(this, host);
                    }
                }
            }
        }
    }

    /**
     * Lower-cases and trims env_client before comparing, so " Release " counts as release. A null
     * or empty value yields false.
     */
    private boolean isProduct() {
        String env = AppFactory.instance().getEnvironment("env_client");
        if (!TextUtils.isEmpty(env)) {
            env = env.toLowerCase().trim();
        }

        if ("release".equals(env)) {
            return true;
        }

        return false;
    }
}
