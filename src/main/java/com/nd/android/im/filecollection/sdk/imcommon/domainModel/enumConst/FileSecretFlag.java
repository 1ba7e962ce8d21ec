/*
 * Maps the normal and secret file flags to the integer codes 0 and 1 and back.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 文件Secret标识
 */
public enum FileSecretFlag {
	/**
	 * 正常
	 */
	Normal(0),

	/**
	 * Secret
	 */
	Secret(1);
	private int mValue = 1;

	private FileSecretFlag(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any code other than 1, for example 2, yields Normal.
	 */
	public static FileSecretFlag getTypeByValue(int value) {
		FileSecretFlag type = Normal;
		for (FileSecretFlag tempType : FileSecretFlag.values()) {
			if (tempType.getValue() == value) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
