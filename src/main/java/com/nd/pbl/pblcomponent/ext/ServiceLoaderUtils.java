/*
 * Collects implementations of a service type, first through AnnotationServiceLoader and, only when
 * that yields none, through java.util.ServiceLoader using the type's own class loader. Null
 * entries are skipped, and the list is always created, so callers get an empty list rather than
 * null.
 */
package com.nd.pbl.pblcomponent.ext;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 服务加载器工具类.
 *
 */
public class ServiceLoaderUtils {

    private ServiceLoaderUtils() {

    }

    public static <T> List<T> getFromServiceLoader(Class<T> classType) {
        List<T> list = new ArrayList<>();
        Iterable<T> extensions = null;
        extensions = AnnotationServiceLoader.load(classType);
        Iterator<T> iterator = extensions.iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                T obj = iterator.next();
                if(obj != null) {
                    list.add(obj);
                }
            }
        }
        // The fallback runs only when the annotation loader gave no non-null results, so the two
        // sources are never mixed.
        if(list.isEmpty()) {
            extensions = ServiceLoader.load(classType, classType.getClassLoader());
            Iterator<T> fallbackIterator = extensions.iterator();
            if (fallbackIterator != null) {
                while (fallbackIterator.hasNext()) {
                    T obj = fallbackIterator.next();
                    if(obj != null) {
                        list.add(obj);
                    }
                }
            }

        }
        return list;
    }
}
