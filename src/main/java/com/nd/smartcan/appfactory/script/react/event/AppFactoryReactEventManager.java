/*
 * Bridges the app's event center and React in both directions. The constructor installs a global
 * dispatch into ReactEventCenterManager, so events raised from React code reach the supplied
 * IEventDispatcher with this manager as the source. It also adds an interceptor keyed on each
 * event's protocol. In the other direction, triggerEvent turns event parameters into a JSON string
 * and sends them into React, skipping events whose component is itself a React component.
 */
package com.nd.smartcan.appfactory.script.react.event;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.android.react.wrapper.NdReactContext;
import com.nd.android.react.wrapper.core.event.INdReactEventDispatch;
import com.nd.android.react.wrapper.core.event.ReactEventCenterManager;
import com.nd.android.react.wrapper.core.event.ReactEventInterceptor;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;
import com.nd.smartcan.commons.util.Protocol.CommonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;

import java.util.Map;

import org.json.JSONObject;

public class AppFactoryReactEventManager implements IEventCenterManager{

	public AppFactoryReactEventManager(final IEventDispatcher eventDispatch){
		//初始化React的事件管理器的事件Dispatch
		ReactEventCenterManager.init(new INdReactEventDispatch(){

			@Override
			public void triggerEvent(NdReactContext reactContext, String name,
					Map<String, Object> param) {
				//首先获取IComponentContext
				final Activity act = reactContext.getReactApplicationContext().getCurrentActivity();
				IComponentContext componentContext = null;
				if(act instanceof IComponentContext) {
					componentContext = (IComponentContext)act;
				} else {
					componentContext =  ReactContainerFragment.sComponentContextCache.get(reactContext.getId());
				}
				// If neither source yields a context, the event is dropped with a warning instead
				// of being dispatched without one.
				if(componentContext == null) {
					Logger.w(AppFactoryReactEventManager.class, "Can't triiger event ——" 
							+ " name:" + name
							+ ("param: " + (param != null ? param.toString() : "null"))
							+ ", as activity or fragment have not initialized or have finished !");
					return;
				}
				eventDispatch.triggerEvent(componentContext, name, param, AppFactoryReactEventManager.this);
			}
			
		});
		ReactEventCenterManager.getInstance().addInterceptor(new ReactEventInterceptor() {
			
			@Override
			public boolean triggerEvent(String name, Map<String, Object> param) {
				// Answers true for events whose protocol is not marked as sent to React, and false
				// for those that are.
				return !CommonUtils.isEventSendReact(CommonUtils.getEventProtocol(name));
			}
		});
	}
	
	@Override
	public void triggerEvent(IComponentContext componentContext, String eventName, Map params) {
		//处理该事件
		if(componentContext == null || TextUtils.isEmpty(eventName)) {
			Logger.e(getClass(), "triggerEvent param is illegal: " + (componentContext == null ? "componentContext is null" : (TextUtils.isEmpty(eventName) ? "event is empty" : "OK")));
			return;
		}
		final IComponentContext.ComponentType type = componentContext.getComponentType();
		// Only events from non-React components are forwarded; an event whose context is a React
		// component produces no call here.
		if(type != IComponentContext.ComponentType.React) {
			
			// Null params send "{}"; if the conversion throws, the error and its stack are logged
			// and "{}" is still sent.
			String value = "{}";
			if(params != null) {
				try {
					value = new JSONObject(params).toString();
				} catch (Exception e) {
					Logger.e(getClass(), "Catch error:" + e.getClass());
					StackTraceElement[] es = e.getStackTrace();
					if(es != null) {
						for(StackTraceElement ele : es) {
							Logger.e(getClass(), "" + ele);
						}
					}
				}
			}
			ReactEventCenterManager.getInstance().sendEventToReact(eventName, value);
		}
	}

	@Override
	public String getType() {
		// Identifies this manager to the event framework as the React component type.
		return IComponentContext.ComponentType.React.toString();
	}

}
