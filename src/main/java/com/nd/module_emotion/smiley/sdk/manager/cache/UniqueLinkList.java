/*
 * Linked list that rejects null and duplicate elements, where equality is whatever the subclass's
 * compare decides. Every insert scans the whole list first, so adding n items costs on the order
 * of n² compares. Mutating methods are synchronized on the instance.
 */
package com.nd.module_emotion.smiley.sdk.manager.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 不重的list
 *
 */
public abstract class UniqueLinkList<T> {
    private LinkedList<T> mList = new LinkedList<T>();

    /**
     * 比较list中存在的两个T是否是已存在
     *
     * @param l
     * @param r
     * @return
     */
    public abstract boolean compare(T l, T r);

    public boolean contains(T e) {
        // Linear scan that skips null entries.
        for (T __item : this.mList) {
            if (__item != null) {
                if (compare(__item, e)) {
                    return true;
                }
            }
        }

        return false;
    }

    public synchronized void addAll(List<T> list) {
        if (list == null || list.isEmpty())
            return;
        for (T elem : list) {
            if (elem != null) {
                add(elem);
            }
        }
    }

    public synchronized void add(T elem) {
        if (elem == null)
            return;

        // A duplicate by compare is dropped, so the first copy keeps its position.
        if (contains(elem)) {
            return;
        }

        mList.addLast(elem);
    }

    public synchronized void addFirst(T elem) {
        if (elem == null)
            return;

        if (contains(elem)) {
            return;
        }

        mList.addFirst(elem);
    }

    public synchronized void remove(T elem) {
        Iterator<T> iterator = this.mList.iterator();
        while (iterator.hasNext()) {
            T r = iterator.next();
            if (r != null) {
                // Keeps scanning after a match, removing every element compare finds equal.
                if (compare(r, elem)) {
                    iterator.remove();
                }
            }
        }
    }

    public synchronized void clear() {
        this.mList.clear();
    }

    public List<T> list() {
        // Returns a snapshot copy, so callers can iterate or modify it without touching mList.
        return new ArrayList<>(mList);
    }

}
