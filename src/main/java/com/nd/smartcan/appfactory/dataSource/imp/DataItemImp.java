/*
 * Wraps one JSONObject and reads its fields by key through the IDataItem accessors, each returning
 * null when the wrapped object is null.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import com.nd.smartcan.appfactory.js.IDataItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataItemImp implements IDataItem {

	private JSONObject mJsonObject;
	
	public DataItemImp(JSONObject jsonObj) {
		this.mJsonObject = jsonObj;
	}

	@Override
	public String getValue(String key) {
		return mJsonObject == null ? null : mJsonObject.optString(key);
	}

	@Override
	public JSONObject getJSONObject(String key) {
		return mJsonObject == null ? null : mJsonObject.optJSONObject(key);
	}

	@Override
	public JSONArray getJSONArray(String key) {
		return mJsonObject == null ? null : mJsonObject.optJSONArray(key);
	}

	@Override
	public Object getObject(String key) {
		if(mJsonObject == null){
			return null;
		}
		Object obj = getJSONObject(key);
		if(obj == null){
			obj = getJSONArray(key);
			if(obj == null){
				obj = getValue(key);
			}
		}
		return obj;
	}

	@Override
	public JSONObject getData() {
		return mJsonObject;
	}

}
