/*
 * Turns taps on the lesson's media notification into player actions. One shared receiver is
 * registered for ACTION_NOTIFY, and each broadcast carries a button tag extra that selects
 * play/pause, previous resource, next resource or close. The player and the resource-switching
 * actions are reached through MethodBridge by string keys, not by direct references. start and
 * stop act on the same shared instance, and mHasRegistered keeps repeated calls from registering
 * or unregistering twice.
 */
package com.nd.hy.android.lesson.plugins.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class NotifyBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFY           = "lesson_action_notify";
    public static final String INTENT_BUTTONID_LAST    = "lesson_intent_button_last";
    public static final String INTENT_BUTTONID_NEXT    = "lesson_intent_button_next";
    public static final String INTENT_BUTTONID_CLOSE   = "lesson_intent_button_close";
    public static final String INTENT_BUTTONID_PLAY    = "lesson_intent_button_play";
    /**
     * Extra key whose value is one of the INTENT_BUTTONID_* strings; onReceive compares it against
     * each of them to pick the action.
     */
    public static final String INTENT_BUTTONID_TAG     = "lesson_intent_button_tag";

    private static NotifyBroadcastReceiver broadcastReceiver;

    /**
     * Makes start and stop no-ops when the receiver is already in the requested state.
     */
    private boolean mHasRegistered = false;

    private NotifyBroadcastReceiver(){}

    public static NotifyBroadcastReceiver get() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new NotifyBroadcastReceiver();
        }
        return broadcastReceiver;
    }

    public void start(Context context) {
        if (mHasRegistered) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NotifyBroadcastReceiver.ACTION_NOTIFY);
        try {
            // No broadcast permission and a null handler, so onReceive runs on the main thread of
            // the registering process.
            context.registerReceiver(this, intentFilter, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHasRegistered = true;
    }

    public void stop(Context context) {
        if (mHasRegistered) {
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Logger.printStackTrace(e);
            }
            mHasRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing tag extra yields null, which matches no branch, so such a broadcast is
        // ignored.
        if (NotifyBroadcastReceiver.INTENT_BUTTONID_PLAY.equals(intent.getStringExtra(NotifyBroadcastReceiver.INTENT_BUTTONID_TAG))) {
            VideoPlayer videoPlayer = (VideoPlayer) MethodBridge.call("com.nd.hy.android.lesson.fragment.getVideoPlayer");
            if (videoPlayer == null) {
                return;
            }
            VideoState videoState = videoPlayer.getVideoState();
            // Only Pause resumes and only Playing or Preparing pauses; any other state leaves the
            // player untouched.
            switch (videoState) {
                case Pause:
                    videoPlayer.play();
                    break;
                case Playing:
                case Preparing:
                    videoPlayer.pause();
                    break;
            }
        } else if (NotifyBroadcastReceiver.INTENT_BUTTONID_LAST.equals(intent.getStringExtra(NotifyBroadcastReceiver.INTENT_BUTTONID_TAG))) {
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openLastResource");
        } else if (NotifyBroadcastReceiver.INTENT_BUTTONID_NEXT.equals(intent.getStringExtra(NotifyBroadcastReceiver.INTENT_BUTTONID_TAG))) {
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openNextResource");
        } else if (NotifyBroadcastReceiver.INTENT_BUTTONID_CLOSE.equals(intent.getStringExtra(NotifyBroadcastReceiver.INTENT_BUTTONID_TAG))) {
            // The notification is cleared even when no player is available to finish.
            NotificationHelper.clearNotification();
            VideoPlayer videoPlayer = (VideoPlayer) MethodBridge.call("com.nd.hy.android.lesson.fragment.getVideoPlayer");
            if (videoPlayer != null) {
                videoPlayer.finish();
            }
        }
    }
}
