/*
 * Gives uc_refresh_person_account_info_event a handler so it is registered and dispatched, but the
 * handler does no work and returns null for every input.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdUcRefreshPersonAccountInfoEvent implements NdUcEvent {

    private static final String TAG = NdUcRefreshPersonAccountInfoEvent.class.getSimpleName();

    private static final String EVENT = "uc_refresh_person_account_info_event";

    @SuppressWarnings("ConstantConditions")
    @Override
    public MapScriptable doEvent(final Context context, String actionType, MapScriptable srcObj) {
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
