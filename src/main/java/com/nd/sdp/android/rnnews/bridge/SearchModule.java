/*
 * Opens the shared search screen for the news portal from JavaScript. Only non-empty arguments are
 * passed as Bundle extras, and the promise resolves with null once the screen has been asked to
 * start.
 */
package com.nd.sdp.android.rnnews.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.sdp.android.common.search_widget.SearchManager;

@ReactModule(name = "RNNewsSearchModule")
public class SearchModule extends ReactContextBaseJavaModule {

	public SearchModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void startSearchActivity(String bizContext, String filter, String scopetype, String scopeid, Promise promise) {
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(bizContext)) {
			// The argument bizContext is stored under a different key, bizContextId.
			bundle.putString("bizContextId", bizContext);
		}
		if (!TextUtils.isEmpty(filter)) {
			bundle.putString("filter", filter);
		}
		if (!TextUtils.isEmpty(scopetype)) {
			bundle.putString("scopetype", scopetype);
		}
		if (!TextUtils.isEmpty(scopeid)) {
			bundle.putString("scopeid", scopeid);
		}
		// The promise resolves right after the start call and carries no result from the search
		// screen.
		SearchManager.INSTANCE.startSearchActivity(getCurrentActivity(), "news_portal", bundle);
		promise.resolve(null);
	}

	@Override
	public String getName() {
		return "RNNewsSearchModule";
	}
}
