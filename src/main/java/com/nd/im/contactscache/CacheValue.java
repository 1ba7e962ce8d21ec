/*
 * Wraps a value with a flag for where it came from: fromIO sets first to true, fromCache sets it
 * to false, and second holds the value itself.
 */
package com.nd.im.contactscache;

import androidx.core.util.Pair;

import rx.functions.Func1;

/**
 * Name: CacheValue
 * <p/>
 * Description: 带缓存标识的返回结果
 * -----------------------------------------------------------------------------------
 */
public class CacheValue<T> extends Pair<Boolean, T> {

    public CacheValue(Boolean isFromIo, T value) {
        super(isFromIo, value);
    }

    public static <T> CacheValue<T> fromIO(T value) {
        return new CacheValue<>(true, value);
    }

    public static <T> CacheValue<T> fromCache(T value) {
        return new CacheValue<>(false, value);
    }

    /**
     * Returns a new mapper on each call; it drops the source flag and yields only second, which
     * may be null.
     */
    public static <T> Func1<CacheValue<T>, T> toValue() {
        return new Func1<CacheValue<T>, T>() {
            @Override
            public T call(CacheValue<T> nameValue) {
                return nameValue.second;
            }
        };
    }
}
