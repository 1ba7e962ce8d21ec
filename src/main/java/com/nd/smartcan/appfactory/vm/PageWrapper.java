package com.nd.smartcan.appfactory.vm;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds a target class name and string extras for building an explicit Intent.
 */
public class PageWrapper {

    private Intent intent;

    private String mClassName;
    private HashMap<String, String> params = null;

    /**
     * @param className
     *            包全名
     * @deprecated 请使用 PageWrapper(String className, PageUri uri)
     */
    @Deprecated
    public PageWrapper(String className) {
        mClassName = className;
    }

    /**
     * 构造并带入uri中的参数
     * 
     * @param serialClassName
     *            类全名
     * @param uri
     *            页面uri
     */
    public PageWrapper(String serialClassName, PageUri uri) {
        mClassName = serialClassName;
        if (uri != null) {
            // Entries are copied into this wrapper's own map, so later changes to the uri's map
            // don't reach it.
            setParamMap(uri.getParam());
        }
    }

    /**
     * 获取类名
     * @return 类名
     */
    public final String getClassName() {
        return mClassName;
    }

    /**
     * 添加参数
     * 
     * @param key
     *            key值
     * @param value
     *            value值
     */
    public final void setParam(String key, String value) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(key, value);
    }

    /**
     * get the value of key from params
     * 
     * @param key
     * @return
     */
    public final String getParam(String key) {
        return params == null ? null : params.get(key);
    }

    /**
     * 添加参数
     * 
     * @param param map
     */
    public final void setParam(HashMap<String, String> param) {
        setParamMap(param);
    }

    /**
     * 添加参数
     * 
     * @param param
     *            参数
     */
    public final void setParamMap(Map<String, String> param) {
        // The map is created even when param is null, so getParam() is non-null after this call.
        // Duplicate keys take the new value.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        if (param != null) {
            params.putAll(param);
        }

    }

    /**
     * 获取参数
     * @return 参数
     */
    public final HashMap<String, String> getParam() {
        // Returns the internal map, so changes made by the caller show up in later intents.
        return params;
    }

    /**
     * 获取intent
     * 
     * @param iContext
     *            app上下文
     * @return 获取的intent
     */
    public Intent getIntent(Context iContext) {
        // A null context or a null class name gives no intent.
        if (iContext == null) {
            return null;
        }
        if (mClassName == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.setClassName(iContext, mClassName);
        if (params != null && !params.isEmpty()) {
            final Set<String> keys = params.keySet();
            for (String s : keys) {
                // Each parameter becomes a String extra under the same key.
                intent.putExtra(s, params.get(s));
            }
        }
        return intent;
    }

    /**
     * A separately stored intent, unrelated to getIntent(Context).
     */
    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

}
