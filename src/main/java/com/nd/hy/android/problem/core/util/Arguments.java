/*
 * Fluent builder for a Bundle: each put writes into the one Bundle created with the instance and
 * returns this for chaining.
 */
package com.nd.hy.android.problem.core.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class Arguments {

    private Bundle mData = new Bundle();

    public static Arguments create() {
        return new Arguments();
    }

    public Arguments putInt(String key, int value) {
        mData.putInt(key, value);
        return this;
    }

    public Arguments putString(String key, String value) {
        mData.putString(key, value);
        return this;
    }

    public Arguments putParcelable(String key, Parcelable value) {
        mData.putParcelable(key, value);
        return this;
    }

    public Arguments putBoolean(String key, boolean value) {
        mData.putBoolean(key, value);
        return this;
    }

    public Arguments putSerializable(String key, Serializable value) {
        mData.putSerializable(key, value);
        return this;
    }

    public Arguments putChar(String key, char value) {
        mData.putChar(key, value);
        return this;
    }

    /**
     * Returns the live Bundle, not a copy, so puts made after get still appear in what the caller
     * holds.
     */
    public Bundle get() {
        return mData;
    }
}
