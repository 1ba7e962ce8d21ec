/*
 * Maps the two display styles to their lowercase string codes and back, with an unmatched or null
 * code falling back to Icon.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 显示风格
 */
public enum DisplayStyle {
	/**
	 * 图标显示
	 */
	Icon("icon"),

	/**
	 * 列表显示
	 */
	List("list");
	private String mValue = "";

	private DisplayStyle(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Matching ignores case, so "LIST" gives List.
	 */
	public static DisplayStyle getTypeByValue(String value) {
		DisplayStyle type = Icon;
		for (DisplayStyle tempType : DisplayStyle.values()) {
			if (tempType.getValue().equalsIgnoreCase(value)) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
