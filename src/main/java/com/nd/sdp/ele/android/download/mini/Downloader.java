/*
 * Runs download requests as RxJava streams and reports each one both through a returned Observable
 * and through the request's listener. add gives the request an id and builds a DownloadAction from
 * it. It runs that action on a shared I/O executor, delivers events on the configured Handler or
 * the main thread, and records the per-id subject and subscription in mPairArray. cancel and
 * cancelAll use that record to end streams. release emits STOP on the lifecycle subject, which
 * ends every stream bound to it. instance() gives a process-wide object, but the public
 * constructors also allow separate ones.
 */
package com.nd.sdp.ele.android.download.mini;

import android.util.Log;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.nd.sdp.ele.android.download.mini.action.DownloadAction;
import com.nd.sdp.ele.android.download.mini.exception.CancelException;
import com.nd.sdp.ele.android.download.mini.model.DownloadInfo;
import com.trello.rxlifecycle.RxLifecycle;
import com.velsavan.android.executor.pool.ShareExecutors;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Emitter;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.schedulers.HandlerScheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class Downloader implements IDownloader {

    private enum Event {
        START,
        STOP
    }
    private static final String TAG = "DownloadExecutor";

    /**
     * volatile so the double-checked locking in instance() never sees a half-built object.
     */
    private static volatile Downloader mDownloader = null;
    private AtomicInteger mSequenceGenerator = new AtomicInteger();
    private Scheduler mSubscribeScheduler;
    private Scheduler mObserveScheduler;
    private BehaviorSubject<Event> mLifecycleSubject;
    /**
     * Maps a request id to the subject handed to the caller and the subscription driving the
     * download. Writes happen under a lock on this array.
     */
    private SparseArray<Pair<PublishSubject, Subscription>> mPairArray;

    public static Downloader instance() {
        return instance(null);
    }

    /**
     * Only the first call's configuration is used; later calls log a warning and return the
     * existing instance.
     */
    public static Downloader instance(Configuration configuration) {
        if (mDownloader == null) {
            synchronized (Downloader.class) {
                if (mDownloader == null) {
                    mDownloader = new Downloader(configuration);
                }
            }
        } else {
            Log.w(TAG, "Global Downlaoder is already initialized");
        }
        return mDownloader;
    }

    public Downloader() {
        this(null);
    }

    public Downloader(Configuration configuration) {
        if (configuration == null) {
            configuration = new Configuration.Builder().create();
        }
        mSubscribeScheduler = Schedulers.from(ShareExecutors.io());
        mObserveScheduler = configuration.getCallbackHandler() == null ? AndroidSchedulers.mainThread() : HandlerScheduler.from(configuration.getCallbackHandler());
        // Starts at START and keeps its latest value, so after release() any stream bound later
        // sees STOP at once and ends.
        mLifecycleSubject = BehaviorSubject.create(Event.START);
        mPairArray = new SparseArray<>();
    }

    @Override
    public Observable<DownloadInfo> add(DownloadReq request) throws IllegalArgumentException {
        if (request == null) {
            throw new IllegalArgumentException("DownloadRequest cannot be null");
        }
        // A fresh request has id -1, which is never a key because ids start at 1. Only a request
        // whose id is still registered returns null here.
        if (mPairArray.get(request.getId()) != null) {
            Log.e(TAG, "Request " + request.getId() + " already in sequence.");
            return null;
        }

        synchronized (mPairArray) {
            request.setId(getDownloadId());
            final PublishSubject<DownloadInfo> subject = PublishSubject.create();
            // BUFFER keeps every event the action emits. The debounce then passes a value only
            // after 100 ms with no newer one, so rapid progress updates collapse into the last of
            // each burst, and a pending value is still emitted on completion.
            final Subscription subscription = Observable.create(new DownloadAction.Builder(request.getId(), request.getDownUri().toString())
                    .setLocalPath(request.getDestUri().toString())
                    .setCustomHeaders(request.getCustomHeaders())
                    .setRetryPolicy(request.getRetryPolicy())
                    .setDeleteLocalFileOnFailure(request.isDeleteOnFail())
                    .create(),
                    Emitter.BackpressureMode.BUFFER)
                    .compose(RxLifecycle.bindUntilEvent(mLifecycleSubject, Event.STOP))
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(mSubscribeScheduler)
                    .observeOn(mObserveScheduler)
                    .doOnUnsubscribe(() -> {
                        // Runs under the same lock as add, so it waits until the entry has been
                        // put. If the entry is still registered and not released, it is removed;
                        // otherwise the listener gets a CancelException. cancel unsubscribes
                        // before removing, so it takes the first branch, while cancelAll removes
                        // first, so the listener is told.
                        synchronized (mPairArray) {
                            if ((mPairArray.get(request.getId()) != null)
                                    && (mLifecycleSubject.getValue() != Event.STOP)) {
                                mPairArray.remove(request.getId());
                            } else if (request.getListener() != null) {
                                request.getListener().onFailed(request, new CancelException());
                            }
                        }
                    })
                    .doOnCompleted(() -> subject.onCompleted())
                    .subscribe(new Action1<DownloadInfo>() {
                        // Makes onStart fire before any other callback. If the first state is not
                        // 1, onStart is called here; a first state of 1 reaches onStart through
                        // the switch. For example, a first value with state 3 gives onStart, then
                        // onProgress.
                        boolean firstValue = true;
                        @Override
                        public void call(DownloadInfo downloadInfo) {
                            subject.onNext(downloadInfo);
                            if (request.getListener() != null) {
                                if (firstValue) {
                                    if (downloadInfo.getDownloadState() != 1) {
                                        request.getListener().onStart(request);
                                    }
                                    firstValue = false;
                                }
                                switch (downloadInfo.getDownloadState()) {
                                    case 1:
                                        request.getListener().onStart(request);
                                        break;
                                    case 3:
                                        request.getListener().onProgress(request, downloadInfo.getTotalBytes(), downloadInfo.getDownloadedBytes(), downloadInfo.getProgress());
                                        break;
                                    case 4:
                                        request.getListener().onProgress(request, downloadInfo.getTotalBytes(), downloadInfo.getDownloadedBytes(), downloadInfo.getProgress());
                                        request.getListener().onComplete(request);
                                        break;
                                    default:
                                        Log.d(TAG, "Download(" + request.getId() +") ignore status = "+ downloadInfo.getDownloadState());
                                        break;
                                }
                            }
                        }
                    }, exp -> {
                        // Errors reach both the returned subject and the listener's onFailed.
                        subject.onError(exp);
                        if (request.getListener() != null) {
                            request.getListener().onFailed(request, exp);
                        }
                    });
            mPairArray.put(request.getId(), new Pair<PublishSubject, Subscription>(subject, subscription));
            // The subject is hot, so values emitted before the caller subscribes are not replayed.
            // The returned stream also ends when release() emits STOP.
            return subject.compose(RxLifecycle.bindUntilEvent(mLifecycleSubject, Event.STOP))
                    .subscribeOn(mSubscribeScheduler)
                    .observeOn(mObserveScheduler);
        }
    }

    @Override
    public boolean cancel(int id) {
        synchronized (mPairArray) {
            // The caller's stream is failed with CancelException before the download is
            // unsubscribed. An unknown id returns false.
            if (mPairArray.get(id) != null) {
                mPairArray.get(id).first.onError(new CancelException());
                mPairArray.get(id).second.unsubscribe();
                mPairArray.remove(id);
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancelAll() {
        synchronized (mPairArray) {
            // Walks backwards so removeAt never shifts an entry not yet visited.
            for (int i = mPairArray.size() - 1; i >= 0 ; i--) {
                Pair<PublishSubject, Subscription> pair = mPairArray.valueAt(i);
                mPairArray.removeAt(i);
                pair.first.onError(new CancelException());
                pair.second.unsubscribe();
            }
        }
    }

    @Override
    public void release() {
        mLifecycleSubject.onNext(Event.STOP);
    }

    private int getDownloadId() {
        return mSequenceGenerator.incrementAndGet();
    }

}
