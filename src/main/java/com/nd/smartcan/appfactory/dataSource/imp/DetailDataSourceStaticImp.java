/*
 * Serves a detail record from the fixed "data" object in the config, with no network access.
 * getDetail copies that object and fills ${arg} placeholders in its top-level string values. It
 * delivers the result through onCacheDataRetrieve with fromCache false, and calls done afterwards
 * even when an exception was reported.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDataSourceStaticImp implements IDetailDataSource{

    private JSONObject mData;
    
    public DetailDataSourceStaticImp(Context context, JSONObject config) throws JSONException{
    	if(context == null || config == null ){
			throw new IllegalStateException("参数非法，其中一个参数不能为空");
		}
    	JSONObject data_json = config.optJSONObject("data");

    	String mode = config.optString("mode");
		String type = config.optString("type");
		
        // The data check runs before the mode and type checks, so a config failing several rules
        // reports the data error.
        if(data_json == null || data_json.length() == 0 ){
			throw new IllegalStateException("参数非法，其中data是null或者空");
		}
		
		if(!"detail".equalsIgnoreCase(mode)){
			throw new IllegalStateException("参数非法，其中mode类型不对，不是detail");
		}
		
		if(!"json".equalsIgnoreCase(type)){
			throw new IllegalStateException("参数非法，其中type类型不对，不是json");
		}
		
		this.mData = data_json;
    }
    
	@Override
	public void getDetail(IDataRetrieveListener<IDataItem> listener,
			Map<String, Object> args, HashMap<String, Object> option) {
		try {
			
			// Working on a copy keeps the stored mData free of substitutions, so each call starts
			// from the original placeholders.
			JSONObject data = new JSONObject(mData.toString());
			initParam(args, data);
			
			IDataItem item = new DataItemImp(data);

			listener.onCacheDataRetrieve(item, false);
		} catch (Exception e) {
			Log.w(DetailDataSourceStaticImp.class.getSimpleName(), "catch Exception : " + e.getMessage());
			listener.onException(e);
		}
		listener.done();
	}
	
	/***
	 * 初始化Json 参数,将值中${XXX}格式的占位符替换为传入的参数,不匹配的保持不变
	 * @param args 传过来的参数
	 * @param map 构造时已经保存下来的数据
	 * @throws JSONException 
	 */
	private void initParam(Map<String, Object> args, JSONObject map) throws JSONException {
		// Only top-level string values change; keys, numbers, nested objects and arrays are left
		// as they are. Example: {"title":"Hi ${name}"} with name="Ann" gives "Hi Ann", and
		// placeholders without a matching arg remain.
		if(args == null || args.isEmpty())
			return;
		Iterator<String> mapKey = map.keys();
		while (mapKey.hasNext()) {
			String key = mapKey.next();
			Object raw = map.get(key);
			if (!(raw instanceof String))
				continue;
			String value = (String) raw;
			Set<String> argsKey = args.keySet();
			for (String key_args : argsKey) {
				String _argv_key_exp = "${" + key_args + "}";
				if (value.contains(_argv_key_exp)) {
					value = value.replace(_argv_key_exp, objectToString(args.get(key_args)));
				}
			}
			map.put(key, value);
		}
	}
	
	/**
	 * Null becomes "" and a String is used as is; other values are serialized as JSON by Jackson,
	 * so 5 gives "5" and a list of 1 and 2 gives "[1,2]". A serialization failure gives "".
	 */
	private String objectToString(Object obj){
		if(null == obj){
			return "";
		}
		
		if(obj instanceof String)
			return (String)obj;
		
		ObjectMapper mapper = new ObjectMapper();
		String value = "";
		try {
			value = mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			value = "";
		}
		
		return value;
	}

}
