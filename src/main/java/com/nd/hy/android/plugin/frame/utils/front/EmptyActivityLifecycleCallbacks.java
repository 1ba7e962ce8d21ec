package com.nd.hy.android.plugin.frame.utils.front;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 说明 : 空实现的 ActivityLifecycleCallbacks, 子类只重写关心的回调
 */
public class EmptyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
