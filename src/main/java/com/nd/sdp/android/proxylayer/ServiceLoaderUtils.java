package com.nd.sdp.android.proxylayer;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 服务加载器工具类
 */
public class ServiceLoaderUtils {

    private ServiceLoaderUtils() {
    }

    /**
     * The implementations from AnnotationServiceLoader; java.util.ServiceLoader is asked only when
     * it finds none. Null entries are dropped, and the list is never null and can be changed.
     */
    public static <T> List<T> getFromServiceLoader(Class<T> classType) {
        List<T> list = new ArrayList<>();
        Iterator<T> iterator = AnnotationServiceLoader.load(classType).iterator();
        while (iterator.hasNext()) {
            T obj = iterator.next();
            if (obj != null) {
                list.add(obj);
            }
        }
        if (list.isEmpty()) {
            Iterator<T> fallbackIterator = ServiceLoader.load(classType, classType.getClassLoader()).iterator();
            while (fallbackIterator.hasNext()) {
                T obj = fallbackIterator.next();
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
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
