/*
 * Service provider that names IMRemarkGetter as the only class it supplies, returned from
 * provide() as a one-element list.
 */
package com.nd.im.friend.sdk.friend;

import com.nd.module_im.common.adapter.IMRemarkGetter;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * 提供IRemarkGetter的实现类
 */
public final class Provider_IRemarkGetter implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList((Class) IMRemarkGetter.class);
    }

}
