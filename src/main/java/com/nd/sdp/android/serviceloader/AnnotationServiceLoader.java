package com.nd.sdp.android.serviceloader;

import android.util.Log;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * Loads the implementations of a service from its generated provider class: for service
 * {@code a.b.IFoo} the class {@code a.b.Provider_IFoo} lists the implementation classes, and each is
 * created through its no-argument constructor. A service without a provider has no implementations,
 * so callers can fall back to java.util.ServiceLoader.
 */
public final class AnnotationServiceLoader<S> implements ServiceLoader<S> {

    private static final String TAG = "AnnotationServiceLoader";
    private static final String PROVIDER_PREFIX = "Provider_";

    private final Class<S> mService;
    private final ClassLoader mLoader;

    private AnnotationServiceLoader(Class<S> service, ClassLoader loader) {
        mService = service;
        mLoader = loader != null ? loader : service.getClassLoader();
    }

    public static <S> AnnotationServiceLoader<S> load(Class<S> service) {
        return new AnnotationServiceLoader<>(service, service.getClassLoader());
    }

    public static <S> AnnotationServiceLoader<S> load(Class<S> service, ClassLoader loader) {
        return new AnnotationServiceLoader<>(service, loader);
    }

    /**
     * A fresh set of instances on each call. An implementation that cannot be created is logged and
     * skipped.
     */
    @Override
    public Iterator<S> iterator() {
        return instances(mService, mService).iterator();
    }

    @Override
    public Observable<S> extIterator(final Class<? extends S> extService) {
        return Observable.defer(new Func0<Observable<S>>() {
            @Override
            public Observable<S> call() {
                return Observable.from(instances(extService, mService));
            }
        });
    }

    private List<S> instances(Class<?> service, Class<S> type) {
        List<S> result = new ArrayList<>();
        for (Class<?> clazz : providedClasses(service)) {
            try {
                result.add(type.cast(clazz.getDeclaredConstructor().newInstance()));
            } catch (Exception e) {
                Log.w(TAG, "can not create " + clazz + " for " + service.getName() + ": " + e);
            }
        }
        return result;
    }

    private Collection<Class> providedClasses(Class<?> service) {
        String name = service.getName();
        int dot = name.lastIndexOf('.');
        String providerName = name.substring(0, dot + 1) + PROVIDER_PREFIX + service.getSimpleName();
        try {
            Class<?> providerClass = Class.forName(providerName, true, mLoader);
            Collection<Class> classes = ((IServiceProvider) providerClass.getDeclaredConstructor().newInstance()).provide();
            return classes != null ? classes : Collections.<Class>emptyList();
        } catch (ClassNotFoundException e) {
            return Collections.emptyList();
        } catch (Exception e) {
            Log.w(TAG, "can not read " + providerName + ": " + e);
            return Collections.emptyList();
        }
    }
}
