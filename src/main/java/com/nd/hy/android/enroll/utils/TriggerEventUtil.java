/*
 * Raises named events through AppFactory so other components, mainly payment, can react to
 * enrollment. Each method fills a MapScriptable with keyed values and calls triggerEvent with a
 * fixed event name. The key and event strings must match what the receivers read. The three
 * pay-widget methods send an identical parameter set under different event names: the hosting
 * activity, a container view id, the unit id and a target hash code. triggerRefreshPay sends that
 * hash code under the same key.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 触发事件
 */
public class TriggerEventUtil {

    /**
     * 支付前触发
     */
    public static void triggerBeforePay(Context context, String unitId, boolean result, String enrollFailMessage, String payType) {
        // Sends the enrollment outcome before payment. The success flag and failure message go
        // under the enroll keys, and the unit id and pay type under the pay keys.
        MapScriptable param = new MapScriptable();
        param.put("EL_PAY_SKU_UNIT_ID", unitId);
        param.put("KEY_ELENROLL_IS_ENROLL_SUCCESS", result);
        param.put("KEY_ELENROLL_ENROLL_FAIL_MESSAGE", enrollFailMessage);
        param.put("EL_PAY_TYPE", payType);
        AppFactory.instance().triggerEvent(context,
                "ELENROLL_BEFORE_PAY_ENROLL_STATUS", param);
    }

    /**
     * 刷新支付
     */
    public static void triggerRefreshPay(Context context, String unitId, int hashCode) {
        // Sends only the unit id and the EL_PAY_KEY_TARGET_HASHCODE value that the pay-widget
        // methods below also use.
        MapScriptable param = new MapScriptable();
        param.put("EL_PAY_SKU_UNIT_ID", unitId);
        param.put("EL_PAY_KEY_TARGET_HASHCODE", hashCode);

        AppFactory.instance().triggerEvent(context,
                "EL_PAY_REFRESH", param);
    }

    /**
     * 查询价格和活动规则
     */
    public static void triggerPayInfo(FragmentActivity activity, String unitId, int hashCode, @IdRes int focusViewId) {

        // The activity object itself goes into the map as the container, alongside the view id
        // inside it.
        MapScriptable param = new MapScriptable();
        param.put("EL_KEY_CONTAINER", activity);
        param.put("EL_PAY_SKU_UNIT_ID", unitId);
        param.put("EL_PAY_KEY_TARGET_HASHCODE", hashCode);
        param.put("EL_PAY_KEY_CONTAINER_ID", focusViewId);
        param.put("source_component_id", "com.nd.sdp.component.elearn-enroll");

        AppFactory.instance().triggerEvent(activity,
                "EL_PAY_ADD_PROMOTION_AND_VIP_INFO", param);
    }

    /**
     * 价格
     */
    public static void triggerAddPrice(FragmentActivity activity, String unitId, int hashCode, @IdRes int focusViewId) {
        MapScriptable param = new MapScriptable();
        param.put("EL_KEY_CONTAINER", activity);
        param.put("EL_PAY_SKU_UNIT_ID", unitId);
        param.put("EL_PAY_KEY_TARGET_HASHCODE", hashCode);
        param.put("EL_PAY_KEY_CONTAINER_ID", focusViewId);
        param.put("source_component_id", "com.nd.sdp.component.elearn-enroll");

        AppFactory.instance().triggerEvent(activity,
                "EL_PAY_ADD_PRICE", param);
    }

    /**
     * 支付按钮
     */
    public static void triggerBtnPay(FragmentActivity activity, String unitId, int hashCode, @IdRes int focusViewId) {

        MapScriptable param = new MapScriptable();
        param.put("EL_KEY_CONTAINER", activity);
        param.put("EL_PAY_SKU_UNIT_ID", unitId);
        param.put("EL_PAY_KEY_TARGET_HASHCODE", hashCode);
        param.put("EL_PAY_KEY_CONTAINER_ID", focusViewId);
        param.put("source_component_id", "com.nd.sdp.component.elearn-enroll");

        AppFactory.instance().triggerEvent(activity,
                "EL_PAY_ADD_CART_AND_BUY", param);
    }

    /**
     * Fired by the button actions in EnrollUtil before login, start enroll and pay.
     */
    public static void triggerEnrollRequesting(Context context) {
        triggerEmptyEvent(context, "ELENROLL_REQUESTING");
    }

    public static void triggerEnrollStateChange(Context context) {
        triggerEmptyEvent(context, "ELENROLL_STATE_CHANGE");
    }

    /**
     * A fresh empty map is sent rather than null, so receivers always get a parameter object.
     */
    public static void triggerEmptyEvent(Context context, String eventName) {
        MapScriptable param = new MapScriptable();
        AppFactory.instance().triggerEvent(context,
                eventName, param);
    }

    /**
     * Passes the caller's map through unchanged.
     */
    public static void triggerEvent(Context context, String eventName, MapScriptable param) {
        AppFactory.instance().triggerEvent(context,
                eventName, param);
    }

    /**
     * 通知支付组报名状态检查结果
     */
    public static void notifyPayEnrollStatus(Context context, String unitId, boolean result, String message) {
        // Reports the enroll status check result to the payment side under the keys unit_id,
        // result and message.
        MapScriptable param = new MapScriptable();
        param.put("unit_id", unitId);
        param.put("result", result);
        param.put("message", message);
        AppFactory.instance().triggerEvent(context,
                "EVENT_NOTIFY_PAY_CHECK_ENROLL_STATUS_RESULT", param);
    }
}
