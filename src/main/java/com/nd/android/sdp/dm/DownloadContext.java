/*
 * Chooses the Context that download code should use, switching to device-protected storage when a
 * registered bridge reports direct boot mode. The direct-boot flag is looked up lazily on the
 * first call through annotation-based service loading, with a java.util.ServiceLoader fallback,
 * and is then cached in static fields for all later calls.
 */
package com.nd.android.sdp.dm;

import android.content.Context;

import androidx.core.os.BuildCompat;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 预创建Context
 * 兼容 direct boot模式
 */
public class DownloadContext {

    /**
     * Cached answer; it stays false when no bridge implementation is found.
     */
    private static boolean directBoot;

    private static AtomicBoolean isInit = new AtomicBoolean(false);

    /**
     * 是否 支持Direct Boot
     */
    public interface DirectBootBridge {
        boolean isDirectBoot();
    }

    /**
     * 是否 支持Direct Boot
     */
    public static boolean isDirectBoot() {
        // The init flag is set before the lookup, so the service loaders run on the first call
        // only and later calls return the cached value.
        if (!isInit.get()) {
            isInit.set(true);
            List<DirectBootBridge> bridges = getFromServiceLoader(DirectBootBridge.class);
            if (bridges != null && !bridges.isEmpty()) {
                // Only the first bridge is consulted; annotation-loaded bridges come first, and
                // ServiceLoader ones are loaded only when the annotation lookup finds none.
                directBoot = bridges.get(0).isDirectBoot();
            }
        }
        return directBoot;
    }

    /**
     * 预创建Context
     */
    public static Context adapter(Context context) {
        if (isDirectBoot()) {
            // Device-protected storage contexts need API 24 (Android N), so older versions use the
            // application context even in direct boot.
            if (BuildCompat.isAtLeastN()) {
                return context.createDeviceProtectedStorageContext();
            } else {
                return context.getApplicationContext();
            }
        } else {
            return context.getApplicationContext();
        }
    }

    /**
     * Returns a mutable list that is never null; null entries from either loader are skipped.
     */
    private static <T> List<T> getFromServiceLoader(Class<T> clazz) {
        //注解方式加载
        List<T> list = getFromAnnotationServiceLoader(clazz);
        //回退到 ServiceLoader 加载
        if (list.isEmpty()) {
            // Looks up implementations with the interface's own class loader.
            Iterator<T> iteratorBridge = ServiceLoader.load(clazz, clazz.getClassLoader()).iterator();
            if (iteratorBridge != null) {
                while (iteratorBridge.hasNext()) {
                    T t = iteratorBridge.next();
                    if (t != null) {
                        list.add(t);
                    }
                }
            }
        }
        return list;
    }

    private static <T> List<T> getFromAnnotationServiceLoader(Class<T> clazz) {
        List<T> list = new ArrayList<>();

        Iterator<T> iteratorAnnotationBridge = AnnotationServiceLoader.load(clazz)
                .iterator();
        if (iteratorAnnotationBridge != null) {
            while (iteratorAnnotationBridge.hasNext()) {
                T t = iteratorAnnotationBridge.next();
                if (t != null) {
                    list.add(t);

                }
            }
        }

        return list;
    }
}
