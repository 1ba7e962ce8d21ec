/*
 * A generic queue with a single worker. put adds distinct, non-null items to a blocking queue, and
 * start runs one loop on a one-thread executor that takes the items in order and passes each to
 * the consumer. After each item the loop clears the processing flag, then calls
 * notifyIfAllConsumed, then calls the holdThread hook. notifyIfAllConsumed emits true on
 * mAllConsumedSubject when isEmpty sees an empty queue and no item in progress. Nothing here
 * assigns that subject, and while it is null or completed, getAllConsumedObservable returns true
 * at once. destroy clears the queue and interrupts the worker.
 */
package com.nd.android.coresdk.common.concurrent;

import com.nd.android.coresdk.common.TagThreadFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 通用的生产-消费类 需要手动实现状态逻辑判断
 *
 * @param <T>
 */
public class CommonProducerConsumer<T> {

    protected static final String TAG = "MessageCompleteManagerC";

    /**
     * With core and max both 1, only one thread ever consumes, so items are handled strictly in
     * queue order. Calling start a second time queues another loop that runs only after the first
     * one exits.
     */
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 1,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new TagThreadFactory
            ("im-common-producer-consumer-"));
    protected volatile boolean mIsExit = false;
    protected BehaviorSubject<Boolean> mAllConsumedSubject;//需要手动实现状态逻辑判断,主动判断在isEmpty中
    /**
     * This flag is true from just after take until consume returns, so isEmpty can tell that an
     * item is still being worked on even though it has left the queue.
     */
    private volatile boolean mIsProcessing = false;
    protected BlockingQueue<T> mQueue = new LinkedBlockingQueue<>();

    protected void start(final IConsumer<T> pConsumer) {
        IMLogger.i(TAG, "start:" + this);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // mIsExit is only checked between items, and take blocks while the queue is empty,
                // so in practice an interrupt is what ends the loop.
                while (!mIsExit) {
                    try {
                        T item = mQueue.take();
                        if (item != null) {
                            mIsProcessing = true;
                            IMLogger.i(TAG, "take: " + item + "\nin thread:[" + Thread.currentThread() + "]");
                            // Only RuntimeException is caught, so one failing item is logged and
                            // the loop goes on with the next; an Error would end the worker
                            // thread.
                            try {
                                pConsumer.consume(item);
                            } catch (RuntimeException e) {
                                IMLogger.e(TAG, "consume error: " + item + ", error=" + e.getMessage());
                            }
                            // The flag must be cleared before notifyIfAllConsumed, otherwise
                            // isEmpty would still see an item in progress and never report all
                            // consumed.
                            mIsProcessing = false;
                            notifyIfAllConsumed();
                            // The base hook is empty; subclasses can override it to pause before
                            // the next take.
                            holdThread();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        IMLogger.i(TAG, "run InterruptedException" +
                                " thread:[" + Thread.currentThread() + "], error=" + e.getMessage());
                        // An interrupt, as sent by shutdownNow in destroy, leaves the loop
                        // whatever mIsExit holds.
                        break;
                    }
                }
                IMLogger.i(TAG, "loop interrupted [" + CommonProducerConsumer.this.getClass().getSimpleName()+"]");
            }
        });
    }

    protected void holdThread() { }

    protected void notifyIfAllConsumed() {
        if (isEmpty()) {
            IMLogger.i(TAG, "all consumed in [" + this.getClass().getSimpleName()+"]");
            if (mAllConsumedSubject != null) {
                IMLogger.i(TAG, "notifyIfAllConsumed mAllConsumedSubject.onNext(true) in [" + this.getClass().getSimpleName()+"]");
                mAllConsumedSubject.onNext(true);
            }
        }
    }


    public Observable<Boolean> getAllConsumedObservable() {
        // A completed subject can no longer emit, so callers get an immediate true instead of
        // waiting forever.
        if (mAllConsumedSubject == null || mAllConsumedSubject.hasCompleted()) {
            IMLogger.i(TAG, "all consumed by empty queue [" + this.getClass().getSimpleName()+"]");
            return Observable.just(true);
        }
        return mAllConsumedSubject.asObservable();
    }


    /**
     * @return 提交是否成功
     */
    public boolean put(T item) {
        boolean result = false;
        if (item == null) {
            IMLogger.i(TAG, "put a null object");
            return false;
        } else if (mExecutor.isShutdown() || mExecutor.isTerminated()) {
            IMLogger.e(TAG, "put when invalid:" + mExecutor.isShutdown() +"," + mExecutor.isTerminated()+","+item+","+this);
            return false;
        }
        // Duplicates are judged by equals against items still waiting. For example, putting "a"
        // twice while "a" waits returns true and then false; once the worker has taken "a", it can
        // be put again.
        if (!mQueue.contains(item)) {
            try {
                // The queue is unbounded, so put does not wait for space here.
                mQueue.put(item);
                result = true;
                IMLogger.i(TAG, "put: " + item + "," + this + ",size:" + mQueue.size() + ", thread:" + Thread.currentThread());
            } catch (InterruptedException e) {
                e.printStackTrace();
                IMLogger.e(TAG, "put InterruptedException "
                        + item + "," + this + ",error=" + e.getMessage());
            }
        } else {
            IMLogger.i(TAG, "already exists: " + item);
        }
        return result;
    }

    public void destroy() {
        IMLogger.i(TAG, "destroy:" + this);
        mQueue.clear();
        // shutdownNow interrupts the worker blocked in take, which ends the loop; any later put
        // returns false because the executor is shut down.
        mExecutor.shutdownNow();
        mIsExit = true;
    }

    public boolean isEmpty() {
        IMLogger.i(TAG, "isEmpty mQueue.isEmpty()="+mQueue.isEmpty()
        +", mIsProcessing="+mIsProcessing+", thread="+Thread.currentThread().getId()
        +" in [" + this.getClass().getSimpleName()+"]");
        // For example, with an empty queue but an item still inside consume, this returns false,
        // so no all-consumed signal is sent until that item finishes.
        return mQueue.isEmpty() && !mIsProcessing ;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName()+"{" +
                "mQueue=" + mQueue.size() +
                ", mExecutor=" + mExecutor +
                ", mAllConsumedSubject=" + mAllConsumedSubject +
                ", mIsExit=" + mIsExit +
                ", mIsProcessing=" + mIsProcessing +
                '}';
    }
}
