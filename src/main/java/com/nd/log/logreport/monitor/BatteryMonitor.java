package com.nd.log.logreport.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 电量监听
 */
public class BatteryMonitor extends BroadcastReceiver {

    private static BatteryMonitor sBatteryMonitor;
    private float batteryPercent;

    public static synchronized BatteryMonitor getInstance() {
        if (sBatteryMonitor == null) {
            sBatteryMonitor = new BatteryMonitor();
        }
        return sBatteryMonitor;
    }

    private BatteryMonitor() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra("level", 0);
            //获取总的电量
            int scale = intent.getIntExtra("scale", 0);
            if (scale > 0) {
                batteryPercent = level * 100.0f / scale;
            }
        }
    }

    public float getBatteryPercent() {
        return batteryPercent;
    }
}
