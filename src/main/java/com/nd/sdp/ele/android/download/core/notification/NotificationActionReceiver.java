/*
 * Turns taps and dismissals of download notifications into download actions. Each notification's
 * PendingIntents target this receiver with one of four actions and a taskId extra. onReceive
 * copies the extras and the action into a Message and posts it to a static Handler. The Handler
 * dispatches on the action. A delete stops tracking the notification. A pause or start goes to
 * DownloadManager. An open removes the notification and broadcasts an open intent carrying the
 * taskId.
 */
package com.nd.sdp.ele.android.download.core.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nd.sdp.ele.android.download.core.DownloadManager;

public class NotificationActionReceiver extends BroadcastReceiver implements NotificationAction {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action_delete_intent") || intent.getAction().equals("action_pause") ||
                intent.getAction().equals("action_start") || intent.getAction().equals("action_open")) {
            // Other actions are ignored. The work is posted to the Handler rather than done inside
            // onReceive.
            sActionHandler.sendMessage(getMessage(intent));
        }
    }

    /**
     * Shared by all receiver instances. It reads the action and taskId back from the Message's
     * data Bundle.
     */
    private static Handler sActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String action = getAction(msg.getData());
            if (action.equals("action_delete_intent")) {
                if (NotificationManager.isReady()) {
                    NotificationManager.getInstance().removeTask(getTaskId(msg.getData()));
                }
            } else if (action.equals("action_pause")) {
                DownloadManager.getInstance().pause(getTaskId(msg.getData()));
            } else if (action.equals("action_start")) {
                DownloadManager.getInstance().start(getTaskId(msg.getData()));
            } else if (action.equals("action_open")) {
                if (NotificationManager.isReady()) {
                    NotificationManager.getInstance().removeTask(getTaskId(msg.getData()));
                }
                // Broadcast for whatever component opens a finished download; only the taskId
                // extra is passed.
                Intent intent = new Intent("com.nd.hy.android.component.download.NotifyOpenAction");
                intent.putExtra("taskId", getTaskId(msg.getData()));
                DownloadManager.getInstance().getContext().sendBroadcast(intent);
            }
        }
    };

    private static long getTaskId(Bundle bundle) {
        return bundle.getLong("taskId");
    }

    private static String getAction(Bundle bundle) {
        return bundle.getString("action");
    }

    private Message getMessage(Intent intent) {
        final Message msg = Message.obtain();
        msg.setData(intent.getExtras());
        // The action is stored beside the intent's extras so the Handler can recover it from the
        // Bundle alone.
        msg.getData().putString("action", intent.getAction());
        return msg;
    }

}
