package com.nd.module_im.im.util;

import android.content.Context;

import com.nd.android.im.extend.interfaces.IComponentLifeCycle;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Set;

/**
 * 组件生命周期工具类
 */
public class ComponentLifeCycleUtils {

	/**
	 * 调用IComponentLifeCycle的onInit方法
	 *
	 * @param iComponentLifeCycles 需要调用的集合
	 * @param context            上下文对象
	 * @param <T>                 继承于IComponentLifeCycle的对象
	 */
	public static <T extends IComponentLifeCycle> void onInit(Set<T> iComponentLifeCycles,
															  Context context) {
		// With a null set or context nothing is called. Otherwise every component is called in the
		// set's iteration order, and an exception from one skips the ones after it. The other
		// methods here follow the same rule.
		if (iComponentLifeCycles == null || context == null) {
			return;
		}

		for (T iComponentLifeCycle : iComponentLifeCycles) {
			iComponentLifeCycle.onInit(context);
		}
	}

	/**
	 * 调用IComponentLifeCycle的afterInit方法
	 *
	 * @param iComponentLifeCycles 需要调用的集合
	 * @param context            上下文对象
	 * @param <T>                 继承于IComponentLifeCycle的对象
	 */
	public static <T extends IComponentLifeCycle> void afterInit(Set<T> iComponentLifeCycles,
															  Context context) {
		// Same guard as onInit. The order relative to onInit is up to the caller.
		if (iComponentLifeCycles == null || context == null) {
			return;
		}

		for (T iComponentLifeCycle : iComponentLifeCycles) {
			iComponentLifeCycle.afterInit(context);
		}
	}

	/**
	 * 调用IComponentLifeCycle的afterInitByAsyn方法
	 *
	 * @param iComponentLifeCycles 需要调用的集合
	 * @param context            上下文对象
	 * @param <T>                 继承于IComponentLifeCycle的对象
	 */
	public static <T extends IComponentLifeCycle> void afterInitByAsyn(Set<T> iComponentLifeCycles,
																 Context context) {
		// This loop itself runs synchronously on the caller's thread, one component after another.
		if (iComponentLifeCycles == null || context == null) {
			return;
		}

		for (T iComponentLifeCycle : iComponentLifeCycles) {
			iComponentLifeCycle.afterInitByAsyn(context);
		}
	}

	/**
	 * 调用IComponentLifeCycle的onDestroy方法
	 *
	 * @param iComponentLifeCycles 需要调用的集合
	 * @param context            上下文对象
	 * @param <T>                 继承于IComponentLifeCycle的对象
	 */
	public static <T extends IComponentLifeCycle> void onDestroy(Set<T> iComponentLifeCycles,
																Context context) {
		// Components receive onDestroy in the same unspecified set order as onInit, not in
		// reverse.
		if (iComponentLifeCycles == null || context == null) {
			return;
		}

		for (T iComponentLifeCycle : iComponentLifeCycles) {
			iComponentLifeCycle.onDestroy(context);
		}
	}

	/**
	 * 调用IComponentLifeCycle的loginEvent方法
	 *
	 * @param iComponentLifeCycles 需要调用的集合
	 * @param context            上下文对象
	 * @param json                 返回参数对象
	 * @param <T>                 继承于IComponentLifeCycle的对象
	 */
	public static <T extends IComponentLifeCycle> void loginEvent(Set<T> iComponentLifeCycles,
																 Context context, MapScriptable json) {
		// json is not checked and is passed on even when null; only the set and context are
		// required.
		if (iComponentLifeCycles == null || context == null) {
			return;
		}

		for (T iComponentLifeCycle : iComponentLifeCycles) {
			iComponentLifeCycle.loginEvent(context, json);
		}
	}

	/**
	 * 调用IComponentLifeCycle的logOutEvent方法
	 *
	 * @param iComponentLifeCycles 需要调用的集合
	 * @param context            上下文对象
	 * @param json                 返回参数对象
	 * @param <T>                 继承于IComponentLifeCycle的对象
	 */
	public static <T extends IComponentLifeCycle> void logOutEvent(Set<T> iComponentLifeCycles,
																  Context context, MapScriptable json) {
		if (iComponentLifeCycles == null || context == null) {
			return;
		}

		for (T iComponentLifeCycle : iComponentLifeCycles) {
			iComponentLifeCycle.logOutEvent(context, json);
		}
	}

	/**
	 * 调用IComponentLifeCycle的receiveEvent方法
	 *
	 * @param iComponentLifeCycles 需要调用的集合
	 * @param context            上下文对象
	 * @param eventName            事件名称
	 * @param json                 返回参数对象
	 * @param <T>                 继承于IComponentLifeCycle的对象
	 */
	public static <T extends IComponentLifeCycle> void receiveEvent(Set<T> iComponentLifeCycles,
																   Context context, String eventName, MapScriptable json) {
		// eventName and json are forwarded unchecked, so each component must handle null for both.
		if (iComponentLifeCycles == null || context == null) {
			return;
		}

		for (T iComponentLifeCycle : iComponentLifeCycles) {
			iComponentLifeCycle.receiveEvent(context, eventName, json);
		}
	}

}
