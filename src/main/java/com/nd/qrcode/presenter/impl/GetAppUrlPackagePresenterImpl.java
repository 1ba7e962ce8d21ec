/*
 * Fetches the app configuration for a scanned URL on the io scheduler and handles the result on
 * the Android main thread. getAppInfoConfig URL-decodes the input, queries QRCodeHttpCom with the
 * raw URL, and passes a non-empty result to a subscriber. That subscriber stores each Android item
 * in QRCodeUrlPackageManager, keyed by the decoded URL. The View then hears gotAppInfoConfig or
 * gotError, followed by clean. Subscriptions collect in mCompositeSubscription, which onDestroy
 * unsubscribes.
 */
package com.nd.qrcode.presenter.impl;

import android.content.Context;

import com.nd.qrcode.bean.QRCodeAppInfo;
import com.nd.qrcode.bean.module.ResultGetAppInfo;
import com.nd.qrcode.http.QRCodeHttpCom;
import com.nd.qrcode.http.QRCodeUrlPackageManager;
import com.nd.qrcode.presenter.GetAppUrlPackagePresenter;
import com.nd.qrcode.utils.RXUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 获取App包名和url
 */

public class GetAppUrlPackagePresenterImpl implements GetAppUrlPackagePresenter {
    private View mView; //引用相对应的视图
    private CompositeSubscription mCompositeSubscription; //管理订阅的

    @SuppressWarnings("ConstantConditions")
    public GetAppUrlPackagePresenterImpl(View view) {
        mView = view;
        // The field is still null here, so the helper supplies the first composite.
        mCompositeSubscription = RXUtils.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void getAppInfoConfig(final Context context, final String url) {
        // A one-element array lets the anonymous callbacks read the decoded URL, which call()
        // writes before emitting any event.
        final String[] decodedUrl = new String[1];
        Subscription s = Observable.create(new Observable.OnSubscribe<ResultGetAppInfo>() {
            @Override
            public void call(Subscriber<? super ResultGetAppInfo> subscriber) {
                //解码
                try {
                    // If decoding throws, the decoded url of this call stays null.
                    decodedUrl[0] = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //获取服务器的url的相应配置
                try {
                    // The query uses the undecoded url, while the cache key and the View callbacks
                    // use the decoded form.
                    ResultGetAppInfo resultList = QRCodeHttpCom.getAppInfoConfigs(url);
                    // A null result, a null item list or an empty list all count as failure. For
                    // example, zero items gives the "Application config is null." error.
                    if (resultList != null && resultList.getItems() != null && resultList.getItems().size() > 0) {
                        subscriber.onNext(resultList);
                    } else {
                        subscriber.onError(new Throwable("Application config is null."));
                    }
                } catch (ResourceException e) {
                    // The ResourceException is passed on unchanged, so gotError receives its own
                    // message.
                    subscriber.onError(e);
                }
                // On success this follows onNext, so clean runs after gotAppInfoConfig. On the
                // error paths, onError has already called clean.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultGetAppInfo>() {
            @Override
            public void onCompleted() {
                // This path is reached only after a successful onNext.
                mView.clean();
            }

            @Override
            public void onError(Throwable e) {
                // decodedUrl[0] is null here if decoding failed.
                mView.gotError(context, e.getMessage(), decodedUrl[0]);
                mView.clean();
            }

            @Override
            public void onNext(ResultGetAppInfo resultGetAppInfo) {
                for (QRCodeAppInfo info : resultGetAppInfo.getItems()) {
                    // Items for other platforms are skipped. If none are Android, nothing is
                    // cached, but gotAppInfoConfig is still called.
                    if ("Android".equals(info.getPlatform())) {
                        // Entries are keyed by the decoded URL, the same value passed to
                        // gotAppInfoConfig below.
                        QRCodeUrlPackageManager.getInstance().addAppInfo(decodedUrl[0], info);
                    }
                }
                mView.gotAppInfoConfig(context, decodedUrl[0]);
            }
        });
        // The subscription is tracked so onDestroy can cancel a pending request.
        mCompositeSubscription.add(s);
    }

    @Override
    public void onDestroy() {
        //释放
        RXUtils.unsubscribeIfNotNull(mCompositeSubscription);
    }
}
