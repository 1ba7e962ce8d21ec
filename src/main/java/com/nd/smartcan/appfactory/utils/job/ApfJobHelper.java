/*
 * Converts job descriptions between the app's ApfJobInfo and the platform JobInfo, and extras
 * between Bundle and PersistableBundle, which the job conversions use for the extras field.
 * apfJobInfo2JobInfo also decides whether a job may survive reboot: it needs both the requested
 * flag and the RECEIVE_BOOT_COMPLETED permission, then delegates the persisted setting through
 * reflection in setApfPersisted. All methods are static and keep no state.
 */
package com.nd.smartcan.appfactory.utils.job;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.core.app.ActivityCompat;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.InvokeUtil;

import java.util.Iterator;

public final class ApfJobHelper {
    private static final String TAG = ApfJobHelper.class.getSimpleName();


    /**
     * Returns null for null input and an empty result for an empty bundle; a value is copied only
     * if its runtime type is one PersistableBundle can hold, and any other, such as a float or a
     * nested Bundle, is dropped with a warning.
     */
    public static PersistableBundle bundle2PersistableBundle(Bundle bundle) {
        if(bundle == null){
            return null;
        }
        PersistableBundle persistableBundle = new PersistableBundle();
        if (!bundle.isEmpty()) {
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object obj = bundle.get(key);
                if (obj instanceof Integer) {
                    persistableBundle.putInt(key, (int) obj);
                } else if (obj instanceof Long) {
                    persistableBundle.putLong(key, (long) obj);
                } else if (obj instanceof Double) {
                    persistableBundle.putDouble(key, (double) obj);
                } else if (obj instanceof String) {
                    persistableBundle.putString(key, (String) obj);
                } else if (obj instanceof int[]) {
                    persistableBundle.putIntArray(key, (int[]) obj);
                } else if (obj instanceof long[]) {
                    persistableBundle.putLongArray(key, (long[]) obj);
                } else if (obj instanceof double[]) {
                    persistableBundle.putDoubleArray(key, (double[]) obj);
                } else if (obj instanceof String[]) {
                    persistableBundle.putStringArray(key, (String[]) obj);
                } else if (obj instanceof PersistableBundle) {
                    persistableBundle.putPersistableBundle(key, (PersistableBundle) obj);
                } else if (obj instanceof Boolean && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    persistableBundle.putBoolean(key, (boolean) obj);
                } else if (obj instanceof boolean[] && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    persistableBundle.putBooleanArray(key, (boolean[]) obj);
                } else {
                    Logger.w(TAG, "this is not a valid type for PersistableBundle");
                }
            }
        }
        return persistableBundle;
    }

    /**
     * Reverse of bundle2PersistableBundle with the same null and empty handling; values of
     * unlisted types are skipped without a log.
     */
    public static Bundle persistableBundle2Bundle(PersistableBundle persistableBundle) {
        if(persistableBundle == null){
            return  null;
        }
        Bundle bundle = new Bundle();
        if (!persistableBundle.isEmpty()) {
            Iterator<String> it = persistableBundle.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object obj = persistableBundle.get(key);
                if (obj instanceof Integer) {
                    bundle.putInt(key, (int) obj);
                } else if (obj instanceof Long) {
                    bundle.putLong(key, (long) obj);
                } else if (obj instanceof Double) {
                    bundle.putDouble(key, (double) obj);
                } else if (obj instanceof String) {
                    bundle.putString(key, (String) obj);
                } else if (obj instanceof int[]) {
                    bundle.putIntArray(key, (int[]) obj);
                } else if (obj instanceof long[]) {
                    bundle.putLongArray(key, (long[]) obj);
                } else if (obj instanceof double[]) {
                    bundle.putDoubleArray(key, (double[]) obj);
                } else if (obj instanceof String[]) {
                    bundle.putStringArray(key, (String[]) obj);
                } else if (obj instanceof Bundle) {
                    bundle.putBundle(key, (Bundle) obj);
                } else if (obj instanceof Boolean) {
                    bundle.putBoolean(key, (boolean) obj);
                } else if (obj instanceof boolean[]) {
                    bundle.putBooleanArray(key, (boolean[]) obj);
                }
            }
        }
        return bundle;
    }

    /**
     * apfJobInfo must be non-null. Numeric options at zero or below are not applied, leaving
     * platform defaults in place.
     */
    public static JobInfo apfJobInfo2JobInfo(ApfJobInfo apfJobInfo) {
        Logger.d(TAG,"apfJobInfo2JobInfo start ...");
        boolean isPersisted = apfJobInfo.isPersisted();
        //判读boot权限是否正常
        boolean permisionIsNormal = false;
        // A null context is logged and counts as missing permission rather than failing.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if(context == null){
            Logger.w(TAG,"apfJobInfo2JobInfo getIApfApplication context is null");
        }
        if(context != null
                && ActivityCompat.checkSelfPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED")
                == PackageManager.PERMISSION_GRANTED) {
            permisionIsNormal = true;
        }
        Logger.d(TAG,"apfJobInfo2JobInfo RECEIVE_BOOT_COMPLETED 权限是否正常：" + permisionIsNormal);

        Logger.d(TAG,"apfJobInfo2JobInfo isPersisted：" + isPersisted);

        if(!permisionIsNormal){
            Logger.w(TAG,"apfJobInfo2JobInfo RECEIVE_BOOT_COMPLETED"+ "权限已被产品移除，无法设置设备重启保留任务，请检查");
        }

        JobInfo.Builder builder = new JobInfo.Builder(apfJobInfo.getId(), apfJobInfo.getService())
                .setRequiredNetworkType(apfJobInfo.getNetworkType())
                .setRequiresDeviceIdle(apfJobInfo.isRequireDeviceIdle())
                .setRequiresCharging(apfJobInfo.isRequireCharging());


        /*
        * isPersisted是true，同时具备 android.permission.RECEIVE_BOOT_COMPLETED 权限则可以设置 persisted
        * */

        if(isPersisted && permisionIsNormal){
            // The platform accepts persisted jobs only from apps holding RECEIVE_BOOT_COMPLETED,
            // so without it the persisted request is dropped and the job is built non-persistent
            // instead of failing.
            builder = setApfPersisted(builder, isPersisted);
        }

        if(apfJobInfo.getMinLatencyMillis() >0){
            builder = builder.setMinimumLatency(apfJobInfo.getMinLatencyMillis());
        }

        if(apfJobInfo.getMaxExecutionDelayMillis()>0){
            builder = builder.setOverrideDeadline(apfJobInfo.getMaxExecutionDelayMillis());
        }

        // The platform's build rejects a periodic job that also has a minimum latency or override
        // deadline, so an ApfJobInfo must not set both.
        if(apfJobInfo.isPeriodic()){
            builder = builder.setPeriodic(apfJobInfo.getIntervalMillis());
        }

        // Empty extras are skipped; the conversion may still drop unsupported values.
        if(apfJobInfo.getExtras() != null && !apfJobInfo.getExtras().isEmpty()){
            builder = builder.setExtras(ApfJobHelper.bundle2PersistableBundle(apfJobInfo.getExtras()));
        }

        // Backoff is applied only when explicitly flagged, so an unset policy keeps the platform
        // default.
        if(apfJobInfo.isBackoffPolicySet()){
            builder = builder.setBackoffCriteria(apfJobInfo.getInitialBackoffMillis(),apfJobInfo.getBackoffPolicy());
        }

        return builder.build();
    }

    /**
     * job must be non-null. Persisted is copied as is; latency, deadline, period and extras only
     * when present; backoff criteria are not carried over.
     */
    public static ApfJobInfo jobInfo2ApfJobInfo(JobInfo job){
        ApfJobInfo.Builder builder = new ApfJobInfo.Builder(job.getId(), job.getService())
                .setRequiredNetworkType(job.getNetworkType())
                .setRequiresDeviceIdle(job.isRequireDeviceIdle())
                .setRequiresCharging(job.isRequireCharging())
                .setPersisted(job.isPersisted());

        if(job.getMinLatencyMillis() >0){
            builder = builder.setMinimumLatency(job.getMinLatencyMillis());
        }

        if(job.getMaxExecutionDelayMillis()>0){
            builder.setOverrideDeadline(job.getMaxExecutionDelayMillis());
        }

        if(job.isPeriodic()){
            builder.setPeriodic(job.getIntervalMillis());
        }

        if(job.getExtras() != null && !job.getExtras().isEmpty()){
            builder.setExtras(ApfJobHelper.persistableBundle2Bundle(job.getExtras()));
        }

        return builder.build();
    }

    /**
     * 设备重启任务保留控制
     */
    public static JobInfo.Builder setApfPersisted(JobInfo.Builder builder, boolean isPersisted){
        if(builder == null){
            Logger.w(TAG, "getJobInfoBootBuilder builder is null");
            return builder;
        }
        /*
        * ApfJobBootPermission 是反射的类，类路径改变需要修改此处
        * 属性修改需要在此处修改
        * 接口修改需要在此处修改
        * */
        Object object = InvokeUtil.Invoke(
                "com.nd.smartcan.appfactory.extend.permission.boot.ApfJobBootPermission",
                "setApfPersisted",
                builder,isPersisted);
        // The persisted setting is applied by a class looked up by name at run time; if the call
        // yields anything other than a JobInfo.Builder, including null, the unchanged builder is
        // returned and an error logged, so the job builds without persistence.
        Logger.d(TAG, "getJobInfoBootBuilder :" + object);
        if(object != null && object instanceof JobInfo.Builder){
            builder = (JobInfo.Builder) object;
        }else{
            Logger.e(TAG,"setApfPersisted " +
                    "请检查apf-boot-permision组件是否存在");
        }
        return builder;
    }

}
