/*
 * Collects every implementation of a service interface, first from AnnotationServiceLoader and,
 * only if that yields nothing, from java.util.ServiceLoader.
 */
package com.elnerel.nd.social.avatarext;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 获取 ServiceLoader
 *
 */
public class ServiceLoaderUtils {
    private ServiceLoaderUtils() {
    }

    /**
     * Returns a new, never-null list in iteration order with null entries dropped. The two sources
     * are never merged, so providers registered by annotation hide any registered through
     * META-INF/services.
     */
    public static <T> List<T> getFromServiceLoader(Class<T> clazz) {
        List<T> list = new ArrayList<T>();

        AnnotationServiceLoader<T> serviceLoader = AnnotationServiceLoader.load(clazz);
        Iterator<T> iterator = serviceLoader.iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                T service = iterator.next();
                if (service != null) {
                    list.add(service);
                }
            }
        }

        if (list.isEmpty()) {
            // The interface's own class loader is passed so that the lookup does not depend on the
            // thread context class loader.
            ServiceLoader<T> serviceLoader2 = ServiceLoader.load(clazz, clazz.getClassLoader());
            Iterator<T> iterator2 = serviceLoader2.iterator();
            if (iterator2 != null) {
                while (iterator2.hasNext()) {
                    T service = iterator2.next();
                    if (service != null) {
                        list.add(service);
                    }
                }
            }
        }
        return list;
    }

}
