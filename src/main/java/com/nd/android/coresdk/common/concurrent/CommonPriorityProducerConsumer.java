package com.nd.android.coresdk.common.concurrent;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * A producer-consumer whose queue hands out the smallest item first (items order themselves).
 */
public class CommonPriorityProducerConsumer<T extends Comparable<T>> extends CommonProducerConsumer<T> {

    public CommonPriorityProducerConsumer() {
        mQueue = new PriorityBlockingQueue<>();
    }
}
