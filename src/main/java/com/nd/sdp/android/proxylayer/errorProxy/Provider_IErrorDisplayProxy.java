/*
 * Returns four exception display classes through provide(): three from the app factory exception
 * package and GroupExceptionDisplay from the group package. None of them is instantiated here.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import com.nd.android.im.common.im_appfactoryimpl.exception.DaoExceptionDisplayProxy;
import com.nd.android.im.common.im_appfactoryimpl.exception.ResourceExceptionDisplayProxy;
import com.nd.android.im.common.im_appfactoryimpl.exception.UnknownHostExceptionDisplayProxy;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group.GroupExceptionDisplay;

/**
 * The Class Provider_IErrorDisplayProxy.
 */
public final class Provider_IErrorDisplayProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // The list keeps the argument order, so GroupExceptionDisplay is always last, and a class
        // listed twice would be returned twice because Arrays.asList keeps duplicates.
        return Arrays.asList(
                ResourceExceptionDisplayProxy.class
                ,DaoExceptionDisplayProxy.class
                ,UnknownHostExceptionDisplayProxy.class
                ,GroupExceptionDisplay.class
        );
    }
}
