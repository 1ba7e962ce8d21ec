/*
 * Lists three interceptor classes for the service-loader mechanism; MessageInterceptor re-sorts
 * whatever it loads by priority, so this list does not set the run order.
 */
package com.nd.android.coresdk.message.interceptor;

import com.nd.im.friend.ui.filter.MessageInterceptor_FriendChatConfig;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.permissionCheck.PermissionChecker;

public final class Provider_IMessageInterceptor implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                MessageInterceptor_FriendChatConfig.class,
                PermissionChecker.class,
                LocalMessageInterceptor.class
                );
    }
}
