/*
 * Throttles inbox completion fetches. The consumer executes each queued CompleteRequest and counts
 * it as in flight, and holdThread blocks while three are in flight. A finished request is expected
 * to call reduceRequest, which frees a slot and wakes the held thread. The consumer, holdThread,
 * reduceRequest and skipNow share mRequestingCount and mLock. setMinInboxId lets callers drop
 * requests whose start id is already covered. isEmpty counts in-flight requests as well as queued
 * ones.
 */
package com.nd.android.coresdk.message.messageComplete.request;

import com.nd.android.coresdk.common.concurrent.CommonPriorityProducerConsumer;
import com.nd.android.coresdk.common.concurrent.IConsumer;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.concurrent.atomic.AtomicInteger;

public class CompleteRequestProducerConsumer extends CommonPriorityProducerConsumer<CompleteRequest>  {

    private static final int MAX_REQUEST_COUNT = 3;
    
    private AtomicInteger mRequestingCount = new AtomicInteger(0);
    
    /**
     * Volatile so the consumer thread sees the latest floor set by setMinInboxId.
     */
    private volatile  long mMinInboxId = 0;

    private final Object mLock = new Object();

    public CompleteRequestProducerConsumer() {
        super();
        start(new IConsumer<CompleteRequest>() {
            @Override
            public void consume(CompleteRequest request) {
                // Requests at or below the floor are dropped without being counted. For example,
                // with a floor of 500, a request starting at 500 is skipped and one starting at
                // 501 runs.
                if(request.getStartId() <= mMinInboxId){
                    return;
                }
                mRequestingCount.incrementAndGet();
                IMLogger.i("MessageCompleteManagerC", "start request: " + request + ",mRequestingCount:" + mRequestingCount);
                request.execute();

            }
        });
    }

    @Override
    protected void holdThread() {
        synchronized (mLock){
            // The check uses equality and a single wait rather than a loop. Only exactly three
            // in-flight requests block the thread, and any notify on mLock resumes it.
            if(mRequestingCount.get() == MAX_REQUEST_COUNT){
                try {
                    IMLogger.i("MessageCompleteManagerC", "holdThread wait[" + getClass().getSimpleName() + "]");
                    mLock.wait();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }


    }

    public void setMinInboxId(long minInboxId) {
        mMinInboxId = minInboxId;
        
    }

    public void reduceRequest(){
        synchronized (mLock){
            int count;
            do {
                count = mRequestingCount.get();
            } while (count > 0 && !mRequestingCount.compareAndSet(count, count - 1));
            IMLogger.i("MessageCompleteManagerE", "reduceRequest: " + mRequestingCount.get());

            mLock.notify();

            notifyIfAllConsumed();
        }
    }

    public void skipNow(String msg) {
        ChatLog.d("MessageCompleteManagerC", "skipNow:" + msg);
        // Drops every queued request and forgets the in-flight ones, so isEmpty can report true
        // right away.
        mQueue.clear();
        mRequestingCount.set(0);

        notifyIfAllConsumed();
    }

    @Override
    public boolean isEmpty() {
        IMLogger.i("MessageCompleteManagerC", "isEmpty mRequestingCount:" + mRequestingCount + " in [" + getClass().getSimpleName() + "]");

        return mRequestingCount.get() <= 0 && super.isEmpty();
    }

    @Override
    public void destroy() {
        super.destroy();

        synchronized (mLock){
            // Wakes a thread parked in holdThread so it does not stay blocked after destroy.
            mLock.notify();

        }
    }
}
