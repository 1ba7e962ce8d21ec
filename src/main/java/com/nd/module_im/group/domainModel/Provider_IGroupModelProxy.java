/*
 * Gives the service loader its class list for this provider, here only BigGroupModel, returned as
 * a fixed-size list.
 */
package com.nd.module_im.group.domainModel;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.view.BigGroupModel;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupModelProxy implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.<Class>asList(BigGroupModel.class);
    }
}
