package com.nd.android.coresdk.common.concurrent;

/**
 * Handles one item taken from a producer-consumer queue, on the queue's worker thread.
 */
public interface IConsumer<T> {
    void consume(T item);
}
