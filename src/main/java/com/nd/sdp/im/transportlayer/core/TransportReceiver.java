/*
 * Broadcast receiver that logs every action it receives. It starts the core service through
 * CompatCoreService when the user unlocks the device (ACTION_USER_PRESENT) or the ringer mode
 * changes; other actions are only logged.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

public class TransportReceiver extends BroadcastReceiver{
    private static final String TAG = "TransportReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null || context == null){
            return;
        }
        TransportLogUtils.UploadLogI(TAG, intent.getAction() + " Received");
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) ||
                AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
            CompatCoreService.start(context);
        }
    }

}
