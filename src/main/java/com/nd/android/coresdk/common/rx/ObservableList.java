/*
 * Keeps a copy-on-write list that calls a DataSetObserver's onChanged after the add, remove, set
 * and clear overrides change it. Each override is synchronized on the list and notifies only after
 * the super call returns, so the observer sees the updated contents. Most overrides notify even
 * when nothing changed; addIfAbsent notifies only when it actually inserts.
 */
package com.nd.android.coresdk.common.rx;

import android.database.DataSetObserver;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableList<E> extends CopyOnWriteArrayList<E> {


    /**
     * The constructor does not check for null; with a null observer each override throws
     * NullPointerException after the change has already been applied.
     */
    private final DataSetObserver mObserver;

    public ObservableList(DataSetObserver observer) {
        mObserver = observer;
    }

    @Override
    public synchronized boolean add(E e) {
        boolean result = super.add(e);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized void add(int i, E e) {
        super.add(i, e);
        mObserver.onChanged();
    }

    @Override
    public synchronized boolean addAll(Collection<? extends E> collection) {
        boolean result = super.addAll(collection);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized boolean addAll(int i, Collection<? extends E> collection) {
        boolean result = super.addAll(i, collection);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized int addAllAbsent(Collection<? extends E> collection) {
        // Notifies even when the result is 0, meaning every element was already present.
        int result = super.addAllAbsent(collection);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized boolean addIfAbsent(E e) {
        boolean result = super.addIfAbsent(e);
        // Skips the notification when the element was already in the list and nothing was
        // inserted.
        if (result)
            mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized E remove(int i) {
        E result = super.remove(i);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized boolean remove(Object o) {
        // Notifies even when the object was not found and false is returned.
        boolean result = super.remove(o);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized boolean removeAll(Collection<?> collection) {
        boolean result = super.removeAll(collection);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized E set(int i, E e) {
        E result = super.set(i, e);
        mObserver.onChanged();
        return result;
    }

    @Override
    public synchronized void clear() {
        // Notifies even when the list was already empty.
        super.clear();
        mObserver.onChanged();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
