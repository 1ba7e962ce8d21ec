/*
 * Lets a key-value provider implement only getFloat: getInt and getLong derive from it, passing
 * null through, while the base getFloat returns null, the filter list is null and both upDate
 * overloads do nothing.
 */
package com.nd.pbl.pblcomponent.base.provider;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.List;
import java.util.Map;

public abstract class SimpleKvDataProviderBase extends KvDataProviderBase {

	@Override
	public Integer getInt(String key) throws NumberFormatException {
		Float f = getFloat(key);
		// Truncates toward zero, for example 2.9f gives 2 and -2.9f gives -2.
		return f == null ? null : Integer.valueOf(f.intValue());
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		Float f = getFloat(key);
		return f == null ? null : Long.valueOf(f.longValue());
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public List<String> getProviderFilter() {
		return null;
	}

	@Override
	public void upDate(String s, String s1) {}

	@Override
	public void upDate(Map<String, String> map) {}
}
