/*
 * Dagger module supplying the application context, the caller's HTTP client, an interceptor that
 * adds a GAEA authorization header, and the ClientApi built from them, each once per component.
 */
package com.nd.sdp.android.ele.smartlink.request;

import android.content.Context;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.ele.smartlink.utils.CommonUtils;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class EleSmartLinkComponentDataModule {
	private Context mContext;
	private Client mClient;

	public EleSmartLinkComponentDataModule(Context context, Client client) {
		// Keeps the application context, so the long-lived singleton does not hold the activity or
		// service that was passed in.
		this.mContext = context.getApplicationContext();
		this.mClient = client;
	}

	@Provides
	@Singleton
	public Context provideGlobalContext() {
		return mContext;
	}

	@Provides
	@Singleton
	public Client provideOkHttpClient() {
		return mClient;
	}

	@Provides
	@Singleton
	public RequestInterceptor provideRequestInterceptor() {
		return new RequestInterceptor(){
			@Override
			public void intercept(RequestFacade requestFacade) {
				// Built on every request, so a later change in the sync app key applies to later
				// calls; the value has the form GAEA id="key".
				String sb = "GAEA id=\"" +
					ElearningConfigs.getSyncAppKey() +
					"\"";
				String X_GAEA_AUTHORIZATION = "X-Gaea-Authorization";
				requestFacade.addHeader(X_GAEA_AUTHORIZATION, sb);
			}
		};
	}

	@Provides
	@Singleton
	public ClientApi provideServiceClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
		String hostUrl = CommonUtils.getHostUrl();
		return ClientApiGenerator.buildApi(ClientApi.class, hostUrl, requestInterceptor, client);
	}
}
