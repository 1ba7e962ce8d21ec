/*
 * Sends one log entry built from the values passed to the constructor, without reading or writing
 * any database. queryContent ignores limit and size and always returns a one-element JSON array,
 * which the base class gzips and posts.
 */
package com.nd.android.exception.network;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即上报，非数据库存储
 */
public class ImmediateReport extends AbsReport {

    /**
     * Captured once at construction; each doUpload on this instance sends the same values.
     */
    String level;
    String logger;
    String message;
    String errorCode;
    String errorStack;
    String traceId;
    Map<String,Object> extras;
    public ImmediateReport(Context context, String urlHost, ITask iTask,
                           String level,
                           String logger,
                           String message,
                           String errorCode,
                           String errorStack,
                           String traceId,
                           Map<String,Object> extras) {
        super(context, urlHost, iTask);
        this.level = level;
        this.logger = logger;
        this.message = message;
        this.errorCode = errorCode;
        this.errorStack = errorStack;
        this.traceId = traceId;
        this.extras = extras;
    }

    @Override
    protected String queryContent(Context context, int limit, int size) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法从数据库中获取数据");
            return null;
        }

        // 结果集
        JSONArray array = new JSONArray();
        JSONObject aItem = new JSONObject();
        try {
            // Stamped when queryContent runs, meaning at upload time and not when the object was
            // constructed.
            aItem.put("timestamp",System.currentTimeMillis());
            aItem.put("level",level);
            aItem.put("logger",logger);
            aItem.put("message",message);
            aItem.put("error_code",errorCode);
            aItem.put("error_stack",errorStack);
            aItem.put("trace_id",traceId);
            if (extras != null) {
                aItem.put("extras",map2JSONObject(extras));
            } else {
                // Putting null removes the key, so the entry carries no extras field.
                aItem.put("extras",null);
            }
        } catch (JSONException e) {
            // On a JSONException the partly filled item is still added and sent.
            e.printStackTrace();
        }

        array.put(aItem);
        return array.toString();
    }


    /**
     * Both hooks are empty because nothing is stored. A failed send is only logged by the base
     * class, and nothing retries it.
     */
    @Override
    protected void dealUploadSuccess() throws Throwable {

    }

    @Override
    protected void dealUploadFail() {

    }
}
