/*
 * An Android service that turns static calls into start commands and relays them to the shared
 * RecordHelper. Each static method packs an action code into an intent and starts the service, as
 * a foreground service when CommonUtils.needAdapt is true. onStartCommand reads the code, puts up
 * a foreground notification when needed and then calls the matching helper method. Configuration
 * lives in one static RecordConfig that the service and the helper share.
 */
package com.nd.android.social.audiorecorder.mpThree;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.nd.android.social.audiorecorder.R;
import com.nd.sdp.android.im_adapter.util.CommonUtils;

public class RecordService extends Service {
    private static final int ACTION_INVALID = 0;
    private static final int ACTION_START_RECORD = 1;
    private static final int ACTION_STOP_RECORD = 2;
    private static final int ACTION_RESUME_RECORD = 3;
    private static final int ACTION_PAUSE_RECORD = 4;
    private static final String ACTION_NAME = "action_type";
    private static final String PARAM_PATH = "path";

    /**
     * Static, so a changeRecordDir call before startRecording sets the path the next session
     * writes to.
     */
    private static RecordConfig currentConfig = new RecordConfig();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Because START_STICKY is returned below, a restart after the process is killed can
        // deliver a null intent; such intents, and ones without an action, do nothing.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null || !bundle.containsKey(ACTION_NAME)) {
            return super.onStartCommand(intent, flags, startId);

        }
        // A missing or unknown code falls to ACTION_INVALID and the default branch.
        int action = bundle.getInt(ACTION_NAME, ACTION_INVALID);
        switch (action) {
            case ACTION_START_RECORD:
                // startServiceFor runs before each helper call, so a service started with
                // startForegroundService calls startForeground as Android requires.
                startServiceFor(R.string.audio_start_record);
                doStartRecording();
                break;
            case ACTION_STOP_RECORD:
                startServiceFor(R.string.audio_pause_record);
                doStopRecording();
                break;
            case ACTION_RESUME_RECORD:
                startServiceFor(R.string.audio_start_record);
                doResumeRecording();
                break;
            case ACTION_PAUSE_RECORD:
                startServiceFor(R.string.audio_pause_record);
                doPauseRecording();
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void startServiceFor(int strRId) {
        // The static starters use the same condition, so foreground status is requested exactly
        // when startForegroundService was used.
        if (CommonUtils.needAdapt(RecordService.this)) {
            Notification notification = NotificationUtils.wrapNotification(RecordService.this,
                    NotificationUtils.createNotification(RecordService.this, strRId));
            // Reusing one id replaces the notification text on each command instead of adding
            // another notification.
            startForeground(R.id.audio_service_id, notification);
        }
    }

    /**
     * start record
     */
    public static void startRecording(Context context) {
        Intent intent = new Intent(context, RecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_RECORD);
        intent.putExtra(PARAM_PATH, currentConfig.getRecordPath());
        if (CommonUtils.needAdapt(context)) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * stop recording
     */
    public static void stopRecording(Context context) {
        startTargetService(context, ACTION_STOP_RECORD);
    }

    /**
     * resume recording
     */
    public static void resumeRecording(Context context) {
        startTargetService(context, ACTION_RESUME_RECORD);
    }

    /**
     * pause recording
     */
    public static void pauseRecording(Context context) {
        startTargetService(context, ACTION_PAUSE_RECORD);
    }

    private static void startTargetService(Context context, int actionMode) {
        Intent intent = new Intent(context, RecordService.class);
        intent.putExtra(ACTION_NAME, actionMode);
        if (CommonUtils.needAdapt(context)) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 更改录音文件目录
     */
    public static void changeRecordDir(String filePath) {
        currentConfig.setRecordPath(filePath);
    }

    /**
     * 声音大小实时反馈
     */
    public static void setRecordSoundSizeListener(RecordSoundSizeListener recordSoundSizeListener) {
        RecordHelper.getInstance().setRecordSoundSizeListener(recordSoundSizeListener);
    }

    /**
     * recording
     */
    private void doStartRecording() {
        RecordHelper.getInstance().start(currentConfig);
    }

    /**
     * resumeRecording
     */
    private void doResumeRecording() {
        RecordHelper.getInstance().resume();
    }

    /**
     * pauseRecording
     */
    private void doPauseRecording() {
        RecordHelper.getInstance().pause();
    }


    /**
     * stop recording
     */
    private void doStopRecording() {
        RecordHelper.getInstance().stop();
        // The helper only signals the stop; the capture thread finishes and flushes the encoder on
        // its own, even after the service stops itself.
        stopSelf();
    }

    public static RecordConfig getCurrentConfig() {
        return currentConfig;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }
}
