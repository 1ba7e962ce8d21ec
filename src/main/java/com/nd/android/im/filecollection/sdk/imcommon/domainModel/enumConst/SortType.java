/*
 * Maps ascending and descending order to the codes "asc" and "desc" and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 排序类型
 */
public enum SortType {
	/**
	 * 正序
	 */
	Asc("asc"),

	/**
	 * 倒序
	 */
	Desc("desc");
	private String mValue = "";

	private SortType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Case is ignored, so "DESC" gives Desc, while null or any other code yields Asc.
	 */
	public static SortType getTypeByValue(String value) {
		SortType type = Asc;
		for (SortType tempType : SortType.values()) {
			if (tempType.getValue().equalsIgnoreCase(value)) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
