package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 系统通知开关：关闭时每个应用版本提示一次去打开
 */
public final class NotificationUtil {
    private static final String SP_NAME = "im_notification_setting";
    private static final String KEY_APP_VERSION = "notify_dialog_app_version";

    private NotificationUtil() {
    }

    /**
     * 应用的通知被关闭，并且当前版本还没有提示过时发出true；在io线程检查，主线程回调
     */
    public static Observable<Boolean> checkNeedPopupSetNotifyDialogWithSub(final Context context) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                boolean need = !enabled && getCurrAppVersion(context) != getSp(context).getLong(KEY_APP_VERSION, -1);
                subscriber.onNext(need);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 打开应用的通知设置页
     */
    public static void gotoSet(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记下已经提示过的应用版本
     */
    public static void saveCurrAppVersion(Context context) {
        getSp(context).edit().putLong(KEY_APP_VERSION, getCurrAppVersion(context)).apply();
    }

    private static long getCurrAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
