/*
 * Builds and posts a single ongoing media notification for course video playback, and cancels it
 * by the same id. showNotifyManager fills an expanded and a compact RemoteViews with the
 * resource's titles and cover, and picks light or dark drawables through NotificationColorHelper.
 * It sets the play/pause icon from the player state and wires four button broadcasts, and calling
 * it again replaces the posted notification. Both public methods share a NotificationManager
 * cached behind a soft reference.
 */
package com.nd.hy.android.lesson.plugins.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.model.LessonShowVideoResource;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.lang.ref.SoftReference;

/**
 * 描述 : 通知栏辅助类 <br>
 */

public class NotificationHelper {
    /**
     * 用于创建通知栏
     */
    private static SoftReference<NotificationManager> mNotificationManagerSoft;
    /**
     * 通知的id
     */
    private static int notifyId = 1112;
    /**
     * 默认的channelId
     */
    private static final String channelId = "course_video";
    /**
     * 默认的channelName
     */
    private static final String channelName = "course_video_play";

    /**
     * 更新NotificationViews<br>
     */
    public static void showNotifyManager(Context context, VideoPlayer videoPlayer,
                                         LessonShowVideoResource lessonShowVideoResource) {
        // A missing argument means nothing is posted, and any existing notification stays as it
        // was.
        if (context == null || lessonShowVideoResource == null || videoPlayer == null) {
            return;
        }

        NotificationCompat.Builder builder;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is created only the first time and reused afterwards, so changes to the
            // name, importance or visibility set below do not reach devices that already have it.
            NotificationChannel channel = getNotificationManager(context).getNotificationChannel
                    (channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                // VISIBILITY_SECRET keeps this channel's notifications off the lock screen.
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setName(context.getString(R.string.e_lesson_main_video_play_notify));
                channel.setShowBadge(true);
                getNotificationManager(context).createNotificationChannel(channel);
            }

            // Probes the linked NotificationCompat for the two-argument constructor. A library
            // without it throws NoSuchMethodException, and the builder without a channel is used
            // instead.
            try {
                Class clazz = NotificationCompat.Builder.class;
                clazz.getConstructor(Context.class, String.class);
                builder = new NotificationCompat.Builder(context, channelId);
            } catch (NoSuchMethodException e) {
                builder = new NotificationCompat.Builder(context);
            }


        } else {
            builder = new NotificationCompat.Builder(context);
        }



        // The full layout and the mini layout get the same texts, colors, icons and click targets,
        // and are later set as the expanded and collapsed views.
        RemoteViews view = new RemoteViews(context.getPackageName(),
                R.layout.e_lesson_view_notification_manager);

        RemoteViews miniView = new RemoteViews(context.getPackageName(),
                R.layout.e_lesson_view_notification_manager_mini);
        view.setTextViewText(R.id.tv_notify_title, lessonShowVideoResource.getResourceTitle());
        view.setTextViewText(R.id.tv_notify_subtitle, lessonShowVideoResource.getCourseTitle());
        miniView.setTextViewText(R.id.tv_notify_title, lessonShowVideoResource.getResourceTitle());
        miniView.setTextViewText(R.id.tv_notify_subtitle, lessonShowVideoResource.getCourseTitle());

        // A dark background gets white text and the light icon set; otherwise the text is black
        // and the _dark drawables are used.
        boolean isDarkBg = NotificationColorHelper.isDarkNotificationTheme(context);
        view.setTextColor(R.id.tv_notify_title, isDarkBg ? Color.WHITE : Color.BLACK);
        view.setTextColor(R.id.tv_notify_subtitle, isDarkBg ? Color.WHITE : Color.BLACK);
        view.setImageViewResource(R.id.ib_last, isDarkBg ? R.drawable.e_lesson_ic_last_play :
                R.drawable.e_lesson_ic_last_play_dark);
        view.setImageViewResource(R.id.ib_next, isDarkBg ? R.drawable.e_lesson_ic_next_play :
                R.drawable.e_lesson_ic_next_play_dark);
        view.setImageViewResource(R.id.iv_notify_close, isDarkBg ? R.drawable.e_lesson_notify_close :
                R.drawable.e_lesson_notify_close_dark);

        miniView.setTextColor(R.id.tv_notify_title, isDarkBg ? Color.WHITE : Color.BLACK);
        miniView.setTextColor(R.id.tv_notify_subtitle, isDarkBg ? Color.WHITE : Color.BLACK);
        miniView.setImageViewResource(R.id.ib_last, isDarkBg ? R.drawable.e_lesson_ic_last_play :
                R.drawable.e_lesson_ic_last_play_dark);
        miniView.setImageViewResource(R.id.ib_next, isDarkBg ? R.drawable.e_lesson_ic_next_play :
                R.drawable.e_lesson_ic_next_play_dark);
        miniView.setImageViewResource(R.id.iv_notify_close, isDarkBg ? R.drawable.e_lesson_notify_close :
                R.drawable.e_lesson_notify_close_dark);
        // Without a cover bitmap, both layouts show the music placeholder in the matching color.
        if (lessonShowVideoResource.getResourceCoverBitmap() != null) {
            view.setImageViewBitmap(R.id.iv_notify_cover, lessonShowVideoResource.getResourceCoverBitmap());
            miniView.setImageViewBitmap(R.id.iv_notify_cover, lessonShowVideoResource.getResourceCoverBitmap());

        } else {
            view.setImageViewResource(R.id.iv_notify_cover, isDarkBg ? R.drawable.e_lesson_ic_music :
                    R.drawable.e_lesson_ic_music_dark);
            miniView.setImageViewResource(R.id.iv_notify_cover, isDarkBg ? R.drawable.e_lesson_ic_music :
                    R.drawable.e_lesson_ic_music_dark);
        }
        // On API 10 and below, the rl_notify_manager block is hidden in both layouts.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
            view.setViewVisibility(R.id.rl_notify_manager, View.GONE);
            miniView.setViewVisibility(R.id.rl_notify_manager, View.GONE);
        } else {
            view.setViewVisibility(R.id.rl_notify_manager, View.VISIBLE);
            miniView.setViewVisibility(R.id.rl_notify_manager, View.VISIBLE);
        }

        String tickerText;
        // Every state except Pause counts as playing here, so stopped or preparing players show
        // the pause icon and the playing ticker.
        if (videoPlayer.getVideoState() != VideoState.Pause) {
            tickerText = context.getString(R.string.e_lesson_is_playing);
            view.setImageViewResource(R.id.ib_pause, isDarkBg ? R.drawable.e_lesson_ic_pause :
                    R.drawable.e_lesson_ic_pause_dark);
            view.setContentDescription(R.id.ib_pause, context.getString(R.string.e_lesson_is_pause));
            miniView.setImageViewResource(R.id.ib_pause, isDarkBg ? R.drawable.e_lesson_ic_pause :
                    R.drawable.e_lesson_ic_pause_dark);
            miniView.setContentDescription(R.id.ib_pause, context.getString(R.string.e_lesson_is_pause));
        } else {
            tickerText = context.getString(R.string.e_lesson_is_pause);
            view.setImageViewResource(R.id.ib_pause, isDarkBg ? R.drawable.e_lesson_ic_play :
                    R.drawable.e_lesson_ic_play_dark);
            view.setContentDescription(R.id.ib_pause, context.getString(R.string.plt_vd_continue_play));
            miniView.setImageViewResource(R.id.ib_pause, isDarkBg ? R.drawable.e_lesson_ic_play :
                    R.drawable.e_lesson_ic_play_dark);
            miniView.setContentDescription(R.id.ib_pause, context.getString(R.string.plt_vd_continue_play));
        }

        // One intent is reused. Each getBroadcast call captures its current extras, and the
        // distinct request codes 1–4 keep the four PendingIntents apart, since extras play no part
        // in matching them. With one shared code, FLAG_UPDATE_CURRENT would leave all four buttons
        // sending the last tag.
        Intent intent = new Intent("lesson_action_notify");

        // 上一个
        intent.putExtra("lesson_intent_button_tag", "lesson_intent_button_last");
        PendingIntent lastIntent = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.ib_last, lastIntent);
        miniView.setOnClickPendingIntent(R.id.ib_last, lastIntent);

        // 播放暂停
        intent.putExtra("lesson_intent_button_tag", "lesson_intent_button_play");
        PendingIntent pauseIntent = PendingIntent.getBroadcast(context, 2, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        view.setOnClickPendingIntent(R.id.ib_pause, pauseIntent);
        miniView.setOnClickPendingIntent(R.id.ib_pause, pauseIntent);

        // 下一个
        intent.putExtra("lesson_intent_button_tag", "lesson_intent_button_next");
        PendingIntent nextIntent = PendingIntent.getBroadcast(context, 3, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        view.setOnClickPendingIntent(R.id.ib_next, nextIntent);
        miniView.setOnClickPendingIntent(R.id.ib_next, nextIntent);

        // 关闭Notification
        intent.putExtra("lesson_intent_button_tag", "lesson_intent_button_close");
        PendingIntent closeIntent = PendingIntent.getBroadcast(context, 4, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.iv_notify_close, closeIntent);
        miniView.setOnClickPendingIntent(R.id.iv_notify_close, closeIntent);

        // 如果是Activity跳回Activity
        String name = null;
        PendingIntent activityIntent = null;
        // Only an Activity context gets a content intent, which reopens the activity's own class
        // in a new or reset task. Any other context leaves the content intent null, so tapping the
        // notification body opens nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            name = activity.getClass().getName();
            Class activityClass = null;
            try {
                activityClass = Class.forName(name);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            Intent backActivity = new Intent(context, activityClass);
            backActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activityIntent = PendingIntent.getActivity(context, 0, backActivity, PendingIntent
                    .FLAG_UPDATE_CURRENT);
        }

        // setOngoing keeps the notification from being swiped away, and the small icon is the
        // platform's play drawable.
        builder.setContent(view).setContentIntent(activityIntent).setWhen(System.currentTimeMillis())
                .setTicker(tickerText).setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true).setSmallIcon(android.R.drawable.ic_media_play);
        Notification notification = builder.build();
        // 设置常驻 Flag
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // From API 16 the full layout becomes the expanded view and the mini layout the collapsed
        // view, replacing the content view set on the builder; older versions show only the full
        // layout. The flags assignment just above replaces whatever flags build() produced with
        // the ongoing flag alone.
        if (Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = view;
            notification.contentView = miniView;
        }
        // The fixed id 1112 means each call updates the same notification instead of adding
        // another.
        getNotificationManager(context).notify(notifyId, notification);
    }


    /**
     * 清除Notification<br>
     */
    public static void clearNotification() {
        // Uses the app-wide context because no context is passed in; with none, nothing is
        // cancelled.
        Context context = AppContextUtil.getContext();
        if (context != null) {
            getNotificationManager(context).cancel(notifyId);
        }
    }

    /**
     * 获取NotificationManager<br>
     *
     * @param context
     * @return NotificationManager
     */
    private static NotificationManager getNotificationManager(Context context) {
        NotificationManager result = null;

        // The soft reference lets the manager be reclaimed; once it has been, the manager is
        // fetched again from the context and cached anew.
        if (mNotificationManagerSoft != null) {
            result = mNotificationManagerSoft.get();
        }
        if (result == null) {
            result = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManagerSoft = new SoftReference<>(result);

        }
        return result;
    }


}
