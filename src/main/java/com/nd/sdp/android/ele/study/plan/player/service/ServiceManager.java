/*
 * Static factory that creates one Retrofit proxy per service interface on first request and then
 * reuses it. Each getter reads its base URL from EleSppUrl only on that first call. buildApi gives
 * every adapter the same converter, JSON content-type header, UcClient transport and ErrorHandler,
 * so all services share request and error behaviour.
 */
package com.nd.sdp.android.ele.study.plan.player.service;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.ele.study.plan.player.service.api.ActivityApi;
import com.nd.sdp.android.ele.study.plan.player.service.api.LearningActivityApi;
import com.nd.sdp.android.ele.study.plan.player.service.api.Progress2Api;
import com.nd.sdp.android.ele.study.plan.player.service.api.ProgressApi;
import com.nd.sdp.android.ele.study.plan.player.service.api.ResourceApi;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class ServiceManager {
	private ServiceManager() {
	}

	/**
	 * Cached proxies. Each stays null until its getter first runs, and its endpoint is fixed from
	 * then on.
	 */
	private static ResourceApi resourceApi;
	private static ProgressApi progressApi;
	private static ActivityApi activityApi;
	private static LearningActivityApi learningActivityApi;
	private static Progress2Api sProgress2Api;

	/**
	 * Adds a JSON Content-Type header to every request of every service built here.
	 */
	private static final RequestInterceptor mRequestInterceptor = new RequestInterceptor() {

		@Override
		public void intercept(RequestFacade facade) {
			facade.addHeader("Content-Type", "application/json");
		}
	};

	public static ActivityApi getActivityApi() {
		if (activityApi == null) {

			EleSppUrl.INSTANCE.checkHasInit();

			activityApi = buildApi(EleSppUrl.INSTANCE.getActivityUrl(), ActivityApi.class);

		}
		return activityApi;
	}

	public static LearningActivityApi getLearningActivityApi() {
		if (learningActivityApi == null) {

			EleSppUrl.INSTANCE.checkHasInit();

			learningActivityApi = buildApi(EleSppUrl.INSTANCE.getLearningActivityUrl(), LearningActivityApi.class);

		}
		return learningActivityApi;
	}

	public static ProgressApi getProgressApi() {
		if (progressApi == null) {

			EleSppUrl.INSTANCE.checkHasInit();

			progressApi = buildApi(EleSppUrl.INSTANCE.getProgressUrl(), ProgressApi.class);

		}
		return progressApi;
	}

	public static ResourceApi getResourceApi() {
		if (resourceApi == null) {

			EleSppUrl.INSTANCE.checkHasInit();

			resourceApi = buildApi(EleSppUrl.INSTANCE.getResourceUrl(), ResourceApi.class);

		}
		return resourceApi;
	}

	public static Progress2Api getProgress2Api() {
		if (sProgress2Api == null) {

			EleSppUrl.INSTANCE.checkHasInit();

			sProgress2Api = buildApi(EleSppUrl.INSTANCE.getProgress2Url(), Progress2Api.class);
		}

		return sProgress2Api;
	}

	/**
	 * Builds a new adapter on each call, so each cached service has its own adapter. create
	 * returns a proxy whose methods send requests to the given endpoint.
	 */
	private static <T> T buildApi(String endpoint, Class<T> apiInterface) {
		RestAdapter.Builder builder = new RestAdapter.Builder();
		RestAdapter adapter = builder.setEndpoint(endpoint)
				.setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
				.setRequestInterceptor(mRequestInterceptor).setClient(new UcClient())
				.setErrorHandler(new ErrorHandler()).build();
		return adapter.create(apiInterface);
	}

}
