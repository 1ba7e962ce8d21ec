package com.nd.sdp.android.serviceloader.internal;

import java.util.Collection;

/**
 * Lists the implementation classes of one service. The class for service {@code a.b.IFoo} is named
 * {@code a.b.Provider_IFoo}, which is where AnnotationServiceLoader looks for it.
 */
public interface IServiceProvider {
    Collection<Class> provide();
}
