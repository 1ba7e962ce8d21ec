/*
 * Runs the app factory's post-login step for the logged-in user as one link in an interceptor
 * chain, then hands control back through the callback. process reads the current user ID and wraps
 * the listener-based afterLogin call in an Observable that is subscribed on the IO scheduler and
 * observed on the Android main thread. The success and failure listener paths both log the elapsed
 * time, record it through DataCollection and complete the stream, so the chain continues either
 * way. The chain is interrupted only when there is no current user or when an error reaches the
 * stream.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 处理 AppFactory.instance().afterLogin 的拦截器
 *
 */
public class AppFactoryInterceptor extends CheckInterceptor {

	private static final String TAG = AppFactoryInterceptor.class.getSimpleName();

	public AppFactoryInterceptor(MldController mldController) {
		super(mldController);
	}

	@Override
	public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
		// Taken before any async work, so every logged and recorded duration covers the whole
		// afterLogin round trip; a start at 1000 ms and a listener call at 1450 ms gives 450ms.
		final long startTime = System.currentTimeMillis();
		Logger.i(TAG, "AppFactory.instance().afterLogin start");
		ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
		// Without a user there is no ID for afterLogin, so the chain is interrupted with a null
		// cause and nothing is started.
		if (currentUser == null) {
			callback.onInterrupt(null);
			return;
		}
		// Copied into a final local so the anonymous OnSubscribe can read it on the IO thread.
		final long userId = currentUser.getCurrentUserId();
		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(final Subscriber<? super Object> subscriber) {
				AppFactory.instance().afterLogin(userId, new ILoaderListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess() {
						Logger.i(TAG,
								"AppFactory.instance().afterLogin success 处理时间:" + (System.currentTimeMillis() - startTime) + "ms");
						//换肤打点时间
						Logger.i(TAG,"动态换肤afterLogin----------------------" + (System.currentTimeMillis()-startTime) + "ms");
						// The elapsed milliseconds are passed as a decimal string, built by
						// concatenating with an empty string.
						DataCollection.stopMethodTracing(interceptorParam.getContext(),"appFactoryPerformance","app_life_timeskin_loader","" + (System.currentTimeMillis()- startTime));
						// The emitted value carries no data, because the observer's onNext does
						// nothing; only completion moves the chain on.
						subscriber.onNext(null);
						subscriber.onCompleted();
					}

					@Override
					public void onFailed() {
						Logger.i(TAG,
								"AppFactory.instance().afterLogin failed 处理时间:" + (System.currentTimeMillis() - startTime) + "ms");
						//换肤打点时间
						Logger.i(TAG,"动态换肤afterLogin----------------------" + (System.currentTimeMillis()-startTime) + "ms");
						DataCollection.stopMethodTracing(interceptorParam.getContext(),"appFactoryPerformance","app_life_timeskin_loader","" + (System.currentTimeMillis()- startTime));
						// 失败也不中止主流程，继续执行
						subscriber.onNext(null);
						subscriber.onCompleted();
					}
				});
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onCompleted() {
						// The chain continues on completion, not on onNext, and runs on the main
						// thread because of observeOn.
						callback.onContinue(interceptorParam);
					}

					@Override
					public void onError(Throwable e) {
						// The listener never calls onError, so this runs only if something in the
						// subscription itself fails.
						callback.onInterrupt(e);
					}

					@Override
					public void onNext(Object o) {

					}
				});
	}
}
