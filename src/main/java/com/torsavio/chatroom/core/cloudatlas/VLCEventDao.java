/*
 * Wraps CloudAtlas event and error reporting in static methods. Each call is made inside a try
 * block, and any Exception it throws is logged at verbose level under TAG and not rethrown.
 * Throwables that are not Exceptions still propagate.
 */
package com.torsavio.chatroom.core.cloudatlas;

import android.util.Log;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * Des :自定义事件处理
 */

public class VLCEventDao {
    /**
     * 自定义事件通用Key
     */
    public static final String OPERATE_PARAM = "operate_param";

    private static final String TAG = "Cloud_Atlas_"+VLCEventDao.class.getSimpleName();

    /**
     * 自定义事件的上传
     *
     * @param eventId 事件ID
     */
    public static void onEvent(String eventId){
        try {
            CloudAtlas.onEvent(eventId);
        } catch (Exception e) {
            // Logging is verbose only, so a failed upload leaves no other trace and returns
            // nothing to the caller.
            Log.v(TAG, String.format("用户定义事件埋点异常:id=%s",eventId), e);
        }
    }

    /**
     * 自定义事件的上传
     *
     * @param eventId 事件ID
     * @param eventLabel 事件标签
     */
    public static void onEventLabel(String eventId,String eventLabel) {
        try {
            CloudAtlas.onEvent(eventId, eventLabel);
        } catch (Exception e) {
            Log.v(TAG, String.format("用户定义事件埋点异常:id=%s, lable=%s",eventId,eventLabel), e);
        }
    }


    /**
     * 自定义事件的上传
     *
     * @param eventId 事件ID
     * @param operate_param 自定义标签
     */
    public static void onEvent(String eventId, String operate_param) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The key text equals OPERATE_PARAM. The map overload catches CloudAtlas failures
            // itself, so this catch only covers building the map.
            params.put("operate_param", operate_param);
            onEvent(eventId,params);
        } catch (Exception e) {
            Log.v(TAG, String.format("用户定义事件埋点异常:id=%s, lable=%s",eventId,operate_param), e);
        }
    }

    /**
     * 自定义事件的上传
     *
     * @param eventId 事件ID
     * @param info 自定义信息
     */
    public static void onEvent(String eventId, Map<String, String> info) {
        try {
            CloudAtlas.onEvent(eventId, info);
        } catch (Exception e) {
            Log.v(TAG, String.format("用户定义事件埋点异常:id=%s, info=%s", eventId, info.toString()), e);
        }
    }

    /**
     * ret is passed straight through as the third CloudAtlas argument and logged as value on
     * failure.
     */
    public static void onEvent(String eventId, Map<String, String> info, int ret) {
        try {
            CloudAtlas.onEvent(eventId,info,ret);
        } catch (Exception e) {
            Log.v(TAG, String.format("用户定义事件埋点异常:id=%s, info=%s, value=%d", eventId, info.toString(),ret), e);
        }
    }

    public static void reportError(String message) {
        try {
            CloudAtlas.reportError(message);
        } catch (Exception e) {
            Log.v(TAG, String.format("自定义异常的上传异常:message=%s", message), e);
        }
    }

    /**
     * A throwable with no message is logged with the text null in the failure message.
     */
    public static void reportError(Throwable throwable) {
        try {
            CloudAtlas.reportError(throwable);
        } catch (Exception e) {
            Log.v(TAG, String.format("自定义异常的上传异常:throwable=%s", throwable.getMessage()), e);
        }
    }

}
