/*
 * Builds a request parameter map in a HashMap created up front, with one add method for each rule
 * on null and empty values. build returns the builder's own map, so a later clear or add on the
 * same builder also changes a map already handed out.
 */
package com.nd.sdp.android.appraise.cachedao.args;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/*
Builder 模式
*/
public class RequestParamsBuilder {

    private final static String KEY_MAF_HEADER = "_maf_header";

    private Map<String, Object> mMap;

    private RequestParamsBuilder() {
        mMap = new HashMap<>();
    }

    public static RequestParamsBuilder create() {
        return new RequestParamsBuilder();
    }

    public RequestParamsBuilder clear() {
        mMap.clear();
        return this;
    }


    public RequestParamsBuilder addNotNull(String key, Object value) {
        if (value != null) {
            mMap.put(key, value);
        }
        return this;
    }

    public RequestParamsBuilder addStringNoEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            mMap.put(key, value);
        }
        return this;
    }

    /**
     * An int always gives a non-empty string, so 0 is stored as "0" and never as "".
     */
    public RequestParamsBuilder addIntAllowEmpty(String key, int value) {
        return addStringAllowEmpty(key, String.valueOf(value));
    }

    /**
     * Null and empty strings are both stored as "", so the key is always present after this call.
     */
    public RequestParamsBuilder addStringAllowEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            mMap.put(key, value);
        } else {
            mMap.put(key, "");
        }
        return this;
    }

    public Map<String,Object> build(){
        return mMap;
    }
}
