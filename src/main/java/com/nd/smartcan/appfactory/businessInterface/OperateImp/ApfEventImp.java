/*
 * Routes component events to the component manager and to the app factory event manager, and keeps
 * a key-to-handler map for event handlers. Each protocol-based method first calls
 * checkConfiguration, then fetches the ProtocolManager and casts its "cmp" protocol to
 * ComponentManager. The three trigger methods share one path. Four fixed web-view event names get
 * an "@http@" prefix. If ProtocolUtils says the event goes to components, handlers declared by
 * components for the shortened name are collected and their pages opened, and the component
 * manager dispatches with that list. Finally each event is also passed to AppFactoryEventManger
 * with its full name. The variants differ only in the component manager call: plain, async, or
 * sync with results.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.component.ApfIllegalStateException;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.StringConvertUtils;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.appfactory.vm.event.AppFactoryEventManger;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.event.IComponentContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件相关操作
 */
public class ApfEventImp implements IApfEvent {

    private final String TAG = "ApfEventImp";
    /**
     * 事件组件存储Map
     */
    private volatile HashMap<String, IEventHandler> mEventHandlerMap;

    public ApfEventImp() {
        mEventHandlerMap = new HashMap<String, IEventHandler>();
    }

    @Override
    public void registerEvent(Context context, String LocalEventName,
                              String uri, String eventNameList) {
        // Each protocol-based method starts with this configuration check before reading the
        // protocol manager.
        AppFactory.instance().checkConfiguration();
        ProtocolManager m_protocolManager = AppFactory.instance()
                .getProtocolManager();
        // Without a protocol manager, registration is skipped and only a warning is logged.
        if (null == m_protocolManager) {
            Logger.w(TAG, "ProtocolManager is null");
            return;
        }

        // The "cmp" protocol must be a ComponentManager, because a different type makes this cast
        // throw ClassCastException.
        ComponentManager componentManager = (ComponentManager) m_protocolManager
                .getProtocol("cmp");
        componentManager.registerEvent(context, LocalEventName, uri,
                eventNameList);

    }

    @Override
    public void registerEvent(Context context, String classPath,
                              String eventUri, String eventName, boolean isEventList) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager m_protocolManager = AppFactory.instance()
                .getProtocolManager();
        if (null == m_protocolManager) {
            Logger.w(TAG, "ProtocolManager is null");
            return;
        }

        ComponentManager componentManager = (ComponentManager) m_protocolManager
                .getProtocol("cmp");
        // Same path as the other overload. The class path, URI, name and isEventList flag are
        // passed on unchanged.
        componentManager.registerEvent(context, classPath, eventUri, eventName,
                isEventList);
    }

    @Override
    public void unRegisterEvent(Context context, String classPath,
                                String eventUri, String eventName, boolean isEventList) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager m_protocolManager = AppFactory.instance()
                .getProtocolManager();
        if (null == m_protocolManager) {
            Logger.w(TAG, "ProtocolManager is null");
            return;
        }

        ComponentManager componentManager = (ComponentManager) m_protocolManager
                .getProtocol("cmp");
        // Mirrors the five-argument registerEvent, so the same arguments are needed to undo a
        // registration.
        componentManager.unRegisterEvent(context, classPath, eventUri,
                eventName, isEventList);
    }

    @Override
    public boolean eventHasRegister(String eventName) throws ApfIllegalStateException {
        AppFactory.instance().checkConfiguration();
        ProtocolManager m_protocolManager = AppFactory.instance()
                .getProtocolManager();
        if (null == m_protocolManager) {
            // Unlike the other methods, a missing protocol manager is not a silent return here. It
            // throws ApfIllegalStateException, so callers must handle it.
            Logger.e(TAG, "Protocol Manager is null");
            throw new ApfIllegalStateException("Protocol Manager is null");
        }

        ComponentManager componentManager = (ComponentManager) m_protocolManager
                .getProtocol("cmp");
        return componentManager.eventHasRegister(eventName);
    }

    @Override
    public void triggerEvent(Context context, String eventName, MapScriptable params) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager m_protocolManager = AppFactory.instance()
                .getProtocolManager();
        AppFactoryEventManger appFactoryEventManger = AppFactory.instance().getAppFactoryEventManger();
        // Both managers are required because every triggered event reaches AppFactoryEventManger
        // at the end, even when the component path is skipped.
        if (null == m_protocolManager || null == appFactoryEventManger) {
            Logger.w(TAG, "ProtocolManager is null or AppFactoryEventManger is null");
            return;
        }
        if(isWebViewWantMonitorEvent(eventName)){
            // For example, "event_copyUrl" becomes "@http@event_copyUrl". The routing check and
            // the final dispatch both see the prefixed name.
            eventName = "@http@"+eventName;
        }

        // Decides whether the component path runs at all. When it is false, only the
        // AppFactoryEventManger dispatch below happens.
        if (ProtocolUtils.isShouldEventSend(eventName,"cmp")) {
            List<ComponentEntry> componentEntries = AppFactory.instance()
                    .getComponentEntries();
            Map<String, RouteBean> routeBeanMap = AppFactory.instance().getRouteMap();
            // The shortened name is the one matched against handler declarations and given to the
            // component manager.
            String shortEventName = ProtocolUtils.deleteEventNamePre(eventName);
            String sendEventNamePre1 = shortEventName;
            // Opens the pages of matching handlers before the component manager dispatches. The
            // result may be null, and that null is passed on unchanged.
            List<HandlerEventInfo> handlerEventInfos = triggerHandleEvent(context, sendEventNamePre1, params, componentEntries, routeBeanMap);
            ComponentManager manager = (ComponentManager) m_protocolManager.getProtocol("cmp");
            manager.triggerEvent(context, shortEventName, params, handlerEventInfos);
        }
        // Runs for every event that passed the null checks. It uses the full name including any
        // prefix, a Cmp component context with a null third argument, and the component manager's
        // event center manager.
        appFactoryEventManger.triggerEvent(
                AppFactoryEventManger.createComponentContext(context, IComponentContext.ComponentType.Cmp
                        , null), eventName, params, ((ComponentManager) m_protocolManager
                        .getProtocol("cmp")).getEventCenterManager());
    }

    @Override
    public void triggerEventAsync(Context context, String eventName, MapScriptable params) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager m_protocolManager = AppFactory.instance()
                .getProtocolManager();
        AppFactoryEventManger appFactoryEventManger = AppFactory.instance().getAppFactoryEventManger();
        if (null == m_protocolManager || null == appFactoryEventManger) {
            Logger.w(TAG, "ProtocolManager is null or AppFactoryEventManger is null");
            return;
        }

        if(isWebViewWantMonitorEvent(eventName)){
            eventName = "@http@"+eventName;
        }
        if (ProtocolUtils.isShouldEventSend(eventName,"cmp")) {
            List<ComponentEntry> componentEntries = AppFactory.instance()
                    .getComponentEntries();
            Map<String, RouteBean> routeBeanMap = AppFactory.instance().getRouteMap();
            String shortEventName = ProtocolUtils.deleteEventNamePre(eventName);
            String sendEventNamePre1 = shortEventName;
            List<HandlerEventInfo> handlerEventInfos = triggerHandleEvent(context, sendEventNamePre1, params, componentEntries, routeBeanMap);
            ComponentManager manager = (ComponentManager) m_protocolManager.getProtocol("cmp");
            // Same steps as triggerEvent; only this dispatch call differs.
            manager.triggerEventAsync(context, shortEventName, params, handlerEventInfos);
        }
        // The final dispatch uses the same triggerEvent call as the other variants.
        appFactoryEventManger.triggerEvent(
                AppFactoryEventManger.createComponentContext(context, IComponentContext.ComponentType.Cmp, null)
                , eventName, params, ((ComponentManager) m_protocolManager
                        .getProtocol("cmp")).getEventCenterManager());
    }

    @Override
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable params) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager m_protocolManager = AppFactory.instance()
                .getProtocolManager();
        AppFactoryEventManger appFactoryEventManger = AppFactory.instance().getAppFactoryEventManger();
        if (null == m_protocolManager || null == appFactoryEventManger) {
            Logger.w(TAG, "ProtocolManager is null or AppFactoryEventManger is null");
            return null;
        }

        if(isWebViewWantMonitorEvent(eventName)){
            eventName = "@http@"+eventName;
        }
        // Stays null when the component path is skipped or the component manager returns nothing.
        // The event manager dispatch below adds nothing to the result.
        MapScriptable[] mapScriptable = null;
        if (ProtocolUtils.isShouldEventSend(eventName,"cmp")) {
            List<ComponentEntry> componentEntries = AppFactory.instance()
                    .getComponentEntries();
            Map<String, RouteBean> routeBeanMap = AppFactory.instance().getRouteMap();
            String shortEventName = ProtocolUtils.deleteEventNamePre(eventName);
            String sendEventNamePre1 = shortEventName;
            List<HandlerEventInfo> handlerEventInfos = triggerHandleEvent(context, sendEventNamePre1, params, componentEntries, routeBeanMap);
            ComponentManager manager = (ComponentManager) m_protocolManager.getProtocol("cmp");
            mapScriptable = manager.triggerEventSync(context, shortEventName, params, handlerEventInfos);
        }
        appFactoryEventManger.triggerEvent(
                AppFactoryEventManger.createComponentContext(context, IComponentContext.ComponentType.Cmp, null)
                , eventName, params, ((ComponentManager) m_protocolManager
                        .getProtocol("cmp")).getEventCenterManager());
        return mapScriptable;
    }
    /**
     * Collects the HandlerEventInfo entries that components declared for eventName and that
     * resolve to a known route, opening each one's page as it is found. Returns null when context,
     * name, entries or route map are missing, or when any step throws. Otherwise it returns a
     * list, which may be empty.
     */
    private List<HandlerEventInfo> triggerHandleEvent(final Context context, final String eventName, final MapScriptable params,
                                 final List<ComponentEntry> componentEntries, final Map<String, RouteBean> routeBeanMap) {


            try {
                if(context == null || TextUtils.isEmpty(eventName) || componentEntries == null || componentEntries.isEmpty()){
                    return null;
                }

                if(routeBeanMap == null){
                    return null;
                }

                List<HandlerEventInfo> handlerEventInfosCheck = new ArrayList<>();

                for(ComponentEntry componentEntry : componentEntries){
                    List<HandlerEventInfo> handlerEventInfos = componentEntry.mHandlerEventInfo;
                    if(handlerEventInfos != null && handlerEventInfos.size() > 0){
                        for(HandlerEventInfo info : handlerEventInfos){
                            // The name match ignores case, so "Foo" and "foo" select the same
                            // handlers. A null declared name throws, and the catch then turns the
                            // result into null.
                            if(info.getmWantReristerEventName().equalsIgnoreCase(eventName)){
                                // The handler URL is built from the info and the event params,
                                // then looked up in the route map. Only a URL that has a route is
                                // recorded and opened.
                                String url = StringConvertUtils.parseHandlerUrl(info,params);
                                String bean = ProtocolUtils.getPageRoute(url, routeBeanMap);
                                if (bean != null) {
                                    // goPage runs inside the loop. If a later entry throws, the
                                    // pages for earlier matches are already open even though the
                                    // method returns null.
                                    handlerEventInfosCheck.add(info);
                                    //支持这个事件监听回调
                                    AppFactory.instance().goPage(context,url);
                                }
                            }
                        }
                    }
                }
                return handlerEventInfosCheck;
            } catch (Exception e) {
               LogHandler.i(TAG,"triggerHandleEvent error "+ e.getMessage());
            }
            return null;

    }

    /**
     * 判断当前事件是否为webView需要监听的事件
     * @param eventName 事件标记
     * @return true-是远程页面事件 false-不是远程页面事件
     */
    private boolean isWebViewWantMonitorEvent(String eventName){
        // Exact, case-sensitive match against four fixed names. Any other name, including null,
        // returns false.
        if("event_register_appfactory_jsbridge".equals(eventName)
                || "event_register_appfactory_menu".equals(eventName)
                || "event_copyUrl".equals(eventName)
                || "event_openWithBrowser".equals(eventName)){
            return true;
        }
        return  false;
    }

    @Override
    public IEventHandler getEventHandler(String key) {

        // An empty or null key returns null without reading the map.
        if(TextUtils.isEmpty(key)){
            return null;
        }
        return mEventHandlerMap.get(key);
    }

    @Override
    public void addEventHandler(String key ,IEventHandler eventHandler) {
        if(TextUtils.isEmpty(key)){
            Logger.w(TAG, "传入的classPath为空");
        }
        // A null handler is rejected, so getEventHandler never returns a stored null.
        if (eventHandler == null) {
            Logger.w(TAG, "传入的eventHandler为空");
            return;
        }
        // A later add with the same key replaces the earlier handler.
        mEventHandlerMap.put(key, eventHandler);
    }
}
