/*
 * Service provider whose provide returns a fixed list of four receiver classes, the candidates
 * offered for lookup of IMessageReceiver implementations.
 */
package com.nd.android.coresdk.message.messageReceiver;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConversationMessageReceiver;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.core.im.imCore.messageReceiver.CNFMessageReceiver;
import nd.sdp.android.im.core.im.imCore.messageReceiver.GroupMessageReceiver;
import nd.sdp.android.im.sdk.psp.PspMessageReceiver;

/**
 * 消息接收器
 *
 */
public final class Provider_IMessageReceiver implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{PspMessageReceiver.class, BigConversationMessageReceiver.class, GroupMessageReceiver.class, CNFMessageReceiver.class});
    }
}
