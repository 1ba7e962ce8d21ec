/*
 * Maps the name and update-time orderings to the string codes "name" and "update_time" and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 排序类型
 */
public enum OrderType {
	/**
	 * 名称
	 */
	Name("name"),

	/**
	 * 更新时间
	 */
	UpdateTime("update_time");
	private String mValue = "";

	private OrderType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Case is ignored, and null or any other code yields Name.
	 */
	public static OrderType getTypeByValue(String value) {
		OrderType type = Name;
		for (OrderType tempType : OrderType.values()) {
			if (tempType.getValue().equalsIgnoreCase(value)) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
