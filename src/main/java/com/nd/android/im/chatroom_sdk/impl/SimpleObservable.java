/*
 * Wraps blocking SimpleDao calls in RxJava Observables that emit one value and complete, or fail
 * with the DaoException. Subclasses supply doRequest, and the constructor builds an Observable
 * that runs it on the io scheduler. The static helpers instead take a SimpleDao and a
 * RequestMethod and dispatch to the matching dao call. Their flat-map variants also translate the
 * dao's reply and share one in-flight request per resource URI through a static map.
 */
package com.nd.android.im.chatroom_sdk.impl;

import com.nd.android.im.chatroom_sdk.dao.simpleDao.IFlatMap;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.RequestMethod;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public abstract class SimpleObservable<T> {

    private Observable<T> mObservable;

    public SimpleObservable() {
        // The Observable is cold: nothing runs until subscribe, and each subscriber triggers its
        // own doRequest.
        mObservable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result;
                try {
                    result = doRequest();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<T> get() {
        return mObservable;
    }

    /**
     * Runs on an io thread. Throw DaoException to deliver onError instead of a value.
     */
    protected abstract T doRequest() throws DaoException;

    public static <T> Observable<T> get(final SimpleDao<T> dao) {
        return getObservable(dao, RequestMethod.GET, null);
    }

    public static <T, R> Observable<T> get(final SimpleDao<R> dao, final IFlatMap<R, T> flatMap) {
        return getObservableAndFlatMap(dao, RequestMethod.GET, null, flatMap);
    }

    public static <T> Observable<T> delete(final SimpleDao<T> dao) {
        return getObservable(dao, RequestMethod.DELETE, null);
    }

    public static <T> Observable<T> put(final SimpleDao<T> dao, final Object parameter) {
        return getObservable(dao, RequestMethod.PUT, parameter);
    }

    public static <E, T> Observable<T> put(final SimpleDao<E> dao, final Object parameter, final IFlatMap<E, T> flatMap) {
        return getObservableAndFlatMap(dao, RequestMethod.PUT, parameter, flatMap);
    }

    public static <T> Observable<T> patch(final SimpleDao<T> dao, final Object parameter) {
        return getObservable(dao, RequestMethod.PATCH, parameter);
    }

    public static <E, T> Observable<T> patch(final SimpleDao<E> dao, final Object parameter, final IFlatMap<E, T> flatMap) {
        return getObservableAndFlatMap(dao, RequestMethod.PATCH, parameter, flatMap);
    }

    public static <T> Observable<T> post(final SimpleDao<T> dao, final Object parameter) {
        return getObservable(dao, RequestMethod.POST, parameter);
    }

    public static <E, T> Observable<T> post(final SimpleDao<E> dao, final Object parameter, final IFlatMap<E, T> flatMap) {
        return getObservableAndFlatMap(dao, RequestMethod.POST, parameter, flatMap);
    }

    /**
     * No subscribeOn is applied, so the request runs on whatever thread subscribes. Each
     * subscription repeats the request.
     */
    private static <T> Observable<T> getObservable(final SimpleDao<T> dao, final RequestMethod method, final Object parameter) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result;
                try {
                    result = doRequest(dao, method, parameter);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    // observables of requests still in flight, keyed by resource uri, so duplicate requests share one result
    private static ConcurrentHashMap<String, Observable> mRequestingUrl = new ConcurrentHashMap<>();

    /**
     * If the map already holds an Observable for the same URI, that one is returned. The key is
     * the URI alone, so in that case the later call's method, parameter and flatMap are not used.
     * cache() makes one request shared by all subscribers and replays its result to them. The
     * entry is stored before anything runs. It is removed when the request ends, whether it
     * succeeds or fails, so the next call after that starts a new request.
     */
    private static <T, R> Observable<T> getObservableAndFlatMap(final SimpleDao<R> dao, final RequestMethod method,
                                                                final Object parameter, final IFlatMap<R, T> flatMap) {

        final String resourceUri = dao.getUri();
        Observable<T> pending = mRequestingUrl.get(resourceUri);
        if(pending != null){
            return pending;
        }

        Observable<T> observable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result;
                try {
                    R temp = doRequest(dao, method, parameter);
                    result = flatMap.translate(temp);
                    // The entry is removed before onNext, so a call made while subscribers handle
                    // the result already starts a fresh request.
                    mRequestingUrl.remove(resourceUri);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    mRequestingUrl.remove(resourceUri);
                    subscriber.onError(e);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    mRequestingUrl.remove(resourceUri);
                    subscriber.onError(e);
                }
            }
        }).cache().subscribeOn(Schedulers.io());
        mRequestingUrl.put(resourceUri, observable);

        return observable;
    }

    /**
     * Maps each RequestMethod to its dao call. DELETE has no reply to decode, so it emits null as
     * the value.
     */
    private static <T> T doRequest(SimpleDao<T> dao, RequestMethod method, Object parameter) throws DaoException {
        switch (method) {
            case GET:
                return dao.get();
            case PUT:
                return dao.put(parameter);
            case DELETE:
                dao.delete();
                return null;
            case POST:
                return dao.post(parameter);
            case PATCH:
                return dao.patch(parameter);
            default:
                return null;
        }
    }

}
