/*
 * Maps whether a transfer to storage is still running or has finished to the integer codes 0 and 1
 * and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 转存Finish标识
 */
public enum TransmitFinishFlag {
	/**
	 * 进行中
	 */
	Proceeding(0),

	/**
	 * 完成
	 */
	Finished(1);
	private int mValue = 1;

	private TransmitFinishFlag(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any code other than 1, such as -1, yields Proceeding.
	 */
	public static TransmitFinishFlag getTypeByValue(int value) {
		TransmitFinishFlag type = Proceeding;
		for (TransmitFinishFlag tempType : TransmitFinishFlag.values()) {
			if (tempType.getValue() == value) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
