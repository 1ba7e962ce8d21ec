/*
 * An ArrayList capped at a maximum size that evicts its oldest elements from the front to make
 * room for new ones. It reports insertions, removals and replacements through an optional
 * listener. Eviction goes through the overridden remove and removeRange, so the listener sees the
 * removal before the matching add.
 */
package com.torsavio.chatroom.core.im.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LimitList<T> extends ArrayList<T> {

    private int mMaxSize;                               // 最大数量
    private OnListChangeListener mListChangeListener;   // 列表变化回调


    public LimitList(int maxSize) {
        super(maxSize);
        mMaxSize = maxSize;
    }

    public LimitList(int maxSize, OnListChangeListener listener) {
        this(maxSize);
        mMaxSize = maxSize;
        mListChangeListener = listener;
    }


    @Override
    public boolean add(T object) {
        if (object == null) {
            return false;
        }
        // A full list drops index 0 through remove(int), which notifies onRemoved(0, 1); e.g. cap
        // 3 holding a,b,c plus d gives b,c,d and then onAdded(2, 1).
        if (size() >= mMaxSize) {
            remove(0);
        }
        boolean result = super.add(object);
        if (result && mListChangeListener != null) {
            mListChangeListener.onAdded(size() - 1, 1);
        }
        return result;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        if (collection == null) {
            return false;
        }
        // Copied so the trim below never touches the caller's collection.
        List<T> collection1 = new ArrayList<>();
        collection1.addAll(collection);
        // A batch larger than the cap keeps only its last mMaxSize items, e.g. cap 5 and 7
        // incoming leaves 5.
        if (collection1.size() > mMaxSize) {
            collection1 = collection1.subList(collection1.size() - mMaxSize, collection1.size());
        }

        // Evicts just enough from the front; e.g. cap 5 with 4 held and 3 incoming removes 2,
        // leaving 5 after the append. When the sum equals the cap, the range is empty and
        // onRemoved fires with count 0.
        if (size() + collection1.size() >= mMaxSize) {
            removeRange(0, size() + collection1.size() - mMaxSize);
        }

        boolean result = super.addAll(collection1);


        if (result && mListChangeListener != null) {
            // Position is the index of the last element, not the first one added; in the example
            // above it reports onAdded(4, 3).
            mListChangeListener.onAdded(size() - 1, collection1.size());
        }

        return result;
    }


    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        if (mListChangeListener != null) {
            mListChangeListener.onRemoved(fromIndex, toIndex - fromIndex);
        }
    }

    @Override
    public T remove(int index) {
        T t = super.remove(index);
        if (t != null && mListChangeListener != null) {
            mListChangeListener.onRemoved(index, 1);
        }
        return t;
    }

    @Override
    public boolean remove(Object object) {
        // Index is taken before removal, since the element is gone afterwards.
        int index = indexOf(object);
        boolean result = super.remove(object);
        if (result && mListChangeListener != null) {
            mListChangeListener.onRemoved(index, 1);
        }
        return result;
    }

    @Override
    public T set(int index, T object) {
        T t = super.set(index, object);

        // Fires only when the replaced element was non-null.
        if(t != null && mListChangeListener != null){
            mListChangeListener.onSeted(index);
        }
        return t;
    }

    public interface OnListChangeListener {
        void onAdded(int position, int count);

        void onRemoved(int start, int count);

        void onSeted(int position);
    }
}
