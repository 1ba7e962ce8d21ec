/*
 * Service-loader provider whose single entry is RectConvFactoryOnConversationDeleteListener,
 * returned in a fixed-size list backed by a one-element array.
 */
package com.nd.android.coresdk.conversation.interfaces;

import com.nd.module_im.im.viewmodel.RectConvFactoryOnConversationDeleteListener;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_OnConversationDeleteListener implements IServiceProvider {


	@Override
	public Collection<java.lang.Class> provide() {
		Class arrays[] = new Class[1];
		arrays[0] = RectConvFactoryOnConversationDeleteListener.class;
		return Arrays.asList(arrays);
	}

}
