/*
 * Fetches a course's price text and a price view fragment from an external data provider and hands
 * them to a PayCallback on the main thread. get keeps one instance per course id in a static weak
 * map. Each instance caches the last price string and fragment, so repeat calls can answer
 * synchronously. Provider lookups sit inside Observable.defer on an IO scheduler, so the provider
 * is queried only at subscription time and off the main thread. Errors are only logged, and the
 * callback is then not called.
 */
package com.nd.hy.android.course.utils;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import java.io.Serializable;
import java.util.WeakHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 支付工具类
 */
public class CoursePayUtil {

    /**
     * Keys are held weakly: an entry can be dropped once its course id string is no longer
     * strongly referenced elsewhere, after which get builds a fresh instance with empty caches.
     */
    private static WeakHashMap<String, CoursePayUtil> map = new WeakHashMap<>();

    private String courseId;
    private String coursePrice;
    private Fragment priceFragment;

    private CoursePayUtil(String courseId) {
        this.courseId = courseId;
    }

    /**
     * There is no locking, so two concurrent first calls for the same id can each create an
     * instance, and the later put wins.
     */
    public static CoursePayUtil get(String courseId) {
        CoursePayUtil util = map.get(courseId);
        if (util == null) {
            util = new CoursePayUtil(courseId);
            map.put(courseId, util);
        }
        return util;
    }

    public void getPrice(final PayCallback callback) {
        if (callback == null) {
            return;
        }

        // A cached empty string also counts as cached, so a missing provider or a non-string
        // result is not retried on this instance.
        if (coursePrice != null) {
            callback.returnPrice(coursePrice);
            return;
        }

        Observable.defer(new Func0<Observable<String>>() {

            @Override
            public Observable<String> call() {
                KvDataProviderBase dataProvider = ElePayUtil.getDataProvider();
                if (dataProvider == null) {
                    return Observable.just("");
                }

                MapScriptable<String, Serializable> paramsMap = new MapScriptable<>();
                paramsMap.put("unit_id", courseId);
                // Any result that is not a String, including null, is reported as an empty price.
                Object object = dataProvider.getObject("ENROLL_GET_PRICE_INFO", paramsMap);
                if (object instanceof String) {
                    return Observable.just((String) object);
                }
                return Observable.just("");
            }
        })
                .subscribeOn(SchedulerCompat.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {

                    @Override
                    public void call(String price) {
                        coursePrice = price;
                        callback.returnPrice(coursePrice);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("get price from outside:" + throwable.getMessage());
                    }
                });
    }

    public void getPriceView(final PayCallback callback, final boolean isCadet) {
        if (callback == null) {
            return;
        }

        // The cached fragment is reused only while it is not attached; once it has been added
        // somewhere, each call asks the provider for a new one.
        if (priceFragment != null && !priceFragment.isAdded()) {
            callback.returnPriceFragment(priceFragment);
            return;
        }

        // The params are built on the calling thread and captured by the deferred lookup; is_cadet
        // is passed to the provider as given.
        final MapScriptable<String, Serializable> mapScriptable = new MapScriptable<>();
        mapScriptable.put("unit_id", courseId);
        mapScriptable.put("is_cadet", isCadet);

        Observable.defer(new Func0<Observable<Fragment>>() {

            @Override
            public Observable<Fragment> call() {
                KvDataProviderBase dataProvider = ElePayUtil.getDataProvider();
                if (dataProvider == null) {
                    return Observable.just(null);
                }

                Object object = dataProvider.getObject("ENROLL_GET_PRICE_INFO_TEXTVIEW", mapScriptable);
                if (object instanceof Fragment) {
                    return Observable.just((Fragment) object);
                }
                return Observable.just(null);
            }
        })
                .subscribeOn(SchedulerCompat.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Fragment>() {
                    @Override
                    public void call(Fragment fragment) {
                        // A null fragment leaves the cache unchanged, and the callback is not
                        // invoked.
                        if (fragment != null) {
                            priceFragment = fragment;
                            callback.returnPriceFragment(priceFragment);
                        } else {
                            Logger.d("get price fragment from outside: null");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("get price view from outside:" + throwable.getMessage());
                    }
                });
    }

    /**
     * True only when identity equals 20 and CourseEnrollUtil reports the enroll container hidden;
     * identity 20 with the container shown gives false.
     */
    public static boolean isCadet(int identity, int enrollState, Boolean isAccessed) {
        return !CourseEnrollUtil.isShowEnrollContainer(isAccessed, enrollState, identity)
                && 20 == identity;
    }

    /**
     * True only for status 1; every other value, including 0, gives false.
     */
    public static boolean isNoEnroll(int enrollStatus) {
        return 1 == enrollStatus;
    }

    public interface PayCallback {
        void returnPrice(String price);

        void returnPriceFragment(Fragment priceFragment);
    }
}
