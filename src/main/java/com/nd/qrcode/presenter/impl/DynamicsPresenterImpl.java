/*
 * Resolves a dynamic code URL to its real address off the caller's path and hands the result to
 * the View. dynamicsCode extracts the code with DynamicsQRCodeManager, fetches it through
 * QRCodeHttpCom inside an Observable composed with RXUtils.applySchedulers, and turns server
 * failures into localized messages. Each subscription is added to mCompositeSubscription, which
 * onDestroy unsubscribes. The subscriber calls onDestroy itself when the request completes or
 * fails, so the composite is obtained again at the start of every call.
 */
package com.nd.qrcode.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.qrcode.R;
import com.nd.qrcode.bean.module.DynamicsUrl;
import com.nd.qrcode.dynamics.DynamicsQRCodeManager;
import com.nd.qrcode.http.QRCodeHttpCom;
import com.nd.qrcode.presenter.DynamicsPresenter;
import com.nd.qrcode.utils.RXUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 处理动态code
 */

public class DynamicsPresenterImpl implements DynamicsPresenter {

    private static final String TAG = "DynamicsPresenterImpl";
    private View mView; //引用相对应的视图
    private CompositeSubscription mCompositeSubscription; //管理订阅的

    @SuppressWarnings("ConstantConditions")
    public DynamicsPresenterImpl(View view) {
        mView = view;
        // The field is still null here, so the helper supplies the first composite.
        mCompositeSubscription = RXUtils.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void dynamicsCode(final Context context, String url) {
        // A null or empty URL is dropped silently, and the View gets neither onNext nor onError.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //获取动态code
        final String code = DynamicsQRCodeManager.getDynamicsURLCode(url);
        // A previous request's completion or error calls onDestroy, which unsubscribes the
        // composite. In RxJava 1, adding to an unsubscribed CompositeSubscription unsubscribes the
        // new subscription at once, so the composite is obtained again before use.
        mCompositeSubscription = RXUtils.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
        Subscription s = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    DynamicsUrl url = QRCodeHttpCom.dynamicsCode(code);
                    if (url != null) {
                        // A response with no URL counts as an error, so onNext only ever receives
                        // a non-empty address.
                        if (TextUtils.isEmpty(url.getUrl())) {
                            subscriber.onError(new Throwable("qrcodeUrl.getUrl() is empty"));
                        } else {
                            subscriber.onNext(url.getUrl());
                            subscriber.onCompleted();
                        }
                    } else {
                        subscriber.onError(new Throwable("QRCodeHttpCom.dynamicsCode(" + code + ") return null"));
                    }
                } catch (ResourceException r) {
                    r.printStackTrace();
                    ExtraErrorInfo info = r.getExtraErrorInfo();
                    // The server error code takes precedence over the status. For example,
                    // IMQR/GET_DYNAMICS_FAILURE with status 1001 still yields the invalid-QR
                    // message, not the network one.
                    if (info != null && info.getCode().equals("IMQR/GET_DYNAMICS_FAILURE")) {
                        subscriber.onError(new Throwable(context.getString(R.string.qrcode_qrcode_bitmap_invalidate)));
                    } else {
                        //后台接口问题
                        if(r.getStatus().getCode() != 1002 && r.getStatus().getCode() != 1001) {
                            // Any other status, such as 500, produces the general QR error text,
                            // carried as the Throwable's message.
                            subscriber.onError(new Throwable(context.getString(R.string.qrcode_qrcode_bitmap_error)));
                        } else {
                            // Only statuses 1001 and 1002 are reported with the network error
                            // text.
                            subscriber.onError(new Throwable(context.getString(R.string.qrcode_qrcode_network_error)));
                        }
                    }
                }
            }
        }).compose(RXUtils.<String>applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // This unsubscribes the whole composite, so any other request this presenter still
                // has in flight ends too.
                onDestroy();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                //出错了
                mView.onError(e);
                // The View is told first, and the composite is torn down afterwards, as on
                // completion.
                onDestroy();
            }

            @Override
            public void onNext(String s) {
                //获取到了动态code地址
                mView.onNext(context,s);
            }
        });
        // The subscription is tracked so that an outside onDestroy call can cancel a pending
        // request.
        mCompositeSubscription.add(s);
    }

    @Override
    public void onDestroy() {
        //释放
        RXUtils.unsubscribeIfNotNull(mCompositeSubscription);
    }
}
