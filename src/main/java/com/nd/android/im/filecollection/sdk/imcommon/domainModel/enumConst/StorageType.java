/*
 * Maps the three storage modes (none, append and override) to the integer codes 0 to 2 and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 存储类型
 */
public enum StorageType {
	/**
	 * 不存储
	 */
	No(0),

	/**
	 * 追加
	 */
	Append(1),

	/**
	 * 覆盖
	 */
	Override(2);
	private int mValue = 0;

	private StorageType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * A code outside 0 to 2, such as 3, yields No.
	 */
	public static StorageType getTypeByValue(int value) {
		StorageType type = No;
		for (StorageType tempType : StorageType.values()) {
			if (tempType.getValue() == value) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
