/*
 * Lets JavaScript, as RbacModule, ask whether a resource code is allowed for the news component.
 * Only the first RBAC result for the component is used. Guests and any result code that is neither
 * guest nor enabled resolve true; an enabled result resolves whether the code is among its
 * resources.
 */
package com.nd.sdp.android.rnnews.bridge;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import rx.Subscriber;

@ReactModule(name = "RbacModule")
public class RbacModule extends ReactContextBaseJavaModule {

	public RbacModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void validateRbac(final String code, final Promise promise) {
		// An empty or null code resolves false without any RBAC query.
		if (TextUtils.isEmpty(code)) {
			promise.resolve(false);
			return;
		}

		// take(1) ends the subscription after the first result, so the promise is settled once.
		RbacManager.instance()
				.getResourceManager()
				.getResourcesWithCmpNameObservable("com.nd.social.news")
				.take(1)
				.subscribe(new Subscriber<RbacResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Errors resolve false instead of rejecting the promise.
						promise.resolve(false);
					}

					@Override
					public void onNext(RbacResult rbacResult) {
						if (RbacResult.isGuest(rbacResult.getResultCode())) {
							promise.resolve(true);
						} else if (RbacResult.isEnable(rbacResult.getResultCode())) {
							promise.resolve(rbacResult.getResultResources().contains(code));
						} else {
							promise.resolve(true);
						}
					}
				});
	}

	@Override
	public String getName() {
		return "RbacModule";
	}
}
