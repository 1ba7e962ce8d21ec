/*
 * Registers a handler under goSelectContactActivityForward with an empty event name;
 * onRecieveEvent ignores its context and parameters and always replies null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_GoSelContactForward extends ReceiveEvent_Base {
	
	private static final String HANDLER_GO_SELECT_CONTACT_ACTIVITY_FORWARD = "goSelectContactActivityForward";
	
	public ReceiveEvent_GoSelContactForward() {
		super("", HANDLER_GO_SELECT_CONTACT_ACTIVITY_FORWARD, true);
	}

	@Override
	public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
		return null;
	}


}
