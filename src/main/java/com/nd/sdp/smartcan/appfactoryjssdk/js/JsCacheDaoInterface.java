/*
 * Exposes the JSCacheDao cache to JavaScript under the module name Maf-CacheDao, which is marked
 * deprecated. The sync methods return a ProtocolUtils success or error string directly. The async
 * methods hand JS an IJSDataRetrieveListener that forwards cached and server data through
 * context.callListener and finishes with context.success or context.fail. Each method reads its
 * arguments from the JSON parameter and rejects missing required fields before touching the DAO.
 * Result strings have backslashes removed and double quotes turned into single quotes before they
 * are wrapped. getDeprecatedMethods tells the web layer to point callers to sdp.cacheDao.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.os.Handler;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.IJSDataRetrieveListener;
import com.nd.smartcan.frame.dao.JSCacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.outerInterface.IJSDeprecatedExport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class JsCacheDaoInterface implements IJsModule, IJSDeprecatedExport {
    private static final String TAG = "JsCacheDaoInterface";
    /**
     * One DAO is created per module instance and shared by all its sync and async calls.
     */
    private JSCacheDao mJsCacheDao;
    private static final String MODULE_NAME = "Maf-CacheDao";

    public JsCacheDaoInterface() {
        mJsCacheDao = new JSCacheDao();
    }

    @JsMethod(sync = true)
    public String syncList(INativeContext jsCallBack, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            // Every check below returns a ProtocolUtils error string with false and a reason
            // instead of throwing, so JS always gets a protocol message.
            return ProtocolUtils.getErrorMessage(false,"param is null");
        }
        String uri = param.optString("uri");
        String uriParam = param.optString("uriParam");
        String reqParam = param.optString("reqParam");
        // optBoolean yields false when isForce is absent, so a forced fetch needs an explicit
        // true.
        boolean isForce = param.optBoolean("isForce");
        String guid = param.optString("guid");
        // Checks run in the order reqParam, uri, guid, so only the first missing field is
        // reported; uriParam is optional and may be "".
        if (TextUtils.isEmpty(reqParam)) {
            Logger.w(TAG, "reqParam is null");
            return ProtocolUtils.getErrorMessage(false,"reqParam is null");
        }
        if (TextUtils.isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            return ProtocolUtils.getErrorMessage(false,"uri is null");
        }
        if (TextUtils.isEmpty(guid)) {
            Logger.w(TAG, "guid is null");
            return ProtocolUtils.getErrorMessage(false,"guid is null");
        }
        try {

            // A null or empty result from the DAO is turned into an error message rather than a
            // success with no data.
            String result = mJsCacheDao.list(uri, uriParam, reqParam, isForce, guid);

            if(TextUtils.isEmpty(result)){
                Logger.w(TAG,"fail to get result,please check the param");
                return ProtocolUtils.getErrorMessage(false,"fail to get result,please check the param");
            }
            // Stripping backslashes and swapping quotes lets the JSON text sit inside the wrapper
            // string; for example {"a":"b"} becomes {'a':'b'}, so JS must parse single-quoted
            // text.
            return ProtocolUtils.getSuccessMessage(true,"returnMessage",result.replace("\\","").replace("\"","'"));

        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            return ProtocolUtils.getErrorMessage(false, e.getMessage());
        }
    }

    /**
     * Same argument checks as syncList, but failures go to context.fail and data arrives later
     * through the listener.
     */
    @JsMethod(sync = false)
    public void asyncList(final INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail(ProtocolUtils.getErrorMessage(false,"param is null"));
            return;
        }
        String uri = param.optString("uri");
        String uriParam = param.optString("uriParam");
        String reqParam = param.optString("reqParam");
        boolean isForce = param.optBoolean("isForce");
        String guid = param.optString("guid");
        if (TextUtils.isEmpty(reqParam)) {
            Logger.w(TAG, "reqParam is null");
            context.fail(ProtocolUtils.getErrorMessage(false,"reqParam is null"));
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            context.fail(ProtocolUtils.getErrorMessage(false,"uri is null"));
            return;
        }
        if (TextUtils.isEmpty(guid)) {
            Logger.w(TAG, "guid is null");
            context.fail(ProtocolUtils.getErrorMessage(false,"guid is null"));
            return;
        }

        try {
            // Cache and server callbacks may each push an interim result through callListener;
            // only done and onException end the call with success or fail.
            IJSDataRetrieveListener listener = new IJSDataRetrieveListener() {
                @Override
                public void onCacheDataRetrieve(String listData, String globalField, boolean expire) {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put("listData",listData);
                        resultJson.put("globalField",globalField);
                        resultJson.put("expire",expire);
                    } catch (JSONException e) {
                        context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
                    }
                    // The cache payload holds listData, globalField and expire, and goes through
                    // the same quote rewriting as the sync results.
                    context.callListener(ProtocolUtils.getSuccessMessage(true,"returnMessage",resultJson.toString().replace("\\","").replace("\"","'")));
                }

                @Override
                public void onServerDataRetrieve(String listData, String globalField) {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put("listData", listData);
                        resultJson.put("globalField", globalField);
                    } catch (JSONException e) {
                        context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
                    }
                    context.callListener(ProtocolUtils.getSuccessMessage(true,"returnMessage", resultJson.toString().replace("\\","").replace("\"","'")));
                }

                @Override
                public void done() {
                    // Final success carries no data, because the data was already sent through
                    // callListener.
                    context.success(ProtocolUtils.getSuccessMessage(true));
                }

                @Override
                public void onException(Exception e) {
                    context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
                }

                @Override
                public Handler getCallBackLooperHandler() {
                    // Returning null leaves the choice of callback thread to the DAO.
                    return null;
                }

            };
            // Exceptions raised later inside the DAO are expected to come back through
            // onException; only a DaoException thrown by this call itself is caught below.
            mJsCacheDao.list(uri, listener,uriParam, reqParam, isForce, guid);
        }catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        }

    }

    @JsMethod(sync = true)
    public String searhListCache(INativeContext jsCallback, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false,"param is null");
        }
        String whereCondition = param.optString("whereCondition");
        // optInt gives 0 for a missing key, so an absent page is accepted as 0, but an absent
        // pageSize is 0 and is rejected below.
        int page = param.optInt("page");
        int pageSize = param.optInt("pageSize");
        String guid = param.optString("guid");
        if (TextUtils.isEmpty(whereCondition)) {
            Logger.w(TAG, "whereCondition is null");
            return ProtocolUtils.getErrorMessage(false,"whereCondition is null");
        }
        if (TextUtils.isEmpty(guid)) {
            Logger.w(TAG, "guid is null");
            return ProtocolUtils.getErrorMessage(false,"guid is null");
        }
        if (page < 0) {
            Logger.w(TAG, "page < 0");
            return ProtocolUtils.getErrorMessage(false,"page < 0");
        }
        if (pageSize <= 0) {
            Logger.w(TAG, "pageSize <= 0");
            return ProtocolUtils.getErrorMessage(false,"pageSize <= 0");
        }
        try {
            List<String> result = mJsCacheDao.searhListCache(whereCondition, page, pageSize, guid);
            JSONArray jsonArray = new JSONArray();

            // Entries are placed at index 0, 1, 2 and so on, which keeps the DAO's order in the
            // array.
            int i = 0;
            Iterator<String> iterator = result.iterator();
            while (iterator.hasNext()) {
                jsonArray.put(i, iterator.next());
                i ++;
            }
            // Example: results x and y give ["x","y"], which is returned as ['x','y'] inside the
            // success message.
            return ProtocolUtils.getSuccessMessage(true,"returnMessage",jsonArray.toString().replace("\\","").replace("\"","'"));
        }catch (JSONException e) {
            Logger.e(TAG,"Json put 操作出错" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, e.getMessage());
        }

    }

    /**
     * Single-item counterpart of syncList: uri and guid are required, and the "param" value is
     * passed through as is and may be "".
     */
    @JsMethod(sync = true)
    public String syncGet(INativeContext jsCallback, JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false,"param is null");
        }
        String uri = param.optString("uri");
        String param2 = param.optString("param");
        boolean isForce = param.optBoolean("isForce");
        String guid = param.optString("guid");
        if (TextUtils.isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            return ProtocolUtils.getErrorMessage(false,"uri is null");
        }
        if (TextUtils.isEmpty(guid)) {
            Logger.w(TAG, "guid is null");
            return ProtocolUtils.getErrorMessage(false,"guid is null");
        }
        try {
            String result = mJsCacheDao.get(uri, param2, isForce, guid);
            if(TextUtils.isEmpty(result)){
                Logger.w(TAG,"fail to get result,please check the param");
               return ProtocolUtils.getErrorMessage(false,"fail to get result,please check the param");
            }
            return ProtocolUtils.getSuccessMessage(true, "returnMessage", result.replace("\\","").replace("\"","'"));
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            return ProtocolUtils.getErrorMessage(false, e.getMessage());
        }
    }

    /**
     * Async counterpart of syncGet, built on the same listener flow as asyncList: interim data
     * goes through callListener, and done or onException finishes the call.
     */
    @JsMethod(sync = false)
    public void asyncGet(final INativeContext context, JSONObject param) {

        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail(ProtocolUtils.getErrorMessage(false,"param is null"));
            return;
        }
        String uri = param.optString("uri");
        String param2 = param.optString("param");
        boolean isForce = param.optBoolean("isForce");
        String guid = param.optString("guid");
        if (TextUtils.isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            context.fail(ProtocolUtils.getErrorMessage(false,"uri is null"));
            return;
        }
        if (TextUtils.isEmpty(guid)) {
            Logger.w(TAG, "guid is null");
            context.fail(ProtocolUtils.getErrorMessage(false,"guid is null"));
            return;
        }

        // The listener's payloads match asyncList's, with expire present only for cache data.
        try {
            IJSDataRetrieveListener listener = new IJSDataRetrieveListener() {
                @Override
                public void onCacheDataRetrieve(String listData, String globalField, boolean expire) {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put("listData",listData);
                        resultJson.put("globalField",globalField);
                        resultJson.put("expire",expire);
                    } catch (JSONException e) {
                        context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
                    }
                    context.callListener(ProtocolUtils.getSuccessMessage(true,"returnMessage",resultJson.toString().replace("\\","").replace("\"","'")));

                }

                @Override
                public void onServerDataRetrieve(String listData, String globalField) {
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put("listData",listData);
                        resultJson.put("globalField",globalField);
                    } catch (JSONException e) {
                        context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
                    }
                    context.callListener(ProtocolUtils.getSuccessMessage(true,"returnMessage",resultJson.toString().replace("\\","").replace("\"","'")));
                }

                @Override
                public void done() {
                    context.success(ProtocolUtils.getSuccessMessage(true));

                }

                @Override
                public void onException(Exception e) {
                    context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
                }

                @Override
                public Handler getCallBackLooperHandler() {
                    return null;
                }
            };
            //调用CacheDao接口执行缓存操作
            mJsCacheDao.get(uri, listener, param2, isForce, guid);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        }

    }

    /**
     * Each clear or recycle method catches any exception from the DAO and turns it into an error
     * message, so JS never sees an exception.
     */
    @JsMethod(sync = true)
    public String clearListCache(INativeContext jsCallback, JSONObject param) {
        try {
            mJsCacheDao.clearListCache();
            return ProtocolUtils.getSuccessMessage(true);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            return ProtocolUtils.getErrorMessage(false, e.getMessage());
        }
    }

    @JsMethod(sync = true)
    public String clearDetailCache(INativeContext jsCallback, JSONObject param) {
        try {
            mJsCacheDao.clearDetailCache();
            return ProtocolUtils.getSuccessMessage(true);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            return ProtocolUtils.getErrorMessage(false, e.getMessage());
        }
    }

    /**
     * Calls the DAO's recycle and reports the outcome through the same protocol messages as the
     * clear methods.
     */
    @JsMethod(sync = true)
    public String recycle(INativeContext jsCallback, JSONObject param) {
        try {
            mJsCacheDao.recycle();
            return ProtocolUtils.getSuccessMessage(true);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            return ProtocolUtils.getErrorMessage(false, e.getMessage());
        }
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * Returns a single entry under the key "*", with a version and a message that tells callers to
     * use sdp.cacheDao.
     */
    @Override
    public Map<String, Map<String, String>> getDeprecatedMethods() {
        Map<String, Map<String, String>> deprecatedMethods = new HashMap<>();
        Map<String, String> propertiesMap = new HashMap<>();
        deprecatedMethods.put("*", propertiesMap);
        propertiesMap.put("version", "1.0.0");
        propertiesMap.put("message", "请使用 sdp.cacheDao 代替");
        return deprecatedMethods;
    }
}
