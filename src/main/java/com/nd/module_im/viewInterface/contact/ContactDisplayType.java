/*
 * Lists the three display types that select an order in the contact item factory, each with an int
 * value; getType maps a value back and returns null for any other value, such as 4.
 */
package com.nd.module_im.viewInterface.contact;

/**
 * 会话列表显示类型
 */
public enum ContactDisplayType {
	/**正常列表中*/
	NORMAL(1),
	/**最近列表中*/
	RECENTLIST(2),
	/**云之家中*/
	CLOUD(3);

	private int mValue;

	private ContactDisplayType(int value) {
		this.mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	public static ContactDisplayType getType(int value) {
		for (ContactDisplayType t : ContactDisplayType.values()) {
			if (t.mValue == value) {
				return t;
			}
		}
		return null;
	}
}
