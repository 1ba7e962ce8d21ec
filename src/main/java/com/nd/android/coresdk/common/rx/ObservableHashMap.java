package com.nd.android.coresdk.common.rx;

import android.database.DataSetObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls onChanged synchronously after each overridden mutation, as ObservableList does, so the
 * observer must not be null. Keys and values must not be null.
 */
public class ObservableHashMap<K, V> extends ConcurrentHashMap<K, V> {

    private final DataSetObserver mObserver;

    public ObservableHashMap(DataSetObserver observer) {
        mObserver = observer;
    }

    @Override
    public synchronized V put(K key, V value) {
        V result = super.put(key, value);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized void putAll(Map<? extends K, ? extends V> map) {
        super.putAll(map);
        mObserver.onChanged();
    }

    @Override
    public synchronized V replace(K key, V value) {
        V result = super.replace(key, value);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized V remove(Object key) {
        V result = super.remove(key);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        mObserver.onChanged();
    }
}
