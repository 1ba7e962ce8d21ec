/*
 * Tracks whether one activity is currently resumed, with one tracker per activity kept in a static
 * cache. get returns the cached tracker or creates one. register hooks lifecycle callbacks on the
 * activity's Application, and these flip the front flag on resume and pause of that activity only.
 * When that activity is destroyed, the tracker unregisters itself and leaves the cache.
 */
package com.nd.hy.android.plugin.frame.utils.front;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明 : 判断activity是否在最前面的工具类
 */
public class ActivityIsFrontUtil {

	private WeakReference<Activity> mActivityRef;
	/**
	 * Starts true, so isFront reports the activity as front until the first pause is seen after
	 * register.
	 */
	private boolean mIsFront = true;
	private boolean mIsRegister = false;
	// 做一个缓存
	private static final Map<Activity, ActivityIsFrontUtil> sFrontUtils = new HashMap<>();

	private ActivityIsFrontUtil(Activity activity) {
		mActivityRef = new WeakReference<>(activity);
	}

	public static ActivityIsFrontUtil get(Activity activity) {
		ActivityIsFrontUtil frontUtil = sFrontUtils.get(activity);
		if (frontUtil == null) {
			frontUtil = new ActivityIsFrontUtil(activity);
			sFrontUtils.put(activity, frontUtil);
		}

		return frontUtil;
	}

	/**
	 * 注册
	 */
	public void register() {
		// Prevents adding the same callbacks twice; if the activity has already been collected,
		// nothing is registered and the flag stays false.
		if (mIsRegister) {
			return;
		}
		if (getApplication() != null) {
			mIsRegister = true;
			getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
		}
	}

	/**
	 * 反注册
	 */
	public void unregister() {
		if (getApplication() != null) {
			getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
			mIsRegister = false;
		}
	}

	private Activity getActivity() {
		if (mActivityRef == null || mActivityRef.get() == null) {
			return null;
		}

		return mActivityRef.get();
	}

	private Application getApplication() {
		if (getActivity() == null) {
			return null;
		}
		return getActivity().getApplication();
	}

	private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new EmptyActivityLifecycleCallbacks() {
		@Override
		public void onActivityResumed(Activity activity) {
			// The identity check keeps events from other activities from changing this tracker.
			if (getActivity() == activity) {
				mIsFront = true;
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			if (getActivity() == activity) {
				mIsFront = false;
			}
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			if (getActivity() == activity) {
				unregister();
				// This removes only this activity's entry from the cache.
				sFrontUtils.remove(activity);
			}
		}
	};

	public boolean isFront() {
		return mIsFront;
	}
}
