/*
 * Describes one Fragment shown in a split pane: its class name, its height, and its arguments kept
 * as a JSON string. The two Bundle methods convert between a Bundle and that JSON. Only String
 * values are kept on the way in, and every value comes back as a String. Setters return this so
 * calls can be chained.
 */
package com.nd.sdp.android.im.split_screen.pojo;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 分屏的 Fragment 信息
 */
public class SplitFragmentInfo {
    /**
     * 要显示的 Fragment 的 class 名字
     */
    private String mClassName;
    /**
     * 对应 Fragment 的参数，
     * 这个是 json 格式
     * {@link Bundle}
     */
    private String mArguments;
    /**
     * 该 Fragment 对应的高度
     */
    private int mHeight;

    public String getClassName() {
        return mClassName;
    }

    public SplitFragmentInfo setClassName(String className) {
        mClassName = className;
        return this;
    }

    public String getArguments() {
        return mArguments;
    }

    public SplitFragmentInfo setArguments(String arguments) {
        mArguments = arguments;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public SplitFragmentInfo setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * 通过保存的 json ，还原成 Bundle 数据
     *
     * @return 返回 {@link Bundle}
     */
    public Bundle getArgumentsBundle() {
        // A null or empty argument string gives null rather than an empty Bundle.
        if (TextUtils.isEmpty(mArguments)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(mArguments);
            Iterator<String> keys = jsonObject.keys();
            Bundle bundle = new Bundle();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every JSON value is read back as a string, so {"a":1} yields key "a" with "1".
                String stringValue = jsonObject.optString(key, "");
                bundle.putString(key, stringValue);
            }
            return bundle;
        } catch (Exception e) {
            // A parse failure is only printed; the method then falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    public SplitFragmentInfo setArguments(Bundle bundle) {
        if (bundle == null) {
            // A null bundle leaves any earlier arguments unchanged.
            return this;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : bundle.keySet()) {
                Object object = bundle.get(key);
                // Non-String values are dropped silently; a Bundle holding "id"="7" and "n"=3 is
                // stored as {"id":"7"}.
                if (object instanceof String) {
                    String value = String.valueOf(object);
                    jsonObject.put(key, value);
                }
            }
            // Replaces the whole stored string; if building the JSON throws, the previous value is
            // kept.
            mArguments = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
