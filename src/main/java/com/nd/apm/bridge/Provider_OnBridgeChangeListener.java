/*
 * Names CrashOnBridgeChangeListener as the one class this service provider offers, so the service
 * loader can find and create it.
 */
package com.nd.apm.bridge;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.breakjni.CrashOnBridgeChangeListener;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_OnBridgeChangeListener implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{CrashOnBridgeChangeListener.class});
    }
}
