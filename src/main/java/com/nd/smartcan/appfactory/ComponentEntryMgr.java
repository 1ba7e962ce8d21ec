/*
 * Parses the component configuration supplied by an IJsonFactory into ComponentEntry lists, one
 * list per enabled language. Construction reads the language list from /app/app.json and a
 * component-id to Android class map from app/components.json, falling back to app/announce.json
 * when that yields nothing. getComponentEntryList then parses {language}/components/build.json on
 * demand, attaches the mapped class name to each entry, and caches only the most recently parsed
 * language. The single instance is created lazily, and whichever factory method runs first fixes
 * the IJsonFactory for every later call.
 */
package com.nd.smartcan.appfactory;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.businessInterface.IComponentEntryInterface;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.component.ProviderInfo;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.EasyMapVisitor;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentEntryMgr implements IComponentEntryInterface {
	private final static String TAG = "ComponentEntryMgr";
	private final static String TAG_LANG_ENABLE = "language_enable";
	
	public final static String LANG_ZH_CH = "zh-CN";
	public final static String LANG_EN = "en";
	
	/**
	 * Cache keyed by language; after each parse, all other keys are kept but their values are set
	 * to null, so at most one non-null list is held.
	 */
	private HashMap<String, List<ComponentEntry>> componentEntryMap = new HashMap<String, List<ComponentEntry>>();
	/**
	 * Component id to Android class name, built during init(); it stays null if app.json or its
	 * language list is missing.
	 */
	private Map<String, String> mClassEntryMap = null;

	/**
	 * Enabled languages in app.json order, with null items skipped; getComponentEntryList rejects
	 * any language not in this list.
	 */
	private ArrayList<String> mLangs = new ArrayList<String>(5);
	
	/**
	 * Double-checked locking on the volatile mManager: the first caller builds the instance and
	 * runs init() inside the lock, and later callers get that same instance.
	 */
	public static ComponentEntryMgr instance(){
		if(null == mManager){
			synchronized (ComponentEntryMgr.class) {
				if(null == mManager){
					mManager = new ComponentEntryMgr(AppFactory.instance().getJsonFactory());
				}
			}
		}
		return mManager;
	}
	
	/**
	 * The factory argument is used only if no instance exists yet; after that it is ignored, so if
	 * instance() ran first, AppFactory's factory stays in use.
	 */
	public static ComponentEntryMgr instanceWithConfigFactory(IJsonFactory factory){
		if(null == mManager){
			synchronized (ComponentEntryMgr.class) {
				if(null == mManager){
					mManager = new ComponentEntryMgr(factory);
				}
			}
		}
		return mManager;
	}
	
	public List<ComponentEntry> getComponentEntryList(String language){
		// A null, empty or blank language returns null without touching the cache.
		if(null == language || language.trim().length() <= 0){
			myLog(TAG, "invalide argument. language:"+language);
			return null;
		}
		
		// The match is exact and case-sensitive, so "EN" does not match "en".
		int index =	mLangs.indexOf(language);
		if(index == -1){
			myLog(TAG, "no config with language:"+language);
			return null;
		}
		
		List<ComponentEntry> componentEntryList = componentEntryMap.get(language);
		if(null != componentEntryList){
			return componentEntryList;
		}
		
		// A null result from parsing is still stored, so a missing build.json is looked up again
		// on the next call for this language.
		componentEntryList = parseBuildJsonByLang(language);
		// A put on a key that already exists is not a structural change, so updating values while
		// iterating keySet is allowed.
		for(String key : componentEntryMap.keySet()){
			if(null != componentEntryMap.get(key)){
				componentEntryMap.put(key, null);	//只缓存最近的一个语言
			}
		}
		
		componentEntryMap.put(language, componentEntryList);
		
		return componentEntryList;
	}
	
	public List<ComponentEntry> getAnyFirstComponentEntryList(){
		if(mLangs.isEmpty()){
			return null;
		}
		
		String language = mLangs.get(0);
		// Always parses afresh, even if the first language is already cached, and then makes it
		// the only cached language.
		List<ComponentEntry> componentEntryList = parseBuildJsonByLang(language);
		for(String key : componentEntryMap.keySet()){
			if(null != componentEntryMap.get(key)){
				componentEntryMap.put(key, null);	//只缓存最近的一个语言
			}
		}
		
		componentEntryMap.put(language, componentEntryList);
		
		return componentEntryList;
	}
	
	private void myLog(String tag, String msg){
		Logger.d(tag, msg);
	}
	
    private void init(){
    	// Returning early here or below leaves mLangs empty and mClassEntryMap null, so every
    	// later lookup returns null before any parsing.
    	Map<String, Object> appJsonMap = mConfigFactory.getMapByPath("/app/app.json");
    	if(null == appJsonMap){
    		myLog(TAG, "app.json is null");
    		return;
    	}
    	
    	// The factory must return this entry as an ArrayList of strings; any other type fails the
    	// cast with a ClassCastException.
    	ArrayList<String> langEnable = (ArrayList<String>) appJsonMap.get(TAG_LANG_ENABLE);
    	if(null == langEnable || langEnable.isEmpty()){
    		myLog(TAG, "language_enable list is null or empty");
    		return; 
    	}
    	
    	//解析岗位映射参数
    	parseComponentJson();
    	// The announce.json fallback runs when components.json is absent or yields no usable item.
    	if(null == mClassEntryMap || mClassEntryMap.size() <= 0){
    		//岗位映射及参数列表为null
        	parseAnnounceJson();
    	}
    	
    	for(String language : langEnable){
    		if(null == language){
    			myLog(TAG, "language:null. Skip");
    			continue;
    		}
    		
    		//记录各语言的目录
    		mLangs.add(language);
    	}
    }
    
    private void parseComponentJson(){
    	if(null == mConfigFactory){
    		return;
    	}
    	// Each item needs component.namespace, component.name and native-android.class; items
    	// missing any of these are skipped.
    	List<Object> components = mConfigFactory.getListByPath("app/components.json");
    	if(null == components){
    		myLog(TAG, "components.json not found!!!");
    		return;
    	}
    	
    	mClassEntryMap = new HashMap<String, String>();
    	//解析岗位映射参数
    	for(Object tmpObject : components){
    		if(null == tmpObject){
    			continue;
    		}
    		
    		EasyMapVisitor mapVisitor = new EasyMapVisitor((Map<String, Object>)tmpObject);	
    		
    		String namespace = mapVisitor.begin().path("component").path("namespace").getString();
    		String name = mapVisitor.begin().path("component").path("name").getString();
			
    		if(TextUtils.isEmpty(name) || TextUtils.isEmpty(namespace)){
    			myLog(TAG, "[parseComponentJson] namespace or name is empty. Skip");
    			continue;
    		}
    		
    		String classVal = mapVisitor.begin().path("native-android").path("class").getString();
    		if(TextUtils.isEmpty(classVal)){
    			myLog(TAG, "parseComponentJson native-android is empty. Skip");
    			continue;
    		}
    		
    		// A later item with the same id replaces the earlier class name.
    		mClassEntryMap.put(ProtocolUtils.getComId(namespace, name), classVal);
    	}
    }
    
    /**
     * @deprecated 废弃
     */
    @Deprecated
    private void parseAnnounceJson(){
    	// Reset first, so the map is empty rather than null even when announce.json or its native
    	// list is missing.
    	mClassEntryMap = new HashMap<String, String>();
    	if(null == mConfigFactory){
    		return;
    	}
    	Map<String, Object> announce = mConfigFactory.getMapByPath("app/announce.json");
    	if(null == announce){
    		myLog(TAG, "announce.json not found!!!");
    		return;
    	}
    	
    	ArrayList<Object> nativeItem = (ArrayList<Object>) announce.get("native");
    	if(null == nativeItem){
    		return;
    	}
    	
    	for(Object tmpObject : nativeItem){
    		if(null == tmpObject){
    			continue;
    		}
    		
    		Map<String, Object> item = (Map<String, Object>)tmpObject;
    		
    		//只解析android类映射
   			//岗位映射
    		String classVal = (String)item.get("android");
    		if(null == classVal){
    			continue;
    		}
    		
    		Map<String, Object> componet = (Map<String, Object>)item.get("component");
    		String name = (String)componet.get("name");
    		String namespace = (String)componet.get("namespace");  
    		mClassEntryMap.put(ProtocolUtils.getComId(namespace, name), classVal);
    	}
    }

    private List<ComponentEntry> parseBuildJsonByLang(String language){
    	Logger.i(TAG, "parseBuildJsonByLang: language:"+language);
    	// For example, zh-CN gives zh-CN/components/build.json.
    	String filePath = String.format("%s/components/build.json", language);	//{language}/components/build.json
		ArrayList<Object> build = (ArrayList<Object>) mConfigFactory.getListByPath(filePath);
		if(null == build){
			myLog(TAG, "mConfigFactory["+filePath+"] return null");
			return null;
		}
		
		List<ComponentEntry> componentList = new ArrayList<ComponentEntry>();
	    // Skips null items, non-map items and items that parseComponent rejects, so the result may
	    // be shorter than the file's list, or empty, but is not null.
	    for(Object tmpObject : build){
	    	if(null == tmpObject){
    			myLog(TAG, "[parseBuildJsonByLang] object is null");
	    		continue;
	    	}
	    	
	    	if(!(tmpObject instanceof Map)){
    			myLog(TAG, "[parseBuildJsonByLang] object is not a map");
	    		continue;
	    	}
	    	
	    	//解析组件，及解析各组件中的参数和方法 
	    	ComponentEntry component = parseComponent((Map<String, Object>)tmpObject);
			if(null == component){
				myLog(TAG, "null componentEntry");
				continue;
			}
			
			componentList.add(component);
		}
	    
	    return componentList;
    }
    
    private ComponentEntry parseComponent(Map<String, Object> item){
    	if(null == item){
			myLog(TAG, "[parseComponent] input arg(map) is null");
    		return null;
    	}
    	
    	EasyMapVisitor mapVisitor = new EasyMapVisitor(item);	
		// Both name and namespace must be non-empty, or the whole entry is dropped.
		String name = mapVisitor.begin().path("component").path("name").getString();
    	if(TextUtils.isEmpty(name)){
			myLog(TAG, "[parseComponent] name is invalide");
    		return null;
    	}
		
		String namespace = mapVisitor.begin().path("component").path("namespace").getString();
    	if(TextUtils.isEmpty(namespace)){
			myLog(TAG, "[parseComponent] namespace is invalide");
    		return null;
    	}
    	
    	List<HandlerEventInfo> handlerInfo = new ArrayList<HandlerEventInfo>();
		
    	//解析component对象中配置的所有方法
		Map<String, Object> event = mapVisitor.begin().path("event").getMap();
		// The event map links each function name to a list of handler objects; each handler
		// becomes a HandlerEventInfo tagged with that name, and unsupported or malformed handlers
		// are dropped.
		if(null != event){
			String functionName = null;
			for(String key : event.keySet()){
				functionName = key;
				
		    	//key对应方法中具体的工作handler
				ArrayList<Object> handlers = (ArrayList<Object>)event.get(key);
				if(null == handlers){
					continue;
				}
		    	
				for(Object tmpObject : handlers){
					if(null == tmpObject){
						continue;
					}
					
					if(!(tmpObject instanceof Map)){
						continue;
					}
					
					HandlerEventInfo eventInfo = parseEvent(functionName, (Map<String, Object>)tmpObject);
					if(null == eventInfo){
						continue;
					}
					
					handlerInfo.add(eventInfo);
				}
			}
		}
		
		List<ProviderInfo> providerInfo = parseProvider(item.get("providers"));
		Map<String, Object> property = (Map<String, Object>)item.get("properties");	
    	// Looks up the class recorded in init(); components without a mapping get an empty string
    	// instead of null.
    	String classVal = mClassEntryMap.get(namespace+"."+name);
    	if(null == classVal){	
    		classVal = "";
    	}
    	
    	long created;
    	try {
    		// A missing or non-numeric create value makes Long.parseLong throw
    		// NumberFormatException, so created falls back to 0; for example, "1500" gives 1500.
    		String tmp = mapVisitor.begin().path("create").getString();
			created = Long.parseLong(tmp);
		} catch (NumberFormatException e) {
			created = 0;
			Log.w(TAG, e.getMessage());
		}
    	
    	//含原始解析出来的配置参数列表，及经过处理了的组件内方法列表
		return new ComponentEntry(namespace, name, classVal, handlerInfo, providerInfo, property, created);
    }
    
    private List<ProviderInfo> parseProvider(Object obj){
    	List<ProviderInfo> providerInfo = null;

    	// Returns null, not an empty list, when providers is absent, is not an ArrayList, or has
    	// no map items; the list is created on the first valid provider.
    	if(null == obj || !(obj instanceof ArrayList)){
    		return providerInfo;
    	}
    	
		ArrayList<Object> providerArray = (ArrayList<Object>)obj;
		for(Object providerObj : providerArray){
			if((null == providerObj) || (!(providerObj instanceof Map))){
				continue;
			}
			
			Map<String, Object> provider = (Map<String, Object>)providerObj;
			ProviderInfo providerResult = new ProviderInfo();
			
			providerResult.setProviderName((String)provider.get("name"));
			
			// anClass and a non-empty filter list are optional; the name is always set, possibly
			// to null.
			if(null != provider.get("anClass")){
				providerResult.setProviderClass((String)provider.get("anClass"));
			}
			
			ArrayList<String> filterArray = (ArrayList<String>)provider.get("filter");
			if(null != filterArray && filterArray.size() > 0){
				providerResult.setFilterList(filterArray);
			}
			
			if(null == providerInfo){
				providerInfo = new ArrayList<ProviderInfo>();
			}
			
			providerInfo.add(providerResult);
		}
    	
    	return providerInfo;
    }
    
    private HandlerEventInfo parseEvent(String functionName,
			Map<String, Object> item) {
		HandlerEventInfo handlerEventInfo = null;
		
    	EasyMapVisitor mapVisitor = new EasyMapVisitor(item);		
		if(null == mapVisitor.begin() || null == mapVisitor.begin().path("handler")){
			Logger.w(TAG, " null == mapVisitor.begin() || null ==  mapVisitor.begin().path(handler)");
			return handlerEventInfo;
		}
		
		String handler = mapVisitor.begin().path("handler").getString();
		// Handlers that ConfigUtils does not accept for Android are skipped, so the component
		// keeps only supported ones.
		if(!ConfigUtils.isSupportAndroidHandlerEvent(handler)){
			return null;
		}
		
		handlerEventInfo = new HandlerEventInfo();
		handlerEventInfo.setmWantReristerEventName(functionName);
		handlerEventInfo.setHandlerEventDealWithMethod(handler);
		String syncFlag = null;
		// A missing sync value means synchronous; otherwise only a value whose text is exactly 1
		// counts as synchronous, so 0 or true give false.
		if(null != item.get("sync")){
				syncFlag =item.get("sync").toString();
		}else{
			syncFlag = "1";
		}
		boolean isSync = syncFlag.equals("1")? true : false;
		handlerEventInfo.setIsSyncRegister(isSync);
		
		String classPath = mapVisitor.begin().path("anClass").getString();
		
		handlerEventInfo.setClassPath(classPath);
		// The target id comes from the handler item's own component block, joined as
		// namespace.name, not from the enclosing component.
		String wantReristerId = mapVisitor.begin().path("component").path("namespace").getString()+"."+mapVisitor.begin().path("component").path("name").getString();
		handlerEventInfo.setWantReristerId(wantReristerId);
		
		return handlerEventInfo;
	}

	/**
	 * volatile lets the double-checked locking in the two factory methods publish a fully built
	 * instance.
	 */
	private static volatile ComponentEntryMgr mManager;
    
    private ComponentEntryMgr(IJsonFactory configFactory){
    	this.mConfigFactory = configFactory;
    	// init() runs inside the creating method's lock, so the configuration is parsed once,
    	// before the instance is handed out.
    	init();
    }
    
    IJsonFactory mConfigFactory = null;
}
