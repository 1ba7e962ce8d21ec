package com.nd.qrcode.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class RXUtils {
	private RXUtils() {
	}

	/**
	 * Work on the io scheduler, results on the main thread.
	 */
	public static <T> Observable.Transformer<T, T> applySchedulers() {
		return new Observable.Transformer<T, T>() {
			@Override
			public Observable<T> call(Observable<T> observable) {
				return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			}
		};
	}

	/**
	 * A new container when the given one is null or already unsubscribed, otherwise the same one.
	 */
	public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
		if (subscription == null || subscription.isUnsubscribed()) {
			return new CompositeSubscription();
		}
		return subscription;
	}

	public static void unsubscribeIfNotNull(Subscription subscription) {
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}
}
