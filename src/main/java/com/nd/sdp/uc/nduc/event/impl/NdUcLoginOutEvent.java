/*
 * Handles uc_login_out_event by sending the user through the app framework's page router to the
 * component's logout page; srcObj is ignored and null is returned.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NdUcLoginOutEvent implements NdUcEvent {

    private static final String EVENT = "uc_login_out_event";

    @Override
    public MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj) {
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.component.nduccomponent/logout");
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
