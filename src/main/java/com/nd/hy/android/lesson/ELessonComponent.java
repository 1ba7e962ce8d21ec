/*
 * Plugs the lesson module into the app component framework. onInit stores the component, marks the
 * shared context ready and registers a lazy readiness stream. The heavier CourseLaunchUtil.onInit
 * runs only when something subscribes to that stream. Page requests and events go to
 * CourseLaunchUtil. Two events are also answered here from CourseInfoFragment state. The component
 * listens for configuration changes from onInit until onDestroy, and reapplies the language
 * setting when one arrives.
 */
package com.nd.hy.android.lesson;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.fragment.CourseInfoFragment;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ELessonComponent extends ComponentBase implements ComponentCallbacks {
	/**
	 * Set in onInit and read inside the deferred block of ready, so any subscription to ready must
	 * come after onInit.
	 */
	private static ComponentBase mComponentBase;
	public ELessonComponent() {

	}

	@Override
	public void onInit() {
		Context context = getContext();
		AppContextUtil.init(context);
		AppContextUtil.setIsReady(true);
		mComponentBase = this;

		// Registered but not run yet: defer keeps the module setup waiting until LazyInitManager
		// subscribes under the course channel key.
		LazyInitManager.putReadyObservable(CourseLaunchUtil.KEY_E_COURSE_CHANNEL_NAME, ready());
		// Paired with the unregister in onDestroy, so onConfigurationChanged is delivered only
		// while the component is alive.
		context.registerComponentCallbacks(this);
	}

	@Override
	public void onDestroy() {
		CourseLaunchUtil.destroyinitECourse();
		Context context = AppContextUtil.getContext();
		// The context may be absent at destroy time; in that case there is nothing to unregister.
		if(context != null) {
			context.unregisterComponentCallbacks(this);
		}


	}

	@Override
	public void afterInit() {
		CourseLaunchUtil.afterInit(getContext(), this);

	}

	@Override
	public void goPage(Context context, PageUri pageUri) {
		CourseLaunchUtil.goPage(context, pageUri);
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
	}

	@Override
	public MapScriptable receiveEvent(Context context, String event, MapScriptable param) {

		Log.d("ABC","课程结构组件 收到事件 receiveEvent() " + event);
		// Every event goes to CourseLaunchUtil first, including the two answered below.
		CourseLaunchUtil.receiveEvent(context,event,param);
		// Answers with isCanReplay; when replies are blocked and a non-empty tip exists, that tip
		// is also shown as a short toast.
		if ("business_course_new_isUserCanRepley".equalsIgnoreCase(event)) {
			boolean canReply = CourseInfoFragment.isQaCanReply();
			String unLearnTip = CourseInfoFragment.getUnLearnTip();
			MapScriptable mapScriptable = new MapScriptable();
			mapScriptable.put("isCanReplay", Boolean.valueOf(canReply));
			if(!canReply && !TextUtils.isEmpty(unLearnTip))
			{
				ToastUtil.showShort(unLearnTip);
			}

			return mapScriptable;
		}
		else if ("com.nd.ele.exercise.updateUnLearnTip".equalsIgnoreCase(event)) {

			// Returns the current unlearned tip under unlearn_tip, which may be null.
			String unLearnTip = CourseInfoFragment.getUnLearnTip();
			MapScriptable mapScriptable = new MapScriptable();
			mapScriptable.put("unlearn_tip", unLearnTip);

			return mapScriptable;
		}
		// Any other event falls back to the base component's handling.
		return super.receiveEvent(context, event, param);
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		return CourseLaunchUtil.getPage(context, pageUri, this);
	}
	/**
	 * Emits true once per subscription, after running the module setup on an io thread; the result
	 * arrives on the main thread.
	 */
	public static Observable<Boolean> ready() {
		return Observable
				.defer(new Func0<Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call() {
						// The last argument is passed as false here.
						CourseLaunchUtil.onInit(AppContextUtil.getContext(), mComponentBase, false);
						return Observable.just(true);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Reapplies the app's accepted language to resources whenever the device configuration
		// changes.
		ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());

	}

	@Override
	public void onLowMemory() {

	}
}
