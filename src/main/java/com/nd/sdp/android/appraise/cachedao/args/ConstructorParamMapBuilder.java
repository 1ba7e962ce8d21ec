/*
 * Collects constructor arguments into a lazily created HashMap, dropping values that isEmpty
 * treats as empty, and hands the map out through build. The map exists only after the first add
 * call or a non-empty addMap, so build returns null when neither has happened.
 */
package com.nd.sdp.android.appraise.cachedao.args;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

// Java Builder 模式

public class ConstructorParamMapBuilder {

    /**
     * Null until add or a non-empty addMap creates it.
     */
    private Map<String,Object> mParamsMap ;

    private ConstructorParamMapBuilder(){
    }

    public static ConstructorParamMapBuilder create(){
        return  new ConstructorParamMapBuilder();
    }

    public  ConstructorParamMapBuilder add(String key, Object value){
        if(mParamsMap==null){
            mParamsMap=new HashMap<>();
        }
        // The map is created before this check, so adding only empty values makes build return an
        // empty map rather than null.
        if(!isEmpty(value)){
            mParamsMap.put(key,value);
        }
        return this;
    }

    public  ConstructorParamMapBuilder addString(String key, String value){
        return add(key,value);
    }

    public ConstructorParamMapBuilder addMap(Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            if (mParamsMap == null) {
                mParamsMap = new HashMap<>();
            }
            mParamsMap.putAll(params);
        }
        return this;
    }

    public Map<String,Object> build(){
        return mParamsMap;
    }

    /**
     * Only null, an empty CharSequence, a zero-length array and an empty Map count as empty; any
     * other object, such as the number 0, counts as present.
     */
    public boolean isEmpty(Object obj) {
        if (obj == null)
            return true;

        if (CharSequence.class.isInstance(obj)) {
            return TextUtils.isEmpty((CharSequence)obj);
        } else if (obj.getClass().isArray()) {
            return Array.getLength(obj)==0;
        } else if (Map.class.isInstance(obj)) {
            return ((Map)obj).isEmpty();
        }
        return false;
    }
}
