/*
 * Turns status broadcasts on service_message_action into localized text for one or more
 * placeholder ids. A status string is mapped to a step number and then to a string resource. The
 * text is stored in the shared map and rebroadcast per id as a change-message event, and the
 * update-finish step also triggers a fragment change. Unknown statuses and broadcasts without ids
 * or status are ignored.
 */
package com.nd.smartcan.subapp.subapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.subapp.ChangeBroadcastReceiver;
import com.nd.smartcan.subapp.R;

import java.util.Map;

public class ServiceBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = ServiceBroadcastReceiver.class.getSimpleName();

    /**
     * Same instance as the controller's tempMap; if it is null, messages are only rebroadcast and
     * not stored.
     */
    private Map<String, String> tempMap;

    public ServiceBroadcastReceiver(Map<String, String> tempMap) {
        this.tempMap = tempMap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Logger.d(TAG, "ServiceBroadcastReceiver onReceive");
        String action = intent.getAction();
        // Any other action is ignored.
        if ("service_message_action".equals(action)) {
            String[] uniqueIds = intent.getStringArrayExtra("unique_ids");
            String status = intent.getStringExtra("service_status");
            // Both a non-empty id array and a status are required, or nothing is stored or sent.
            if (uniqueIds == null || uniqueIds.length == 0) {
                return;
            }
            if (TextUtils.isEmpty(status)) {
                return;
            }
            // tag -1 means no step matched; downProcessTag decides whether a percentage is
            // appended.
            int progress = -1;
            int tag = -1;
            boolean downProcessTag = false;
            // Steps 0 to 16 cover the query, download, rename, verify, config and finish stages,
            // mostly as in-progress, success and fail.
            switch (status) {
                case "service_status_query_ing":
                    tag = 0;
                    break;
                case "service_status_query_success":
                    tag = 1;
                    break;
                case "service_status_query_fail":
                    tag = 2;
                    break;
                case "service_status_down_ing":
                    tag = 3;
                    // A missing extra gives -1 and no percentage; 150 is clamped to 100, while 42
                    // stays 42.
                    progress = intent.getIntExtra("down_process_value", -1);
                    if (progress >= 0) {
                        downProcessTag = true;
                        // 超过 100 的进度按 100 显示
                        if (progress > 100) {
                            progress = 100;
                        }
                    }
                    break;
                case "service_status_down_fail":
                    tag = 4;
                    break;
                case "service_status_down_success":
                    tag = 5;
                    break;
                case "service_status_rename_ing":
                    tag = 6;
                    break;
                case "service_status_rename_success":
                    tag = 7;
                    break;
                case "service_status_rename_fail":
                    tag = 8;
                    break;
                case "service_status_verify_ing":
                    tag = 9;
                    break;
                case "service_status_verify_success":
                    tag = 10;
                    break;
                case "service_status_verify_fail":
                    tag = 11;
                    break;
                case "service_status_update_config_ing":
                    tag = 12;
                    break;
                case "service_status_update_config_success":
                    tag = 13;
                    break;
                case "service_status_update_config_fail":
                    tag = 14;
                    break;
                case "service_status_update_finish_success":
                    tag = 15;
                    break;
                case "service_status_update_finish_fail":
                    tag = 16;
                    break;
                default:
            }
            int msgTag = -1;
            // Maps the step to a string resource id; progress was already captured in the first
            // switch.
            switch (tag) {
                case 0:
                    msgTag = R.string.sub_app_query_version;
                    break;
                case 1:
                    msgTag = R.string.sub_app_query_version_success;
                    break;
                case 2:
                    msgTag = R.string.sub_app_query_version_fail;
                    break;
                case 3:
                    msgTag = R.string.sub_app_down_version;
                    break;
                case 4:
                    msgTag = R.string.sub_app_down_fail;
                    break;
                case 5:
                    msgTag = R.string.sub_app_down_success;
                    break;
                case 6:
                    msgTag = R.string.sub_app_rename;
                    break;
                case 7:
                    msgTag = R.string.sub_app_rename_success;
                    break;
                case 8:
                    msgTag = R.string.sub_app_rename_fail;
                    break;
                case 9:
                    msgTag = R.string.sub_app_verify;
                    break;
                case 10:
                    msgTag = R.string.sub_app_verify_success;
                    break;
                case 11:
                    msgTag = R.string.sub_app_verify_fail;
                    break;
                case 12:
                    msgTag = R.string.sub_app_update_config;
                    break;
                case 13:
                    msgTag = R.string.sub_app_update_config_success;
                    break;
                case 14:
                    msgTag = R.string.sub_app_update_config_fail;
                    break;
                case 15:
                    msgTag = R.string.sub_app_update_finish;
                    break;
                case 16:
                    msgTag = R.string.sub_app_update_finish_fail;
                    break;
                default:
            }
            // An unmatched status leaves msgTag at -1, so nothing is stored or sent.
            if (msgTag != -1) {
                String msg = getResString(context, msgTag);
                if (downProcessTag) {
                    // For example, a download step with progress 42 becomes the download text
                    // followed by " 42%".
                    msg = msg + " " + progress + "%";
                }

                // The same text goes to every id in the broadcast.
                for (String uniqueId : uniqueIds) {
                    if (tempMap != null) {
                        Logger.d(TAG, "ServiceBroadcastReceiver onReceive tempMap");
                        tempMap.put(uniqueId, msg);
                    }
                    changeMessage(context, uniqueId, msg);
                    // Only the finish-success step (tag 15) sends the fragment change, and only
                    // after that id's message was sent.
                    if (msgTag == R.string.sub_app_update_finish) {
                        changeFragment(context, "flag_default_fragment_business", uniqueId);
                    }
                }
            }
        }
    }

    /**
     * Parameter action carries the unique id; an empty value or id sends nothing. The broadcast
     * goes through LocalBroadcastManager, so it reaches only receivers in this process registered
     * for activity_change_message_action.
     */
    private void changeMessage(Context context, String action, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(context, ChangeBroadcastReceiver.class);
        intent.setAction("activity_change_message_action");
        intent.putExtra("message", value);
        intent.putExtra("unique_id", action);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Here action is the fragment flag placed in activity_message_flag and value is the unique id;
     * empty ones send nothing.
     */
    private void changeFragment(Context context, String action, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(context, ChangeBroadcastReceiver.class);
        intent.setAction("activity_change_fragment_action");
        intent.putExtra("activity_message_flag", action);
        intent.putExtra("unique_id", value);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    private String getResString(Context mContext, int tag) {
        // Resources.getString throws NotFoundException for an unknown id, but it is only called
        // with ids from the switch above.
        return mContext.getResources().getString(tag);
    }

    public Map<String, String> getTempMap() {
        // Returns the live map, not a copy.
        return tempMap;
    }
}
