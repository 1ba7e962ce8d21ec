/*
 * Handles NDUCEventCancelCurrentOrgAccount by suppressing the invalid-token dialog.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.ComponentContext;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdUcCancelOrgCurrentUserEvent implements NdUcEvent {

    private static final String TAG = NdUcCancelOrgCurrentUserEvent.class.getSimpleName();
    private static final String EVENT = "NDUCEventCancelCurrentOrgAccount";

    @SuppressWarnings("ConstantConditions")
    @Override
    public MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj) {
        // The flag stays set until NdUcCancelOrgCurrentUserResultEvent receives a result of 0.
        // srcObj is not read.
        ComponentContext.instance().setStopShowInvalidTokenDialog(true);
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
