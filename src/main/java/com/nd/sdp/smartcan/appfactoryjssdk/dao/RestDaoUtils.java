/*
 * Builds JSON replies for the web side from data-access results and failures. returnResult pairs a
 * status code with a payload. returnError turns a DaoException into a code, a data object and a
 * trace id. It hands the data part to returnErrorInfo when the exception has extra error info.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库操作工具类,将错误信息转换适应web端的格式
 */
public class RestDaoUtils {
    private final static String TAG = RestDaoUtils.class.getSimpleName();

    /**
     * 返回指定格式的数据
     * @param code 状态码
     * @param data 数据字符串,能解析成json时以json对象返回
     * @return 格式化后的结果
     * @throws JSONException
     */
    public static JSONObject returnResult(int code, String data) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("code", code);
        // Null data gives only {"code": code}, with no data key at all.
        if (data == null){
            Logger.e(TAG, "returnResult：当前返回的String对象为null");
            return o;
        }
        JSONObject dataObj = null;
        boolean isJsonData = false;
        // Parsing decides the payload type: "{\"a\":1}" is stored as a nested object, while "abc"
        // or an array string like "[1]" fails JSONObject parsing and is stored as the raw string.
        try {
            dataObj = new JSONObject(data);
            isJsonData = true;
        } catch (JSONException e) {
            Logger.w(TAG, "returnResult: 当前返回的数据无法转换成json对象，数据字符串为：" + data + " 异常信息：" + e.getMessage());
        }

        if (isJsonData) {
            o.put("data", dataObj);
        } else {
            o.put("data", data);
        }
        return o;
    }

    /**
     * 返回错误信息
     *
     * @param e 当数据库操作出现错误时抛出的异常
     * @return 适格式化后的错误信息
     * @throws JSONException
     */
    public static JSONObject returnError(DaoException e, JSRestDao restDao) throws JSONException {
        JSONObject error = new JSONObject();
        // A null exception yields an empty object; a null status leaves out the code.
        if (e != null) {
            if (e.getStatus() != null) {
                error.put("code", e.getStatus().getCode());
            }

            // Extra error info is preferred; otherwise data is {"message": status description}, or
            // {} when there is no status.
            if (e.getExtraErrorInfo() != null) {
                error.put("data", returnErrorInfo(e.getExtraErrorInfo()));
            } else {
                JSONObject o = new JSONObject();
                if (e.getStatus() != null) {
                    o.put("message", e.getStatus().getDescription());
                }
                error.put("data", o);
            }
            // The trace id is added only when a DAO is given.
            if (restDao != null) {
                error.put("trace_id", restDao.getTraceId());
            }
        }

        return error;
    }

    /**
     * 格式化错误信息
     *
     * @param errorInfo 异常信息
     * @return 适格式化后的异常信息
     * @throws JSONException
     */
    public static JSONObject returnErrorInfo(ExtraErrorInfo errorInfo) throws JSONException {
        JSONObject error = new JSONObject();
        if (errorInfo != null){
            // Getter values that are null are dropped by put, so those keys are absent from the
            // result.
            error.put("code", errorInfo.getCode());
            error.put("message", errorInfo.getMessage());
            error.put("request_id", errorInfo.getID());
            error.put("host_id", errorInfo.getHost());
            error.put("server_time", errorInfo.getServerTime());
            error.put("detail", errorInfo.getDetail());
            error.put("cause", errorInfo.getCause());
        }
        return error;
    }

}
