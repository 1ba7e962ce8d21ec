/*
 * Handles two directions of the contact-select flow. Incoming, the synchronous event carrying
 * integer "type" and "action" values is rebroadcast locally as an Intent on ACTION_PAGE; CANCEL
 * and FINISH are the defined action values. Outgoing, the static postConfirm and postCancel
 * trigger the social share result event on AppFactory. That event carries the current user's id, a
 * code and any share extra.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.skin.log.Logger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

/**
 * 聊天首页选择页面回调事件
 */

public class ReceiveEvent_ContactSelectPageFinish extends ReceiveEvent_Base {
    public static final String ACTION_PAGE = "com.nd.im.action.event_contact_select";
    public static final String ACTION_CONTENT_TYPE = "type";
    public static final String ACTION_CONTENT_ACTION = "action";

    public static final int CANCEL = 0;
    public static final int FINISH = 1;

    private static final String EVENT_IM_CONTACT_SELECT_PAGE = "event_im_contact_select_page";
    private static final String HANDLE_IM_CONTACT_SELECT_PAGE = "handContactSelectPage";

    public ReceiveEvent_ContactSelectPageFinish(){
        super(EVENT_IM_CONTACT_SELECT_PAGE, HANDLE_IM_CONTACT_SELECT_PAGE, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return handContactSelectPage(context, params);
    }

    /**
     * 处理聊天首页选择页面关闭事件
     * @param context 上下文实体
     * @param params 回调参数
     * @return
     */
    public MapScriptable handContactSelectPage(Context context, MapScriptable params) {
        try {
            if(params.containsKey(ACTION_CONTENT_TYPE)
                    && params.containsKey(ACTION_CONTENT_ACTION)) {
                Intent intent = new Intent(ACTION_PAGE);
                // Both keys must be present, or the broadcast is skipped without logging. A
                // non-Integer value throws ClassCastException, which the catch below logs. Extras
                // are stored as int, so receivers read them with getIntExtra.
                intent.putExtra(ACTION_CONTENT_TYPE, (int)(Integer)params.get(ACTION_CONTENT_TYPE));
                intent.putExtra(ACTION_CONTENT_ACTION, (int)(Integer)params.get(ACTION_CONTENT_ACTION));
                // The broadcast stays inside the app process, so only receivers registered with
                // LocalBroadcastManager get it.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Logger.e(EVENT_IM_CONTACT_SELECT_PAGE, e.getMessage());
        }

        return null;
    }

    private static final String EVENT_IM_ND_SOCIAL_SHARE_RESULT = "ND_SOCIAL_SHARE_RESULT";

    /**
     * Builds the share result payload from user_id, code and, when obj is non-null, shareAddition.
     * shareAddition comes from obj's append_extra field, and opt yields null when that field is
     * absent.
     */
    private static MapScriptable constructMapScriptable(String uid, int code, JSONObject obj) {
        MapScriptable params = new MapScriptable();
        params.put("user_id", uid);
        params.put("code", code);
        if (obj != null) {
            params.put("shareAddition", obj.opt("append_extra"));
        }
        return params;
    }

    /**
     * Confirmation sends code 0 and cancellation below sends code 1. These codes are separate from
     * the CANCEL and FINISH constants, which apply only to the local broadcast.
     */
    public static void postConfirm(Context context, JSONObject obj) {
        String uid = IMSDKGlobalVariable.getCurrentUri();
        MapScriptable retMap = constructMapScriptable(uid, 0, obj);

        AppFactory.instance().triggerEvent(context, EVENT_IM_ND_SOCIAL_SHARE_RESULT, retMap);
    }

    public static void postCancel(Context context, JSONObject obj) {
        String uid = IMSDKGlobalVariable.getCurrentUri();
        MapScriptable retMap = constructMapScriptable(uid, 1, obj);

        AppFactory.instance().triggerEvent(context, EVENT_IM_ND_SOCIAL_SHARE_RESULT, retMap);
    }

}
