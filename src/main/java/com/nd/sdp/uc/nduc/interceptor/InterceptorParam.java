package com.nd.sdp.uc.nduc.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.nd.sdp.uc.nduc.helper.ParamsHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拦截器的请求参数体
 *
 */
public final class InterceptorParam {

    /**
     * Null until with() is given a non-null bundle. withAll and every with* putter write into it,
     * so with(bundle) must come first or they throw NullPointerException.
     */
    private Bundle mBundle;
    private Context mContext;

    /**
     * @return 额外参数
     */
    public Bundle getExtras() {
        return mBundle;
    }

    /**
     * 设置参数
     *
     * @param bundle 参数
     * @return InterceptorParam
     */
    public InterceptorParam with(Bundle bundle) {
        // A null bundle is ignored and the previous one is kept. A non-null one replaces it by
        // reference, so later puts also change the caller's Bundle.
        if (bundle != null) {
            mBundle = bundle;
        }
        return this;
    }

    public ParamsHelper getParamsHelper() {
        // Created once, from the bundle present at the first call. A bundle set later by with() is
        // not seen by the cached helper.
        if (paramsHelper == null) {
            paramsHelper = ParamsHelper.Companion.createByBundle(mBundle);
        }
        return paramsHelper;
    }

    private ParamsHelper paramsHelper;

    /**
     * 添加所有参数
     */
    public InterceptorParam withAll(Bundle bundle){
        // Merges into the current bundle rather than replacing it. Keys in the argument overwrite
        // equal keys already present.
        if(bundle != null){
            mBundle.putAll(bundle);
        }
        return this;
    }

    /**
     * 添加字符串
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withString(String key, String value) {
        // Every putter returns this so calls can be chained. A put with an existing key replaces
        // that key's value.
        mBundle.putString(key, value);
        return this;
    }

    /**
     * 添加布尔值
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    /**
     * 添加Short
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withShort(String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    /**
     * 添加Int
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    /**
     * 添加Long
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    /**
     * 添加Double
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    /**
     * 添加Byte
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withByte(String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    /**
     * 添加Char
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withChar(String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    /**
     * 添加Float
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    /**
     * 添加CharSequence
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withCharSequence(String key, CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    /**
     * 添加Parcelable
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    /**
     * 添加ParcelableArray
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withParcelableArray(String key, Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }

    /**
     * 添加ArrayList<? extends Parcelable>
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * 添加SparseArray<? extends Parcelable>
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }

    /**
     * 添加ArrayList<Integer>
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withIntegerArrayList(String key, ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    /**
     * 添加ArrayList<String>
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withStringArrayList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    /**
     * 添加ArrayList<CharSequence>
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * 添加Serializable
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    /**
     * 添加ByteArray
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withByteArray(String key, byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    /**
     * 添加ShortArray
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withShortArray(String key, short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    /**
     * 添加CharArray
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withCharArray(String key, char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    /**
     * 添加FloatArray
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withFloatArray(String key, float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    /**
     * 添加CharSequenceArray
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withCharSequenceArray(String key, CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    /**
     * 添加Bundle
     *
     * @param key   the key
     * @param value the value
     * @return current
     */
    public InterceptorParam withBundle(String key, Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }


    /**
     * The context is kept apart from the bundle and is not included in toString.
     */
    public InterceptorParam withContext(Context context) {
        mContext = context;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * @return toString
     */
    @Override
    public String toString() {
        // Appends Object's default class@hash string, so two instances with equal bundles can
        // still be told apart in logs.
        return "InterceptorParam{" +
                " mBundle=" + mBundle +
                "}\n" + super.toString();
    }
}
