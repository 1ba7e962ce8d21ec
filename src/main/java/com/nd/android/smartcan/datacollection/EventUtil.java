/*
 * Collects error trace data and hands it to DataCollection.methodTracing as one JSON string. The
 * three e overloads all end in the Map variant, which puts a shared system info map under
 * "sysInfo", merges the caller's values over it and serializes the result with Jackson through
 * mapToJsonStr. The exception overload also pulls HTTP status, headers and body out of a
 * ResourceException whose cause is a PerformException, plus the request URL and headers.
 * getSysInfo keeps one static map that every call updates and returns.
 */
package com.nd.android.smartcan.datacollection;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * 错误日志管理类
 */
public class EventUtil {

    public static final String TRACE_NAME = "appfactoryfile";
    private static final String TAG = "EventUtil";
    /**
     * Created once and then updated in place; every caller of getSysInfo receives this same
     * ConcurrentHashMap, which rejects null values, and the empty-string fallbacks below avoid
     * them.
     */
    private static Map<String, Object> mSysInfo;

    /**
     * 获取系统信息
     */
    public static Map<String, Object> getSysInfo(Context context) {
        // Built once. App name, model, device id and version fields are captured on the first
        // call that has a non-null context.
        synchronized (EventUtil.class) {
            if (mSysInfo == null) {
                mSysInfo = new ConcurrentHashMap<String, Object>();
            }
            // Fixed device and app fields are written once, keyed on the presence of
            // "versionCode"; calls with a null context skip them until a call with a context
            // arrives.
            if (context != null && !mSysInfo.containsKey("versionCode")) {
                String appName = SystemInfoUtil.getAppName(context);
                mSysInfo.put("appName", appName == null ? "" : appName);

                String mobType = SystemInfoUtil.getModel();
                mSysInfo.put("model", mobType == null ? "" : mobType);

                String deviceId = Tools.getPhoneIMEIorESN(context);
                mSysInfo.put("deviceId", deviceId == null ? "" : deviceId);

                String versionName = SystemInfoUtil.getVersionName(context);
                mSysInfo.put("versionName", versionName == null ? "" : versionName);

                mSysInfo.put("versionCode", SystemInfoUtil.getVersionCode(context));
            }
        }

        // Language and IP are refreshed on every call, outside the lock, relying on the concurrent
        // map for these puts.
        String defaultLanguage = SystemInfoUtil.getDefaultLanguage();
        mSysInfo.put("defaultLanguage", defaultLanguage == null ? "" : defaultLanguage);

        // ip address
        String ipAddress = Tools.getHostIp();
        mSysInfo.put("ip", ipAddress == null ? "" : ipAddress);

        // network
        if (context != null) {
            String network = SystemInfoUtil.getNetworkTypeName(context);
            mSysInfo.put("network", network != null ? network : "");
            mSysInfo.put("isNetworkAvailable", Tools.isNetworkAvailable(context));
        }
        return mSysInfo;
    }

    /**
     * 从一个异常对象中取得返回对象
     */
    public static Map<String, Object> getResponseFormException(Exception ex) {
        // Returns an empty map for null or any exception that is not a ResourceException; headers
        // are added only when the cause is a PerformException carrying a response.
        Map<String, Object> response = new HashMap<String, Object>();
        if (ex != null && ex instanceof ResourceException) {
            // header
            if (ex.getCause() != null && ex.getCause() instanceof PerformException) {
                PerformException performException = (PerformException) ex.getCause();
                if (performException.getResponse() != null) {
                    Header[] header = performException.getResponse().getAllHeaders();
                    response.put("header", Arrays.asList(header));
                }
            }

            // body
            ExtraErrorInfo extraErrorInfo = ((ResourceException) ex).getExtraErrorInfo();
            if (extraErrorInfo != null) {
                response.put("body", extraErrorInfo.getJson());
            }
        }
        return response;
    }

    public static void e(Context context, final String traceName, final String traceContent, Map<String, Object> traceValues) {
        // A null map records nothing; the other overloads always build a map, so they never reach
        // this return.
        if (traceValues == null) {
            return;
        }
        Map<String, Object> tempMap = new HashMap<String, Object>();
        tempMap.put("sysInfo", getSysInfo(context));
        // Caller values go in after "sysInfo", so a caller key named "sysInfo" replaces the system
        // info.
        tempMap.putAll(traceValues);
        // Serialization failure yields an empty string, which is still passed on to methodTracing.
        String tempString = mapToJsonStr(tempMap);
        DataCollection.methodTracing(context, traceName, traceContent, tempString);
    }

    public static void e(Context context, final String traceName, final String traceContent, Map<String, Object> traceValues,
                         Exception ex, ClientResource clientResource) {
        Map<String, Object> tempMap = new HashMap<String, Object>();

        // response
        if (ex != null) {
            if (ex instanceof ResourceException) {
                // Example: a ResourceException caused by a PerformException with a response yields
                // a "response" entry holding header, status and body; any other ResourceException
                // still adds a "response" entry holding only a body or nothing.
                Map<String, Object> tempMap2 = new HashMap<String, Object>();
                if (ex.getCause() != null && ex.getCause() instanceof PerformException) {
                    PerformException performException = (PerformException) ex.getCause();
                    HttpResponse response = performException.getResponse();
                    if (response != null) {
                        Header[] headers = response.getAllHeaders();
                        StatusLine statusLine = response.getStatusLine();
                        tempMap2.put("header", Arrays.asList(headers));
                        tempMap2.put("status", statusLine);
                    }
                }
                ExtraErrorInfo extraErrorInfo = ((ResourceException) ex).getExtraErrorInfo();
                if (extraErrorInfo != null) {
                    tempMap2.put("body", extraErrorInfo.getJson());
                }
                tempMap.put("response", tempMap2);
            }

            // The full stack trace is recorded for every non-null exception, not only
            // ResourceException.
            String errMsg = Log.getStackTraceString(ex);
            tempMap.put("error", errMsg);
        }

        // request
        if (clientResource != null) {
            Map<String, Object> tempMap2 = new HashMap<String, Object>();
            tempMap2.put("url", clientResource.getURI());
            tempMap2.put("headers", clientResource.getHeader());
            tempMap.put("request", tempMap2);
        }

        if (traceValues != null) {
            // Applied last, so a caller key such as "error" or "request" overrides the entry
            // derived above.
            tempMap.putAll(traceValues);
        }

        e(context, traceName, traceContent, tempMap);
    }

    public static void e(Context context, final String traceName, final String traceContent, final String message) {
        Map<String, Object> traceValues = new HashMap<String, Object>();
        // A null message is still recorded under "msg", since HashMap accepts null values.
        traceValues.put("msg", message);
        e(context, traceName, traceContent, traceValues);
    }

    /**
     * 将map转换为JSON字符串，失败时返回空字符串
     */
    private static String mapToJsonStr(Map<String, Object> map) {
        String result = "";
        try {
            result = Json2Std.getObectMapper().writeValueAsString(map);

        } catch (JsonProcessingException jsonProcessingException) {
            String format = "APF";
            Log.e(TAG, format + jsonProcessingException.getMessage());
        }
        // On failure only the exception message is logged, prefixed with "APF", and the empty
        // result is returned.
        return result;
    }
}
