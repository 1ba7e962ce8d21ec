/*
 * Forwards list-control caching calls from JS to one ICacheDaoJsInterface picked at construction
 * time. setConstructParam picks the class from "mode": "list" gives CacheDaoList, "detail" gives
 * CacheDaoDetail, and anything else gives DefaultJsCacheDao, with the whole construct param passed
 * to the new object. Each of the five async data methods checks only that a DAO exists and that
 * param is non-null, then passes the context and param on unchanged. The DAO must answer through
 * the context. The sayHello pair echo this instance's string in a sync call and an async call.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.sdp.smartcan.appfactoryjssdk.dao.CacheDaoDetail;
import com.nd.sdp.smartcan.appfactoryjssdk.dao.CacheDaoList;
import com.nd.sdp.smartcan.appfactoryjssdk.dao.DefaultJsCacheDao;
import com.nd.sdp.smartcan.appfactoryjssdk.dao.ICacheDaoJsInterface;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * 列表控件数据请求缓存模块
 */

@SuppressWarnings("CheckReturnValue")
public class CacheDaoJsHandler implements IJsInstance {
    public static final String TAG = CacheDaoJsHandler.class.getSimpleName();

    /**
     * Js 命名空间
     */
    public static final String MODULE_NAME = "sdp.cacheDao";
    /**
     * Null until setConstructParam gets a non-null param; while null every data method fails with
     * "incorrect param".
     */
    private ICacheDaoJsInterface iCacheDao = null;

    private static final String MODE_LIST = "list";
    private static final String MODE_DETAIL = "detail";

    @Override
    public void setConstructParam(JSONObject param) {
        if (param == null) {
            return;
        }

        // optString gives "" for a missing mode, so the equals calls never see null and a missing
        // mode falls to the default DAO.
        String mode = param.optString("mode");
        if (mode.equals(MODE_LIST)){
            iCacheDao = new CacheDaoList(param);
        }else if(mode.equals(MODE_DETAIL)){
            iCacheDao = new CacheDaoDetail(param);
        }else{
            iCacheDao = new DefaultJsCacheDao(param);
        }
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = false)
    public void list(INativeContext context, JSONObject param) {

        // On the forward path this method never calls success or fail itself; finishing the JS
        // call is left to the DAO.
        if (iCacheDao == null || param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "incorrect param"));
            return;
        } else {
            iCacheDao.list(context, param);
        }
    }


    @SuppressWarnings("unused")
    @JsMethod(sync = false)
    public void nextPage(INativeContext context, JSONObject param) {

        if (iCacheDao == null || param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "incorrect param"));
            return;
        } else {
            iCacheDao.nextPage(context, param);
        }
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = false)
    public void get(INativeContext context, JSONObject param) {

        if (iCacheDao == null || param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "incorrect param"));
            return;
        } else {
            iCacheDao.get(context, param);
        }
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = false)
    public void clearListCache(INativeContext context, JSONObject param) {

        if (iCacheDao == null || param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "incorrect param"));
            return;
        } else {
            iCacheDao.clearListCache(context, param);
        }
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = false)
    public void clearDetailCache(INativeContext context, JSONObject param) {

        if (iCacheDao == null || param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "incorrect param"));
            return;
        } else {
            iCacheDao.clearDetailCache(context, param);
        }
    }

    @SuppressWarnings("unused")
    @JsMethod()
    public String sayHello(INativeContext context, JSONObject param) {
        Logger.d(TAG, "sayHello is called");
        return "[sync]Hello, this is " + this.toString();
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = false)
    public void sayHelloAsync(INativeContext context, JSONObject param) {
        // Answers through fail, not success, so the greeting arrives in the JS error callback.
        context.fail("[Async]Hello js, this is " + this.toString());
    }

}
