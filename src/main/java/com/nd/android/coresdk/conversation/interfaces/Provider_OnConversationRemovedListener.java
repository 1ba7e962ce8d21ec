/*
 * Service-loader provider whose single entry is ConversationRemovedListenerImpl, returned in a
 * fixed-size list backed by a one-element array.
 */
package com.nd.android.coresdk.conversation.interfaces;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.conversation.ConversationRemovedListenerImpl;

public final class Provider_OnConversationRemovedListener implements IServiceProvider {


	@Override
	public Collection<java.lang.Class> provide() {
		Class arrays[] = new Class[1];
		arrays[0] = ConversationRemovedListenerImpl.class;
		return Arrays.asList(arrays);
	}

}
