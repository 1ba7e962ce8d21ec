/*
 * Supplies a one-element collection naming AvatarManagerCreatorByEntityGroupType through the
 * service-loader provider interface, so that class can be found as a registered implementation at
 * runtime.
 */
package com.nd.module_im.common.singleton;

import com.nd.module_im.common.singleton.avatarManager.AvatarManagerCreatorByEntityGroupType;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IAvatarManagerCreatorByEntityGroupType implements
        IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList((Class) AvatarManagerCreatorByEntityGroupType.class);
    }
}
