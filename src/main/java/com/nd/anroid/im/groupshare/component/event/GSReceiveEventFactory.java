/*
 * Keeps one process-wide table of incoming-event handlers, keyed by each handler's method name,
 * and routes calls to them. The constructor seeds it with the file-delete, group-dismissed and
 * file-register handlers. registerDefaultEvent stores the component id and registers each handler
 * that has an event name with AppFactory. onReceiveEvent finds the handler by method name and
 * returns its MapScriptable result.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区共享事件接收对像管理类
 */
public final class GSReceiveEventFactory {
	/**
	 * The field is volatile so that the double-checked locking in getInstance publishes a fully
	 * built instance to other threads.
	 */
	private static volatile GSReceiveEventFactory sInstance;
	/**
	 * The key is the method name, not the event name, so two handlers for one event can coexist,
	 * but two with the same method name cannot.
	 */
	private Map<String,IReceiveEvent> mReceiveEvents;
	/**
	 * This stays null until registerDefaultEvent runs.
	 */
	private String mComponentId;

	public static GSReceiveEventFactory getInstance() {
		if (sInstance == null) {
			synchronized (GSReceiveEventFactory.class) {
				if (sInstance == null) {
					sInstance = new GSReceiveEventFactory();
				}
			}
		}
		return sInstance;
	}

	private GSReceiveEventFactory() {
		mReceiveEvents = new HashMap<String, IReceiveEvent>();
		initEvent();
	}

	private void initEvent() {
		addReceiveEvent(new ReceiveEvent_FileDeleteObserver());
		addReceiveEvent(new ReceiveEvent_GroupDismissedObserver());
		addReceiveEvent(new ReceiveEvent_RigesterGroupFile());
	}

	public void registerDefaultEvent(Context context,String componentId) {
		mComponentId=componentId;
		for (Map.Entry<String, IReceiveEvent> value : mReceiveEvents
				.entrySet()) {
			final IReceiveEvent event = value.getValue();
			if (!TextUtils.isEmpty(event.getEventName())) {
				Log.e("gshare", "registerDefaultEvent:"+event.getEventName());
				AppFactory.instance().registerEvent(context, event.getEventName(),
						componentId, event.getMethodName(), event.isSyn());
			}
		}
	}
	
	/**
	 * 注册接收事件需发生在调用{@link #registerDefaultEvent(Context, String)}后
	 */
	public void registerEvent(Context context,IReceiveEvent ievent) {
		if(context==null||ievent==null)
		{
			return;
		}
		// Only a newly added handler is registered, so a duplicate method name neither replaces
		// the stored handler nor registers a second time.
		if (addReceiveEvent(ievent)&&!TextUtils.isEmpty(ievent.getEventName())) {
			AppFactory.instance().registerEvent(context, ievent.getEventName(), mComponentId,
					ievent.getMethodName(),ievent.isSyn());
		}
	}
	
	private boolean addReceiveEvent(IReceiveEvent ievent) {
		if (mReceiveEvents.containsKey(ievent.getMethodName())) {
			return false;
		}
		mReceiveEvents.put(ievent.getMethodName(), ievent);
		return true;
	}
	
	public boolean containsEvent(String methodName) {
		return mReceiveEvents.containsKey(methodName);
	}

	/**
	 * 接收监听事件
	 * 
	 * @param method
	 *            接收到的method名称
	 * @param param
	 *            接收到的参数
	 */
	
	public MapScriptable onReceiveEvent(Context mContext, String method, MapScriptable param) {
		// A null context, an empty method or an unknown method all return null, so callers must
		// handle a null result.
		if (null == mContext || TextUtils.isEmpty(method) || !mReceiveEvents.containsKey(method)) {
			return null;
		}
		return mReceiveEvents.get(method).onRecieveEvent(mContext, param);
	}
}
