/*
 * Keeps a registry of components and routes page navigation and events to them for the "cmp"
 * protocol. Components are built eagerly (kept in registration order) or lazily, and event
 * listeners are kept in a per-event list. Page calls resolve the URI's plugin id through
 * getLazyComponentBase, which may create a lazy component on first use. When no component is
 * found, they fall back to the delegate supplied by AppFactory or to DynamicModuleActivity. The
 * lifecycle order is initialize (async beforeInitByAsyn hooks, then onInit), then afterBuild
 * (event auto-registration, afterInit, async afterInitByAsyn), and finally onDestroy, which clears
 * every map. distributionEvent dispatches each event to a snapshot of its listeners, inline or on
 * the configuration's task executor, and can wait on a latch until all of them finish.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.ICmpDelegateInterface;
import com.nd.smartcan.appfactory.businessInterface.IExtendProtocol;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPageContext;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleActivity;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleUtils;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfAnnotationUtils;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Serves as both the "cmp" protocol handler and the event center; getEventCenterManager returns
 * this same instance.
 */
public final class ComponentManager extends ExtendResourceProtocol implements IEventCenterManager, IExtendProtocol {
    private static final String TAG = "ComponentManager";
    /**
     * Caller tag compared in distributionEvent: when the caller equals this value, every listener
     * runs on the task executor and the method may wait for them. The other trigger methods pass
     * different literal tags.
     */
    private static final String TRIGGER_EVENT_ASYNC = "triggerEventAsync";

    /**
     * A LinkedHashMap, so key snapshots and therefore initialize, afterBuild and onDestroy visit
     * eager components in the order they were registered.
     */
    private Map<String, ComponentBase> mComponents = null;
    private Map<String, LazyComponentBase> mLazyComponents = null;
    /**
     * Maps each event name to its listener list. The map is locked only for get and put, and each
     * LinkedList is its own lock while entries are added, removed or copied.
     */
    private Map<String, LinkedList<EventInfo>> mEventBus = null;

    private AppFactoryConfig configuration;

    /**
     * Overwritten by dealWithSpecialEvent every time the adapter login event is dispatched to a
     * component; read back through getLoginEventParam.
     */
    private MapScriptable loginEventParam;
    /**
     * Static and shared by all instances. While it is false, events triggered on the main thread
     * record timing data through DataCollection in distributionEvent.
     */
    public static boolean isInitFinished = false;

    /**
     * All three maps are created here and never replaced, so later null checks on them always
     * pass. configuration supplies the Context given to components and the mTaskExecutor used for
     * async work.
     */
    public ComponentManager(AppFactoryConfig configuration) {
    		mComponents = new LinkedHashMap<String, ComponentBase>();
            mEventBus = new HashMap<String, LinkedList<EventInfo>>();
            mLazyComponents = new HashMap<String, LazyComponentBase>();
        this.configuration = configuration;
    }



    /**
     * One listener registration. isSyn records how it was registered, which decides list position
     * and, for triggerEvent, whether it runs on a thread. A non-empty classPath routes delivery to
     * an IEventHandler resolved from that class instead of to the component itself.
     */
    private static final class EventInfo {
        String componentId;
        String responseMethodName;
        boolean isSyn = true;
        String classPath;

        EventInfo(String componentId, String responseMethodName,
                  boolean isSyn,String classPath) {
            this.componentId = componentId;
            this.responseMethodName = responseMethodName;
            this.isSyn = isSyn;
            this.classPath=classPath;
        }

        /**
         * With no class path, the event is delivered to the component looked up by componentId.
         */
        EventInfo(String componentId, String responseMethodName,
                  boolean isSyn) {
           this(componentId,responseMethodName,isSyn,null);
        }
    }

    /**
     * The first registration for an id wins. A duplicate id returns false and leaves the existing
     * component in place.
     */
    public boolean registerComponent(String componentId, ComponentBase component) {
        if (mComponents.containsKey(componentId)) {
            return false;
        }
        synchronized (mComponents) {
            mComponents.put(componentId, component);
        }
        return true;
    }

    /**
     * Same first-wins rule for lazy components. A lazy id may still coincide with an eager id, and
     * lookups prefer the eager one.
     */
    public boolean registerLazyComponent(String componentId, LazyComponentBase innerLazyComponentBase) {
        if (mLazyComponents.containsKey(componentId)) {
            return false;
        }
        synchronized (mLazyComponents) {
            mLazyComponents.put(componentId, innerLazyComponentBase);
        }
        return true;
    }

    /**
     * Looks only in the eager map, without triggering any lazy creation. The id
     * com.nd.smartcan.appfactory.main_component is aliased to
     * com.nd.smartcan.appfactory.demo.main_component when only the latter is registered.
     */
    public ComponentBase getNotLazyComponentBaseWithoutInit(String componentId) {
        if (mComponents.containsKey(componentId)) {
            return mComponents.get(componentId);
        } else if("com.nd.smartcan.appfactory.main_component".equals(componentId)){
            if(mComponents.containsKey("com.nd.smartcan.appfactory.demo.main_component")){
                return mComponents.get("com.nd.smartcan.appfactory.demo.main_component");
            }
        }
        return null;
    }

    /**
     * Goes through getLazyComponentBase, so this call can create a lazy component. It returns it
     * only when it is also a ComponentBase; any other lazy base gives null.
     */
    public ComponentBase getComponent(String componentId) {
        LazyComponentBase lazyComponentBase = getLazyComponentBase(componentId);
       if(lazyComponentBase != null && lazyComponentBase instanceof ComponentBase){
           return (ComponentBase) lazyComponentBase;
       }
        return null;
    }

    /**
     * Searches both maps first. When the id is absent from both but LazyInitUtils reports it
     * exists, the instance comes from LazyInitUtils.initLazyComponentBase. Otherwise it returns
     * null. Page routing, event dispatch and haveRegister all rely on this, so a first navigation
     * or event can bring a component into being.
     */
    public LazyComponentBase getLazyComponentBase(String key){
        LazyComponentBase lazyComponentBase = getAllComponentBaseWithoutInit(key);
        if(lazyComponentBase != null){
            return lazyComponentBase;
        }else{
            if(LazyInitUtils.isComponentExists(key)){
                lazyComponentBase = LazyInitUtils.initLazyComponentBase(key);
            }
            return lazyComponentBase;
        }
    }

    /**
     * 获取ComponentBase（兼容老项目）
     */
    @Deprecated
    public ComponentBase getComponentWithoutInit(String componentId) {
        // Unlike getComponent, this never asks LazyInitUtils to create anything; unregistered ids
        // simply give null.
        LazyComponentBase componentBase = getAllComponentBaseWithoutInit(componentId);
        if (null != componentBase && componentBase instanceof ComponentBase) {
            return (ComponentBase) componentBase;
        }
        return null;
    }

    /**
     * Eager map first (with the main-component alias), then the lazy map with the same alias. An
     * id present in both maps therefore resolves to the eager instance.
     */
    public LazyComponentBase getAllComponentBaseWithoutInit(String componentId) {
        ComponentBase componentBase = getNotLazyComponentBaseWithoutInit(componentId);
        if (null != componentBase) {
            return componentBase;
        }
        if(mLazyComponents.containsKey(componentId)){
            return mLazyComponents.get(componentId);
        }else if("com.nd.smartcan.appfactory.main_component".equals(componentId)){
            if(mLazyComponents.containsKey("com.nd.smartcan.appfactory.demo.main_component")){
                return mLazyComponents.get("com.nd.smartcan.appfactory.demo.main_component");
            }
        }
        return null;
    }


    /**
     * Eager components come first, then lazy ones, read without locking. An id registered in both
     * maps appears twice.
     */
    public List<LazyComponentBase> getAllComponentsWithoutInit() {
    	List<LazyComponentBase> maps = new ArrayList<LazyComponentBase>();
        for(String key : mComponents.keySet()){
            maps.add(mComponents.get(key));
        }

        for(String lazycomKey : mLazyComponents.keySet()){
            maps.add(mLazyComponents.get(lazycomKey));
        }

        return maps;
    }

    /**
     * Works on a key snapshot, so components registered meanwhile are not reached in this pass.
     * Only components whose class overrides onTrimMemory(int, Context), as ProtocolUtils reports,
     * are called. One component's exception is logged and the loop moves on to the next.
     */
    public void onTrimMemory(int level, Context context) {
        Log.i(TAG, "begin onTrimMemory  level " + level);
        List<String> shouldReceiveResetCom = getAllComKey();
        if (null != shouldReceiveResetCom && shouldReceiveResetCom.size() > 0) {
            for (String componentId : shouldReceiveResetCom) {
                LazyComponentBase component = getAllComponentBaseWithoutInit(componentId);
                if(null != component){
                    if(ProtocolUtils.isOverrideLazyComponentBase(component.getClass(),
                            "onTrimMemory", int.class, Context.class)) {
                        Log.d(TAG, "begin onTrimMemory component key is " + componentId + " level " + level);
                        try {
                            component.onTrimMemory(level, context);
                        } catch (Exception e) {
                            Logger.e(TAG, "component key is " + componentId + " level " + level + " " + getExceptionMessage(e));
                        }
                        Log.d(TAG, "end onTrimMemory component key is " + componentId + " level " + level);
                    }
                }
            }
        }
    }

    /**
     * Returns a new list copied under the map's lock, or null when there are no eager components,
     * never an empty list. Callers must handle null.
     */
    private List<String> getNormalComKey(){
        if(mComponents == null){
            return null;
        }
        synchronized (mComponents) {
            if (mComponents.size() > 0) {
                List<String> normalKeyList = new ArrayList<String>();
                for (String componentId : mComponents.keySet()) {
                    normalKeyList.add(componentId);
                }
                return normalKeyList;
            }
        }
        return null;
    }

    /**
     * Same contract as getNormalComKey for the lazy map: a fresh copy, or null when empty.
     */
    private List<String> getLazyComKey(){
        if(mLazyComponents == null){
            return null;
        }
        synchronized (mLazyComponents) {
            if (mLazyComponents.size() > 0) {
                List<String> lazyKeyList = new ArrayList<String>();
                for (String componentId : mLazyComponents.keySet()) {
                    lazyKeyList.add(componentId);
                }
                return lazyKeyList;
            }
        }
        return null;
    }

    /**
     * Appends lazy keys onto the fresh eager-key list, so the maps themselves are untouched.
     * Example: eager [a,b] and lazy [c] give [a,b,c]; with no eager keys the lazy list itself is
     * returned. The result is null only when both maps are empty.
     */
    private List<String> getAllComKey(){
        List<String> shouldReceiveResetCom = getNormalComKey();
        List<String> lazyKeyList = getLazyComKey();
        if (null != shouldReceiveResetCom) {
            if (null != lazyKeyList && lazyKeyList.size() > 0){
                shouldReceiveResetCom.addAll(lazyKeyList);
            }
            return shouldReceiveResetCom;
        }else if(null != lazyKeyList){
            return lazyKeyList;
        }
        return null;
    }

    /**
     * Because the caller tag matches TRIGGER_EVENT_ASYNC, every listener runs on the task
     * executor. No inline results are collected, so the returned array would always be null and is
     * discarded here.
     */
    public void triggerEventAsync(Context context, String event, final MapScriptable scriptable, List<HandlerEventInfo> handlerEventInfoList) {
        distributionEvent(context, TRIGGER_EVENT_ASYNC, event, scriptable, false, handlerEventInfoList);
    }

    /**
     * Neither the async tag nor isAlsoTryBestRunOnCurrentThread is set, so every listener runs
     * inline on the calling thread and their non-null results are returned, or null if there are
     * none.
     */
    public MapScriptable[] triggerEventSync(Context context, String event, MapScriptable scriptable, List<HandlerEventInfo> handlerEventInfoList) {
        return distributionEvent(context, "triggerEventSync", event, scriptable, false, handlerEventInfoList);
    }

    /**
     * Passing true lets listeners registered with isSyn false run on the executor, while sync
     * registrations still run inline.
     */
    public void triggerEvent(Context context, String event, MapScriptable scriptable, List<HandlerEventInfo> handlerEventInfoList) {
        distributionEvent(context, "triggerEvent", event, scriptable, true, handlerEventInfoList);
    }

    /**
     * 注册事件
     */
    public void registerEvent(Context context, String eventName, String listenerComponentId,
                              String methodName) {
        // Defaults to a synchronous registration, which is appended at the end of the event's
        // list.
        registerEvent(context, eventName, listenerComponentId, methodName, true);
    }

    /**
     * 注册事件
     */
    public void registerEvent(Context context, String eventName, String listenerComponentId,
                              String methodName, final boolean isSyncRegister) {
       // No class path, so delivery goes to the component itself rather than to an IEventHandler.
       registerEvent(context,eventName,listenerComponentId,methodName,isSyncRegister,null);
    }

    /**
     * 注册事件
     */
    private void registerEvent(Context context,String eventName, String listenerComponentId,
                              String methodName,final boolean isSyncRegister,String classPath) {
        // An empty event, component id or method name is logged and ignored; nothing is
        // registered.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(listenerComponentId)
            || TextUtils.isEmpty(methodName)) {
            Log.w(TAG, "registerEvent param invalid event is " + eventName
                + " componentId is " + listenerComponentId + " responseMethodName is "
                + methodName);
            return;
        }

        // Get-or-create happens under the map lock, so two first registrations for the same event
        // share a single list.
        LinkedList<EventInfo> infoList = null;
        synchronized(mEventBus){
            infoList = mEventBus.get(eventName);
            if (infoList == null) {
                infoList = new LinkedList<EventInfo>();
                mEventBus.put(eventName, infoList);
            }
        }

        // Async registrations go to the front and sync ones to the back, so async listeners are
        // dispatched first. Example: registering A sync, B async, C sync yields [B, A, C].
        // Identical registrations are not merged and would receive the event twice.
        synchronized (infoList) {
            EventInfo info = new EventInfo(listenerComponentId, methodName, isSyncRegister,classPath);
            if(isSyncRegister){
                infoList.addLast(info);
            }else{
                infoList.addFirst(info);
            }
        }
    }

    /**
     * Answers true for the four special events, for any event declared as a handler event or
     * provider name in the AppFactory component entries (case-insensitive), or for any event with
     * a non-empty runtime list (exact-case key).
     */
    public boolean eventHasRegister(String event) {
        if(TextUtils.isEmpty(event)){
            Logger.w(TAG,"eventHasRegister：event name is empty");
            return false;
        }
        if(isSpecialEvent(event)){
            Logger.i(TAG,"eventHasRegister：it is a default event");
            return true;
        }
        // Declared entries are checked before the runtime bus, so an event counts as registered
        // even before afterBuild has auto-registered it.
        final List<ComponentEntry> entryList = AppFactory.instance().getComponentEntries();
        for (ComponentEntry entry : entryList) {
            List<HandlerEventInfo> eventInfoList = entry.mHandlerEventInfo;
            if(null != eventInfoList && eventInfoList.size() > 0){
                for(HandlerEventInfo handlerEventInfo : eventInfoList){
                    if(handlerEventInfo.getmWantReristerEventName().equalsIgnoreCase(event)){
                        return true;
                    }
                }
            }

            List<ProviderInfo> providerInfoList = entry.mProviderInfoList;
            if(null != providerInfoList && providerInfoList.size() > 0){
                for(ProviderInfo providerInfo : providerInfoList){
                    if(providerInfo.getProviderName().equalsIgnoreCase(event)){
                        return true;
                    }
                }
            }
        }

        LinkedList<EventInfo> infoList;
        synchronized (mEventBus) {
            infoList = mEventBus.get(event);
        }
        // The lists are never removed from the map, so an event whose listeners were all
        // unregistered reports false through the size check rather than the null check.
        return infoList != null && infoList.size() >= 1;
    }

    /**
     * Removes only the first entry whose component id and method name match case-insensitively.
     * Later duplicates stay registered.
     */
    public void unRegisterEvent(Context context, String eventName, String handlerComponentId,
                                String methodName, boolean isSyn) {
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(handlerComponentId)
                || TextUtils.isEmpty(methodName)) {
            Log.w(TAG, "unRegisterEvent param invalid event is " + eventName
                    + " componentId is " + handlerComponentId + " responseMethodName is "
                    + methodName);
            return;
        }

        LinkedList<EventInfo> infoList = null;
        synchronized(mEventBus){
            infoList = mEventBus.get(eventName);
            if (null == infoList) {
                return;
            }
        }

        // Matching and removal happen under the list's lock, which distributionEvent also takes
        // while copying the list.
        synchronized (infoList) {
            Iterator<EventInfo> iterator = infoList.iterator();
            while(iterator.hasNext()){
                EventInfo info = iterator.next();
                if(info != null && handlerComponentId.equalsIgnoreCase(info.componentId)
                        && methodName.equalsIgnoreCase(info.responseMethodName)){
                    // Returning immediately after the removal means the iterator is never advanced
                    // over the modified list.
                    infoList.remove(info);
                    return;
                }
            }
        }

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        // Same routing as goPageForResultWithReturn, with the result map dropped.
        goPageForResultWithReturn(pageUri, listener);
    }

    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener listener) {
        // Tries the component's map-returning variant first. If that reports "This method is not
        // implemented" in go_page_return_msg, the older void goPageForResult is called as well.
        // The map from the first call is returned either way.
        LazyComponentBase component = getLazyComponentBase(pageUri.getPlugin());
        if(component!= null) {
            Map<String, String> returnMap = component.goPageForResultWithReturn(pageUri, listener);
            if(returnMap != null && TextUtils.equals(returnMap.get("go_page_return_msg"), "This method is not implemented")) {
                component.goPageForResult(pageUri, listener);
            }
            return returnMap;
        }
        Log.w(TAG, "goPageForResult 方法无法获取组件, page = " + pageUri);
        // An unknown component yields the component-not-found error map. Unlike goPageWithReturn,
        // there is no delegate or dynamic-module fallback here.
        return ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant
                .GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND.getCode()));
    }

    @Override
    public Map<String, String> goPageForResult(PageUri pageUri, IApfActivity listener) {
        // The IApfActivity variant passes straight through to the component and falls back to
        // nothing else.
        LazyComponentBase component = getLazyComponentBase(pageUri.getPlugin());
        if(component!= null) {
            return component.goPageForResult(pageUri, listener);
        }
        Log.w(TAG, "goPageForResult apfActivity 方法无法获取组件, page = " + pageUri);
        return ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant
            .GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND.getCode()));
    }

    /**
     * Can create a lazy component as a side effect, since it resolves through
     * getLazyComponentBase.
     */
    public boolean haveRegister(String componentId) {
        return getLazyComponentBase(componentId) != null;
    }

    @Override
    public boolean isUrlResolvable(PageUri pageUri) {
        // A null URI, or a null or empty page URL, is rejected before any protocol check.
        if (pageUri == null || pageUri.getPageUrl() == null || pageUri.getPageUrl().isEmpty()) {
            Log.w(TAG, "isUrlResolvable: current url is empty");
            return false;
        }

        boolean result = false;
        // Only "cmp" URIs can come out true. For any other protocol, result stays false.
        if ("cmp".equals(pageUri.getProtocol())) {
            if (!pageUri.getPageUrl().trim().startsWith("cmp://")) {
                Log.w(TAG, "isUrlResolvable: current cmp url is not start with cmp://, url:" + pageUri.getPageUrl());
                return false;
            }
            String comId = pageUri.getPlugin();
            if (AppFactory.instance().getProtocolManager() == null) {
                Logger.w(TAG, "mProtocolManager is  null");
                return false;
            }
            // An unregistered component id still counts as resolvable when a cmp delegate is
            // installed or the id is declared as a dynamically downloaded module. Only when
            // neither applies is an error logged and false returned.
            result = haveRegister(comId);
            if(!result){
                if(null != AppFactory.instance().getIApfComponent().getCmpDelegate()){
                    Logger.w(TAG,"当前url注册了外部代理,组件未注册但url依然有效");
                    return true;
                }
                if(DynamicModuleUtils.isDynamicModuleByComId(comId)){
                    Logger.i(TAG, "当前页面所属组件声明为模块动态下载："+pageUri);
                    return true;
                }
                Logger.e(TAG, "当前url 中的组件 comId=" + comId + "未注册，请检查 " + pageUri.getPageUrl());
            }
        }

        return result;
    }

    @Override
    public void goPage(Context context, PageUri url) {
        // Same routing as goPageWithReturn, with the result dropped.
        goPageWithReturn(context, url);
    }

    @Override
    public Map<String, String> goPageWithReturn(Context context, PageUri uri) {
        // The fallback order is: a registered or lazily created component; otherwise the cmp
        // delegate; otherwise DynamicModuleActivity for a dynamic module; otherwise the
        // component-not-found map. The delegate and dynamic-module paths return null.
        LazyComponentBase lazyComponentBase = getLazyComponentBase(uri.getPlugin());
        if(null != lazyComponentBase) {
           Map<String, String> returnMap = lazyComponentBase.goPageWithReturn(context, uri);
            // Mirrors goPageForResultWithReturn: a component that reports its map variant as not
            // implemented is also sent through the void goPage.
            if(returnMap != null && TextUtils.equals(returnMap.get("go_page_return_msg"), "This method is not implemented")) {
                lazyComponentBase.goPage(context, uri);
            }
            return  returnMap;
        }else{
            final ICmpDelegateInterface cmpDelegate =
                    AppFactory.instance().getIApfComponent().getCmpDelegate();
            if(null != cmpDelegate){
                Logger.i(TAG,"goPage: 执行ICMPDelegateInterface代理");
                cmpDelegate.goPage(context,uri,uri.getPlugin());
            }else{
                if(DynamicModuleUtils.isDynamicModuleByComId(uri.getPlugin())){
                    Logger.i(TAG,"goPage: 执行模块动态下载");
                    Intent intent = new Intent();
                    intent.setClass(context, DynamicModuleActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called
                    // from a Context that is not an Activity, which this Context may be.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("action_on_destroy", 1);
                    intent.putExtra("component_id",uri.getPlugin());
                    // The original URI travels as a string extra, together with the component id.
                    intent.putExtra("page_uri",uri.toString());
                    context.startActivity(intent);
                } else {
                    return ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant
                            .GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND.getCode()));
                }
            }
        }
        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        // Checks the dynamic module before the delegate, the reverse of goPageWithReturn. For a
        // dynamic module it builds a wrapper naming DynamicModuleActivity with an intent holding
        // the component id and URI, and leaves launching it to the caller.
        LazyComponentBase component = getLazyComponentBase(uri.getPlugin());
        if(null != component) {
            return component.getPage(context, uri);
        }else{
            if (DynamicModuleUtils.isDynamicModuleByComId(uri.getPlugin())) {
                PageWrapper pageWrapper = new PageWrapper(DynamicModuleActivity.class.getName(), uri);

                Intent intent = new Intent();
                intent.putExtra("component_id",uri.getPlugin());
                intent.putExtra("page_uri",uri.toString());
                pageWrapper.setIntent(intent);
                return pageWrapper;
            }

            // Reached only when the component is missing and the id is not a dynamic module. With
            // no delegate either, the method returns null.
            final ICmpDelegateInterface cmpDelegate =
                    AppFactory.instance().getIApfComponent().getCmpDelegate();
            if(null != cmpDelegate){
                Logger.i(TAG,"getPage: 执行ICMPDelegateInterface代理");
                return cmpDelegate.getPage(context,uri,uri.getPlugin());
            }
        }
        return null;
    }

    @Override
    public Fragment getFragment(Context context, PageUri url) {
        // A fragment comes only from a component; there is no delegate or dynamic-module fallback,
        // so a missing component yields null.
        LazyComponentBase component = getLazyComponentBase(url.getPlugin());
        if(null != component) {
            return component.getFragment(context, url);
        }
        return null;
    }

    /**
     * 注册了语言切换事件的组件只重新设置属性，其余组件重新初始化
     */
    public void reset() {
        // Example: keys [a,b,c], where b listens for event_app_language_changed. Then b only gets
        // its properties reloaded through setPropertySource, and initialize([a,c]) reruns the full
        // init for the others.
        List<String> shouldReceiveResetCom = getAllComKey();
        if (null == shouldReceiveResetCom) {
            return;
        }
        // Removals happen on this copy, so the contains check below still tests against every
        // original key.
        List<String> finalShouldReceiveResetCom = new ArrayList<String>();
        finalShouldReceiveResetCom.addAll(shouldReceiveResetCom);
        if (null!=mEventBus && !mEventBus.isEmpty()){
            // The list is read from the bus without taking either lock.
            List<EventInfo> languageDownloadInfoList = mEventBus.get("event_app_language_changed");
            if (null != languageDownloadInfoList && !languageDownloadInfoList.isEmpty()){
                for (EventInfo info : languageDownloadInfoList){
                    String componentId = info.componentId;
                    // Listener entries whose component id is not a registered key are ignored. An
                    // id listed twice is refreshed twice but removed only once, which is harmless
                    // because List.remove by value affects the first match.
                    if (shouldReceiveResetCom.contains(componentId)){
                        Log.i(TAG,"该组件注册了语言切换事件监听，采用新方式reset");
                        //使用setPropertySource重新设置属性
                        setPropertySource(componentId);
                        //finalShouldReceiveResetCom集合中相应的组件移除
                        finalShouldReceiveResetCom.remove(componentId);
                    }
                }
            }
        }
        //重新初始化
        initialize(finalShouldReceiveResetCom);
    }

    /**
     * Reloads the component's configuration bean from the config manager. Any exception is logged
     * and the component keeps its previous properties.
     */
    private void setPropertySource(String componentId) {
        LazyComponentBase component = getLazyComponentBase(componentId);
        if(null != component) {
            try{
                component.setPropertySource(AppFactory.instance().getConfigManager().getComponentConfigBean(componentId));
            }catch (Exception e){
                Log.e(TAG, getExceptionMessage(e));
            }
        }
    }

    /**
     * 初始化指定的组件
     */
    public void initialize(List<String> shouldReceiveInitializeCom) {
        // Tag attached to every exception uploaded from this initialize pass.
        Map<String, Object> apmErrorInfo = new HashMap<String, Object>();
        apmErrorInfo.put("module", "appfactory");
        // The beforeInitByAsyn tasks are only queued on the executor, so they may still be running
        // while onInit executes below.
        beforeInitialize(shouldReceiveInitializeCom);

        for (String key : shouldReceiveInitializeCom) {
            try {
                // getComponent can create a lazy component. An entry that resolves to a
                // non-ComponentBase is skipped silently.
                ComponentBase component = getComponent(key);
                if (null != component) {
                    // Context, id, property source and annotation-declared events are all set
                    // before onInit, so onInit can read them.
                    component.setContext(configuration.getContext());
                    component.setId(key);
                    component.setPropertySource(AppFactory.instance().getConfigManager().getComponentConfigBean(key));
                    ApfAnnotationUtils.injectApfEvent(configuration.getContext(), key, component);

                    long startTime = System.currentTimeMillis();
                    // The start time, as a string, is the value later handed to the onInit
                    // performance trace.
                    String perVauel = startTime + "";
                    component.onInit();
                    //如果开启同步阻塞，那个进行同步阻塞
                    if (component.enableInitWithBlock()) {
                        // Only components that opt in through enableInitWithBlock get their
                        // blocking init queued, right after their own onInit.
                        initWithBlock(key);
                    }

                    DataCollection.stopMethodTracing(configuration.getContext(), "appFactoryPerformance", "onInit",
                            ProtocolUtils.getPerInfo("onInit", component.getId(), false, perVauel));

                    // The elapsed time includes only onInit and the queuing of initWithBlock, not
                    // the blocking work itself. Exceeding ExceptionReporterUtils' limit uploads a
                    // warning with code 1005.
                    long offset = System.currentTimeMillis() - startTime;
                    Log.i(TAG, key + "  组件执行时间 onInit end " + offset + "ms");

                    long limit = ExceptionReporterUtils.getRequestLimit();
                    if (offset > limit) {
                        ExceptionUtils.uploadException("maincomponentgradle",
                                1005, new Exception(), ExcLevel.WARN,
                                null, apmErrorInfo);
                    }
                }
            } catch (Exception e) {
                // A failure uploads code 1000 and the loop continues with the next key, so one
                // broken component does not stop the others.
                Log.e(TAG, getExceptionMessage(e));
                ExceptionUtils.uploadException("maincomponentgradle",
                        1000, e, ExcLevel.ERROR,
                        null, apmErrorInfo);
            }
        }
    }


    /**
     * Only eager keys are initialized here; lazy components are not part of this list.
     */
    public void initialize() {
        List<String> shouldReceiveInitializeCom = getNormalComKey();
        if(null != shouldReceiveInitializeCom){
            initialize(shouldReceiveInitializeCom);
        }else{
            Log.w(TAG,"getNormalComKey() returns null!");
        }
    }

    /**
     * The id from acquireInitialTaskSep is handed back through releaseInitailTaskSep once the work
     * ends. Because any exception is caught first, a throwing initWithBlock still reaches the
     * release.
     */
    private void initWithBlock(final String key) {
        final int id = AppFactory.instance().acquireInitialTaskSep(key);
        configuration.mTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The component is looked up again by key inside the task, so one removed by
                    // onDestroy in the meantime is simply skipped.
                    ComponentBase component = getNotLazyComponentBaseWithoutInit(key);
                    if (null != component) {
                        component.initWithBlock();
                    }
                    Log.i(TAG, key + "  组件开始执行 initWithBlock---------end--------");
                } catch (Exception e) {
                    Log.w(TAG, getExceptionMessage(e));
                }
                AppFactory.instance().releaseInitailTaskSep(id);
            }
        });
    }


    /**
     * Only eager components whose class overrides beforeInitByAsyn, per ProtocolUtils, get a task.
     * Each task re-resolves the component when it runs.
     */
    private void beforeInitialize(List<String> SRIcomponents) {
        if (SRIcomponents != null) {
            for(final String key : SRIcomponents){
                try {
                    ComponentBase component = getNotLazyComponentBaseWithoutInit(key);
                    if (null == component) {
                        continue;
                    }
                    if (ProtocolUtils.isOverrideComponentBase(component.getClass(),
                            "beforeInitByAsyn")) {

                        configuration.mTaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ComponentBase component = getNotLazyComponentBaseWithoutInit(key);
                                if (null != component) {
                                    component.beforeInitByAsyn();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w(TAG, getExceptionMessage(e));
                }

            }
        }
    }

    /**
     * Counterpart run at the end of afterBuild: only components overriding afterInitByAsyn get a
     * task, queued after every afterInit has returned.
     */
    private void afterInitialize(List<String> SRIcomponents) {
        for(final String key : SRIcomponents){
                try {
                    ComponentBase component = getNotLazyComponentBaseWithoutInit(key);
                    if (null == component) {
                        continue;
                    }

                    if (ProtocolUtils.isOverrideComponentBase(component.getClass(),
                            "afterInitByAsyn")) {

                        configuration.mTaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ComponentBase component = getNotLazyComponentBaseWithoutInit(key);
                                if(null != component){
                                    component.afterInitByAsyn();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w(TAG, getExceptionMessage(e));
                }

        }
    }

    public void afterBuild(List<ComponentEntry> componentEntries) {
        Map<String, Object> apmErrorInfo = new HashMap<String, Object>();
        apmErrorInfo.put("module", "appfactory");

        // Events are auto-registered before any afterInit runs, so events fired from afterInit
        // already reach the declared listeners.
        autoRegisterEvent(AppFactory.instance().getComponentEntries());

        List<String> needCallComponents = getNormalComKey();

        if(null != needCallComponents){
            for (String key : needCallComponents) {
                try {
                    ComponentBase component = getNotLazyComponentBaseWithoutInit(key);
                    if(null != component){
                        String perVauel = System.currentTimeMillis()+"";
                        long startTime = System.currentTimeMillis();
                        // Timed like onInit. Exceeding the limit uploads code 1006, and an
                        // exception uploads code 1001 before moving on to the next key.
                        component.afterInit();
                        DataCollection.stopMethodTracing(configuration.getContext(), "appFactoryPerformance", "afterInit",
                                ProtocolUtils.getPerInfo("afterInit", component.getId(), false, perVauel));

                        long offset = System.currentTimeMillis() - startTime;
                        long limit = ExceptionReporterUtils.getRequestLimit();
                        if (offset > limit) {
                            ExceptionUtils.uploadException("maincomponentgradle",
                                    1006, new Exception(), ExcLevel.WARN,
                                    null, apmErrorInfo);
                        }
                    }

                } catch (Exception e) {
                    Log.e(TAG, getExceptionMessage(e));
                    ExceptionUtils.uploadException("maincomponentgradle",
                            1001, e, ExcLevel.ERROR,
                            null, apmErrorInfo);
                }
            }
            // Runs only after the whole afterInit loop, for the same eager keys.
            afterInitialize(needCallComponents);
        }else{
            Log.w(TAG,"getNormalComKey() returns null!");
        }
    }

    @Override
    public void onDestroy() {
        // Covers both maps, but onDestroy is called only for entries that are ComponentBase.
        // Exceptions are logged per component.
        List<String> needCallComponents = getAllComKey();
        if (needCallComponents != null) {
            for (String key : needCallComponents) {
                ComponentBase component = getComponent(key);
                if(null != component){
                    try {
                        component.onDestroy();
                    } catch (Exception e) {
                        Log.w(TAG, getExceptionMessage(e));
                    }
                }
            }
        }
        // Clearing every map, the event bus included, means later lookups find nothing registered.
        // getLazyComponentBase can then only return what LazyInitUtils creates.
        mComponents.clear();
        mLazyComponents.clear();
        mEventBus.clear();
    }

    /**
     * 对插件进行自动事件注册
     *
     * @param componentEntries
     */
    private void autoRegisterEvent(List<ComponentEntry> componentEntries) {
        // Each handler event declared on each entry is registered with its own sync flag and class
        // path. An exception is only logged and stops the remaining registrations.
        try {
            if (null == componentEntries || componentEntries.size() == 0) {
                return;
            }
            for (ComponentEntry entry : componentEntries) {
                List<HandlerEventInfo> infoList = entry.mHandlerEventInfo;
                if(infoList != null && infoList.size() > 0){
                    for (HandlerEventInfo info : infoList) {
                        registerEvent(configuration.getContext(), info.getmWantReristerEventName(),
                            info.getWantReristerId(), info.getHandlerEventDealWithMethod(),info.isSyncRegister(),info.getClassPath());
                    }
                }

            }
        } catch (Exception e) {
            Log.i(TAG, "autoRegisterEvent error " + getExceptionMessage(e));
        }
    }

    /**
     * 获得插件属性 Map
     *
     * @param id
     * @param componentEntries
     * @return
     */
    private Map<String, Object> getParamMap(String id, List<ComponentEntry> componentEntries) {
        // Returns the property map of the entry whose namespace and name form the given id, or
        // null when there is no such entry.
        ComponentEntry entry = getComponentEntrty(id, componentEntries);
        if (null != entry) {
            return entry.mPropertyMap;
        }
        return null;
    }

    private ComponentEntry getComponentEntrty(String id, List<ComponentEntry> componentEntries) {
        if (null == componentEntries || componentEntries.size() == 0 || null == id) {
            return null;
        }

        for (ComponentEntry entry : componentEntries) {
            // The id is rebuilt from namespace and name through ProtocolUtils and compared
            // case-sensitively.
            String comId = ProtocolUtils.getComId(entry.mNamespace, entry.mName);
            if (id.equals(comId)) {
                return entry;
            }
        }
        return null;
    }


    /**
     * 事件分发
     */
    private MapScriptable[] distributionEvent(Context context, final String caller, final String event, final MapScriptable param, boolean isAlsoTryBestRunOnCurrentThread, List<HandlerEventInfo> handlerEvents) {
        /**
         * 设置过初始化之前线程统计的访问
         */
        boolean needStatics = false;
        // Timing data is gathered only during startup (isInitFinished false) and only on the main
        // thread.
        if(!isInitFinished && Looper.getMainLooper().getThread() == Thread.currentThread()){
            needStatics = true;
        }
        long startTimeAll = System.currentTimeMillis();

        boolean isTriggerEventAsync = TRIGGER_EVENT_ASYNC.equals(caller);

        //对特殊的事件进行处理
        if (isSpecialEvent(event)) {
            defaultEventDealWith(context, event, param, isTriggerEventAsync);
            if(!isInitFinished && needStatics){
                addToStatics(context, event, null, startTimeAll);
            }
            return null;
        }

        List<EventInfo> infoList;
        // The list is fetched under the map lock, then copied under its own lock below.
        // Registrations made during this dispatch therefore do not affect this pass.
        synchronized (mEventBus) {
            infoList = mEventBus.get(event);
        }

        if (null == infoList || infoList.size() == 0) {
            if(!isInitFinished && needStatics){
                addToStatics(context, event, null, startTimeAll);
            }
            return null;
        }
        List<EventInfo> processList = null;
        synchronized (infoList) {
            // Collections.copy needs a destination at least as long as the source, so the copy is
            // pre-filled with as many nulls as infoList has entries.
            processList = new LinkedList<EventInfo>(Arrays.asList(new EventInfo[infoList.size()]));
            Collections.copy(processList, infoList);
        }

        List<MapScriptable> reMapScriptables = new ArrayList<MapScriptable>();
        //设置是否启动是异步触发事件的等待机制,默认是false不等待
        boolean isAwaitEvent = ProtocolUtils.isWaitDown(param) && isTriggerEventAsync;
        // Each entry counts the latch down exactly once on every path below: skipped,
        // dynamic-module launch, missing receiver, executor task, or inline call. A full wait
        // therefore ends once every task has finished.
        final CountDownLatch countDownLatch = new CountDownLatch(processList.size());

        Long loginInTime = null;
        long startTimeInMethod = 0l;
        //保留上一个事件处理者的线程判断结果
        boolean isRunOnThread = false;
        for (EventInfo info : processList) {

            // Entries matching a handler in the caller's handlerEvents list, compared by component
            // id and method, are skipped.
            if(isHandlerEvent(info,handlerEvents)){
                countDownLatch.countDown();
                continue;
            }

            final String componentId = info.componentId;

            IEventHandler eventHandler = null;

            // A class-path listener is delivered to a cached or newly created IEventHandler. If
            // none can be made and the component is a dynamic module, DynamicModuleActivity is
            // launched with the event name, param and class path instead, and the entry is
            // skipped.
            if(!TextUtils.isEmpty(info.classPath)){
                eventHandler = getEventHandler(info.componentId,info.classPath);

                if(null == eventHandler && DynamicModuleUtils.isDynamicModuleByComId(info.componentId)){
                    Logger.i(TAG,"getEventHandler: 执行模块动态下载");
                    Intent intent = new Intent();
                    intent.setClass(context, DynamicModuleActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("action_on_destroy", 2);
                    intent.putExtra("component_id",info.componentId);
                    intent.putExtra("class_path",info.classPath);
                    intent.putExtra("event_name",event);
                    intent.putExtra("event_param",param);
                    intent.putExtra("is_run_in_thread",isRunOnThread);
                    context.startActivity(intent);
                    countDownLatch.countDown();
                    continue;
                }
            }

            //判断同步还是异步
            if (!info.isSyn && isAlsoTryBestRunOnCurrentThread || isTriggerEventAsync) {
                isRunOnThread = true;
            } else {
                isRunOnThread = false;
            }

            // A resolved handler takes priority. Otherwise the component is looked up, which may
            // create a lazy one.
            final Object receiver = eventHandler == null ? getLazyComponentBase(componentId) : eventHandler;
            final String responseMethodName = info.responseMethodName;
            // With no receiver, the cmp delegate (if any) is given the event on the executor. Its
            // result is never collected, and the latch is counted down right away rather than when
            // the delegate finishes.
            if(null == receiver) {
                final ICmpDelegateInterface cmpDelegate =
                        AppFactory.instance().getIApfComponent().getCmpDelegate();
                if(null != cmpDelegate){
                    Log.i(TAG,"distributionEvent: 执行ICMPDelegateInterface代理");
                    configuration.mTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            cmpDelegate.triggerEvent(context,event,param,componentId);
                        }
                    });
                }
                countDownLatch.countDown();
            } else {
                //同步异步执行事件
                if (isRunOnThread) {
                    // Results from executor runs are discarded; only inline deliveries contribute
                    // to the returned array.
                    configuration.mTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            sendEvent(context, componentId, receiver, responseMethodName,
                                    param, event, caller + " from Thread ");
                            countDownLatch.countDown();
                        }
                    });
                } else {
                    // Counted down before the inline call, since the call completes on this thread
                    // before any await.
                    countDownLatch.countDown();
                    //尝试在currentThread 线程执行
                    if(loginInTime == null){
                        loginInTime = System.currentTimeMillis();
                    }
                    String perVauel = System.currentTimeMillis() + "";
                    MapScriptable reMap = sendEvent(context, componentId,
                            receiver, responseMethodName,
                            param, event, caller);
                    /**
                     * 设置过初始化之前线程统计的访问
                     */
                    if(!isInitFinished && needStatics && receiver instanceof LazyComponentBase){

                        DataCollection.stopMethodTracing(context, "appFactoryPerformance", "sync_event_when_init",
                                ProtocolUtils.getPerInfo(event, ((LazyComponentBase)receiver).getId(), false, perVauel));
                    }
                    // Example: if the first inline delivery started at t=1000 ms and the
                    // uc_on_login_success receiver returns at t=1040 ms, startTimeInMethod becomes
                    // 40. With several receivers the last one's value wins.
                    if("uc_on_login_success".equals(event) && receiver instanceof LazyComponentBase){
                        //登陆时启动性能统计记录
                        DataCollection.stopMethodTracing(context, "appFactoryPerformance", "loginInEvent",
                                ProtocolUtils.getPerInfo("loginInEvent", ((LazyComponentBase)receiver).getId(), false, perVauel));
                        startTimeInMethod = System.currentTimeMillis()-loginInTime;
                    }
                    if (null != reMap) {
                        reMapScriptables.add(reMap);
                    }
                }
            }
        }

        // Blocks until every entry has counted down. On interruption the wait is abandoned with a
        // warning and dispatch continues without the remaining results.
        if(isAwaitEvent){
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                Log.w(TAG, "distributionEvent--------" + event + "---------------------" + getExceptionMessage(e));
            }
        }

        // A value of 0, whether from no login receiver or from a delivery finishing within the
        // same millisecond, is not reported.
        if(startTimeInMethod > 0){
            //登陆时启动性能统计记录
            DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timeend_business_com_all_login",
                    startTimeInMethod+"");
        }

        // Both branches record the same startup timing. The only difference is returning null
        // versus an array of the non-null inline results.
        if (reMapScriptables.size() == 0) {
            if(!isInitFinished && needStatics){
                addToStatics(context, event, processList, startTimeAll);
            }

            return null;
        } else {
            if(!isInitFinished && needStatics){
                addToStatics(context, event, processList, startTimeAll);
            }
            return reMapScriptables.toArray(new MapScriptable[0]);
        }

    }

    /**
     * Matches on component id and method name, case-insensitively. A null or empty handler list
     * never skips anything.
     */
    private boolean isHandlerEvent(EventInfo info,List<HandlerEventInfo> handlerEvents){
        if(null == info || null == handlerEvents || handlerEvents.isEmpty()){
            return false;
        }

        for(HandlerEventInfo handlerEventInfo : handlerEvents){
            if(handlerEventInfo.getWantReristerId().equalsIgnoreCase(info.componentId)
                    && handlerEventInfo.getHandlerEventDealWithMethod().equalsIgnoreCase(info.responseMethodName)){
                return true;
            }
        }
        return false;
    }


    /**
     * The instance cache in IApfEvent is keyed by class path alone, so every component listing the
     * same class path shares one handler. A missing instance is created through
     * PluginDelegateUtils and cached only if it implements IEventHandler.
     */
    private IEventHandler getEventHandler(String componentId,String classPath){
        if(TextUtils.isEmpty(classPath) || TextUtils.isEmpty(componentId)){
            return null;
        }

        IEventHandler eventHandler = AppFactory.instance().getIApfEvent().getEventHandler(classPath);

        if(eventHandler == null){
            Object object = PluginDelegateUtils.getClassInstance(componentId,classPath,IEventHandler.class,null);
            if(object != null && object instanceof IEventHandler){
                eventHandler = (IEventHandler) object;
                AppFactory.instance().getIApfEvent().addEventHandler(classPath,eventHandler);
            }
        }

        return eventHandler;
    }

    /**
     * 实际的事件发送方法
     *
     * @param componentBase 接收组件
     */
    private MapScriptable sendEvent(Context context, String componentId,
                                        Object componentBase, String event, MapScriptable param,
                                        String eventName,
                                        String caller) {

        // The parameter named event receives the listener's response method name, while eventName
        // carries the actual event; both reach the receiver, through the call and through the
        // SmcContext.
        MapScriptable rewturnMap = null;
        MapScriptable outMap;
        try {

            long startTime = System.currentTimeMillis();
            // Each delivery gets a new SmcContext wrapping the caller's Context, tagged with the
            // receiving component id and the event name.
            SmcContext appFactoryContext = new SmcContext(context);
            appFactoryContext.setComponentId(componentId);
            appFactoryContext.setEventName(eventName);
            if(componentBase instanceof IEventHandler){
                rewturnMap = ((IEventHandler) componentBase).receiveEvent(appFactoryContext,event,param);
            }else if(componentBase instanceof LazyComponentBase){
                LazyComponentBase componentBase1 = ((LazyComponentBase) componentBase);
                rewturnMap = componentBase1.receiveEvent(appFactoryContext,event,param);
                // A LazyComponentBase always gets both overloads, first with the SmcContext and
                // then with the plain Context. The second result is used only when the first
                // returned null.
                outMap = componentBase1.receiveEvent(context,event,param);
                if(rewturnMap == null && outMap != null){
                    rewturnMap = outMap;
                }
            } else {
                // Any other receiver type is logged, prefixed with the caller tag, and yields
                // null.
                Log.w(TAG, caller + "receiveEvent error the element is not IEventHandler or LazyComponentBase");
                return null;
            }
        } catch (Exception e) {
            // An exception is logged and whatever was already assigned is returned; that is null
            // if the first receiveEvent threw.
            Log.e(TAG, getExceptionMessage(e));
        }
        return rewturnMap;
    }

    /**
     * These four names are matched case-sensitively and never use the event bus: distributionEvent
     * sends them to all components and eventHasRegister always reports them as registered.
     */
    private boolean isSpecialEvent(String event) {
        return "android.net.conn.CONNECTIVITY_CHANGE".equals(event) ||
            "KEY_ADAPTER_LONIN_EVENT".equals(event) ||
            "KEY_ADAPTER_LONIN_OUT_EVENT".equals(event) ||
            "event_system_home_on_click".equals(event);
    }

    private void defaultEventDealWith(final Context context, final String event, final MapScriptable mapScriptable, boolean isAsyn) {
        if (!isSpecialEvent(event)) {
            return;
        }

        // Every registered key receives the event. Each is resolved through getLazyComponentBase,
        // and a null lookup is skipped.
        List<String> comIds = getAllComKey();
        if(null != comIds && comIds.size() > 0){
                if (isAsyn) {
                    // As in distributionEvent, the wait happens only when ProtocolUtils.isWaitDown
                    // accepts the param, and one latch count is reserved per key.
                    boolean isAwaitEvent = ProtocolUtils.isWaitDown(mapScriptable);

                    final CountDownLatch countDownLatch = new CountDownLatch(comIds.size());
                    for (final String logKey : comIds) {
                        final LazyComponentBase element = getLazyComponentBase(logKey);
                        if (null == element) {
                            // A key that resolves to nothing counts down immediately, so a full
                            // wait never blocks on a missing component.
                            countDownLatch.countDown();
                        } else {
                            configuration.mTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        long startTime = System.currentTimeMillis();
                                        dealWithSpecialEvent(context, mapScriptable, event, element, logKey);
                                    } catch (Exception e) {
                                        // A failing component is logged inside its own task and
                                        // the latch is still counted down, so one failure cannot
                                        // stall the wait.
                                        Log.w(TAG, "dealWithSpecialEvent--------" + getExceptionMessage(e));
                                    }
                                    countDownLatch.countDown();
                                }
                            });
                        }
                    }

                    if (isAwaitEvent) {
                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            Log.w(TAG, "dealWithSpecialEvent--------" + getExceptionMessage(e));
                        }
                    }
                } else {

                    // In this synchronous branch components are called in key order on the current
                    // thread. An exception thrown by a component is not caught here, so it reaches
                    // the trigger caller and the remaining components are not called.
                    for (final String logKey : comIds) {
                        LazyComponentBase element = getLazyComponentBase(logKey);
                        if (null != element) {
                            dealWithSpecialEvent(context, mapScriptable, event, element, logKey);
                        }
                    }
                }
        }
    }

    /**
     * Maps each special event to a fixed lifecycle call on the component. Only the home-click case
     * catches its own exceptions.
     */
    private void dealWithSpecialEvent(Context context, MapScriptable mapScriptable, String event, LazyComponentBase element, String logKey) {

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(event)) {
            element.onNetWorkChange(mapScriptable);
        } else if ("KEY_ADAPTER_LONIN_EVENT".equals(event)) {
            //每次登陆成功都要保存登陆事件参数
            loginEventParam = mapScriptable;

            //懒加载组件已处理过登录事件则不再重复处理
            if (mLazyComponents != null && mLazyComponents.containsValue(element)) {
                boolean isCurrentHaveLogin = element.isStateExist("{apf_is_login_called}");
                if (isCurrentHaveLogin) {
                    return;
                }
            }
            // The state is added before loginEvent runs, so a failing loginEvent still leaves the
            // component marked as logged in.
            element.addState("{apf_is_login_called}");

            element.loginEvent(mapScriptable);
        } else if ("KEY_ADAPTER_LONIN_OUT_EVENT".equals(event)) {
            element.logOutEvent(mapScriptable);
            // The state is cleared after logOutEvent, so the next login reaches lazy components
            // again.
            element.removeState("{apf_is_login_called}");
        } else if ("event_system_home_on_click".equals(event)) {

            try {
                element.onSwitchAppAsync(context, mapScriptable);
            } catch (Exception e) {
                Log.w(TAG, "onSwitchAppAsync 出现异常 当前id是 " + logKey + " 异常信息是" + getExceptionMessage(e));
            }
        }
    }

    /**
     * 处理通知事件
     */
    @Override
    public void triggerEvent(IComponentContext context, String eventName, Map eventData) {
        // Event-center entry point: wraps the raw map in a MapScriptable and dispatches
        // asynchronously. Passing null for handlerEvents means no listener is skipped.
        triggerEventAsync(context.getContext(), eventName, new MapScriptable(eventData), null);
    }

    public MapScriptable getLoginEventParam() {
        return loginEventParam;
    }

    /**
     * Builds the event name followed by each listener's component id, CRLF-separated, including
     * entries skipped during dispatch. A null list yields a fixed no-receiver message instead.
     */
    private void addToStatics(Context context, String event, List<EventInfo> reachableInfos, long startTimeAll) {
        String eventMesage = event + "\r\n";

        if (reachableInfos == null) {
            eventMesage = "没有发现接收事件组件，事件名称是: " + event;
        } else {
            for (EventInfo info : reachableInfos) {
                eventMesage = eventMesage  + info.componentId + "\r\n";
            }
        }

        DataCollection.stopMethodTracing(context, "appFactoryPerformance", "trigger_event_when_init",
                ProtocolUtils.getPerInfo("trigger_event_when_init", eventMesage, false, startTimeAll+""));
    }

    /**
     * Returns "null" when the exception carries no message.
     */
    private String getExceptionMessage(Exception e) {
        if (e != null) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            return String.valueOf(e.getMessage());
        } else {
            return "Exception is null";
        }
    }

    @Override
    public IEventCenterManager getEventCenterManager() {
        return this;
    }

    /**
     * 获取协议名
     *
     * @return protocol type
     */
    @Override
    public String getType() {
        // The same protocol name that isUrlResolvable checks, so only URIs of this type are
        // resolved here.
        return "cmp";
    }

    /**
     * 协议初始化，此处无需处理
     */
    @Override
    public void initialize(Map<String, Object> properties) {

    }

    /**
     * Looks up goPageWithReturn(IApfPageContext, PageUri) by reflection on the component's runtime
     * class; getMethod finds public methods, including inherited ones. Any reflection failure,
     * including an exception thrown inside that method, is printed and falls back to
     * goPageWithReturn(Context, PageUri), which resolves the component again.
     */
    @Override
    public Map<String, String> goPageWithReturn(IApfPageContext apfPageContext, PageUri pageUri) {
        LazyComponentBase component = getLazyComponentBase(pageUri.getPlugin());
        if (null != component) {
            try {
                Method method = component.getClass().getMethod("goPageWithReturn", IApfPageContext.class, PageUri.class);
                Logger.i(TAG,"hasMethod goPageWithReturn(IApfPageContext context, PageUri pageUri) = true");
                // The unchecked cast relies on the reflected method returning a String-to-String
                // map; the not-implemented marker check below mirrors the other goPage variants.
                Map<String, String> rMap = (Map<String, String>) method.invoke(component, apfPageContext, pageUri);
                if (rMap != null && TextUtils.equals(rMap.get("go_page_return_msg"), "This method is not implemented")) {
                    component.goPage(apfPageContext.getContext(), pageUri);
                }
                return rMap;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            Logger.i(TAG,"hasMethod goPageWithReturn(IApfPageContext context, PageUri pageUri) = false");
            return goPageWithReturn(apfPageContext.getContext(), pageUri);
        } else {
            // Without a component, this mirrors the Context-based variant: delegate first, then
            // DynamicModuleActivity, then the not-found map, all using the page context's Context.
            final ICmpDelegateInterface cmpDelegate =
                AppFactory.instance().getIApfComponent().getCmpDelegate();
            if (null != cmpDelegate) {
                Logger.i(TAG, "goPage: 执行ICMPDelegateInterface代理");
                cmpDelegate.goPage(apfPageContext.getContext(), pageUri, pageUri.getPlugin());
            } else {
                if (DynamicModuleUtils.isDynamicModuleByComId(pageUri.getPlugin())) {
                    Logger.i(TAG, "goPage: 执行模块动态下载");
                    Intent intent = new Intent();
                    intent.setClass(apfPageContext.getContext(), DynamicModuleActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("action_on_destroy", 1);
                    intent.putExtra("component_id", pageUri.getPlugin());
                    intent.putExtra("page_uri", pageUri.toString());
                    apfPageContext.getContext().startActivity(intent);
                } else {
                    return ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND.getCode()));
                }
            }
        }
        return null;
    }
}
