/*
 * Service-loader provider that returns MessageResender and MessageCompleteListenerForPsp as the
 * classes it supplies.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.message.MessageResender;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.psp.MessageCompleteListenerForPsp;

public final class Provider_MessageCompleteListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {

        // Arrays.asList returns a fixed-size list.
        return Arrays.asList(MessageResender.class, MessageCompleteListenerForPsp.class);

    }
}
