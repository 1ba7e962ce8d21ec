/*
 * Maps the status of the step run after a successful transfer to storage (init, failed or
 * succeeded) to the integer codes 0 to 2 and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 转存成功后操作状态
 */
public enum TransmitAfterOperationStatus {
	/**
	 * 初始化
	 */
	Init(0),

	/**
	 * 失败
	 */
	Failed(1),

	/**
	 * 成功
	 */
	Success(2);
	private int mValue = 0;

	private TransmitAfterOperationStatus(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * An unknown code such as 7 yields Init.
	 */
	public static TransmitAfterOperationStatus getTypeByValue(int value) {
		TransmitAfterOperationStatus type = Init;
		for (TransmitAfterOperationStatus tempType : TransmitAfterOperationStatus
				.values()) {
			if (tempType.getValue() == value) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
