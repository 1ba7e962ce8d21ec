/*
 * Reports download retries to DataCollection as JSON method-tracing events under the tag
 * IM_DOWNLOADER, through a single enum instance. init must run first: both log methods return
 * without logging while no context is stored. logRetry records url, headers, attempt count,
 * timestamp, current uid, the error's stack trace and system info; logRetrySuccess records url,
 * headers, attempt count, a success status and system info.
 */
package com.nd.module_im.common.helper;

import android.content.Context;
import android.util.Log;

import com.nd.android.sdp.dm.log.DownloaderLogger;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.datacollection.EventUtil;
import com.nd.module_im.IMGlobalVariable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已废弃
 */
@Deprecated
public enum  CSDownloadLogger implements DownloaderLogger {
    INSTANCE;

    private static final String TAG = "IM_DOWNLOADER";
    private Context mContext;

    public void init(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity passed
        // in.
        mContext = context.getApplicationContext();
    }

    @Override
    public void logRetry(String url, Map<String, String> header, Throwable exception, int retryTimes) {
        if (mContext == null) {
            return;
        }
        // Exceptions thrown while building or sending the log are printed and swallowed rather
        // than passed to the caller.
        try {
            JSONObject log = new JSONObject();
            JSONObject request = new JSONObject();
            request.put("url", url);
            JSONObject tmp = mapToJsonObject(header);
            if (tmp != null) {
                request.put("headers", tmp);
            }
            request.put("try_times", retryTimes);
            request.put("date", System.currentTimeMillis());
            request.put("uid", IMGlobalVariable.getCurrentUid());
            log.put("request", request);
            log.put("error", Log.getStackTraceString(exception));
            tmp = mapToJsonObject(EventUtil.getSysInfo(mContext));
            if (tmp != null) {
                log.put("sysInfo", tmp);
            }
            DataCollection.methodTracing(mContext, "appfactoryfile", TAG, log.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every entry into a JSONObject; a null map yields null, so callers leave that key out
     * instead of writing an empty object.
     */
    private JSONObject mapToJsonObject(Map<String, ?> map) throws JSONException{
        if (map == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            jsonObject.put(key, map.get(key));
        }
        return jsonObject;
    }

    @Override
    public void logRetrySuccess(String url, HashMap<String, String> header, int retryTimes) {
        if (mContext == null) {
            return;
        }
        try {
            JSONObject log = new JSONObject();
            JSONObject request = new JSONObject();
            request.put("url", url);
            JSONObject tmp = mapToJsonObject(header);
            if (tmp != null) {
                request.put("headers", tmp);
            }
            request.put("try_times", retryTimes);
            // Unlike logRetry, the success record carries no date, uid or error.
            request.put("lastStatus", "success");
            tmp = mapToJsonObject(EventUtil.getSysInfo(mContext));
            if (tmp != null) {
                log.put("sysInfo", tmp);
            }
            log.put("request", request);
            DataCollection.methodTracing(mContext, "appfactoryfile", TAG, log.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
