/*
 * Registers one class with the service loader as the name decorator implementation; the raw Class
 * list is fixed-size.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_level.imple.GroupLevelDecorator;

public final class Provider_INameDecorator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                GroupLevelDecorator.class
        );
    }
}
