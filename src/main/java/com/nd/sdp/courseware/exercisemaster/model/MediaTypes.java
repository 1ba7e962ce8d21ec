/*
 * Media kinds with integer codes 0 to 3, plus lookups by code or by name that fall back to NONE
 * instead of failing.
 */
package com.nd.sdp.courseware.exercisemaster.model;

import android.text.TextUtils;

/**
 * 媒体类型
 */
public enum MediaTypes {
    NONE(0),
    IMAGE(1),
    AUDIO(2),
    VIDEO(3);

    private int code;

    MediaTypes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan; an unknown code such as 7 returns NONE, the same result as code 0.
     */
    public static MediaTypes getTypeByCode(int code) {
        for (MediaTypes type : MediaTypes.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return NONE;
    }

    /**
     * Matches the constant name ignoring case, so "Audio" gives AUDIO. Null, empty or unmatched
     * names give NONE.
     */
    public static MediaTypes getTypeByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return NONE;
        }

        for (MediaTypes type : MediaTypes.values()) {
            if (TextUtils.equals(type.name().toLowerCase(), name.toLowerCase())) {
                return type;
            }
        }
        return NONE;
    }
}
