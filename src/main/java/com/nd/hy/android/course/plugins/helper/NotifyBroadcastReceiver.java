/*
 * Turns taps on the media notification's buttons into player actions by listening for the custom
 * ACTION_NOTIFY broadcast and reading which button was pressed from the INTENT_BUTTONID_TAG extra.
 * A single shared instance is obtained through get(), registered with start() and unregistered
 * with stop(), and a flag keeps those two calls balanced. The player and the previous/next lesson
 * actions are reached only by string keys passed to MethodBridge.call, so the receiver holds no
 * reference to the playing screen.
 */
package com.nd.hy.android.course.plugins.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

public class NotifyBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFY          = "action_notify";
    public static final String INTENT_BUTTONID_TAG    = "intent_button_tag";
    public static final String INTENT_BUTTONID_PLAY   = "intent_button_play";
    public static final String INTENT_BUTTONID_LAST   = "intent_button_last";
    public static final String INTENT_BUTTONID_NEXT   = "intent_button_next";
    public static final String INTENT_BUTTONID_CLOSE  = "intent_button_close";

    /**
     * Lazily created shared instance, so start() and stop() from different callers act on the same
     * registered receiver object.
     */
    private static NotifyBroadcastReceiver broadcastReceiver;
    /**
     * Tracks registration so a repeated start() does not register twice and a stop() without a
     * start() is skipped; it is set to true even when registerReceiver throws.
     */
    private              boolean            mHasRegistered  = false;

    private NotifyBroadcastReceiver() {

    }

    public static NotifyBroadcastReceiver get() {
        if (broadcastReceiver == null) broadcastReceiver = new NotifyBroadcastReceiver();
        return broadcastReceiver;
    }


    public void start(Context context) {
        if (mHasRegistered) return;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NOTIFY);
        try {
            // With a null permission and a null handler, onReceive runs on the main thread of the
            // registering process.
            context.registerReceiver(this, intentFilter, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHasRegistered = true;
    }

    public void stop(Context context) {
        if (!mHasRegistered) return;

        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Logger.printStackTrace(e);
        }
        mHasRegistered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //播放或停止
        if (INTENT_BUTTONID_PLAY.equals(intent.getStringExtra(INTENT_BUTTONID_TAG))) {
            // The player is looked up on every tap rather than cached, and a null result means no
            // player is available, so the tap is ignored.
            VideoPlayer player = (VideoPlayer) MethodBridge.call("com.nd.hy.android.course.fragment.getVideoPlayer");
            if (player == null) return;
            VideoState state = player.getVideoState();
            // Preparing and Playing both pause, Pause resumes, Finish replays via replayVideo(0),
            // and any other state leaves the player untouched.
            switch (state) {
                case Preparing:
                case Playing:
                    player.pause();
                    break;
                case Pause:
                    player.play();
                    break;
                case Finish:
                    player.replayVideo(0);
                    break;
                default:
                    break;
            }
        } else if (INTENT_BUTTONID_LAST.equals(intent.getStringExtra(INTENT_BUTTONID_TAG))) {
            //上一课
            MethodBridge.call("com.nd.hy.android.course.fragment.openLastResource");
        } else if (INTENT_BUTTONID_NEXT.equals(intent.getStringExtra(INTENT_BUTTONID_TAG))) {
            //下一课
            MethodBridge.call("com.nd.hy.android.course.fragment.openNextResource");
        } else if (INTENT_BUTTONID_CLOSE.equals(intent.getStringExtra(INTENT_BUTTONID_TAG))) {
            //关闭
            NotificationHelper.clearNotification();
            // The notification is cleared first, then the player is finished only if one is
            // currently reachable.
            VideoPlayer player = (VideoPlayer) MethodBridge.call("com.nd.hy.android.course.fragment.getVideoPlayer");
            if (player != null) {
                player.finish();
            }
        }
    }
}
