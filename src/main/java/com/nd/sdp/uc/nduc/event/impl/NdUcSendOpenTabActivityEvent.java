/*
 * Handles event_send_open_tab_activity by offering the agreement dialog once, on the first
 * dispatch only.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.model.agreement.AMUpdate;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

public class NdUcSendOpenTabActivityEvent implements NdUcEvent {
    private static final String EVENT = "event_send_open_tab_activity";
    /**
     * Public and static, so all instances share it. After the first event it stays false unless
     * something resets it, even when no user was logged in and no dialog was shown.
     */
    public static boolean isFirst = true;

    @Override
    public MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj) {
        if (isFirst) {
            if (NdUc.getIAuthenticationManager().getCurrentUser() != null) {
                new AMUpdate().showAgreementDialog();
            }
            isFirst = false;
        }

        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
