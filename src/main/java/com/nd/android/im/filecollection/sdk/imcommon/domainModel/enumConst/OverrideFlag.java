/*
 * Maps the rename and override choices to integer codes, where Rename is 1 and Override is 0.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 覆盖标识
 */
public enum OverrideFlag {
	/**
	 * 重命名
	 */
	Rename(1),

	/**
	 * 覆盖
	 */
	Override(0);
	private int mValue = 1;

	private OverrideFlag(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any code other than 1, for example 2, yields Override.
	 */
	public static OverrideFlag getTypeByValue(int value) {
		OverrideFlag type = Override;
		for (OverrideFlag tempType : OverrideFlag.values()) {
			if (tempType.getValue() == value) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
