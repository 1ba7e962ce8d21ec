/*
 * Handles the goContactPage call by opening the contact activity through ActivityUtil with the
 * flag true; the parameters are ignored and the reply is always null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_GoContact extends ReceiveEvent_Base {
	
	private static final String HANDLE_GO_CONTACT = "goContactPage";
    
	public ReceiveEvent_GoContact() {
		super("", HANDLE_GO_CONTACT, true);
	}

	@Override
	public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
	    ActivityUtil.gotoContactActivity(context, true);
		return null;
	}

}
