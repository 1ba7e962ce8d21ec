/*
 * Provider under the filter "com.nd.sdp.blacklist.dialog" that supplies the localized title and
 * detail text of the blacklist notice and a priority of 0. Single-key updates are passed on as
 * change notifications, and map updates are ignored.
 */
package com.nd.module_im.appFactoryComponent.provider;

import com.nd.module_im.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * IM黑名单的Provider
 */
public class IMBlacklistProvider extends KvDataProviderBase {

	@Override
	public void upDate(String key, String value) {
		// The key and value are forwarded unchanged to the base class's notifyChange.
		notifyChange(key, value);
	}

	@Override
	public void upDate(Map<String, String> map) {
		
	}

	@Override
	public List<String> getProviderFilter() {
		List<String> providerFilter = new ArrayList<>();
		providerFilter.add("com.nd.sdp.blacklist.dialog");
		return providerFilter;
	}

	@Override
	public String getProviderName() {
		return "com.nd.social.im.blacklist.provider";
	}

	@Override
	public String getString(String s) {
		// The strings are read from resources through the application context on each call rather
		// than cached. Any key other than "title" or "detail" gives null.
		if ("title".equals(s)) {
			return AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.im_chat_blacklist_notice_title);
		} else if ("detail".equals(s)) {
			return AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.im_chat_blacklist_notice_content);
		}
		return null;
	}

	@Override
	public Integer getInt(String s) throws NumberFormatException {
		// Only "priority" has a value, 0; every other key returns null.
		if ("priority".equals(s)) {
			return 0;
		}
		return null;
	}

	@Override
	public Float getFloat(String s) throws NumberFormatException {
		return null;
	}

	@Override
	public Long getLong(String s) throws NumberFormatException {
		return null;
	}
}
