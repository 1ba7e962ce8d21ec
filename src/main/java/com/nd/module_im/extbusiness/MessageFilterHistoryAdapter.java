/*
 * Extends the history adapter so that a replacing message can be swapped into the inherited list
 * in place.
 */
package com.nd.module_im.extbusiness;

import android.app.Activity;

import com.nd.module_im.im.adapter.MessageHistoryAdapter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MessageFilterHistoryAdapter extends MessageHistoryAdapter {
	public MessageFilterHistoryAdapter(Activity context, List<ISDPMessage> sdpMessages) {
		super(context, sdpMessages);
	}
	
	public void updateMsgs(ISDPMessage newMsg) {
		String replaceId = newMsg.getReplaceId();
		// Messages without a replace id are ignored. Otherwise every entry sharing the id is
		// replaced, not just the first, before a single refresh.
		if (replaceId == null) {
			return;
		}
		int length = sdpMessages.size();
		for (int i=0; i<length; ++i) {
			if (newMsg.getReplaceId().equals(sdpMessages.get(i).getReplaceId())) {
				sdpMessages.set(i, newMsg);
			}
		}
		
		notifyDataSetChanged();
	}
}
