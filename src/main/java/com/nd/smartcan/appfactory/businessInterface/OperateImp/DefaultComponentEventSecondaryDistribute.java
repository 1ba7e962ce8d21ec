/*
 * Dispatches named events to registered handler objects by reflection. Each registration stores
 * the handler through a weak reference, together with the name of a method taking (Context,
 * MapScriptable) and a random UUID that serves as the unregister handle. Registrations are grouped
 * by event name in a shared map, and access is guarded by locking that map. invokeEvent copies the
 * current list for an event and calls each live handler's method. It then removes entries whose
 * handler is gone through the private bulk unregister, which rebuilds the list and drops the event
 * name once it is empty.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DefaultComponentEventSecondaryDistribute implements IComponentEventSecondaryDistribute {

    private static final String TAG = DefaultComponentEventSecondaryDistribute.class.getSimpleName();

    /**
     * A single registration. Because the handler is held weakly, registering does not keep it
     * alive, and a collected handler is detected at dispatch time.
     */
    private static final class EventInfo {

        private WeakReference<Object> weakReference;
        private String responseMethodName;
        /**
         * Each registration gets its own random UUID string. The same object registered twice for
         * one event therefore gets two independent ids.
         */
        private String id = UUID.randomUUID().toString();
        private MapScriptable<String, String> extendInfo;

        EventInfo(Object object, String _responseMethodName, MapScriptable<String, String> _extendInfo) {
            weakReference = new WeakReference<Object>(object);
            responseMethodName = _responseMethodName;
            extendInfo = _extendInfo;
        }


        public String getId() {
            return id;
        }

        public String getResponseMethodName() {
            return responseMethodName;
        }

        public Object getObject() {
            WeakReference<Object> reference = weakReference;
            return reference == null ? null : reference.get();
        }

        /**
         * Clears the id, method name and reference. Afterwards getObject returns null through its
         * null-reference check, so a destroyed entry is never invoked.
         */
        public synchronized void destroy() {
            id = null;
            responseMethodName = null;
            if (weakReference.get() != null) {
                weakReference.clear();
            }
            weakReference = null;
        }
    }

    private Map<String, List<EventInfo>> mEventBus = new HashMap<String, List<EventInfo>>();

    @Override
    public String registerEventHandler(Object object, String eventName, String responseMethodName, MapScriptable extendInfo) {
        if (object == null) {
            Logger.w(TAG, "registerEventHandler 参数 object 不能为空 ");
            return null;
        }

        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(responseMethodName)) {
            Logger.w(TAG, "registerEventHandler 参数 eventName 和 responseMethodName 不能为空 ");
            return null;
        }
        try {
            List<EventInfo> eventList = null;
            EventInfo eventInfo = new EventInfo(object, responseMethodName, extendInfo);
            // The list is created and stored under the map lock, so two first registrations for
            // the same event name share one list.
            synchronized (mEventBus) {
                eventList = mEventBus.get(eventName);
                if (eventList == null) {
                    eventList = new ArrayList<EventInfo>();
                    mEventBus.put(eventName, eventList);
                }

                synchronized (eventList) {
                    eventList.add(eventInfo);
                }
            }

            // The returned id is the handle unregisterEventHandler expects. Null means validation
            // failed or an exception was caught.
            return eventInfo.getId();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public boolean unregisterEventHandler(String eventName, String eventId) {

        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(eventId)) {
            Logger.w(TAG, "unregisterEventHandler 参数 eventName 和 eventID 不能为空 ");
            return false;
        }
        // Wraps the single id in a list and delegates to the bulk removal.
        List<String> eventIds = new ArrayList<String>();
        eventIds.add(eventId);
        return unregisterEventHandler(eventName, eventIds);
    }

    @Override
    public boolean invokeEvent(Context context, String eventName, MapScriptable details) {

        if (context == null) {
            Logger.w(TAG, "invokeEvent 参数 context 不能为空 ");
            return false;
        }
        if (TextUtils.isEmpty(eventName)) {
            Logger.w(TAG, "invokeEvent 参数 eventName 不能为空 ");
            return false;
        }

        List<EventInfo> mEventList = null;
        try {
            synchronized (mEventBus) {
                if (mEventBus.containsKey(eventName)) {
                    mEventList = mEventBus.get(eventName);
                }
                if (mEventList == null || mEventList.isEmpty()) {
                    Logger.w(TAG, "内部注册事件不存在" + eventName);
                    return false;
                }
                // Dispatch iterates a copy taken under the map lock, so registrations or removals
                // made by handlers do not change this iteration.
                mEventList = new ArrayList<EventInfo>(mEventList);
            }

            List<String> idList = new ArrayList<String>();

            synchronized (mEventList) {
                for (EventInfo eventInfo : mEventList) {

                    Object eventObject;
                    String responseMethodName;
                    // Both fields are read under the entry's own lock, which pairs with destroy
                    // being synchronized on the same entry.
                    synchronized (eventInfo) {
                        eventObject = eventInfo.getObject();
                        responseMethodName = eventInfo.getResponseMethodName();
                    }
                    // A null object means the handler was collected or the entry was destroyed.
                    // Its id is queued for removal after the loop.
                    if (eventObject == null) {
                        Logger.d(TAG, "弱引用对象为空,待删除该注册事件");
                        idList.add(eventInfo.getId());
                        continue;
                    }

                    // The method must accept exactly (Context, MapScriptable). A handler without
                    // it is logged and skipped, and dispatch continues with the next one.
                    Method method = ReflectHelper.getMethod(eventObject.getClass(), responseMethodName, Context.class, MapScriptable.class);
                    if (method != null) {
                        ReflectHelper.invoke(method, eventObject, context, details);
                        Logger.d(TAG, responseMethodName + "反射完成");
                    } else {
                        Logger.w(TAG, eventName + " 无法反射 " + responseMethodName + ",请检查方法是否声明，参数是否匹配");
                    }
                }
            }

            // Stale entries are purged after dispatch. With an empty idList the bulk removal
            // returns false at once, which does not change the result.
            unregisterEventHandler(eventName, idList);
            // true means the event had entries, even if no handler had a matching method.
            return true;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return false;
    }


    /**
     * Rebuilds the event's list instead of editing it in place. For example, entries a, b, c with
     * ids {b} produce a new list [a, c] and destroy b. If every entry is removed, the event name
     * is dropped from the map.
     */
    private boolean unregisterEventHandler(String eventName, List<String> ids) {

        if (ids == null || ids.isEmpty()) {
            return false;
        }

        try {
            List<EventInfo> mEventList = null;
            synchronized (mEventBus) {
                if (mEventBus.containsKey(eventName)) {
                    mEventList = mEventBus.get(eventName);
                }
                if (mEventList == null || mEventList.isEmpty()) {
                    Logger.w(TAG, "内部注册事件不存在" + eventName);
                    return false;
                }
                List<EventInfo> eventInfoList = new ArrayList<EventInfo>();
                for (EventInfo bean : mEventList) {
                    if (bean == null) {
                        continue;
                    }
                    if (ids.contains(bean.getId())) {
                        bean.destroy();
                        continue;
                    }
                    eventInfoList.add(bean);
                }
                if (eventInfoList.isEmpty()) {
                    mEventBus.remove(eventName);
                } else {
                    mEventBus.put(eventName, eventInfoList);
                }

                // Returns true whenever the event exists, even if none of the ids matched.
                return true;
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return false;
    }
}
