/*
 * Base for REST data-access objects built on RestDao. A subclass supplies the resource URI and
 * doNet, which usually calls one of the get, post, patch, put or delete helpers. Each helper opens
 * a new ClientResource for that URI with the optional headers, maps the response into the class
 * found by getTargetClass, and rethrows ResourceException as DaoException. getObservable wraps
 * doNet in an Rx stream that runs on the io scheduler, retries through Retry and delivers on the
 * Android main thread; getObservableByPolling repeats that stream on a timer.
 */
package com.torsavio.smartbaseutils.net;

import android.util.Log;

import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * 如果有对请求的返回值有特殊需求请覆盖post get方法自行处理
 * 响应状态处理失败，则会抛出DaoException异常。
 */
public abstract class MarsBaseDao<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {

    public MarsBaseDao() {
        super();
    }

    /**
     * Interval emits its first tick only after one interval, then every interval milliseconds, on
     * Rx's computation scheduler. flatMap subscribes a fresh getObservable on each tick, so slow
     * requests may overlap and results arrive in completion order. An error that is still there
     * after the retries ends the whole polling stream.
     */
    public Observable<Resp> getObservableByPolling(int interval, final Req req) {

        Observable<Resp> observable = Observable.interval(interval, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<Resp>>() {
            @Override
            public Observable<Resp> call(Long aLong) {
                return getObservable(req);
            }
        });

        return observable;
    }


    /**
     * 获取Observable,当dao的doNet方法抛出异常将会触发observable的onError方法
     *
     * @param req 请求体
     * @return
     */
    public Observable<Resp> getObservable(final Req req) {

        // Every subscription, including each resubscription made by retry, calls doNet again.
        // Because subscribeOn is applied after retry, those calls run on the io scheduler, and
        // observeOn hands results and errors to the main thread.
        Observable<Resp> observable = Observable.create(new Observable.OnSubscribe<Resp>() {
            @Override
            public void call(Subscriber<? super Resp> subscriber) {
                try {
                    Logger.d("BaseDao", "doNet : " + getResourceUri());

                    subscriber.onNext(doNet(req));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    @Override
    protected abstract String getResourceUri();

    protected abstract Resp doNet(Req req) throws DaoException;

    /**
     * Climbs from the runtime class past any superclass whose generic superclass is a plain Class,
     * stops at the first parameterized one, and returns that type's first argument, the Resp
     * class. For BarDao extends FooDao, where FooDao extends MarsBaseDao<FooResp, FooReq>, one
     * step up from BarDao reaches FooDao and yields FooResp. The subclass chain must therefore
     * name Resp as a concrete class.
     */
    protected Class<Resp> getTargetClass() {

        Class<?> subClass = getClass();
        Type superType = subClass.getGenericSuperclass();

        while (superType instanceof Class) {
            subClass = subClass.getSuperclass();
            superType = subClass.getGenericSuperclass();
            if (subClass == Object.class) {
                break;
            }
        }

        return (Class<Resp>) ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    /**
     * constructHeadList is called twice here, so an override should return the same headers on
     * both calls. A null result adds no headers.
     */
    private ClientResource getClientResource() {
        ClientResource clientResource = new ClientResource(getResourceUri());
        if (constructHeadList() != null) {
            clientResource.addHeader(constructHeadList());
        }
        return clientResource;
    }

    public Resp get() throws DaoException {
        ClientResource clientResource = getClientResource();
        Resp resp = null;
        try {
            resp = clientResource.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);

        }
        return resp;
    }

    public Resp post(Object object) throws DaoException {
        ClientResource clientResource = getClientResource();
        Resp resp = null;
        try {
            resp = clientResource.post(object, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }

        return resp;
    }

    public Resp patch(Object object) throws DaoException {
        ClientResource clientResource = getClientResource();
        Resp resp = null;
        try {
            resp = clientResource.patch(object, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }

        return resp;
    }

    public Resp put(Object object) throws DaoException {
        ClientResource clientResource = getClientResource();
        Resp resp = null;
        try {
            resp = clientResource.put(object, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }

        return resp;
    }

    public Resp delete() throws DaoException {
        ClientResource clientResource = getClientResource();
        Resp resp = null;
        try {
            resp = clientResource.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }

        return resp;
    }


    /**
     * 构建http头部
     *
     * @return 默认null；
     */
    public List<Header> constructHeadList() {
        return null;
    }

    /**
     * Returns the wrapped exception instead of throwing it, so callers write throw
     * processError(e). The warning is logged under the subclass name and records which resource
     * URI failed.
     */
    private DaoException processError(ResourceException e) {
        Log.w(this.getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    public String getUri() {
        return getResourceUri();
    }
}
