/*
 * Registers the activity-finish interception implementation with the service loader; exactly one
 * class is listed, returned as a fixed-size list.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.module_im.common.singleton.IMActivityFinishIntercept;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IActivityFinishIntercept implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                IMActivityFinishIntercept.class
        );
    }
}
