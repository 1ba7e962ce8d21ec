/*
 * Turns incoming push messages into Android system notifications, leaving launch intents and event
 * handling to subclasses. dispatch sends messages carrying an "event" extra to dispatchEvent.
 * Otherwise nothing happens when custom notify is on, and only messageType 0 is shown. Title, icon
 * URL and uri come from the extras. A given icon is loaded through Glide and the notification is
 * posted on the main thread, with or without the bitmap. A null PendingIntent from the subclass
 * means nothing is posted.
 */
package com.nd.sdp.android.im.push.callback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.sdk.callback.IDispatchNotification;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseDispatchNotification implements IDispatchNotification {
    protected static final String TAG = "DispatchNotification";
    /**
     * Static, so the "nd_push" channel is set up at most once per process, whichever instance
     * posts first.
     */
    private static boolean mIsChannelReady = false;
    private static final String NOTIFY_CHANNEL_ID = "nd_push";
    private Context mContext;

    public BaseDispatchNotification(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void dispatch(IMPushMessage pushMessage) {
        if (pushMessage == null) {
            Log.d(TAG, "onPushMessage: message is null");
            return;
        }

        // Returns null when the map lacks "event"; TextUtils.isEmpty treats that like "", so such
        // messages fall through to the notification branches.
        String event = parseEvent(pushMessage.extraData);
        if (!TextUtils.isEmpty(event)) {
            dispatchEvent(pushMessage);
        } else if (SdpPushCompatSDK.isCustomNotify()) {
            //使用者自处理
        } else if (pushMessage.messageType == 0) {
            dispatchNotification(pushMessage.content, pushMessage.extraData);
        }
    }


    public static String parseEvent(Map<String, String> extraData) {
        if (extraData == null || extraData.isEmpty()) {
            return "";
        }
        return extraData.get("event");
    }

    private void dispatchNotification(final String content, Map<String, String> extraData) {
        if (TextUtils.isEmpty(content)) {
            Log.w(TAG, "push message content empty");
            return;
        }
        // Without extras, title, icon and uri are all empty, so the title later falls back to the
        // app name and no icon is loaded.
        if (extraData == null || extraData.isEmpty()) {
            processNotify("", content, "", "");
        } else {
            processNotify(extraData.get("title"), content, extraData.get("icon"), extraData.get("uri"));
        }
    }

    private void processNotify(final String title, final String content, String iconUrl, final String uri) {
        // Missing title or uri is only logged; the notification still goes ahead.
        if (TextUtils.isEmpty(title)) {
            Log.w(TAG, "push notification title empty");
        }

        if (TextUtils.isEmpty(uri)) {
            Log.w(TAG, "push notification uri empty");
        }

        if (TextUtils.isEmpty(iconUrl)) {
            doNotify(mContext, title, null, content, uri);
            return;
        }

        // Both outcomes post a notification: a loaded bitmap is used as the large icon, and a load
        // error falls back to none.
        getIconBitmap(mContext, iconUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (bitmap == null) {
                            Log.w(TAG, "bitmap returned null");
                        }
                        doNotify(mContext, title, bitmap, content, uri);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "push notification load icon failed", throwable);
                        doNotify(mContext, title, null, content, uri);
                    }
                });
    }

    private Observable<Bitmap> getIconBitmap(final Context context, final String iconUrl) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                // The Glide request is started on the main thread because of the subscribeOn
                // below; results are emitted from the target callbacks.
                Glide.with(context).load(iconUrl).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                subscriber.onNext(resource);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                subscriber.onError(e);
                            }
                        });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void doNotify(Context context, String title, final Bitmap bitmap, String content, String uri) {
        // The same title, or the same content when the title is empty, always gives the same id,
        // so a newer notification replaces the older one.
        int notifyId = genNotificationId(title, content);
        // Content is treated as HTML, so for example "<b>hi</b>" shows "hi" in bold.
        Spanned spanned = getSpannedContent(content);
        PendingIntent pendingIntent = genPendingIntent(context, notifyId, uri);
        // On Android 8 and above a channel is required, so the platform builder with
        // NOTIFY_CHANNEL_ID is used; older versions use the compat builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            initChannel(context);
            Notification.Builder builder = new Notification.Builder(context, NOTIFY_CHANNEL_ID)
                    .setContentText(spanned)
                    .setSmallIcon(SdpPushCompatSDK.getConfig().getDefaultPushIcon())
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true);

            // The subclass may return null, for example when no launch intent exists; the
            // notification is then silently not posted.
            if (pendingIntent == null) {
                return;
            }
            builder.setContentIntent(pendingIntent);
            // An empty title is replaced by the app label so the notification never has a blank
            // heading.
            builder.setContentTitle(TextUtils.isEmpty(title) ? getAppName(context) : title);
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(notifyId, notification);
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentText(spanned)
                    .setSmallIcon(SdpPushCompatSDK.getConfig().getDefaultPushIcon())
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true);

            if (pendingIntent == null) {
                return;
            }
            builder.setContentIntent(pendingIntent);
            builder.setContentTitle(TextUtils.isEmpty(title) ? getAppName(context) : title);
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }

            com.nd.sdp.android.im_adapter.notification.NotificationCompat.notifyDefault(context, notifyId, builder.build());
        }
    }


    /**
     * Returns "" when the context is null, the label lookup throws, or the label is empty.
     */
    private String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                appName = String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
            }
        } catch (Throwable e) {
            // ignore
        }
        appName = !TextUtils.isEmpty(appName) ? appName : "";
        return appName;
    }


    protected abstract PendingIntent genPendingIntent(Context context, int notifyId, String uri);

    protected abstract void dispatchEvent(IMPushMessage pushMessage);

    /**
     * For example, package "com.x" with an empty title and content "hi" hashes the string
     * "com.x_hi".
     */
    private int genNotificationId(String title, String content) {
        String notifyIdStr = mContext.getPackageName() + "_" + (TextUtils.isEmpty(title) ? content : title);
        int notifyId = notifyIdStr.hashCode();
        // Math.abs cannot make Integer.MIN_VALUE positive, so that hash is returned as it is;
        // every other hash becomes non-negative.
        return notifyId == Integer.MIN_VALUE ? Integer.MIN_VALUE : Math.abs(notifyId);
    }

    @SuppressWarnings("deprecation")
    private Spanned getSpannedContent(String content) {
        Spanned spanned;
        // Android 7 added the flagged overload; older versions only have the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(content);
        }
        return spanned;
    }


    private void initChannel(Context context) {
        Logger.i(TAG, "initChannel");
        if (mIsChannelReady) {
            return;
        }
        // Set before the manager lookup, so a null manager still marks the channel as handled.
        mIsChannelReady = true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            NotificationChannel notificationChannel = getNotifyChannel(NOTIFY_CHANNEL_ID, getAppName(context), NotificationManager.IMPORTANCE_MAX);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    private NotificationChannel getNotifyChannel(String notificationChannelId, String channelName, int importanceMax) {
        // The channel uses the app label as its name and the importance passed in, which is
        // IMPORTANCE_MAX from initChannel. It shows badges, enables lights and may bypass Do Not
        // Disturb.
        NotificationChannel mChannel = new NotificationChannel(notificationChannelId, channelName, importanceMax);
        mChannel.setShowBadge(true);
        mChannel.enableLights(true);
        mChannel.setBypassDnd(true);
        return mChannel;
    }
}
