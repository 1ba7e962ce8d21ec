/*
 * Holds the module settings list parsed from the items JSON key and answers whether a module type,
 * named by the MODULE_SETTING_TYPE_ constants, is switched on.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ModuleSettings implements Serializable {

	public static final String MODULE_SETTING_TYPE_SHARE = "share";
	public static final String MODULE_SETTING_TYPE_COLLECTION = "collection";
	public static final String MODULE_SETTING_TYPE_EVALUATE = "evaluate";
	public static final String MODULE_SETTING_TYPE_COUPONS = "coupons";
	public static final String MODULE_SETTING_TYPE_FAQ = "faq";
	public static final String MODULE_SETTING_TYPE_NOTE = "note";
	public static final String MODULE_SETTING_TYPE_RANK = "rank";
	public static final String MODULE_SETTING_TYPE_CLASSMATE = "classmate";

	@JsonProperty(value="items")
	private List<ModuleSettingItem> items;

	public List<ModuleSettingItem> getItems() {
		return items;
	}

	public void setItems(List<ModuleSettingItem> items) {
		this.items = items;
	}

	/**
	 * Scans items in order and returns the status of the first item whose type equals the
	 * argument, so a later duplicate is ignored; a null list or no match gives false, e.g. "faq"
	 * with no faq item returns false.
	 */
	public boolean isTypeStatusOpen(String type) {
		if (items != null) {
			for (ModuleSettingItem item : items) {
				if (item.getType().equals(type))
					return item.isStatusOpen();
			}
		}
		return false;
	}
}
