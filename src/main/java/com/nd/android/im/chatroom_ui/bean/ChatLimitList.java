/*
 * A list that keeps at most mMaxSize items, with new items at the end and the oldest dropped from
 * index 0. Every eviction goes through removeAndNotify, which removes first and then tells the
 * optional listener the start index, count and removed items. UN_LIMIT_SIZE (-1) turns the cap
 * off.
 */
package com.nd.android.im.chatroom_ui.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 聊天记录的数据结构（新的在末尾(bottom)）
 */
public class ChatLimitList<T> extends ArrayList<T> {
    public static final int UN_LIMIT_SIZE = -1;//无限制条数

    private OnListChangeListener mListChangeListener;
    private int mMaxSize;

    public ChatLimitList(int size) {
        // Initial capacity is clamped to 0 for negative sizes, while mMaxSize keeps the raw value
        // so that -1 still means unlimited.
        super(size < 0 ? 0 : size);
        mMaxSize = size;
    }

    public ChatLimitList(int size, OnListChangeListener l) {
        this(size);
        mListChangeListener = l;
    }

    @Override
    public boolean add(T t) {
        // Null items are refused, and the list is left unchanged.
        if (t == null) {
            return false;
        }

        // The check runs before the insert and uses >=, so a full list stays at mMaxSize. For
        // example, with max 3 and size 3, index 0 is removed and the new item makes 3 again.
        boolean isMax = (mMaxSize == UN_LIMIT_SIZE) ? false : size() >= mMaxSize;
        if (isMax) {
            this.removeAndNotify(0);
        }
        return super.add(t);
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);

        // Unlike add(T), this cap check runs after the insert. Index 0 is dropped whenever the new
        // size exceeds mMaxSize.
        boolean isMax = (mMaxSize == UN_LIMIT_SIZE) ? false : size() > mMaxSize;
        if (isMax) {//有上限,且剩余元素达到上限
            this.removeAndNotify(0);
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        if (collection == null) {
            return false;
        }

        List<T> validList = new ArrayList<>();
        // The input is copied so that the subList trimming below works on this copy and not on the
        // caller's collection.
        validList.addAll(collection);

        if (mMaxSize == UN_LIMIT_SIZE) {
            return super.addAll(validList);
        }

        //超过上限条数，只取最新的 mMaxSize 条数据
        if (validList.size() > mMaxSize) {
            // Keeps the newest tail. For example, max 3 with 5 incoming items keeps items 2, 3 and
            // 4.
            validList = validList.subList(validList.size() - mMaxSize, validList.size());
        }

        //先删除最前面的多余元素
        boolean isMax = this.size() + validList.size() >= mMaxSize;
        if (isMax) {
            int index = this.size() + validList.size() - mMaxSize;
            this.removeAndNotify(0, index);
        }
        return super.addAll(validList);
    }

    private T removeAndNotify(int index) {
        T t = super.remove(index);
        if (t != null && mListChangeListener != null) {
            ArrayList<Object> list = new ArrayList<>();
            list.add(t);
            mListChangeListener.onRemoved(index, 1, list);
        }
        return t;
    }

    private boolean removeAndNotify(Object o) {
        // The index is read before removal, because afterwards indexOf could no longer locate the
        // object.
        int index = this.indexOf(o);

        boolean result = super.remove(o);
        if (result && mListChangeListener != null) {
            ArrayList<Object> list = new ArrayList<>();
            list.add(o);
            mListChangeListener.onRemoved(index, 1, list);
        }
        return result;
    }

    private void removeAndNotify(int fromIndex, int toIndex) {
        ArrayList<Object> removedList = new ArrayList<>();
        //收集将被删除的数据
        for (int i = fromIndex; i < toIndex; i++) {
            T rItem = this.get(i);
            removedList.add(rItem);
        }

        //删除数据
        super.removeRange(fromIndex, toIndex);

        //删除后通知
        if (mListChangeListener != null) {
            mListChangeListener.onRemoved(fromIndex, toIndex - fromIndex, removedList);
        }
    }

    //返回true,表示list已经是满的
    public boolean isAlreadyFull() {
        return (mMaxSize == UN_LIMIT_SIZE) ? false : mMaxSize <= size();
    }

    public interface OnListChangeListener {
        /**
         * Called after items are already gone, so startIndex refers to positions from before the
         * removal.
         */
        void onRemoved(int startIndex, int removedItemCount, List<Object> removedList);
    }
}
