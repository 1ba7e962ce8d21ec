/*
 * Registers two push receiver classes with the service loader, one for the SDP channel and one for
 * the IM third-party channel.
 */
package com.nd.sdp.push.extension;

import com.nd.android.coresdk.push.IMThirdPushReceiver;
import com.nd.sdp.android.im.push.sdk.HyacinthPushReceiver;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * 提供推送消息接收者的实现类。
 */
public final class Provider_IPushReceiver implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // 输出SDP的Receiver AND 输出IMP通道的Receiver
        return Arrays.asList(HyacinthPushReceiver.class, IMThirdPushReceiver.class);
    }

}
