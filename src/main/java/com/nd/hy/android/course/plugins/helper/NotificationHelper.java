package com.nd.hy.android.course.plugins.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.model.CourseShowVideoResource;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 描述 : 课程视频后台播放的通知栏 <br>
 * The buttons send NotifyBroadcastReceiver.ACTION_NOTIFY with the button's tag; tapping the
 * notification goes back to the playing activity.
 */
public class NotificationHelper {
    /**
     * 通知的id
     */
    private static final int NOTIFY_ID = 1113;
    private static final String CHANNEL_ID = "course_video";

    /**
     * 显示/更新通知栏
     */
    public static void showNotifyManager(VideoPlayer videoPlayer, CourseShowVideoResource resource, Activity activity) {
        // Without a player, a resource or the activity, the current notification is left as it is.
        if (videoPlayer == null || resource == null || activity == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    activity.getString(R.string.e_course_video_play_notify), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(channel);
        }

        RemoteViews view = new RemoteViews(activity.getPackageName(), R.layout.e_course_view_notification_manager);
        RemoteViews miniView = new RemoteViews(activity.getPackageName(), R.layout.e_course_view_notification_manager_mini);
        String tickerText;
        // Any state but Pause shows the pause button and the "playing" ticker.
        boolean isPause = videoPlayer.getVideoState() == VideoState.Pause;
        tickerText = activity.getString(isPause ? R.string.e_course_is_pause : R.string.e_course_is_playing);
        for (RemoteViews remoteViews : new RemoteViews[]{view, miniView}) {
            remoteViews.setTextViewText(R.id.tv_notify_title, resource.getResourceTitle());
            remoteViews.setTextViewText(R.id.tv_notify_subtitle, resource.getCourseTitle());
            if (resource.getResourceCoverBitmap() != null) {
                remoteViews.setImageViewBitmap(R.id.iv_notify_cover, resource.getResourceCoverBitmap());
            } else {
                remoteViews.setImageViewResource(R.id.iv_notify_cover, R.drawable.e_course_ic_music);
            }
            remoteViews.setImageViewResource(R.id.ib_pause, isPause ? R.drawable.e_course_ic_play : R.drawable.e_course_ic_pause);
            remoteViews.setOnClickPendingIntent(R.id.ib_last, getButtonIntent(activity, 1, NotifyBroadcastReceiver.INTENT_BUTTONID_LAST));
            remoteViews.setOnClickPendingIntent(R.id.ib_pause, getButtonIntent(activity, 2, NotifyBroadcastReceiver.INTENT_BUTTONID_PLAY));
            remoteViews.setOnClickPendingIntent(R.id.ib_next, getButtonIntent(activity, 3, NotifyBroadcastReceiver.INTENT_BUTTONID_NEXT));
            remoteViews.setOnClickPendingIntent(R.id.iv_notify_close, getButtonIntent(activity, 4, NotifyBroadcastReceiver.INTENT_BUTTONID_CLOSE));
        }

        // 点击通知回到播放页面
        Intent backActivity = new Intent(activity, activity.getClass());
        backActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent activityIntent = PendingIntent.getActivity(activity, 0, backActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setCustomContentView(miniView).setCustomBigContentView(view)
                .setContentIntent(activityIntent).setWhen(System.currentTimeMillis())
                .setTicker(tickerText).setOngoing(true)
                .setSmallIcon(android.R.drawable.ic_media_play).build();
        // 设置常驻 Flag
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        manager.notify(NOTIFY_ID, notification);
    }

    /**
     * The request codes keep the four buttons' intents apart (they differ only in the extra).
     */
    private static PendingIntent getButtonIntent(Context context, int requestCode, String buttonTag) {
        Intent intent = new Intent(NotifyBroadcastReceiver.ACTION_NOTIFY);
        intent.setPackage(context.getPackageName());
        intent.putExtra(NotifyBroadcastReceiver.INTENT_BUTTONID_TAG, buttonTag);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 清除通知栏
     */
    public static void clearNotification() {
        Context context = AppContextUtil.getContext();
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }
    }
}
