package com.nd.sdp.ele.android.download.core.notification;

/**
 * Actions of the download notifications (the intents NotificationManager puts on them); the
 * extra "taskId" names the task.
 */
public interface NotificationAction {

    String ACTION_DELETE_INTENT = "action_delete_intent";
    String ACTION_PAUSE = "action_pause";
    String ACTION_START = "action_start";
    String ACTION_OPEN = "action_open";
}
