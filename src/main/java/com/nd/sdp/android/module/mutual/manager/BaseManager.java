/*
 * Builds Retrofit service proxies for the module's backend APIs on first request and keeps each
 * one in a static field for later calls. Each getter takes its endpoint from Config.PLATFORM at
 * the moment it first builds the proxy, so later changes to the platform do not reach an already
 * cached proxy. Two shared interceptors decide what every request carries: the biz and old APIs
 * add an app_id query parameter, while the recommend, tag, recommendation gateway and community
 * APIs add a GAEA authorization header. All getters except getBizApi use UcClient as the HTTP
 * client.
 */
package com.nd.sdp.android.module.mutual.manager;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.manager.api.AuxoRecoGatewayProtocol;
import com.nd.sdp.android.module.mutual.manager.api.BizProtocol;
import com.nd.sdp.android.module.mutual.manager.api.CommunityApi;
import com.nd.sdp.android.module.mutual.manager.api.OldProtocol;
import com.nd.sdp.android.module.mutual.manager.api.RecommendCourseProtocol;
import com.nd.sdp.android.module.mutual.manager.api.TagProtocol;
import com.nd.sdp.android.mutual.frame.service.BizClient;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RequestInterceptor;

/***
 * 接口管理类，用于管理模块所有的retrofit接口的初始化
 *
 */
public class BaseManager {

	/**
	 * Shared default values for page index, page size and status, exposed for callers building
	 * paged requests.
	 */
	public static final int DEFAULT_PAGE = 0;
	public static final int DEFAULT_SIZE = 20;
	public static final int DEFAULT_STATUS = 1;

	/*****模块自己的基础接口***/
	private static BizProtocol sApi;
	/*****模块老平台接口***/
	private static OldProtocol sOldApi;
	/*****模块推荐接口***/
	private static RecommendCourseProtocol sRecommendCourseApi;
	/*****模块标签接口***/
	private static TagProtocol sTagApi;
	/*****推荐网关接口*****/
	private static AuxoRecoGatewayProtocol sAuxoRecoGatewayProtocol;
	private static CommunityApi communityApi;

	/**
	 * Adds app_id only when Config reports a nonzero client id; the value appended is read from
	 * ElearningConfigs, not from Config.
	 */
	private static RequestInterceptor interceptor = new RequestInterceptor() {
		@Override
		public void intercept(RequestFacade request) {
			if (Config.getClientId() != 0) {
				request.addEncodedQueryParam("app_id", String.valueOf(ElearningConfigs.getClientId()));
			}
		}
	};

	private static RequestInterceptor courseInterceptor = new RequestInterceptor() {
		@Override
		public void intercept(RequestFacade request) {
			// A null app key becomes empty, so the header is always sent; an app key of abc yields
			// GAEA id="abc".
			String appKey = ElearningConfigs.getSyncAppKey();
			if (appKey == null) {
				appKey = "";
			}
			request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + appKey + "\"");
		}
	};

	public static BizProtocol getBizApi() {
		// Built once on the first call; later calls return the same proxy.
		if (sApi == null) {
			sApi = BizClient.getBuilder()
					.setEndpoint(Config.PLATFORM.getBaseUrl())
					.setRequestInterceptor(interceptor)
					.build()
					.create(BizProtocol.class);
		}
		return sApi;
	}


	public static OldProtocol getOldApi() {
		if (sOldApi == null) {
			// Uses the UcClient client and the old base URL, yet keeps the app_id interceptor
			// rather than the header one.
			sOldApi = BizClient.getBuilder()
					.setClient(new UcClient())
					.setEndpoint(Config.PLATFORM.getOldBaseUrl())
					.setRequestInterceptor(interceptor)
					.build()
					.create(OldProtocol.class);
		}
		return sOldApi;
	}


	public static RecommendCourseProtocol getRecommendCourseApi() {
		if (sRecommendCourseApi == null) {
			// The recommend, tag, gateway and community proxies below share courseInterceptor, so
			// each request they make carries the GAEA header.
			sRecommendCourseApi = BizClient.getBuilder()
					.setClient(new UcClient())
					.setEndpoint(Config.PLATFORM.getRecommendBaseUrl())
					.setRequestInterceptor(courseInterceptor)
					.build()
					.create(RecommendCourseProtocol.class);
		}
		return sRecommendCourseApi;
	}

	public static TagProtocol getTagApi() {
		if (sTagApi == null) {
			sTagApi = BizClient.getBuilder()
					.setClient(new UcClient())
					.setEndpoint(Config.PLATFORM.getTagBaseUrl())
					.setRequestInterceptor(courseInterceptor)
					.build()
					.create(TagProtocol.class);
		}
		return sTagApi;
	}


	public static AuxoRecoGatewayProtocol getAuxoRecoGatewayApi() {
		if (sAuxoRecoGatewayProtocol == null) {
			sAuxoRecoGatewayProtocol = BizClient.getBuilder()
					.setClient(new UcClient())
					.setEndpoint(Config.PLATFORM.getErecommendBaseUrl())
					.setRequestInterceptor(courseInterceptor)
					.build()
					.create(AuxoRecoGatewayProtocol.class);
		}
		return sAuxoRecoGatewayProtocol;
	}
	public static CommunityApi getCommunityApi() {
		if (communityApi == null) {
			// The endpoint comes from getCommunityBaseUrl, which the platform supplies at first
			// call.
			communityApi =  BizClient.getBuilder()
					.setClient(new UcClient())
					.setEndpoint(Config.PLATFORM.getCommunityBaseUrl())
					.setRequestInterceptor(courseInterceptor)
					.build()
					.create(CommunityApi.class);
		}
		return communityApi;
	}

}
