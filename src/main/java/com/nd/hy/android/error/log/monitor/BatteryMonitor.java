/*
 * Receives battery-change broadcasts and keeps the latest charge as a percentage, read through
 * getBatteryPercent. startMonitor and stopMonitor only toggle a started flag; the stored value
 * changes only when onReceive sees ACTION_BATTERY_CHANGED.
 */
package com.nd.hy.android.error.log.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryMonitor extends BroadcastReceiver {

    private boolean isMonitorStart;
    private float batteryPercent;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // A level of 50 on a scale of 100 gives 50.0. A missing scale defaults to 0, and the
            // float division then yields Infinity or NaN instead of throwing.
            int level = intent.getIntExtra("level", 0);
            //获取总的电量
            int scale = intent.getIntExtra("scale", 0);
            //计算得到的电量
            batteryPercent = level * 100.0f / scale;
        }
    }

    public void startMonitor(Context context) {
        if (isMonitorStart)
            return ;
        isMonitorStart = true;
    }

    public void stopMonitor(Context context) {
        isMonitorStart = false;
    }

    public float getBatteryPercent() {
        return batteryPercent;
    }
}
