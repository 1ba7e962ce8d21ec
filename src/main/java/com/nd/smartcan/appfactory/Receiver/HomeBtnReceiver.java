package com.nd.smartcan.appfactory.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 监听 CLOSE_SYSTEM_DIALOGS 广播（按下Home键、最近任务键、锁屏），
 * 通过系统事件组件发出 event_system_home_on_click 事件，参数 reason 为广播中的原因
 */
public class HomeBtnReceiver extends BroadcastReceiver {

    private static final String TAG = "HomeBtnReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(ProtocolConstant.SYSTEM_REASON);
        if (!ProtocolConstant.SYSTEM_HOME_KEY.equals(reason)
                && !ProtocolConstant.SYSTEM_RECENT_APPS.equals(reason)
                && !ProtocolConstant.SYSTEM_LOCK_APPS.equals(reason)) {
            return;
        }
        ComponentBase component = AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
        if (component instanceof SystemEventCom) {
            ((SystemEventCom) component).onSwitchAppAsync(context, reason);
        } else {
            Logger.w(TAG, "SystemEventCom is not registered, reason " + reason);
        }
    }
}
