/*
 * Reads two feature switches from SdpConfigUtil on an I/O scheduler. It hands them to the callback
 * on the main thread as a map keyed by CHANNEL_OPEN_CDN and DYNAMIC_GET_SECTION. The callback only
 * ever gets success: if reading fails, both switches come back false and the error is logged. The
 * subscription is tracked so destroy can cancel a pending read.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.SdpConfigUtil;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

public class IChannelDetailConfigModelImp implements IChannelDetailConfigModel {

    public static final String TAG = "IChannelDetailConfigModelImp";

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void isUseNewSection(final IRequestCallBack pIRequestCallBack) {
        Subscription subscription = Observable.defer(new Func0<Observable<HashMap<String, Boolean>>>() {
            @Override
            public Observable<HashMap<String, Boolean>> call() {

                // A fresh map is built on each call, so a caller may keep or change it without
                // affecting later reads.
                HashMap<String, Boolean> resultMap = new HashMap<String, Boolean>();
                resultMap.put(Constant.CHANNEL_OPEN_CDN, SdpConfigUtil.isOpenCdnRequest());
                resultMap.put(Constant.DYNAMIC_GET_SECTION, SdpConfigUtil.isUseNewSection());
                return Observable.just(resultMap);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap<String, Boolean>>() {
            @Override
            public void call(HashMap<String, Boolean> pStringBooleanHashMap) {
                pIRequestCallBack.success(pStringBooleanHashMap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure becomes a success with both flags false, so callers always get both
                // keys and never see the error method.
                HashMap<String, Boolean> resultMap = new HashMap<String, Boolean>();
                resultMap.put(Constant.CHANNEL_OPEN_CDN, false);
                resultMap.put(Constant.DYNAMIC_GET_SECTION, false);
                pIRequestCallBack.success(resultMap);
                // The message is appended straight after the tag, with no separator.
                Ln.d(TAG + throwable.getMessage());
            }
        });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void destroy() {
        mCompositeSubscription.clear();
    }
}
