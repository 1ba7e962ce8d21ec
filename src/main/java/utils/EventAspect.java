/*
 * Forwards analytics events to the app framework. Each public method packs an operation name and
 * optional parameters into a MapScriptable and fires it through AppFactory.instance().triggerEvent
 * under the event name "appfactory_data_analytics_event". statisticsEvent chooses between a plain
 * "onEvent" and an "onEventValue" that carries a map. beginSession/endSession send
 * "onResume"/"onPause", and startPage/endPage send "onPageStart"/"onPageEnd" with the page name.
 * Only the two private helpers catch exceptions and log a warning; the session and page methods
 * let failures reach the caller.
 */
package utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * 数据采集 AOP代理切面类
 */
public class EventAspect
{

	/**
	 * 数据采集 入口
	 * @param context    Context
	 * @param eventID   事件ID
	 * @param paramMap 事件参数  map结构
	 */
	public static void statisticsEvent(Context context,String eventID,Map paramMap)
	{
		// A null map selects the three-argument helper, so "onEvent" carries only the event ID.
		// Any non-null map, even an empty one, is sent as "onEventValue".
		if (paramMap == null)
		{
			statisticsEvent(context, "onEvent", eventID);
		} else
		{
			statisticsEvent(context, "onEventValue", eventID, paramMap);
		}
	}

	/**
	 * 触发数据采集
	 * @param operate_name   操作名称  如"onEventValue"
	 * @param operate_param  参数  如eventID
	 * @param operate_param_map  map 参数 eventValue
	 */
	private static void statisticsEvent(Context context, String operate_name, String operate_param, Map operate_param_map)
	{
		try
		{
			MapScriptable mapScriptable = new MapScriptable();
			mapScriptable.put("operate_name", operate_name);
			mapScriptable.put("operate_param", operate_param);
			// When the map is null the key is left out entirely rather than stored with a null
			// value.
			if (operate_param_map != null)
			{
				mapScriptable.put("operate_param_map", operate_param_map);
			}
			// The application context is passed rather than the caller's context. A null context
			// throws NullPointerException here, which the catch below logs.
			AppFactory.instance().triggerEvent(context.getApplicationContext(), "appfactory_data_analytics_event", mapScriptable);
		}catch (Exception ex)
		{
			Logger.w("EventAspect", ex.getMessage());
		}
	}

	/**
	 * 触发数据采集
	 * @param context     context
	 * @param operate_name 操作名称
	 * @param operate_param  参数
	 */
	private static void statisticsEvent(Context context, String operate_name, String operate_param)
	{
		try
		{
			MapScriptable mapScriptable = new MapScriptable();
			mapScriptable.put("operate_name", operate_name);
			mapScriptable.put("operate_param", operate_param);
			AppFactory.instance().triggerEvent(context.getApplicationContext(), "appfactory_data_analytics_event", mapScriptable);
		}catch (Exception ex)
		{
			Logger.w("EventAspect", ex.getMessage());
		}

	}

	/**
	 * 统计onResume事件
	 */
	public static void beginSession(Context context) {

		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put("operate_name", "onResume");
		// Unlike the private helpers, this passes the context as given and catches nothing, so an
		// exception from triggerEvent propagates to the caller.
		AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
	}

	/**
	 * 统计 onPause事件
	 */
	public static void endSession(Context context) {

		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put("operate_name", "onPause");
		AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
	}

	/**
	 * 统计停留在某个activity的时长
	 *
	 * @param context context
	 * @param object  activity名称,格式为view.Activit
	 */
	public static void startPage(Context context, String object) {

		// Uses the same key layout as endPage and differs only in operate_name.
		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put("operate_name", "onPageStart");
		mapScriptable.put("operate_param", object);
		AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
	}


	/**
	 * 统计用户在某一个Activity页面停留的时长
	 *
	 * @param context context
	 * @param object  mainActivity.onPause()
	 */
	public static void endPage(Context context, String object) {
		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put("operate_name", "onPageEnd");
		mapScriptable.put("operate_param", object);
		AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
	}

}
