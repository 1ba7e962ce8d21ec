/*
 * Handles uc_cancel_login by undoing the login state that a login request leaves in
 * UcComponentUtils.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdUcCancelLoginEvent implements NdUcEvent {

    private static final String TAG = NdUcCancelLoginEvent.class.getSimpleName();
    private static final String EVENT = "uc_cancel_login";

    @Override
    public MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj) {
        // Drops the queued after-login command and clears the forced-guest flag, both set by
        // NdUcStartPageLoginEvent. srcObj is not read, so null is accepted.
        UcComponentUtils.clearLoginSuccessCommand();
        UcComponentUtils.setGuestLoginForce(false);
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
