package com.nd.sdp.android.proxylayer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 服务加载器工具类
 */
public class ServiceLoaderUtils {

    private ServiceLoaderUtils() {
    }

    /**
     * The implementations from AnnotationServiceLoader; java.util.ServiceLoader is asked only when
     * it finds none. Null entries are dropped, and the list is never null and can be changed (the APM's ServiceLoaderUtils).
     */
    public static <T> List<T> getFromServiceLoader(Class<T> classType) {
        return com.nd.apm.utils.ServiceLoaderUtils.getFromServiceLoader(classType);
    }

    /**
     * Same as getFromServiceLoader, highest priority first; equal priorities keep the order the
     * provider lists them in.
     */
    public static <T extends Sortable> List<T> getFromServiceLoaderAndSort(Class<T> classType) {
        List<T> list = getFromServiceLoader(classType);
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                return Integer.compare(rhs.getPriority(), lhs.getPriority());
            }
        });
        return list;
    }
}
