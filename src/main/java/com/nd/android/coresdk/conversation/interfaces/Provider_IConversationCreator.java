/*
 * Service-loader provider that supplies three conversation creator classes: the big-conversation,
 * CNF and GRP creators. They come back in a fixed-size list backed by the array.
 */
package com.nd.android.coresdk.conversation.interfaces;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConversationCreator;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.conversation.impl.conversationCreator.CNFConversationCreator;
import nd.sdp.android.im.core.im.conversation.impl.conversationCreator.GRPConversationCreator;

public final class Provider_IConversationCreator implements IServiceProvider {


	@Override
	public Collection<java.lang.Class> provide() {
		Class arrays[] = new Class[3];
		arrays[0] = BigConversationCreator.class;
		arrays[1] = CNFConversationCreator.class;
		arrays[2] = GRPConversationCreator.class;
		return Arrays.asList(arrays);
	}

}
