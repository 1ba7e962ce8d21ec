package com.nd.module_im.viewInterface.recentConversation.titlemenu;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_Base;
import com.nd.sdp.android.common.res.StyleUtils;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 在点击按钮前先进行验证，如果验证通过，则执行点击操作
 * <p>
 * preCheck 的结果在 UI 线程中处理
 */
public abstract class TitleMenu_PreCheck extends TitleMenu_Base {

	/**
	 * The subscription is tied to the activity behind the context and stops once it is destroyed.
	 * Results are delivered on the main thread, so the hooks may update the UI.
	 */
	@Override
	public void onClick(final Context context) {
		final Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
		preCheck(context)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxUtils.<Boolean>getActivityLifeCycleComposerOnDestory(activity))
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						onPreCheckError(context, e);
					}

					@Override
					public void onNext(Boolean allowClick) {
						if (allowClick) {
							doOnAllowClick(context);
						} else {
							doOnNotAllowClick(context);
						}
					}
				});
	}

	/**
	 * 在执行后续方法前先进行验证
	 * <p>
	 * 默认为 true
	 *
	 * @param context context
	 * @return return true if allow to run doOnAllowClick, or false
	 */
	protected Observable<Boolean> preCheck(Context context) {
		// By default the check passes at once.
		return Observable.just(true);
	}

	/**
	 * preCheck回调error时调用
	 * 默认调用方法doOnAllowClick
	 *
	 * @param context context
	 * @param e Throwable
	 */
	protected void onPreCheckError(Context context, Throwable e) {
		// By default a failed check still performs the click.
		doOnAllowClick(context);
	}

	/**
	 * 在 preCheck 方法返回为 true 后执行的操作
	 *
	 * @param context context
	 */
	protected abstract void doOnAllowClick(Context context);

	/**
	 * 在 preCheck 方法返回为 false 后执行的操作
	 *
	 * @param context context
	 */
	protected void doOnNotAllowClick(Context context) {

	}

}
