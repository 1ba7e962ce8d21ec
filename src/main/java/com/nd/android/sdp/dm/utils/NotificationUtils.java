/*
 * Static helpers that post and cancel notifications and show toast messages for the download
 * manager. Before posting on Android O and later, notify makes sure the channel exists, creating
 * it as high-importance but with no sound, lights or vibration. toastSaveSuccess resolves a saved
 * item's URI to a file path through the media store, falling back to the URI's own path, and
 * passes the formatted text to toast. toast can be called from any thread and moves the display
 * onto the main thread when needed.
 */
package com.nd.android.sdp.dm.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.sdp.dm.R;
import com.nd.android.sdp.dm.log.DMLogger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotificationUtils {
    private static final String TAG = "NotificationUtils";
    public static final String DOWNLOAD_CHANNEL_ID = "downloader";


    public static void cancel(Context context, int id) {
        cancel(context, null, id);
    }
    public static void cancel(Context context, String tag, int id) {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The null check makes cancel do nothing, rather than throw, when the service is
        // unavailable.
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }

    public static void notify(Context context, int id, Notification notify, String channelId, int channelName) {
        notify(context, null, id, notify, channelId, channelName);
    }

    public static void notify(Context context, String tag, int id, Notification notify, String channelId, int channelName) {
        // On O and later a notification must belong to an existing channel, so the channel is
        // ensured before every post; channelName is a string resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, channelId, channelName);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(tag, id, notify);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context, String channelId, int channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == manager) {
            return;
        }

        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // An existing channel is left as it is, so these settings take effect only on first
        // creation and repeated calls are cheap lookups.
        if (channel == null) {
            // create new channel
            String name = context.getResources().getString(channelName);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            channel = new NotificationChannel(channelId, name, importance);
            // Null sound and disabled lights and vibration keep the channel quiet despite its high
            // importance.
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);

            manager.createNotificationChannel(channel);
        }
    }

    public static void toastSaveSuccess(final Context context, Uri uri){
        if(context != null && uri != null){
            try{
                String[] cols = new String[] {MediaStore.MediaColumns.DATA};
                MediaItem mediaItem = AndroidMediaStoreHelper.queryDetail(context, uri, cols, null, null);
                // When the media store has no row for the URI, the raw URI path is shown instead.
                String path = mediaItem != null ? mediaItem.getData() : uri.getPath();
                toast(context, String.format(context.getResources().getString(R.string.downloadmanager_download_complete_content) , path));
            }catch (Throwable e){
                // Catching Throwable means a failed query or string format only logs and never
                // reaches the caller.
                DMLogger.e(TAG, "toastSaveSuccess error = " + e.getMessage());
            }
        }
    }

    public static void toast(final Context context, String msg) {
        if(context == null || TextUtils.isEmpty(msg)){
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            // Toasts must be shown on a Looper thread, so off the main thread the message is
            // re-emitted on the main scheduler; this path uses LENGTH_SHORT instead of
            // LENGTH_LONG.
            Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            }, new Action1<Throwable>() {
                // The empty error handler stops RxJava from raising OnErrorNotImplementedException
                // if showing the toast fails.
                @Override
                public void call(Throwable throwable) {
                }
            });;
        }
    }
}
