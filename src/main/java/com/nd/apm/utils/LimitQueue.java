package com.nd.apm.utils;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 限定长度的队列: 满了之后再放入时丢弃最早的元素
 */
public class LimitQueue<E> implements Iterable<E> {

    private final int mLimit;
    private final LinkedList<E> mQueue = new LinkedList<>();

    public LimitQueue(int limit) {
        mLimit = limit;
    }

    public synchronized boolean offer(E e) {
        if (mQueue.size() >= mLimit) {
            mQueue.poll();
        }
        return mQueue.offer(e);
    }

    public synchronized int size() {
        return mQueue.size();
    }

    /**
     * 遍历的是当前内容的副本, 遍历时放入元素不受影响
     */
    @Override
    public synchronized Iterator<E> iterator() {
        return new LinkedList<>(mQueue).iterator();
    }
}
