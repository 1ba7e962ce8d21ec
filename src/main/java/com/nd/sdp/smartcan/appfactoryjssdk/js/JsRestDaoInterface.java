/*
 * Bridges JavaScript REST calls to JSRestDao. Each asynchronous method (get, post, put, patch,
 * delete) reads the "uri", "id", "data" and "param" strings it needs from the argument object. It
 * rejects a null object or a blank uri with status 600, then calls the matching JSRestDao method
 * with request options built by NetworkRequestUtils.getOption from the same object. A returned
 * body is wrapped with status 200 by returnString and passed to nativeContext.success. A
 * DaoException is turned into failure JSON by returnError from the exception and the DAO that
 * raised it, then passed to nativeContext.fail. The module holds no fields besides constants, and
 * each call creates its own JSRestDao.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.sdp.smartcan.appfactoryjssdk.dao.RestDaoUtils;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.NetworkRequestUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用工厂js sdk restDao封装
 */
public class JsRestDaoInterface implements IJsModule {
    private static final String TAG = "JsRestDaoInterface";
    // 模块名称
    private static final String MODULE_NAME = "Maf-RestDao,sdp.restDao";
    /**
     * Status codes placed in replies through RestDaoUtils.returnResult: 200 for a returned body,
     * 600 for rejected arguments.
     */
    private static final int SUCCESS_CODE = 200;
    private static final int ERROR_CODE = 600;
    private static final int ERROR_CODE_RESULT_NULL = 666;

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * Restful-get接口
     *
     * @param nativeContext nativeContext
     * @param params        传入参数
     *
     * 传入参数：uri：统一资源地址，id：唯一标示，param：url后拼接参数，如传入ids=12，则 uri?ids=12
     * 返回：status：处理结果状态，value：返回信息
     */
    @JsMethod(sync = false)
    public void get(final INativeContext nativeContext, JSONObject params) {
        if (params == null) {
            Logger.w(TAG, "param is null");
            nativeContext.fail(returnString(ERROR_CODE, "param is null"));
            return;
        }

        // optString returns "" for an absent key, so missing id or param values reach the DAO as
        // empty strings, not null. isEmpty catches a missing uri as well as an all-blank one.
        String uri = params.optString("uri");
        String id = params.optString("id");
        String param = params.optString("param");
        if (isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            nativeContext.fail(returnString(ERROR_CODE, "uri is null"));
            return;
        }

        JSRestDao gDao = new JSRestDao();
        try {
            // Blocks until the DAO returns or throws. The result string becomes the reply's
            // message with code 200.
            String result = gDao.get(uri, id, param, NetworkRequestUtils.getOption(params));
            JSONObject res = returnString(SUCCESS_CODE, result);
            nativeContext.success(res);
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            // Passing the same DAO instance lets RestDaoUtils.returnError build the failure from
            // the request that actually failed.
            JSONObject errorRes = returnError(e, gDao);
            nativeContext.fail(errorRes);
        }
    }

    /**
     * Restful-post接口
     *
     * @param nativeContext nativeContext
     * @param params        传入参数
     *
     * 传入参数：uri：统一资源地址，data：传输数据，param：url后拼接参数，如传入ids=12，则 uri?ids=12
     * 返回：status：处理结果状态，value：返回信息
     */
    @JsMethod(sync = false)
    public void post(final INativeContext nativeContext, JSONObject params) {
        if (params == null) {
            Logger.w(TAG, "param is null");
            nativeContext.fail(returnString(ERROR_CODE, "param is null"));
            return;
        }

        String uri = params.optString("uri");
        String data = params.optString("data");
        String param = params.optString("param");
        if (isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            nativeContext.fail(returnString(ERROR_CODE, "uri is null"));
            return;
        }

        JSRestDao pDao = new JSRestDao();
        try {
            // post passes param before data, while put and patch pass id first and then param and
            // data, so keep this order when editing.
            String result = pDao.post(uri, param, data, NetworkRequestUtils.getOption(params));
            JSONObject res = returnString(SUCCESS_CODE, result);
            nativeContext.success(res);
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            JSONObject errorRes = returnError(e, pDao);
            nativeContext.fail(errorRes);
        }
    }

    /**
     * Restful-put接口
     *
     * @param nativeContext nativeContext
     * @param params        传入参数
     *
     * 传入参数：uri：统一资源地址，id：唯一标示，data：传输数据，param：url后拼接参数，如传入ids=12，则 uri?ids=12
     * 返回：status：处理结果状态，value：返回信息
     */
    @JsMethod(sync = false)
    public void put(final INativeContext nativeContext, JSONObject params) {
        if (params == null) {
            Logger.w(TAG, "param is null");
            nativeContext.fail(returnString(ERROR_CODE, "param is null"));
            return;
        }

        String uri = params.optString("uri");
        String data = params.optString("data");
        String param = params.optString("param");
        String id = params.optString("id");
        if (isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            nativeContext.fail(returnString(ERROR_CODE, "uri is null"));
            return;
        }

        JSRestDao pDao = new JSRestDao();
        try {
            // put arguments are (uri, id, param, data, options). patch below uses the same order.
            String result = pDao.put(uri, id, param, data, NetworkRequestUtils.getOption(params));
            JSONObject res = returnString(SUCCESS_CODE, result);
            nativeContext.success(res);
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            JSONObject errorRes = returnError(e, pDao);
            nativeContext.fail(errorRes);
        }
    }

    /**
     * Restful-patch接口
     *
     * @param nativeContext nativeContext
     * @param params        传入参数
     *
     * 传入参数：uri：统一资源地址，id：唯一标示，data：传输数据，param：url后拼接参数，如传入ids=12，则 uri?ids=12
     * 返回：status：处理结果状态，value：返回信息
     */
    @JsMethod(sync = false)
    public void patch(final INativeContext nativeContext, JSONObject params) {
        if (params == null) {
            Logger.w(TAG, "param is null");
            nativeContext.fail(returnString(ERROR_CODE, "param is null"));
            return;
        }

        String uri = params.optString("uri");
        String data = params.optString("data");
        String param = params.optString("param");
        String id = params.optString("id");
        if (isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            nativeContext.fail(returnString(ERROR_CODE, "uri is null"));
            return;
        }

        JSRestDao pDao = new JSRestDao();
        try {
            // Same argument shape as put, sent through the DAO's patch call.
            String result = pDao.patch(uri, id, param, data, NetworkRequestUtils.getOption(params));
            JSONObject res = returnString(SUCCESS_CODE, result);
            nativeContext.success(res);
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            JSONObject errorRes = returnError(e, pDao);
            nativeContext.fail(errorRes);
        }
    }

    /**
     * Restful-delete接口
     *
     * @param nativeContext nativeContext
     * @param params        传入参数
     *
     * 传入参数：uri：统一资源地址，id：唯一标示，param：url后拼接参数，如传入ids=12，则 uri?ids=12
     * 返回：status：处理结果状态，value：返回信息
     */
    @JsMethod(sync = false)
    public void delete(final INativeContext nativeContext, JSONObject params) {
        if (params == null) {
            Logger.w(TAG, "param is null");
            nativeContext.fail(returnString(ERROR_CODE, "param is null"));
            return;
        }

        String uri = params.optString("uri");
        String id = params.optString("id");
        String param = params.optString("param");
        if (isEmpty(uri)) {
            Logger.w(TAG, "uri is null");
            nativeContext.fail(returnString(ERROR_CODE, "uri is null"));
            return;
        }

        JSRestDao dDao = new JSRestDao();
        try {
            // delete takes no body, only uri, id, param and options.
            String result = dDao.delete(uri, id, param, NetworkRequestUtils.getOption(params));
            JSONObject res = returnString(SUCCESS_CODE, result);
            nativeContext.success(res);
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            JSONObject errorRes = returnError(e, dDao);
            nativeContext.fail(errorRes);
        }
    }

    /**
     * 封装返回信息，result代表返回状态，msg表示返回内容
     *
     * @param result 返回码
     * @param msg    信息体
     * @return 返回json
     */
    public JSONObject returnString(int result, String msg) {
        JSONObject res = new JSONObject();
        try {
            res = RestDaoUtils.returnResult(result, msg);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }

        return res;
    }

    /**
     * 错误返回信息
     *
     * @param e   DaoException
     * @param gDao JSRestDao
     * @return 返回json
     */
    public static JSONObject returnError(DaoException e, JSRestDao gDao) {
        JSONObject res = new JSONObject();
        try {
            res = RestDaoUtils.returnError(e, gDao);
        } catch (JSONException e1) {
            Logger.e(TAG, e1.getMessage());
        }
        return res;
    }

    /**
     * 判断是否为空：当参数为null或者去除空格后长度为0，返回true
     *
     * @param value 待判断的字符串
     * @return 是否为空
     */
    public static boolean isEmpty(String value) {
        if (value == null || value.trim().length() == 0) {
            return true;
        }
        return false;
    }
}
