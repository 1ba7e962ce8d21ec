/*
 * Marks an interest group as not of interest for the uninterest_group_chat route. goPage creates
 * an Observable that runs on the network scheduler. It reads groupId and rid from the URI
 * parameters and posts an InterestGroupUninterestRequest for that group and rid. The observer only
 * prints errors and does nothing on completion or emission, so the user gets no feedback either
 * way.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import nd.sdp.android.im.contact.group.dao.InterestGroupUninterestDao;
import nd.sdp.android.im.contact.group.model.InterestGroupUninterestRequest;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * 组件协议跳转页面
 * cmp://com.nd.social.im/uninterest_group_chat?groupId=xxx&rid=xxx
 */
public class CompPage_InterestGroupUnterest extends CompPage_Base {

	private static final String PAGE_NAME = "uninterest_group_chat";

	@Override
	public void goPage(final Context context, final PageUri pageUri) {
		Observable.create(new Observable.OnSubscribe<Void>() {
			@Override
			public void call(Subscriber<? super Void> subscriber) {
				Map<String, String> params = pageUri.getParam();
				String ridStr = params.get("rid");
				String groupIdStr = params.get("groupId");
				// groupId is parsed outside the try block, so a bad value propagates out of call
				// rather than into the inner catch, and the observer's onError prints it.
				long groupId = Long.valueOf(groupIdStr);
				// Without a rid no request is sent; failures of the post itself are caught and
				// printed here.
				if (ridStr != null && !ridStr.isEmpty()) {
					try {
						long rid = Long.valueOf(ridStr);
						new InterestGroupUninterestDao(groupId).post(new InterestGroupUninterestRequest(rid));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).subscribe(new Observer<Void>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(Void aVoid) {

			}
		});

	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}
}
