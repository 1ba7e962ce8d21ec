/*
 * Hands the service loader the classes that handle a push-notification click: a factory-based
 * action, an intent-URI action and a scheme action.
 */
package com.nd.sdp.push.extension;

import com.nd.sdp.android.im.push.PushAction4Factory;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.hyacinthpush.proxy.PushAction4IntentUri;
import com.nd.sdp.hyacinthpush.proxy.PushAction4Scheme;

import java.util.Arrays;
import java.util.Collection;

/**
 * 提供通知点击行为的实现类。
 */
public final class Provider_IPushClickAction implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(PushAction4Factory.class, PushAction4IntentUri.class, PushAction4Scheme.class);
    }

}
