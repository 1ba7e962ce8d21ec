/*
 * Fetches the product list from the live server's /api/broadcasts/product endpoint and keeps it in
 * a static in-memory cache shared by every ProductDao instance. When the list is cached, get
 * returns it directly. Otherwise get starts a background fetch and returns an Observable attached
 * to a shared PublishSubject, which emits the list once a fetch succeeds. A class-level lock
 * around the static subscription guard keeps at most one fetch in flight across instances.
 */
package com.nd.sdp.live.core.base.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.IJsonConverter;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 产品 dao
 */
public class ProductDao {


    /** 内存缓存 */
    public static class ProductConfig {

        /**
         * Null until the first successful fetch; this class never resets it, so once it is set
         * every later get returns it without a request.
         */
        public static List<Product> sProducts;
    }


    /**
     * Never completes or errors, so subscribers attached through get stay subscribed and receive
     * every later successful fetch.
     */
    private static final PublishSubject<List<Product>> productSubject = PublishSubject.create();
    /**
     * Non-null while a fetch is in flight; it is only set or cleared under the ProductDao.class
     * lock.
     */
    private static Subscription iniProductSub = null;

    private void initProducts() {
        synchronized (ProductDao.class) {
        // If a request is already running, no second one starts; callers just wait on the subject.
        if (iniProductSub == null) {
            iniProductSub = Observable.create(new Observable.OnSubscribe<List<Product>>() {
                @Override
                public void call(Subscriber<? super List<Product>> subscriber) {
                    Uri uri = Uri.parse(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/product").buildUpon().build();
                    ClientResource resource = RxDao.addTokenToResoure(new ClientResource(uri.toString()));

                    try {
                        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                            resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                        }
                        // The converter cannot throw a checked exception, so a JSON failure is
                        // carried out through this array and reported as onError below.
                        final IOException[] parseError = new IOException[1];
                        List<Product> result = (List<Product>) resource.get(new IJsonConverter() {
                            @Override
                            public Object toObject(String s) {


                                ObjectMapper mapper = new ObjectMapper();
                                try {
                                    List<Product> objects = mapper.readValue(s, new TypeReference<List<Product>>() {
                                    });
                                    return objects;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    parseError[0] = e;
                                }
                                return null;
                            }

                            @Override
                            public String toJson(Object o) {
                                return null;
                            }
                        });

                        // On any error, retry(3) resubscribes and reruns the whole request, so one
                        // fetch makes at most four attempts before the error handler runs.
                        if (parseError[0] != null) {
                            subscriber.onError(parseError[0]);
                            return;
                        }
                        subscriber.onNext(result);

                    } catch (ResourceException e) {
                        subscriber.onError(e);
                        return;
                    }

                    subscriber.onCompleted();
                }
            })
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<List<Product>>() {
                                   @Override
                                   public void call(List<Product> sProducts) {
                                       ProductConfig.sProducts = sProducts;
                                       productSubject.onNext(sProducts);
                                       // This runs on an io thread. Because it takes the same
                                       // lock, the reset cannot run until initProducts has
                                       // finished assigning iniProductSub, so the assignment never
                                       // overwrites the reset.
                                       synchronized (ProductDao.class) {
                                           iniProductSub = null;
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    e.printStackTrace();
                                    // After a failure the subject emits nothing and the cache
                                    // stays null; clearing the guard lets the next get start a
                                    // fresh fetch.
                                    synchronized (ProductDao.class) {
                                        iniProductSub = null;
                                    }
                                }
                            });
        }
        }
    }

    /**
     * 获取产品
     *
     * @return 请求结果
     */
    public Observable<List<Product>> get() {
        // A cached list comes back as a one-item Observable that then completes.
        if (ProductConfig.sProducts != null) {
            return Observable.just(ProductConfig.sProducts);
        }

        initProducts();
        return Observable.create(new Observable.OnSubscribe<List<Product>>() {
            @Override
            public void call(Subscriber<? super List<Product>> subscriber) {
                // The caller's subscriber is attached directly to the subject, so this Observable
                // does not complete on its own.
                productSubject.unsafeSubscribe(subscriber);
                // A list emitted before this subscription is not replayed, so fetch again if needed.
                initProducts();
            }
        });
    }

}
