/*
 * Handles upgrade-related broadcasts by their action string. The receiver can open the interrupt
 * page, or forward a new-version flag or an exit request to the app-factory event bus. The
 * set-interrupt-page action is matched but does nothing. Intents with a null intent or a null
 * action are dropped before any dispatch.
 */
package com.nd.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;

/**
 * 升级相关广播处理类
 */
public class UpgradeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = UpgradeBroadcastReceiver.class.getSimpleName();

    private HashMap<String, Object> mUpdateVersionInfoMap;// 升级弹框的信息
    private String mInterruptPageClassName;// 中断页面的类名
    private int mDontRemindUpdateInterval;// 不再提示版本更新的间隔时间
    private boolean mDownInNotWifi;// 是否在非wifi下进行下载

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d(TAG, "UpgradeBroadcastReceiver onReceive 收到升级通知");

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        Logger.d(TAG, "UpgradeBroadcastReceiver onReceive 收到升级通知 action = " + action);

        if (action == null) {
            return;
        }

        // An empty branch keeps this action from reaching the checks below, which match other
        // actions.
        if ("intent.action.set.interrupt.page.broadcast".equals(action)) { // 设置打开中断页面的时机, 不做处理

        } else if ("intent.action.go.interrupt.page.broadcast".equals(action)) {// 打开中断页面

            AppFactory.instance().getIApfPage().goInterruptPage(context);

        } else if ("intent.action.need.update.broadcast".equals(action)) {// 设置需要升级
            // If the extra is missing, the flag is false. For example, a need-update intent with
            // no extra fires the event with have_new_version=false.
            boolean haveNewVersion = intent.getBooleanExtra("have_new_version", false);
            MapScriptable<String, Boolean> result = new MapScriptable();
            result.put("have_new_version", haveNewVersion);
            AppFactory.instance().getIApfEvent().triggerEvent(context, "cmp://com.nd.smartcan.appfactory.demo.main_component/check_have_new_version", result);

        } else if ("intent.action.exit.application.broadcast".equals(action)) {// 设置退应用操作

            // The exit event carries an empty payload, so listeners get only the event name.
            MapScriptable<String, Object> map = new MapScriptable<String, Object>();

            AppFactory.instance().getIApfEvent().triggerEvent(context, "event_exit_application", map);

        }
    }

    public HashMap<String, Object> getUpdateVersionInfoMap() {
        return mUpdateVersionInfoMap;
    }

    public String getInterruptPageClassName() {
        return mInterruptPageClassName;
    }

    public int getDontRemindUpdateInterval() {
        return mDontRemindUpdateInterval;
    }

    public boolean isDownInNotWifi() {
        return mDownInNotWifi;
    }
}
