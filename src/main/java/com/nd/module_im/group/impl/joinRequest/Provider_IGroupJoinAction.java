/*
 * Tells the service loader which classes this provider offers; the list holds only the new-policy
 * join action.
 */
package com.nd.module_im.group.impl.joinRequest;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupJoinAction implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(NewJoinAction.class
        );
    }

}
