package com.nd.sdp.hyacinthpush.utils;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 服务加载器工具类
 */
public final class ServiceLoaderUtils {

    private ServiceLoaderUtils() {
    }

    /**
     * The implementations from AnnotationServiceLoader; java.util.ServiceLoader is asked only when
     * it finds none. The list is never null and can be changed.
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
}
