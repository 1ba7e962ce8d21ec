/*
 * Exposes one key/value business context to JavaScript under MODULE_NAME, and setConstructParam
 * decides which context that is. It reuses the context found for a given id, or creates a new one
 * that is kept in memory or in database storage. The JS methods then read and write only through
 * the mBizContext field. They return an empty string or "false" when the param is null or no
 * context was bound, and do not throw. Flag text from JS goes through stringToBiz, and any flag
 * other than empty or ADD_HTTP_HEAD makes the call fail the same way.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.DbBizContextStorage;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 业务上下文,提供本地的key－value，规定可以存储的数据类型枚举
 */
@SuppressWarnings("CheckReturnValue")
public class BizContextJsInterface implements IJsInstance {

    public static final String TAG = BizContextJsInterface.class.getSimpleName();
    
    /**
     * Js 命名空间 
     */
    public static final String MODULE_NAME = "sdp.BizContext";
    
    /**
     * 为业务上下文添加http 请求头flag 
     */ 
    public static final String ADD_HTTP_HEAD = "add_http_head"; 
    
    /**
     *  业务上下文id构造参数 
     */
    private static final String ID = "id"; 
    
    /**
     * 业务上下文存储类型 
     */
    private static final String TYPE = "type";
    
    /**
     * 业务上下文key 参数 
     */
    private static final String KEY = "key";
    
    /**
     * 业务上下文 flag 
     */
    private static final String FLAG = "flag";
    
    /**
     * 业务上下文value参数 
     */
    private static final String VALUE = "value";

    /**
     * 默认返回值
     */ 
    private static final String DEFAULT_RETURN = "false";
    
    /**
     * 默认返回值
     */ 
    private static final String DEFAULT_NULL = "";

    /**
     * Stays null if setConstructParam was never called, got a null param, or got a type other than
     * empty, "memory" or "persistence"; while null every JS method returns its default value.
     */
    private IBizContext mBizContext;

    @Override
    public void setConstructParam(JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return;
        }
        String id = param.optString(ID);
        String type = param.optString(TYPE);

        // optString yields "" for a missing id, so a param without an id skips the lookup and goes
        // straight to creation.
        if (!TextUtils.isEmpty(id)) { // 获取已存在的业务上下文
            mBizContext = BizContextManager.getInstance().getBizContext(id);
        }
        
        Logger.d(TAG, "id = " + id + " ,mBizContext = " + mBizContext);

        // Creation runs both when no id was given and when the id matched no existing context, so
        // an unknown id gives a fresh context with its own id rather than an error; JS should call
        // getId to learn the id actually bound.
        if (TextUtils.isEmpty(id) || mBizContext == null) { // 创建业务上下文

            Logger.w(TAG, "mBizContext or id is null");

            Logger.d(TAG, "type = " + type);

            if (TextUtils.isEmpty(type) || type.equals("memory")) { // 默认保存在内存里
                mBizContext = BizContextManager.getInstance().createBizContext();
            } else if (type.equals("persistence")) {

                BizContextManager bizContextManager = BizContextManager.getInstance();
                // The database storage is set on the shared manager from getInstance just before
                // createBizContext; the memory branch does not reset it.
                bizContextManager.setStorage(new DbBizContextStorage(AppContextUtils.getContext()));

                mBizContext = bizContextManager.createBizContext();
            }
        }
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public String getId(INativeContext context, JSONObject param) {
        if (mBizContext == null) {
            Logger.w(TAG, "mBizContext is null");
            return DEFAULT_NULL;
        }

        return mBizContext.getId();
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public String getValueByKey(INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return DEFAULT_NULL;
        }

        if (mBizContext == null) {
            Logger.w(TAG, "mBizContext is null");
            return DEFAULT_NULL;
        }

        String key = param.optString(KEY);

        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key is null");
            return DEFAULT_NULL;
        }
        
        Logger.d(TAG, "getValueByKey = " + mBizContext.getValue(key));

        return mBizContext.getValue(key);
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public JSONObject getValueByFlag(INativeContext context, JSONObject param) {
        JSONObject jsonObject = new JSONObject();
        if (param == null) {
            Logger.w(TAG, "param is null");
            return jsonObject;
        }

        if (mBizContext == null) {
            Logger.w(TAG, "mBizContext is null");
            return jsonObject;
        }

        // A missing or empty flag maps to DEFAULT, so a param without "flag" reads the entries
        // stored under the DEFAULT flag.
        String str = param.optString(FLAG);
        Logger.d(TAG, "getValueByFlag flag = " + str);
        BizConstant.BizFlag bizFlag = stringToBiz(str);

        if (bizFlag == null) {
            Logger.w(TAG, "bizFlag is null");
            return jsonObject;
        }

        Map<String,String> map = mBizContext.getValue(bizFlag);

        if (map == null) {
            Logger.w(TAG, "map is null");
            return jsonObject;
        }

        // An empty map also yields {}, so JS cannot tell "no entries" apart from a rejected call.
        jsonObject = new JSONObject(map);

        Logger.d(TAG, "getValueByFlag value = " + jsonObject.toString());
        
        return jsonObject;
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public String setValue(INativeContext context, JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
            return DEFAULT_RETURN;
        }

        if (mBizContext == null) {
            Logger.w(TAG, "mBizContext is null");
            return DEFAULT_RETURN;
        }

        String key = param.optString(KEY);
        String str = param.optString(FLAG);
        String value = param.optString(VALUE);
        BizConstant.BizFlag bizFlag = stringToBiz(str);

        // An empty value is rejected, so an empty string can never be stored; removeKey is the way
        // to drop an entry.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || bizFlag == null) {
            Logger.w(TAG, "key value or bizFlag is null");
            return DEFAULT_RETURN;
        }

        Logger.d(TAG, "setValue flag = " + str + " , key = " + key + " , value = " + value);
        
        // The boolean becomes "true" or "false", and DEFAULT_RETURN is the same "false", so a
        // rejected call looks to JS exactly like putValue returning false.
        return String.valueOf(mBizContext.putValue(key, value, bizFlag));
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public String addFlag(INativeContext context, JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
            return DEFAULT_RETURN;
        }

        if (mBizContext == null) {
            Logger.w(TAG, "mBizContext is null");
            return DEFAULT_RETURN;
        }

        String key = param.optString(KEY);
        String str = param.optString(FLAG);

        Logger.d(TAG, "addFlag  flag = " + str + " , key = " + key);

        BizConstant.BizFlag bizFlag = stringToBiz(str);

        // Unlike setValue, addFlag needs no value; an empty flag still maps to DEFAULT here.
        if (TextUtils.isEmpty(key) || bizFlag == null) {
            Logger.w(TAG, "key or bizFlag is null");
            return DEFAULT_RETURN;
        }
        
        return String.valueOf(mBizContext.addFlag(key, bizFlag));
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public String removeFlag(INativeContext context, JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
            return DEFAULT_RETURN;
        }

        if (mBizContext == null) {
            Logger.w(TAG, "mBizContext is null");
            return DEFAULT_RETURN;
        }

        String key = param.optString(KEY);
        String str = param.optString(FLAG);
        
        Logger.d(TAG, "removeFlag flag = " + str + " , key = " + key);
        
        BizConstant.BizFlag bizFlag = stringToBiz(str);
        
        if (TextUtils.isEmpty(key) || bizFlag == null) {
            
            Logger.w(TAG, "key or bizFlag is null");
            return DEFAULT_RETURN;
        }

        return String.valueOf(mBizContext.removeFlag(key, bizFlag));
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public String removeKey(INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return DEFAULT_RETURN;
        }

        if (mBizContext == null) {
            Logger.w(TAG, "mBizContext is null");
            return DEFAULT_RETURN;
        }

        String key = param.optString(KEY);
        Logger.d(TAG, "removeKey  , key = " + key);

        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key  is null");
            return DEFAULT_RETURN;
        }

        return String.valueOf(mBizContext.removeKey(key));
    }

    /**
     * Maps JS flag text to a BizFlag: "" gives DEFAULT, "add_http_head" gives ADD_HTTP_HEADER, and
     * any other text, for example "ADD_HTTP_HEAD" (the match is case-sensitive), gives null, which
     * every caller treats as a failed call.
     */
    private BizConstant.BizFlag stringToBiz(String strflag) {
        Logger.d(TAG, "cur stringToBiz strflag = " + strflag);
        if (TextUtils.isEmpty(strflag)) {
            return BizConstant.BizFlag.DEFAULT;
        } else if (strflag.equals(ADD_HTTP_HEAD)) {
            return BizConstant.BizFlag.ADD_HTTP_HEADER;
        }
        return null;
    }
}
