/*
 * Maps the six file categories to uppercase string codes and back, with OTHER as the catch-all.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst;

/**
 * 枚举 - 文件类型
 */
public enum EntityFileType {
	/**
	 * 图片
	 */
	PICTURE("PICTURE"),

	/**
	 * 视频
	 */
	VIDEO("VIDEO"),

	/**
	 * 音乐
	 */
	MUSIC("MUSIC"),

	/**
	 * 电子书
	 */
	SEED("SEED"),

	/**
	 * 文档
	 */
	DOCUMENT("DOCUMENT"),

	/**
	 * 其他
	 */
	OTHER("OTHER");
	private String mValue = "";

	private EntityFileType(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Comparison ignores case, so "picture" gives PICTURE, while null or an unknown code such as
	 * "zip" yields OTHER.
	 */
	public static EntityFileType getTypeByValue(String value) {
		EntityFileType type = OTHER;
		for (EntityFileType tempType : EntityFileType.values()) {
			if (tempType.getValue().equalsIgnoreCase(value)) {
				type = tempType;
				break;
			}
		}
		return type;
	}
}
