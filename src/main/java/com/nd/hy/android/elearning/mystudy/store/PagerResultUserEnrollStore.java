/*
 * Passes a UserEnrollQueryParam to the enroll client API and returns the resulting page
 * observable; nothing is stored locally and no scheduler is set.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserEnroll;
import com.nd.hy.android.elearning.mystudy.module.UserEnrollQueryParam;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;

import rx.Observable;
import rx.functions.Action1;

/**
 * 学习空间 #PagerResultUserEnrollStore#
 */
public class PagerResultUserEnrollStore extends BaseMyStudyStore {

	/**
	 * 获得我的学习 #PagerResultUserEnrollStore#
	 */
	public static PagerResultUserEnrollStore get() {
		return new PagerResultUserEnrollStore();
	}

	/**
	 * 获得我的学习支线列表
	 */
	public Observable<PagerResultUserEnroll> getUserEnrollList(UserEnrollQueryParam param) {
		// The doOnNext action has an empty body, so the emitted page, errors and threading are
		// those of getEnrollClientApi's observable.
		return getEnrollClientApi().getUserEnrollList(param).doOnNext(new Action1<PagerResultUserEnroll>() {
			@Override
			public void call(PagerResultUserEnroll pagerResultUserEnroll) {

			}
		});
	}
}
