/*
 * Listens for broadcasts with the projection action and logs three values: the action, the
 * business JSON extra and the DlnaState read from the "control_state" bundle. It then reposts the
 * whole Intent on the EventBus under Event.EVENT_DLNA_STATE. Broadcasts with any other action, or
 * a null intent, are ignored.
 */
package com.nd.sdp.ele.android.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.dlna.extenral.inter.BraodCastVariable;
import com.nd.sdp.ele.android.video.common.constant.Event;

/**
 * receive projection state change broadcast
 */
public class ProjectionBroadcastReceiver extends BroadcastReceiver {
    public static final String PROJECTION_ACTION = "com.nd.video.projection";
    public static final String TAG = ProjectionBroadcastReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "=====ProjectionBroadcastReceiver onReceive======");
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        if (PROJECTION_ACTION.equals(action)) {
            String json = intent.getStringExtra("com.nd.sdp.android.dlan.extra.business_param_json");

            // Senders of this action are expected to put a Bundle under "control_state" that holds
            // the serialized DlnaState under the same key.
            Bundle bundle = intent.getBundleExtra("control_state");

            BraodCastVariable.DlnaState state = (BraodCastVariable.DlnaState) bundle.getSerializable("control_state");

            Log.d(TAG, "=====action======" + action);
            Log.d(TAG, "=====json======" + json);
            Log.d(TAG, "=====state======" + state);

            // Subscribers get the raw Intent, not the parsed state, so they must read the extras
            // again themselves.
            EventBus.postEvent(Event.EVENT_DLNA_STATE, intent);
        }
    }
}
