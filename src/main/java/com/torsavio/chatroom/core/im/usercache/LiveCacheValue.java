/*
 * Pairs a loaded value with a flag that is true when it came from the provider and false when it
 * came from the cache, plus an Rx mapper that drops the flag.
 */
package com.torsavio.chatroom.core.im.usercache;

import androidx.core.util.Pair;

import rx.functions.Func1;

public class LiveCacheValue<T> extends Pair<Boolean, T> {

	public LiveCacheValue(Boolean fromIO, T value) {
		super(fromIO, value);
	}

	public static <T> LiveCacheValue<T> fromIO(T v) {
		return new LiveCacheValue<>(true, v);
	}

	public static <T> LiveCacheValue<T> fromCache(T v) {
		return new LiveCacheValue<>(false, v);
	}

	public static <T> Func1<LiveCacheValue<T>, T> toValue() {
		return new Func1<LiveCacheValue<T>, T>() {
			@Override
			public T call(LiveCacheValue<T> liveCacheValue) {
				return liveCacheValue.second;
			}
		};
	}
}
