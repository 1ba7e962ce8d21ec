/*
 * Handles the result of cancelling the current org account and lifts the invalid-token dialog
 * suppression only on result 0.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.ComponentContext;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdUcCancelOrgCurrentUserResultEvent implements NdUcEvent {

    private static final String TAG = NdUcCancelOrgCurrentUserResultEvent.class.getSimpleName();
    private static final String EVENT = "NDUCEventCancelCurrentOrgAccountResult";

    @SuppressWarnings("ConstantConditions")
    @Override
    public MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj) {
        // String.valueOf turns a missing result into "null" and an Integer 0 into "0", so only a
        // value whose text is exactly 0 clears the flag; 1 or "0.0" keep the dialog suppressed.
        // srcObj must not be null.
        if(TextUtils.equals(String.valueOf(srcObj.get("result")),"0")) {
            ComponentContext.instance().setStopShowInvalidTokenDialog(false);
        }
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
