/*
 * Holds string key-value pairs for a dynamic tab item, and the constructor seeds them with a
 * priority, an update flag and the tab JSON. Both upDate overloads write only values that differ
 * from what is stored, and they pass just those to notifyChange, so setting a value again produces
 * no notification. The getters read from the same map and return null for an empty key or a null
 * map, and each numeric type handles missing or unparsable text in its own way.
 */
package com.nd.component.dynamictab;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateTabKvDataProvider extends KvDataProviderBase {
	
	private static final String TAG = "UpdateTabKvDataProvider";
	private static final String PUSH_FLAG = "update";
	private static final int DEFAULT_PRIORITY = 1;
	/**
	 * Stays null when the constructor gets empty text until an upDate call stores values; until then
	 * the getters return null for every key.
	 */
	private HashMap<String, String> mData = null;
	
	/**
	 * Empty or null text leaves mData null, so no defaults are ever stored for this instance.
	 */
	public UpdateTabKvDataProvider(String json) {
		
		if(TextUtils.isEmpty(json)) {
			Logger.w(TAG, "text is null");
			return;
		}
		
		mData = new HashMap<String, String>();
		mData.put("priority", String.valueOf(DEFAULT_PRIORITY));	//优先级
		mData.put("flag", PUSH_FLAG);	//更新标志位
		mData.put("app_tab_data", json);
		
	}

	@Override
	public void upDate(Map<String, String> values) {
		if (values == null || values.isEmpty()) {
			return;
		}

		if (mData == null) {
			mData = new HashMap<String, String>();
		}
		HashMap<String, String> hm = new HashMap<String, String>();
		// A key counts as changed when its value switches between null and non-null, or becomes a
		// different string. For example, stored "1" with incoming "2" is written and reported,
		// while "1" again is skipped. A null value is stored as null, not removed.
		for (String k : values.keySet()) {
			String v = values.get(k);
			String oldV = mData.get(k);
			if (v == null && oldV != null) {
				hm.put(k, v);
				mData.put(k, v);
			}
			if (v != null && oldV == null) {
				hm.put(k, v);
				mData.put(k, v);
			}
			if (v != null && !v.equals(oldV)) {
				hm.put(k, v);
				mData.put(k, v);
			}
		}
		// Listeners get a single notification holding only the changed keys, and none at all when
		// nothing changed.
		if (!hm.isEmpty()) {
			notifyChange(hm);
		}
	}

	@Override
	public void upDate(String key, String value) {
		if (key == null) {
			return;
		}
		if (mData == null) {
			mData = new HashMap<String, String>();
		}
		String oldV = mData.get(key);
		boolean change = false;
		if (value == null && oldV != null) {
			mData.put(key, value);
			change = true;
		}
		if (value != null && oldV == null) {
			mData.put(key, value);
			change = true;
		}
		if (value != null && !value.equals(oldV)) {
			mData.put(key, value);
			change = true;
		}
		if (change) {
			notifyChange(key, value);
		}
	}

	@Override
	public List<String> getProviderFilter() {
		List<String> filters = new ArrayList<String>();
		filters.add("com.apf.main.dynamic_tab.item.filter");
		return filters;
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		if (null != mData) {
			String str = mData.get(key);
			if (str == null) {
				return null;
			}
			try {
				return Float.valueOf(str);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	@Override
	public String getString(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		if (null != mData) {
			return mData.get(key);
		}
		return null;
	}

	@Override
	public Integer getInt(String key) throws NumberFormatException {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		if (null != mData) {
			String str = mData.get(key);
			// Integer.valueOf throws NumberFormatException for null, so a missing key yields 0
			// here, as does unparsable text such as "abc". getFloat returns null in both cases.
			try {
				return Integer.valueOf(str);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return null;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		if (null != mData) {
			String str = mData.get(key);
			return Long.valueOf(str);
		}
		return null;
	}
	
	@Override
	public void onDestroy() {
		if (null != mData) {
			mData.clear();
		}
		super.onDestroy();
	}

	@Override
	public String getProviderName() {
		return "com.apf.main.tab.item.update";
	}

	
}
