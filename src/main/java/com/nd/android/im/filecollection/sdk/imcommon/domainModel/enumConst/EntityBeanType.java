/*
 * Maps file and folder entries to the integer codes 0 and 1 and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 实体Bean类型
 */
public enum EntityBeanType {
	/**
	 * 文件
	 */
	File(0),

	/**
	 * 文件夹
	 */
	Dir(1);
	private int mValue = 1;

	private EntityBeanType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any code other than 0 or 1, such as 5, yields File.
	 */
	public static EntityBeanType getTypeByValue(int value) {
		EntityBeanType type = File;
		for (EntityBeanType tempType : EntityBeanType.values()) {
			if (tempType.getValue() == value) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
