/*
 * Android service that hands out a notification binder and, on older Android versions, puts itself
 * in the foreground. Static helpers start, bind, unbind and stop it, each doing nothing for a null
 * context. On creation it builds the shared binder once and installs a logger if only the default
 * one is set. Below API 25 it calls startForeground with id 888, and from API 18 up it also starts
 * InnerService at once and again two seconds later; InnerService takes the foreground with the
 * same id and then stops itself.
 */
package com.nd.sdp.im.imcore.connect;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;

public class NotifyService extends Service {
    private static final String TAG = "NotifyService";
    /**
     * Static, so one binder is created by the first onCreate in the process and returned by every
     * later instance.
     */
    private static ICoreLayerNotificationOperator.Stub mBinder;

    /**
     * 通知服务id，与InnerService相同
     */
    private static final int NOTIFY_NOTIFICATION_ID  = 888;

    /**
     * 启动通知服务
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, NotifyService.class);
        try {
            // Any failure to start is printed and logged, never rethrown to the caller.
            context.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            IMLogger.e(TAG, "start error " + e.getMessage());
        }
    }

    /**
     * 绑定通知服务
     *
     * @param context  上下文
     * @param conn 服务链接
     */
    public static void bind(Context context, ServiceConnection conn) {
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, NotifyService.class);
        // BIND_AUTO_CREATE creates the service when it is not running, so onCreate runs before
        // onBind returns the binder.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解除绑定通知服务
     *
     * @param context  上下文
     * @param conn 服务链接
     */
    public static void unBind(Context context, ServiceConnection conn) {
        if (null == context || null == conn) {
            return;
        }
        context.unbindService(conn);
    }

    /**
     * 停止通知服务
     *
     * @param context 上下文
     */
    public static void stop(Context context) {
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, NotifyService.class);
        context.stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IMLogger.i(TAG, "onCreate");
        initData();
        setServiceForeground();
    }

    private void initData() {
        // Only the first creation builds the binder; later instances reuse it.
        if (mBinder == null) {
            mBinder = new NotifyServiceBinder();
        }
        //如果未设置过logger，则设置logger
        if (IMLogger.isDefaultLogger()) {
            IMLogger.setStrategy(new IMLoggerStrategyImp(getApplicationContext()));
        }
    }

    private void setServiceForeground() {

        // From API 25 (N_MR1) up the service does not enter the foreground at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            IMLogger.i(TAG, "Not Set Service Foreground in " + Build.VERSION.SDK_INT);
            return;
        }

        // API 18 to 24: after going foreground with an empty Notification, InnerService is started
        // twice, now and after a delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Notification notification = new Notification();
            startForeground(NOTIFY_NOTIFICATION_ID, notification);
            InnerService.actionStart(this);
            startDelayedInnerService();
        } else {
            Notification notification = new Notification();
            startForeground(NOTIFY_NOTIFICATION_ID, notification);

        }
    }

    private void startDelayedInnerService() {
        TransportLogUtils.UploadLogE(TAG, "startDelayedInnerService");

        // Created on the thread running onCreate, so the delayed start runs on that thread's
        // looper after 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InnerService.actionStart(NotifyService.this);
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMLogger.i(TAG, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        IMLogger.i(TAG, "onBind");
        return mBinder;
    }

    /**
     * 通知服务以前台方式启动后，会再启动此Service。
     * 此Service启动后以相同的通知id进入前台，随即停止自己。
     */
    public static class InnerService extends Service {
        /**
         * A failed start is printed and logged as a warning, not rethrown.
         */
        public static void actionStart(Context context) {
            Intent intent = new Intent(context, InnerService.class);
            try {
                context.startService(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
                String message = exception.getMessage();
                IMLogger.w(InnerService.class, "actionStart fail msg=" + message);
            }
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            //让Service自己停止自己，并在销毁之前启动为前台服务
            Notification notification = new Notification();
            startForeground(NOTIFY_NOTIFICATION_ID, notification);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // InnerService is only started, never bound; binding throws
            // UnsupportedOperationException.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }
}
