/*
 * Requests the appointment list from the second live server by sending a MyAppointBroadcastReq
 * through patch(). The result is exposed as an observable that turns a failed request into an
 * empty result. getObservable runs doNet on the io scheduler and delivers on the main thread, and
 * getObservable1 builds a one-id request for it.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.dao.req.MyAppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的预约列表
 */

public class MyAppointBroadcastDao extends MarsBaseDao<MyAppointBroadcastResp, MyAppointBroadcastReq> {
	@Override
	protected String getResourceUri() {
		return  SmartLiveEnvironment.getLiveSecondServerHost() +  "/api/appoint/my";
	}

	@Override
	protected MyAppointBroadcastResp doNet(MyAppointBroadcastReq entity) throws DaoException {
		return patch(entity);
	}

	@Override
	public Observable<MyAppointBroadcastResp> getObservable(final MyAppointBroadcastReq request)
	{

		return Observable.create(new Observable.OnSubscribe<MyAppointBroadcastResp>() {
			@Override
			public void call(Subscriber<? super MyAppointBroadcastResp> subscriber) {
				try
				{
					// The request runs again for each subscription, because the work happens
					// inside OnSubscribe.call.
					MyAppointBroadcastResp patch = doNet(request);
					subscriber.onNext(patch);
				}
				catch (Exception e)
				{
					// 请求失败时返回空列表
					MyAppointBroadcastResp myAppointBroadcastResp = new MyAppointBroadcastResp();
					// For any Exception thrown by doNet, subscribers get an empty item list
					// through onNext instead of an onError.
					myAppointBroadcastResp.setItems(new ArrayList<>());
					subscriber.onNext(myAppointBroadcastResp);
				}
				// This line is reached on both paths, so the stream completes after its single
				// item either way.
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<MyAppointBroadcastResp> getObservable1(String id)
	{
		List<String> list = new ArrayList<>();
		// A single id such as "a1" becomes the list ["a1"] inside the request.
		list.add(id);
		MyAppointBroadcastReq myAppointBroadcastReq = new MyAppointBroadcastReq(list);
		return getObservable(myAppointBroadcastReq);
	}

	@Override
	public List<Header> constructHeadList() {
		if(TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
			return null;
		}
		List<Header> headerList = new ArrayList<>();
		Header header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
		headerList.add(header);
		return headerList;
	}
}
