package com.nd.android.im.remind.ui.factory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收 AlarmEventFactory 排定的闹钟广播
 */
public class AlarmEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && AlarmEventFactory.ACTION_ALARM.equals(intent.getAction())) {
            AlarmEventFactory.INSTANCE.onEvent(context, intent);
        }
    }
}
