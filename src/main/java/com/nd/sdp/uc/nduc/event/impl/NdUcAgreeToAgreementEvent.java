/*
 * Handles uc_user_register_success, the event NdUcEventManager.sendRegisterSuccessEvent fires, by
 * logging the account_id it carries.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcAgreeToAgreementEvent implements NdUcEvent {

    private static final String TAG = NdUcAgreeToAgreementEvent.class.getSimpleName();
    private static final String EVENT = "uc_user_register_success";

    @Override
    public MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj) {
        // srcObj must not be null here; a payload without account_id just logs null.
        Logger.i(TAG, "收到注册事件, accountId:" + srcObj.get("account_id"));

        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
