/*
 * Loads app configuration into in-memory maps and answers lookups by id, usually wrapped in a
 * ConfigBean. The maps cover page definitions, component entries, widget properties and events,
 * page attributes, Scheme service settings, data sources and routing agent objects. Each init
 * method fills its map once, using a null test outside and inside a lock on ConfigManager.class,
 * and the reset methods parse again under that same lock; the add methods merge extra entries
 * under the instance lock and never overwrite an existing key. Service hosts come from the
 * "online-h5" and "local-h5" sections of components.json and are resolved into two host maps; the
 * local entries are then stored to a database on the AppFactory executor. Getters return null
 * while their map has not been initialized, so the matching init method must run before any
 * lookup.
 */
package com.nd.smartcan.appfactory.Config;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBean;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBeanOrmDao;
import com.nd.smartcan.appfactory.businessInterface.Operate.IDynamicRoutePage;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.utils.ApfUtils;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.utils.JsonFileUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.PatternSyntaxException;

/**
 * 读取所有的配置文件（包括 page、building、widget）
 */
public final class ConfigManager implements IConfigManager {
    /**
     * ONLINE and LOCAL pick which host map the package-private int overload of setMapData writes
     * to.
     */
    private final static String TAG = "ConfigManager";
    public final static int ONLINE = 0;
    public final static int LOCAL = 1;
    /**
     * Set to a fresh Object at the end of parsePageConfig and cleared in onDestory; it is only a
     * marker object.
     */
    private Object haveInitial = null;
    //所有配置文件
    private Map<String, Object> mAllConfig = null;
    //构件管理map
    private Map<String, ComponentEntry> componentEntryMap  = null;
    
    /**
     * Widget id to its "properties" map, after adaptWidget has copied the parent and top keys into
     * that map.
     */
    private Map<String, Map<String, Object>> mWidgetMap = null;
    /**
     * Widget id to its "event" map, filled by the same parse as mWidgetMap.
     */
    private Map<String, Map<String, Object>> mWidgetEvents = null;
    /**
     * Raw widget entries exactly as parsed; getWidgetById reads from this map.
     */
    private Map<String, Map<String, Object>> mWidgets = null;
    /**
     * Two levels: component id, then page name, then that page's attribute map.
     */
    private Map<String, Object> mPageAttributes = null;
    
    /**
     * Filled only by initAgentClasses, keyed by the config key the agent object was built from.
     */
    private Map<String, Object> mAgentClasses = null;

    private Context context = null;

    /**
     * Both host maps map a component id to a resolved host string. They are created here and never
     * reassigned, so they start out empty rather than null.
     */
    private Map<String, String> mOnlineHostMap = new HashMap<String, String>();
    private Map<String, String> mLocalHostMap = new HashMap<String, String>();
    //配置文件中 Scheme 的服务配置
    private Map<String, Map<String, Object>> mServiceMap = null;
    //数据源配置
    private Map<String, Map<String, Object>> mDataSourceMap = null;

    /**
     * The two keys with a double underscore are widget-level keys; adaptWidget copies them into
     * properties under the single-underscore names.
     */
    static final String KEY_EVENT = "event";
    static final String KEY_PROPERTIES = "properties";
    static final String KEY_UNIFIED_URL = "unified_url";
    static final String KEY_PARENT_A = "__parent";
    static final String KEY_PARENT = "_parent";
    static final String KEY_TOP_A = "__top";
    static final String KEY_TOP = "_top";
    /**
     * Placeholder text that setMapData replaces with the environment's unified_url value.
     */
    static final String FORMAT_UNIFIED_URL = "${unified_url}";
    private String CONFIG_ASSETS_PATH = "/pages/pages.json";
    /**
     * Prefix that getComIdByHost strips from a URL before it takes the first path segment as a
     * component id.
     */
    private String rootPath = null;
    
    /**
     * Keeps the context for the no-argument initServiceComponentConfig, and replaces the default
     * assets path with the path passed in.
     */
    public ConfigManager(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            new IllegalArgumentException("ConfigManager 检查发现 参数 context or path 是空");
        }
        CONFIG_ASSETS_PATH = path;
        this.context = context;
    }

    /**
     * Returns the live internal map, not a copy, so a caller's changes affect every later lookup.
     */
    @Deprecated
    public Map<String, Object> getPagesMap() {
        return mAllConfig;
    }

    @Deprecated
    public Map<String, ComponentEntry> getBuildMap() {
        return componentEntryMap;
    }

    @Deprecated
    public Map<String, Map<String, Object>> getWidgetMap() {
        return mWidgetMap;
    }

    /**
     * Loads the service map only when it is null, so repeated calls cost nothing. If the parse
     * yields null, an empty HashMap is used instead, so callers such as addServiceMap and
     * setMapData can use the map without null checks.
     */
    private void parseServiceConfig() {
        if (null == mServiceMap) {
            mServiceMap = Json2JavaUtil.presetServiceToMap(AppFactory.instance()
                    .getJsonFactory());
        }

        if (null == mServiceMap) {
            mServiceMap = new HashMap<String, Map<String, Object>>();
        }
    }

    /**
     * 添加服务配置信息
     */
    void addServiceMap(Map<String, Map<String, Object>> serviceMap) {
        // Locks on this instance, not on the ConfigManager.class lock used by the init and reset
        // methods. Keys already present win: with an existing "a" and incoming {"a","b"}, only "b"
        // is added.
        synchronized (this) {
            if (null == serviceMap || serviceMap.isEmpty()) {
                return;
            }

            parseServiceConfig();

            Set<Map.Entry<String, Map<String, Object>>> entrySet = serviceMap.entrySet();
            for (Map.Entry<String, Map<String, Object>> entry : entrySet) {
                if (!mServiceMap.containsKey(entry.getKey())) {
                    mServiceMap.put(entry.getKey(),entry.getValue());
                    Logger.d(TAG, "addServiceMap, componentId = " + entry.getKey());
                }
            }
        }
    }

    /**
     * Clears and nulls the component, page and page-attribute maps, so the next
     * initComponentConfig, initPageConfig or initPageAttributes parses again. The widget, service,
     * data source, agent and host maps are left as they are.
     */
    public void onDestory() {
        if (null != componentEntryMap) {
            componentEntryMap.clear();
        }
        componentEntryMap = null;
        
        if (null != mAllConfig) {
            mAllConfig.clear();
        }
        if (null != mPageAttributes) {
            mPageAttributes.clear();
        }
        mPageAttributes = null;
        mAllConfig = null;
        haveInitial = null;
        CONFIG_ASSETS_PATH = null;
        
    }
    /**
     * 初始化组件信息
     */
    public void initComponentConfig(List<ComponentEntry> componentEntries){
        if (null == componentEntries) {
            new IllegalArgumentException(
                    "ConfigManager 检查发现 参数 componentEntries 是null");
        }
        
        // The unlocked null test skips the lock once the map exists; the second test inside the
        // lock stops two threads that both saw null from parsing twice.
        if (null == componentEntryMap) {
            synchronized (ConfigManager.class) {
                if(componentEntryMap == null){
                    parseComponentConfig(componentEntries);// 解析组件配置文件
                }
            }
        }
    }
    
    /**
     * Parses every time, replacing the current map whenever the list is non-empty.
     */
    public void resetComponentConfig(List<ComponentEntry> componentEntries) {
        if (null == componentEntries) {
            new IllegalArgumentException(
                    "ConfigManager 检查发现 参数 componentEntries 是null");
        }
        synchronized (ConfigManager.class) {
            parseComponentConfig(componentEntries);//解析组件配置文件
        }
    }
    
    private void parseComponentConfig(List<ComponentEntry> componentEntries) {
        // A null or empty list returns before a new map is made, so the previous map, or null,
        // stays in place.
        if (null == componentEntries || componentEntries.isEmpty()) {
            return;
        }
        componentEntryMap = new ConcurrentHashMap<String, ComponentEntry>();
        String key = "";
        for (ComponentEntry componentEntry : componentEntries) {
            if (null == componentEntry) {
                continue;
            }
            // The key is ProtocolUtils.getComId of namespace and name. Two entries that give the
            // same key keep only the later one.
            key = ProtocolUtils.getComId(componentEntry.mNamespace,
                    componentEntry.mName);
            componentEntryMap.put(key, componentEntry);
        }
    }
    
    /**
     * 初始化页面的所有配置
     */
    public void initPageConfig() {
        // Same double-checked pattern as initComponentConfig, applied to the page map.
        if (null == mAllConfig) {
            synchronized (ConfigManager.class) {
                if(mAllConfig == null){
                    parsePageConfig();
                }
            }
        }
    }
    /**
     * 初始化页面的所有配置
     */
    public void initPageAttributes() {
        if (null == mPageAttributes) {
            synchronized (ConfigManager.class) {
                if(mPageAttributes == null){
                    parsePageAttributes();
                }
            }
        }
    }
 
    /**
     * 初始化ServiceComponentConfig
     */
    public void initServiceComponentConfig(){
        // mOnlineHostMap is never null here, so in practice this re-runs the service setup only
        // while mServiceMap is still null.
        if(mOnlineHostMap==null||mServiceMap==null){
            synchronized (ConfigManager.class) {
                if(mOnlineHostMap==null || mServiceMap==null){
                    initServiceComponentConfig(context);
                }
            }
        }
    }
    
    public void initWidgetConfig() {
        if (null == mWidgetMap) {
            synchronized (ConfigManager.class) {
                if (null == mWidgetMap) {
                    parseWidgetConfig();
                }
            }
        }
    }

    public void initAgentClasses() {
        if (null == mAgentClasses) {
            synchronized (ConfigManager.class) {
                if (null == mAgentClasses) {
                    // The map is created before the agent lookup, so the null check passes from
                    // then on even if no agent object is added.
                    mAgentClasses = new HashMap<String, Object>();
                    // 将动态路由的代理类对象放到代理类对象集合中
                    Object oAgentClassA =
                            ApfUtils.invokeConfigObject(ApfUtils
                                    .getConfigClass("page_routing_agent_provider_a_class"));
                    // The object is stored only if it implements IDynamicRoutePage; otherwise
                    // getAgentClass returns null for this key.
                    if (null != oAgentClassA && oAgentClassA instanceof IDynamicRoutePage) {
                        mAgentClasses.put("page_routing_agent_provider_a_class", oAgentClassA);
                    }
                }
            }
        }
    }
 
    /**
     * 解析widget配置文件
     */
    private void parseWidgetConfig() {
        // Replaces all three widget maps on every call. An entry with a properties Map goes into
        // mWidgetMap, one with an event Map goes into mWidgetEvents, and entries with neither
        // appear only in mWidgets.
        String path = ProtocolUtils.getLocalConfig();
        mWidgetMap = new ConcurrentHashMap<String, Map<String,Object>>();
        mWidgetEvents = new HashMap<String, Map<String,Object>>();
        //将凸页面配置文件解析为map
        mWidgets = Json2JavaUtil.presetWidgeToMap(AppFactory.instance().getJsonFactory(),path);
        if(null != mWidgets){
            Set<String> keySet = mWidgets.keySet();
            Map<String,Object> value = null; 
            String key = "";
            for(String s : keySet){
                key = s;
                value = mWidgets.get(key);
                if(null != value){
                    Object oProperties = value.get(KEY_PROPERTIES);
                    Object oEvents= value.get(KEY_EVENT);
                    if(null != oProperties && oProperties instanceof Map){
                        Map<String,Object> mPropertiesMap =(Map<String,Object>)oProperties;
                        // mPropertiesMap is the same object held inside mWidgets, so the keys
                        // adaptWidget adds also show up through getWidgetById.
                        adaptWidget(value,mPropertiesMap);//将 "__parent"与"__top" 处理成 "_parent"与"_top"的形式
                        mWidgetMap.put(key, mPropertiesMap);
                    }
                    if(null != oEvents && oEvents instanceof Map){
                        Map<String,Object> mEventsMap =(Map<String,Object>)oEvents;
                        mWidgetEvents.put(key, mEventsMap);
                    }
                }
            }
        }
    }
    /**
     * 将 "__parent"与"__top" 处理成 "_parent"与"_top"的形式
     * @param value
     * @param mPropertiesMap
     */
    private void adaptWidget(Map<String, Object> value,
            Map<String, Object> mPropertiesMap) {
        // Keys already set in properties take precedence. {"__parent":"p","properties":{}} gives
        // properties {"_parent":"p"}, but if properties already holds "_parent":"q", it stays "q".
        if(null == value || null == mPropertiesMap){
            return;
        }
        if(!mPropertiesMap.containsKey(KEY_PARENT)
                && value.containsKey(KEY_PARENT_A)){
            mPropertiesMap.put(KEY_PARENT, value.get(KEY_PARENT_A));
        }
        if(!mPropertiesMap.containsKey(KEY_TOP)
                && value.containsKey(KEY_TOP_A)){
            mPropertiesMap.put(KEY_TOP, value.get(KEY_TOP_A));
        }
    }

    /**
     * 重新加载配置文件
     */
    public void resetPageConfig() {
        // Unlike initPageConfig, this parses even when a page map already exists.
        synchronized (ConfigManager.class) {
            parsePageConfig();
        }
    }

    /**
     * 重新加载凸页面配置文件
     */
    public void resetWidgetConfig() {
        synchronized (ConfigManager.class) {
            parseWidgetConfig();
        }
    }
    
    public void resetPageAttributes() {
        synchronized (ConfigManager.class) {
            parsePageAttributes();
        }
    }
    
    /**
     * Always builds a new ConcurrentHashMap. A null or empty parse result leaves it empty, so
     * getPageConfigBean then returns null for each id instead of reporting an uninitialized map.
     */
    private void parsePageConfig() {
        // 开始load配置文件
        long timestart = System.currentTimeMillis();
        // 加载本地json配置文件
        String path = ProtocolUtils.getLocalConfig();
        Map<String, Object> pageMap = Json2JavaUtil.presetPagesToMap(AppFactory.instance()
                .getJsonFactory(), path);
        int size = 0;
        if (null != pageMap) {
            size = pageMap.size();
        }
        mAllConfig = new ConcurrentHashMap<String, Object>();

        if (size > 0) {// 如果有配置信息
            mAllConfig.putAll(pageMap);
        } else {
            Logger.w(TAG, "配置文件为空！");
        }
        // Records that a parse finished; the time taken and the entry count are then logged.
        haveInitial = new Object();
        long timeend = System.currentTimeMillis();
        Logger.w(TAG, "解析配置文件耗时[" + (timeend - timestart) + "]ms 一共 " + size + " 配置项");
    }
    
    /**
     * 解析属性配置文件
     */
    private void parsePageAttributes() {
        // Loads only while the map is null, so resetPageAttributes changes nothing once the map
        // exists. A null parse result falls back to an empty HashMap.
        if (null == mPageAttributes) {
            mPageAttributes = Json2JavaUtil.presetPageAttrToMap(AppFactory.instance()
                    .getJsonFactory());
        }

        if (null == mPageAttributes) {
            mPageAttributes = new HashMap<String, Object>();
        }
    }

    /**
     * 添加属性配置文件data
     */
    void addPageAttributesMap(Map<String, Object> attributesMap) {
        // Same merge rule as addServiceMap: under the instance lock, keys already present are kept
        // and not overwritten.
        synchronized (this) {
            if (null == attributesMap || attributesMap.isEmpty()) {
                return;
            }

            parsePageAttributes();

            Set<Map.Entry<String, Object>> entrySet = attributesMap.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (!mPageAttributes.containsKey(entry.getKey())) {
                    mPageAttributes.put(entry.getKey(), entry.getValue());
                    Logger.d(TAG, "addPageAttributesMap, componentId = " + entry.getKey());
                }
            }
        }
    }
    
    /**
     * 获取页面配置文件
     * @param configId
     * @return
     */
    public IConfigBean getPageConfigBean(String configId) {
        // The entry under configId must be a Map holding a "properties" Map, or null is returned.
        // "native-injections" is optional and is passed as null when it is absent or not a Map.
        synchronized (ConfigManager.class) {
            // 判断是否初始化
            if (TextUtils.isEmpty(configId)) {
                Logger.w(TAG, "解析配置文件 configId 是null");
                return null;
            }
            if (null == this.mAllConfig) {
                Logger.w(TAG, "解析配置文件 发现初始化json文件----mAllConfig 是null");
                return null;
            }
    
            Object oMap = mAllConfig.get(configId);
            if (null == oMap || !(oMap instanceof Map)) {
                return null;
            }
    
            @SuppressWarnings("unchecked")
            Map<String, Object> mPages = (Map<String, Object>) oMap;
            Object oProperties = mPages.get(KEY_PROPERTIES);
            Object oNativeInjections = mPages.get("native-injections");
            if (null == oProperties || !(oProperties instanceof Map)) {
                Logger.w("ConfigBean", "configId is " + configId + "  propertiesis null or 不是一个Map");
                return null;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> mPropertiesMap = (Map<String, Object>) oProperties;
            Map<String, Object> mNativeInjectionsMap = null;
            if (null == oNativeInjections || !(oNativeInjections instanceof Map)) {
                Logger.d("ConfigBean", "configId is " + configId+ " 属性名称是  native-injectionsis null or 不是一个Map");
            } else {
                mNativeInjectionsMap = (Map<String, Object>) oNativeInjections;
            }
            return new ConfigBean(configId, mPropertiesMap, mNativeInjectionsMap);
        }
    }
    /**
     * 获取页面属性配置文件
     * @param componentId
     * @param pageName
     * @param isLazyInit
     * @return
     */
    public IConfigBean getPageAttributesBean(String componentId, String pageName, boolean isLazyInit) {
        // Looks up the component id first and then the page name inside it. Lazy init runs after
        // the argument checks and before the lookup. The bean id joins both parts with a colon,
        // for example "demo" and "main" give "demo:main".
        synchronized (ConfigManager.class) {
            // 判断是否初始化
            if (TextUtils.isEmpty(componentId) || TextUtils.isEmpty(pageName)) {
                Logger.w(TAG, "解析配置文件 componentId = null 或 pageName = null");
                return null;
            }
            if (null == this.mPageAttributes) {
                Logger.w(TAG, "解析配置文件 发现初始化json文件----mPageAttributes 是null");
                return null;
            }
            
            if(isLazyInit){
                LazyInitUtils.initLazyComponentBase(componentId);
            }
            
            Object oMap = mPageAttributes.get(componentId);
            if (null == oMap || !(oMap instanceof Map)) {
                return null;
            }
    
            @SuppressWarnings("unchecked")
            Map<String, Object> mPages = (Map<String, Object>) oMap;
            Object oProperties = mPages.get(pageName);
            if (null == oProperties || !(oProperties instanceof Map)) {
                Logger.w("ConfigBean", "PageAttributesBean is " + componentId+":" + pageName 
                        + " propertiesis null or 不是一个Map");
                return null;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> mPropertiesMap = (Map<String, Object>) oProperties;
            return new ConfigBean(componentId + ":" + pageName, mPropertiesMap);
        }
    }
    
    /**
     * Copies the keys into a HashSet and then into a list, so the order of the returned ids is not
     * defined.
     */
    public List<String> getAllPageIds() {
        synchronized (ConfigManager.class) {
            if (null == this.mAllConfig) {
                Logger.w(TAG, "getAllPageIds 解析配置文件 发现初始化json文件----mAllConfig 是null");
                return null;
            }
            Set<String> Pagekeys = mAllConfig.keySet();
            if (null == Pagekeys) {
                return null;
            }
            Set<String> Pagekeys1 = new HashSet<String>();
            Pagekeys1.addAll(Pagekeys);
            List<String> pageIds = new ArrayList<String>();
            for (String key1 : Pagekeys1) {
                pageIds.add(key1);
            }
            return pageIds;
        }
    }
    
    /**
     * Returns null when the page map is uninitialized or an argument is empty, and an empty list
     * when nothing matches.
     */
    public List<String> getPageIds(String componentId, String pageName, boolean isLazyInit) {
        synchronized (ConfigManager.class) {
            if (null == this.mAllConfig) {
                Logger.w(TAG, "getPageIds 解析配置文件 发现初始化json文件----mAllConfig 是null");
                return null;
            }
            if (TextUtils.isEmpty(componentId) || TextUtils.isEmpty(pageName)) {
                Logger.w(TAG, "getPageIds 解析配置文件 参数是 null");
                return null;
            }
            if(isLazyInit){
                LazyInitUtils.initLazyComponentBase(componentId);
            }
            Set<String> Pagekeys = mAllConfig.keySet();
            if (null == Pagekeys) {
                return null;
            }
            Set<String> Pagekeys1 = new HashSet<String>();
            Pagekeys1.addAll(Pagekeys);
            List<String> pageIds = new ArrayList<String>();
            // Checks every page entry, so the cost grows with the number of pages. An entry
            // matches only if its "page_name" equals pageName and its "component" namespace and
            // name give componentId through ProtocolUtils.getComId.
            for (String key1 : Pagekeys1) {
                Object oMap = mAllConfig.get(key1);
                if (null == oMap || !(oMap instanceof Map)) {
                    continue;
                }

                @SuppressWarnings("unchecked")
                Map<String, Object> mPages = (Map<String, Object>) oMap;
                Object oPageName = mPages.get("page_name");
                if (null == oPageName || !(oPageName instanceof String)) {
                    continue;
                }
                String pName = oPageName.toString();
                if (!pName.equals(pageName)) {
                    continue;
                }

                Object oComponent = mPages.get("component");
                if (null == oComponent || !(oComponent instanceof Map)) {
                    continue;
                }

                @SuppressWarnings("unchecked")
                Map<String, Object> mComponent = (Map<String, Object>) oComponent;
                Object oComName = mComponent.get("name");
                Object oNamespace = mComponent.get("namespace");
                if (null == oComName || null == oNamespace) {
                    continue;
                }
                if (componentId.equals(ProtocolUtils.getComId(oNamespace.toString(), oComName.toString()))) {
                    pageIds.add(key1);
                }
            }
            return pageIds;
        }
    }
    
    /**
     * Passes the key to AppFactory with a null default value.
     */
    public String getEnvironment(String key){
        return AppFactory.instance().getEnvironment(key, null);
    }

    @Deprecated
    public ProtocolConstant.ENV_TYPE getEnvironment() {
        // A missing or non-numeric "env" value makes Integer.valueOf throw NumberFormatException,
        // which is logged; keyENV then stays 0 and is passed to ProtocolUtils.getEnvByKey.
        ProtocolConstant.ENV_TYPE envType = ProtocolConstant.ENV_TYPE.UNKNOWN;
        String value = getEnvironment("env");
        int keyENV = 0;
        try {
            keyENV = (Integer.valueOf(value)).intValue();
        } catch (NumberFormatException e) {
            Logger.w("ConfigBean", "value change int error" + e.getMessage());
        }
        envType = ProtocolUtils.getEnvByKey(keyENV);
        return envType;
    }
    
    /**
     * 根据组件的id获取"组件"的配置文件对象
     */
    public IConfigBean getComponentConfigBean(String componentId,
            boolean isLazyInit) {
        // Blank or whitespace-only ids return null. The id is mapped through
        // ComponentEntry.getRealComponentId before both the lazy init and the lookup, and the bean
        // wraps that entry's mPropertyMap.
        if (TextUtils.isEmpty(componentId)) {
            return null;
        }
        if (TextUtils.isEmpty(componentId.trim())) {
            return null;
        }
        if (null != componentEntryMap) {
            componentId = ComponentEntry.getRealComponentId(componentId);
            if (isLazyInit) {
                LazyInitUtils.initLazyComponentBase(componentId);
            }
            ComponentEntry componentEntry = componentEntryMap.get(componentId);
            if (null != componentEntry) {
                return new ConfigBean(componentId, componentEntry.mPropertyMap);
            }
        }
        return null;
    }
    
    /**
     * Looks up the exact key, without mapping it through getRealComponentId first.
     */
    public ComponentEntry getComponentEntryByKey(String key) {
        if (componentEntryMap.containsKey(key)) {
            return componentEntryMap.get(key);
        }
        return null;
    }

    /**
     * 根据component加载参数表及服务url
     * @param context
     */
    public void initServiceComponentConfig(Context context){
        if (context == null) {
            new IllegalArgumentException(
                    "initServiceConfig 检查发现 参数 context 是null");
        } 

        // Both calls read the same file, one for the online section and one for the local section.
        Map<String, AnnounceJsonBean> map_online = JsonFileUtils.parserNewComponent(context, "app_factory/app/components.json","online-h5");
        Map<String, AnnounceJsonBean> map_local = JsonFileUtils.parserNewComponent(context, "app_factory/app/components.json","local-h5");
        
        //解析服务配置信息
        parseServiceConfig();
		
		setMapData(mServiceMap,map_online,mOnlineHostMap);
        setMapData(mServiceMap,map_local,mLocalHostMap);

        // Runs after the host maps are filled, since it reads the resolved local hosts from
        // mLocalHostMap.
        initAnnounceDbAsync(map_local);
    }
    
    /**
     * Sets each local bean's host to its resolved value, or null if the host could not be
     * resolved. The list is built on the calling thread, and only the database insert or update
     * runs on the AppFactory executor.
     */
    void initAnnounceDbAsync(final Map<String, AnnounceJsonBean> map_local){
        if(map_local!=null&&map_local.size()>0){
        	Set<String> set = map_local.keySet();
        	
        	final List<AnnounceJsonBean> list = new ArrayList<AnnounceJsonBean>();
        	for (String key : set) {
        		String announce = mLocalHostMap.get(key);
        		AnnounceJsonBean announceJsonBean = map_local.get(key);
        		if(announceJsonBean!=null){
	        		announceJsonBean.setHost(announce);
	        		list.add(announceJsonBean);
        		}
			}
            
            AppFactory.instance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AnnounceJsonBeanOrmDao.InsertOrUpdate(list);
                }
            });
        }
    }
    
    void setMapData(Map<String, Map<String, Object>> mJsonServiceMap,Map<String, AnnounceJsonBean> map,int isOnline){
    	// Any value other than ONLINE or LOCAL does nothing.
    	if(isOnline==ONLINE){
			setMapData(mJsonServiceMap,map,mOnlineHostMap);
	    }else if(isOnline==LOCAL){
	    	setMapData(mJsonServiceMap,map,mLocalHostMap);
	    }
    }
    
    /**
     * For each component id there are three cases. If JsonFileUtils.extractString returns the host
     * unchanged, the host is stored as a literal. If the extracted name is unified_url, every
     * ${unified_url} is replaced, so the environment value "U" and the host "${unified_url}/h5"
     * give "U/h5". Otherwise the extracted name is looked up in that component's service map, and
     * the trimmed value is stored if present. Ids that match none of these get no host entry.
     */
    private void setMapData(Map<String, Map<String, Object>> mJsonServiceMap,
            Map<String, AnnounceJsonBean> mAnnounceMap, Map<String, String> mHostMap) {
        String host = null;
        boolean isJsonServiceMap = (mJsonServiceMap != null);
        String unified_url = AppFactory.instance().getEnvironment(KEY_UNIFIED_URL);
        if(mAnnounceMap!=null){
            Set<String> set = mAnnounceMap.keySet();
            String key = "";
            String host_key = null;
            if(null != set){
                AnnounceJsonBean announceJsonBean = null;
                for (String string : set) {
                    key = string;
                    announceJsonBean = mAnnounceMap.get(key);
                    if(announceJsonBean != null){
                        host_key = announceJsonBean.getHost(); 
                    }
                    if(host_key == null){
                        continue;
                    }
                    String def = JsonFileUtils.extractString(host_key);//提取exp
                    if(host_key.equals(def)){
                        mHostMap.put(key, host_key+"");//不是表达式
                        continue;
                    }
                   
                    if(KEY_UNIFIED_URL.equals(def)){
                        //替换成服务器总接口地址
                        mHostMap.put(key, host_key.replace(FORMAT_UNIFIED_URL, unified_url));
                        continue;
                    }
                    
                    if(isJsonServiceMap){
                        Map<String, Object> map = mJsonServiceMap.get(key);
                        if(map != null && map.get(def) != null){
                            host = map.get(def)+"";
                            mHostMap.put(key, (host.trim()));
                        }
                    }
                   
                }
            }
        }
    }
    
    /**
     * 根据服务的组件Id获取组件服务的配置文件对象
     */
    public IConfigBean getServiceBean(String componentId, boolean isLazyInit) {
        if (TextUtils.isEmpty(componentId)) {
            return null;
        }
        if (TextUtils.isEmpty(componentId.trim())) {
            return null;
        }
        if (isLazyInit) {
            LazyInitUtils.initLazyComponentBase(componentId);
        }
        if (mServiceMap != null) {
            return new ConfigBean(componentId, mServiceMap.get(componentId));
        } 
        return null;
    }
    

    /**
     * Like getServiceBean, any non-empty id gets a bean once widgets are parsed, possibly wrapping
     * a null map.
     */
    public IConfigBean getWidgetBean(String widgetId) {
        if(ProtocolUtils.isEmpty(widgetId)){
            return null;
        }
        if (null != mWidgetMap) {
            return new ConfigBean(widgetId, mWidgetMap.get(widgetId));
        }
        return null;
    }
    

    public IConfigBean getWidgetEvents(String widgetId) {
        if(ProtocolUtils.isEmpty(widgetId)){
            return null;
        }
        if (null != mWidgetEvents) {
            return new ConfigBean(widgetId, mWidgetEvents.get(widgetId));
        }
        return null;
    }

    public IConfigBean getWidgetById(String id) {
        if (ProtocolUtils.isEmpty(id)) {
            return null;
        }
        if (null != mWidgets) {
            return new ConfigBean(id, mWidgets.get(id));
        }
        return null;
    }

    /**
     * Returns null when initAgentClasses has not run or when the key was not stored.
     */
    public Object getAgentClass(String key) {
        if (null != mAgentClasses && mAgentClasses.containsKey(key)) {
            return mAgentClasses.get(key);
        } else {
            return null;
        }
    }

    /**
     * Online hosts come first, and a blank online host falls back to the local one. The local
     * value is returned as is, even if it is blank or null.
     */
    public String getHostById(String url_id, boolean isLazyInit) {
        if (TextUtils.isEmpty(url_id)) {
            return null;
        }
        if (TextUtils.isEmpty(url_id.trim())) {
            return null;
        }
        if (isLazyInit) {
            LazyInitUtils.initLazyComponentBase(url_id);
        }
        String strHost = null;
        if (mOnlineHostMap != null) {
            strHost = mOnlineHostMap.get(url_id);
        }
        if(strHost != null && strHost.trim().length() != 0){
            return strHost;
        }
        
        strHost = null;
        if(mLocalHostMap != null){
            strHost = mLocalHostMap.get(url_id);
        }
        return strHost;
    }

    /**
     * Matches in this order: online host prefixes, local host prefixes, the storage-directory
     * path, the rootPath prefix, then the built-in asset h5_app prefix. Prefix matches follow map
     * iteration order, so if two hosts both prefix the URL, whichever comes first wins.
     */
    public String getComIdByHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (TextUtils.isEmpty(host.trim())) {
            return null;
        }

        String componentId = null;

        if (null != mOnlineHostMap) {
            Set<String> set = mOnlineHostMap.keySet();
            String key_component_id = "";
            String key_host = "";
            if (null != set) {
                for (String string : set) {
                    key_component_id = string;
                    key_host = mOnlineHostMap.get(key_component_id);
                    if (key_host != null && host.startsWith(key_host)) {
                        // 如果在线地址是以 key_host 开头
                        return key_component_id;
                    }
                }
            }
        }

        if (null != mLocalHostMap) {
            Set<String> set = mLocalHostMap.keySet();
            String key_component_id = "";
            String key_host = "";
            if (null != set) {
                for (String string : set) {
                    key_component_id = string;
                    key_host = mLocalHostMap.get(key_component_id);
                    if (key_host != null && host.startsWith(key_host)) {
                        // 如果本地地址是以 key_host 开头
                        return key_component_id;
                    }
                }
            }
        }
        // 存储目录下的构件地址
        if (host.contains(WebViewConst.FILE_STORAGE_RELATIVE_PATH)) {
            // A null result from the storage parse does not stop the search; the later prefix
            // checks still run.
            componentId = getComponentIdByStorageUrl(host);
            if (null != componentId) {
                return componentId;
            }
        }
        
        // replaceFirst with the escaped prefix removes its first occurrence. If nothing was
        // removed, the string equals host and this step is skipped.
        componentId = host.replaceFirst(StringUtils.escape(rootPath), "");
        if (null != componentId && !host.equals(componentId)) {
            String[] localSz = componentId.split(StringUtils.escape(File.separator));
            if(localSz!=null&&localSz.length>0){
                componentId = localSz[0];
                if (mLocalHostMap.containsKey(componentId)) {
                    return componentId;
                }
            }
        }
        componentId = host.replaceFirst(StringUtils.escape("file:///android_asset/app_factory/h5_app/"), "");
        if (null != componentId && !host.equals(componentId)) {
            String[] localSz = componentId.split(StringUtils.escape(File.separator));
            if(localSz!=null&&localSz.length>0){
                componentId = localSz[0];
                if (mLocalHostMap.containsKey(componentId)) {
                    return componentId;
                }
                Logger.w(TAG,"本地的id 在配置文件announce.json 中是不存在的" + componentId);
            }
        }
        
        return null;
    }

    public IConfigBean getDataSourceBean(String pluginId) {
        if (ProtocolUtils.isEmpty(pluginId)) {
            Logger.w(TAG,"pluginId is null");
            return null;
        }
        if (null != mDataSourceMap) {
            return new ConfigBean(pluginId, mDataSourceMap.get(pluginId));
        }
        return null;
    }

    /**
     * Same double-checked init as the other maps, applied to the data source map.
     */
    public void initDataSourceConfig() {
        if (null == mDataSourceMap) {
            synchronized (ConfigManager.class) {
                if (null == mDataSourceMap) {
                    parseDataSourceConfig();
                }
            }
        }
    }

    /**
     * The overloads without isLazyInit all pass true, so they trigger the lazy component init.
     */
    public IConfigBean getComponentConfigBean(String componentId) {
        return getComponentConfigBean(componentId, true);
    }

    public IConfigBean getPageAttributesBean(String componentId, String pageName) {
        return getPageAttributesBean(componentId, pageName, true);
    }

    public List<String> getPageIds(String componentId, String pageName) {
        return getPageIds(componentId, pageName, true);
    }

    public IConfigBean getServiceBean(String componentId) {
        return getServiceBean(componentId, true);
    }

    public String getHostById(String url_id) {
        return getHostById(url_id, true);
    }

    /**
     * 解析DataSource的配置
     */
    private void parseDataSourceConfig() {
        // Loads only while the map is null, with an empty HashMap as the fallback, so
        // addDataSourceMap can always put entries into it.
        if (null == mDataSourceMap) {
            mDataSourceMap = Json2JavaUtil.presetDatasourceToMap(AppFactory.instance()
                    .getJsonFactory());
        }

        if (null == mDataSourceMap) {
            mDataSourceMap = new HashMap<String, Map<String, Object>>();
        }
    }

    /**
     * Takes the path segment right after the storage relative path. "…/<path>/demo/index.html" and
     * "…/<path>/demo" both give "demo". "…/<path>/demo/" gives null, because the split drops the
     * trailing empty string and leaves one part. The split argument is read as a regex, which is
     * why PatternSyntaxException is caught.
     */
    public String getComponentIdByStorageUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        String componentId = null;
        try {
            String[] split = url.split(WebViewConst.FILE_STORAGE_RELATIVE_PATH + File.separator);
            if (split.length <= 1) {
                return null;
            }

            if (!split[1].contains("/")) {
                return split[1];
            }

            String[] split2 = split[1].split("/");
            if (split2.length > 1) {
                componentId = split2[0];
            } else {
                Logger.w(TAG, "url并不包含 / 符号");
            }
            return componentId;
        } catch (PatternSyntaxException e) {
            Logger.e(TAG, "分割字符串出错");
        }
        return null;
    }

    /**
     * 添加数据源插件配置信息
     */
    void addDataSourceMap(Map<String, Map<String, Object>> dataSourceMap) {
        // Same merge rule as addServiceMap: under the instance lock, plugin ids already present
        // are kept.
        synchronized (this) {
            if (null == dataSourceMap || dataSourceMap.isEmpty()) {
                return;
            }

            parseDataSourceConfig();

            Set<Map.Entry<String, Map<String, Object>>> entrySet = dataSourceMap.entrySet();
            for (Map.Entry<String, Map<String, Object>> entry : entrySet) {
                if (!mDataSourceMap.containsKey(entry.getKey())) {
                    mDataSourceMap.put(entry.getKey(), entry.getValue());
                    Logger.d(TAG, "addDataSourceMap, pluginId = " + entry.getKey());
                }
            }
        }
    }
}
