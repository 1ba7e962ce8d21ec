/*
 * Maps the three data sources (memory, database and network) to the integer codes 0 to 2 and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 数据源类型
 */
public enum EntitySourceType {
	/**
	 * 内存
	 */
	Memery(0),

	/**
	 * 数据库
	 */
	DB(1),

	/**
	 * 网络
	 */
	Network(2);
	private int mValue = 1;

	private EntitySourceType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Codes outside 0 to 2, such as -1, fall back to Network.
	 */
	public static EntitySourceType getTypeByValue(int value) {
		EntitySourceType type = Network;
		for (EntitySourceType tempType : EntitySourceType.values()) {
			if (tempType.getValue() == value) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
