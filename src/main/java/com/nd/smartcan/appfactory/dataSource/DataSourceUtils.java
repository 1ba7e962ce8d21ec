/*
 * Builds a data source for one widget property from app configuration and supplies helpers that
 * the api-backed data sources call per request. getDataSource reads the widget's property map and
 * turns the chosen property into a JSONObject. It rewrites the "api" text through replaceApiAll,
 * which resolves the host placeholder and then the platform placeholder, and picks one of four
 * classes by mode and type. The remaining helpers merge header options, substitute ${key}
 * arguments into JSON and parse JSON strings into IDataItem objects. The class holds no state and
 * reads host values from AppFactory's config manager.
 */
package com.nd.smartcan.appfactory.dataSource;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.dataSource.imp.DataItemImp;
import com.nd.smartcan.appfactory.dataSource.imp.DetailDataSourceApiImp;
import com.nd.smartcan.appfactory.dataSource.imp.DetailDataSourceStaticImp;
import com.nd.smartcan.appfactory.dataSource.imp.ListDataSourceApiImp;
import com.nd.smartcan.appfactory.dataSource.imp.ListDataSourceStaticImp;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDataSource;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataSourceUtils {
	private static final String TAG = "DataSourceUtils";//Log tag when use Logger
	
	private static final String KEY_PLATFORM = "${__platform}";		//$NON-NLS-1$
	private static final String VALUE_PLATFORM = "Android";			//$NON-NLS-1$


	/**
	 * Returns null when either id is empty, the widget has no properties, or the property is
	 * missing or null. It also returns null when mode or type is missing, or when mode is not
	 * detail/list or type is not json/api. A JSONException is logged and yields null, but
	 * IllegalStateException from the constructors is not caught here. Example:
	 * {"mode":"list","type":"api","api":"{svc.host}/items"} has its api rewritten and then builds
	 * ListDataSourceApiImp.
	 */
	public static IDataSource getDataSource(Context context, String widgetId, String propertyName) {
		if (ProtocolUtils.isEmpty(widgetId)) {
			Logger.w(TAG, "widgetId is null");
    		return null;
    	}
		
    	if (ProtocolUtils.isEmpty(propertyName)) {
    		Logger.w(TAG, "propertyName is null");
    		return null;
    	}
 
    	IDataSource dataSource = null;
    	IConfigBean widgetBean = AppFactory.instance().getConfigManager().getWidgetBean(widgetId);
    	Map<String, Object> dataSourceAllProperty = widgetBean.getAllSinglePropertyWithObject();
    	if(dataSourceAllProperty == null || dataSourceAllProperty.isEmpty()){
    		Logger.w(TAG, "当 widgetId = " + widgetId + " 时取不到数据源属性值");
    		return null;
    	}
    	
    	if(dataSourceAllProperty != null && dataSourceAllProperty.containsKey(propertyName)){
    		// The property value is expected to be a map itself; another type fails this cast with
    		// ClassCastException.
    		Map<String,Object> dataSourceProperty = (Map<String,Object>)dataSourceAllProperty.get(propertyName);
    		if(dataSourceProperty != null ){
    			Object modeObject = dataSourceProperty.get("mode");
    			if(modeObject == null){
    				Logger.w(TAG, "mode is null when construct datasource");
    				return null;
    			}
    			String mode = modeObject.toString();
    			
    			Object typeObject = dataSourceProperty.get("type");
    			if(typeObject == null){
    				Logger.w(TAG, "type is null when construct datasource");
    				return null;
    			}
    			String type = typeObject.toString();
    			
    			try {
					// The whole property map becomes the config, so constructors also see fields
					// such as data, apiId and headers.
					JSONObject config = JsonUtils.map2jsonObj(dataSourceProperty);
					 //把api字段
					String api = replaceApiAll(config.optString("api"));
					// An empty result is not written back, so the config keeps its original "api"
					// value.
					if(!ProtocolUtils.isEmpty(api)){
						config.put("api", api);
					}
	    			if("detail".equals(mode)){
	    				
						if("json".equals(type)){
	    					dataSource = new DetailDataSourceStaticImp(context,config);
	    				}else if ("api".equals(type)){
	    					dataSource = new DetailDataSourceApiImp(context,config);
	    				}
	    				
	    			}else if("list".equals(mode)){
	    				
	    				if("json".equals(type)){
	    					dataSource = new ListDataSourceStaticImp(context,config,null);
	    				}else if ("api".equals(type)){
	    					dataSource = new ListDataSourceApiImp(context,config,null);
	    				}
	    				
	    			}
	    			
				} catch (JSONException e) {
					Logger.w(TAG, "catch JSONException : " + e.getMessage());
					dataSource = null;
				}
    		}
    	}
		return dataSource;
	}
	
	/**
	 * dataSourceId and startIndex are ignored; only widgetId and propertyName select the data
	 * source.
	 */
	public static IDataSource getDataSource(Context context, String widgetId, String dataSourceId, String propertyName, int startIndex) {

		return getDataSource(context, widgetId, propertyName);
	}
	
	
	/**
	 * The flag replaces the default only when "_maf_merge_previous_data" holds a Boolean; a string
	 * "true" is ignored. Example: default false with {"_maf_merge_previous_data":true} gives true.
	 */
	public static boolean getMergeOption(HashMap<String, Object> options, boolean mergeOption){
		if(options !=null ){
			Object object = options.get("_maf_merge_previous_data");
			
			if(object !=null && object instanceof Boolean){
				mergeOption = (Boolean)object;
			}
		}
		return mergeOption;
	}
	
	/**
	 * Only a JSONObject under "_maf_header" is used; its top-level fields overwrite same-named
	 * fields of merge_maf_head, which is changed in place and returned.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject getHeaderOption(HashMap<String, Object> options, JSONObject merge_maf_head){
		
		if (options != null) {
			Object object = options.get("_maf_header");
			
			if(object !=null && object instanceof JSONObject){
				try {
					JSONObject json = (JSONObject)object;
					merge_maf_head = deepMerge(json, merge_maf_head);
				} catch (JSONException e) {
					Logger.w(TAG, "getHeaderOption() catch JsonProcessingException : " + e.getMessage());
				}
			}
		}
		
		return merge_maf_head;
	}
	
	/***
	 * 合并json，覆盖相同的字段
	 * @param options
	 * @param data
	 * @throws JSONException 
	 */
	public static JSONObject deepMerge(JSONObject options,
			JSONObject data) throws JSONException {

		// The merge is shallow: each top-level key of options replaces data's value whole and data
		// is mutated. Example: {"a":1} onto {"a":0,"b":2} gives {"a":1,"b":2}.
		if (options != null) {
			Iterator<String> keySet = options.keys();
			String key = null;
			Object value = null;
			while (keySet.hasNext()) {
				key = keySet.next();
				value = options.opt(key);
				data.put(key, value);
			}
		}
		return  data;
	}
	
	/**
	 * Appends obj's keys to keys and maps each key in alias: mode 0 maps a key to itself, any
	 * other mode to its string value. Example: {"t":"title"} gives t→title, or t→t in mode 0.
	 * Returns false without touching the collections when any argument is null or obj is empty.
	 */
	public static boolean extractKey(Map<String, String> alias, List<String> keys
			, JSONObject obj, int mode){
		
		boolean success = false;
		
		if(alias != null && keys !=null 
				&& obj != null && obj.length() > 0 ){
			Iterator<String> keySet = obj.keys();
			String key = null, value = null;
			
			while (keySet.hasNext()) {
				key = keySet.next();
				keys.add(key);
				value = obj.optString(key);
				// mode 0: the alias is the key itself
				if(mode == 0){
					value = key;
				}
				alias.put(key, value);
			}
        	success = true;
		}
		
		return success;
	}
	
	
	/**
	 * Null or empty text gives null rather than an item; text that is not a JSON object throws
	 * JSONException.
	 */
	public static IDataItem getDataItem(String result) throws JSONException{
		IDataItem item = null;
		
		if(!TextUtils.isEmpty(result)){
			JSONObject json = new JSONObject(result);
			item = new DataItemImp(json);
			
		}
		return item;
	}
	
	/**
	 * Null or empty input gives null, not an empty list. An empty string adds a null entry, and
	 * one invalid string aborts the whole list.
	 */
	public static List<IDataItem> getDataItemList(List<String> results) throws JSONException{
		List<IDataItem> dataItems = null;
		
		if(results !=null && !results.isEmpty()){
			dataItems = new ArrayList<IDataItem>();
			
			for(String result : results){
				dataItems.add(getDataItem(result));
			}
		}
		return dataItems;
	}
	
	/**
	 * Api text containing "uri" is read as a JSON object string when it parses as one; otherwise it
	 * is handled as a plain address.
	 */
	private static String replaceApiAll(String api) throws JSONException{
		if(!TextUtils.isEmpty(api)){
			
			//富客户端URI格式解析
			JSONObject json = null;
			// The "uri" test only decides whether to try parsing; text that fails to parse falls
			// back to plain-address handling below.
			if(api.contains("uri")){
				try {
					json = new JSONObject(api);
				} catch (JSONException e) {
					json = null;
				}
			}
			if(json != null){
				// Example: {"uri":"{svc.host}/v1/${__platform}"} has only its uri field rewritten,
				// then the whole object is serialized back into api.
				String uri = json.optString("uri");
				
				//替换host
				uri = replaceHostInApi(uri);
				//替换参数
				uri = replaceApiParam(uri);
				
				json.put("uri", uri);
				
				api = json.toString();
			}else{
				api = replaceHostInApi(api);
				api = replaceApiParam(api);
			}
		}
		return api;
	}

	
	/**
	 * 替换api中的参数, 其中${__platform}参数替换为Android
	 * @param api
	 * @return
	 */
	private static String replaceApiParam(String api){
		if(!TextUtils.isEmpty(api)){
			// Every occurrence is replaced, not only the first.
			api =  api.replace(KEY_PLATFORM, VALUE_PLATFORM);
    	}
 
		return api;
	}
	
	
	/**
	 * 替换api中的host
	 * @param api
	 * @return
	 */
 	public static String replaceHostInApi(String api) {
 		if(!TextUtils.isEmpty(api)){
 			// Only the first "{" and the first "}" are looked at, so at most one host placeholder
 			// is resolved per call.
 			int startIndex = api.indexOf("{");
 			int endIndex = api.indexOf("}");
 			
 			//无host，直接返回
 			if(startIndex < 0 || endIndex <= startIndex){
 				return api;
 			}
 			//读取host的name和key
 			String tmpHostName = api.substring(startIndex+1, endIndex);
			// Example: "{svc.host}/list" looks up the data source bean "svc" and its property
			// "host"; a value H gives "H/list". A name without a dot, an unknown bean or an empty
			// host leaves api unchanged. Parts after the second are ignored.
			String[] strArrs = tmpHostName.split("\\.");
			
			if(strArrs.length > 1){

	        	IConfigBean dsBean = AppFactory.instance().getConfigManager().getDataSourceBean(strArrs[0]);
	        	if(dsBean == null){
	        		return api;
	        	}
	        	String host = dsBean.getProperty(strArrs[1], "");
	        	
				if(!TextUtils.isEmpty(host)){
					api = api.replace("{" + tmpHostName + "}", host);
				}
			}
 		}

		return api;
	}
	
	/**
	 * Replaces ${key} anywhere in the serialized JSON, keys and values alike, with the param's
	 * toString(). Example: {"Authorization":"${token}"} with token=abc gives
	 * {"Authorization":"abc"}. Without params a copy of the input is returned. Any exception,
	 * including text that no longer parses, is logged, and the input is returned.
	 */
	public static JSONObject replaceWithArg(JSONObject api, Map<String, Object> params){
		try {
			if(api == null || api.length() == 0 || params == null || params.size() == 0){
					// Returning a copy means changes to the result never reach the input, which
					// matters when the input is stored configuration.
					return api == null ? null : new JSONObject(api.toString());
				}
			String apiStr = api.toString();
	    	Set<String> keys = params.keySet();
	    	for(String key : keys){
	    		String keyStr = "${" + key + "}";
	    		if(apiStr.contains(keyStr)){
	    			apiStr = apiStr.replace(keyStr, params.get(key).toString());
	    		}
	    	}
			// A successful substitution also yields a new object; the input JSONObject itself is
			// never modified.
			api = new JSONObject(apiStr);
		} catch (Exception e) {
			Logger.w(TAG, "replaceWithArg() catch Exception : " + e.getMessage());
		}
	    
	    return api;
	}
}
