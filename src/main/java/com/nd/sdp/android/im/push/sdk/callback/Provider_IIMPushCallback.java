/*
 * Gives the service loader two callback classes through provide(): SdpIMPushCallback, then
 * DefaultIMPushCallback.
 */
package com.nd.sdp.android.im.push.sdk.callback;

import com.nd.sdp.android.im.push.SdpIMPushCallback;
import com.nd.sdp.android.im.push.callback.DefaultIMPushCallback;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IIMPushCallback implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
       return Arrays.asList(new Class[]{SdpIMPushCallback.class, DefaultIMPushCallback.class});
    }
}
