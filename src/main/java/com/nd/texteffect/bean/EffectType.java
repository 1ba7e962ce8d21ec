/*
 * Lists the effect kinds, each with an int code and a string name, so a type can be looked up from
 * either.
 */
package com.nd.texteffect.bean;

import android.text.TextUtils;

public enum EffectType {
	RANDOM(0, "RANDOM"),
	NORMAL(1000, "NORMAL"),
	ARTILLERY(1001, "ARTILLERY"),
	SHY(1002, "SHY"),
	BARRAGE(1003, "BARRAGE"),
	PINYIN(1004, "PINYIN"),
	FLASHSHAKE(-1005, "FLASHSHAKE"),
	LIGHTNING(-1006, "LIGHTNING"),
	SPELL(-1007, "SPELL"),
	PARALLET(-1008, "PARALLET"),
	AIRPLANE(-1009, "AIRPLANE"),
	KNOCKWALL(-1010, "KNOCKWALL"),
	HACKER(-1011, "HACKER"),
	WAVE(-1012, "WAVE"),
	FIREWORKS(-1013, "FIREWORKS");
	private int mValue;
	private String mStringValue;
	EffectType(int value, String stringValue) {
		this.mValue = value;
		this.mStringValue = stringValue;
	}
	
	public int getValue() {
		return mValue;
	}
	public String getTypeString() {
		return mStringValue;
	}
	/**
	 * Null or empty input returns null without scanning. Matching is exact and case-sensitive, so
	 * "normal" finds nothing while "NORMAL" finds NORMAL.
	 */
	public static EffectType getTypeByString(String stringValue) {
		if (TextUtils.isEmpty(stringValue)) {
			return null;
		}
		for (EffectType type : EffectType.values()) {
			if (type.mStringValue.equals(stringValue)) {
				return type;
			}
		}
		return null;
	}
	
	/**
	 * Returns the constant with that code, or null if none matches; all codes here are distinct,
	 * so for example -1005 gives FLASHSHAKE.
	 */
	public static EffectType getType(int value) {
		for (EffectType type : EffectType.values()) {
			if (type.mValue == value) {
				return type;
			}
		}
		return null;
	}
}
