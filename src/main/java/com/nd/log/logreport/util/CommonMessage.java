/*
 * Builds the three message models sent with client reports. getDeviceMessage returns device facts
 * stored in the ActiveAndroid database, building and saving them on first use; getAppMessage reads
 * name and version from PackageManager; getDeviceStateMessage takes a fresh snapshot of memory,
 * battery, CPU, network and location from the utilities and monitor singletons. State fields
 * reflect whatever those monitors hold when called, so NetMonitor.init and parserResponse must
 * have run for carrier, dns and ip to be filled.
 */
package com.nd.log.logreport.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.activeandroid.query.Select;
import com.nd.log.logreport.model.AppMessage;
import com.nd.log.logreport.model.DeviceMessage;
import com.nd.log.logreport.model.DeviceStateMessage;
import com.nd.log.logreport.monitor.BatteryMonitor;
import com.nd.log.logreport.monitor.GpsMonitor;
import com.nd.log.logreport.monitor.NetMonitor;

/**
 * sdp.client消息构造
 */

public class CommonMessage {

    public static DeviceMessage getDeviceMessage(Context context) {
        // Reads the first stored row; since the record is saved once, later calls return the
        // stored values even if the display or system changes.
        DeviceMessage deviceMessage = new Select().from(DeviceMessage.class).executeSingle();
        if (deviceMessage == null) {
            deviceMessage = new DeviceMessage();
            deviceMessage.platform = "3002";
            deviceMessage.deviceName = Build.MODEL;
            deviceMessage.version = Build.VERSION.RELEASE;
            deviceMessage.supported = Build.CPU_ABI + "," + Build.CPU_ABI2;
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(dm);
            // Height comes first, so a portrait 1080 by 1920 screen is stored as 1920x1080.
            deviceMessage.resolution = dm.heightPixels + "x" + dm.widthPixels;
            deviceMessage.save();
        }

        return deviceMessage;
    }

    public static AppMessage getAppMessage(Context context, String clientId) {
        // Stays null when the package lookup fails, and that null is what callers receive.
        AppMessage appMessage = null;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(
                    context.getPackageName(), 0);
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

            appMessage = new AppMessage();
            appMessage.appName = (String) pm.getApplicationLabel(info);
            appMessage.version = packageInfo.versionName;
            // Turns the int into text, for example 42 becomes "42".
            appMessage.versionCode = "" + packageInfo.versionCode;
            appMessage.packageName = packageInfo.packageName;
            appMessage.clientId = clientId;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appMessage;
    }

    public static DeviceStateMessage getDeviceStateMessage(Context context) {
        DeviceStateMessage deviceStateMessage = new DeviceStateMessage();
        // A single catch covers every field, so a failure part way keeps the fields already set,
        // leaves later ones unset and still returns the object.
        try {
            deviceStateMessage.memory = MemoryUtil.getProcessMemeryInfo(context);
            deviceStateMessage.battery = BatteryMonitor.getInstance().getBatteryPercent();

            int[] cpuRate = CpuUtil.getProcessCpuRate();
            deviceStateMessage.cpuTotal = cpuRate[0];
            deviceStateMessage.cpuProcess = cpuRate[1];

            // Network type is queried live, while carrier, dns and ip are the values NetMonitor
            // last cached and may be null.
            deviceStateMessage.network = NetMonitor.getInstance().getNewWorkType(context);
            deviceStateMessage.carrier = NetMonitor.getInstance().getCarrier(context);
            deviceStateMessage.location = GpsMonitor.getInstance().getLocation();
            deviceStateMessage.dns = NetMonitor.getInstance().getDns();
            deviceStateMessage.ip = NetMonitor.getInstance().getIp();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceStateMessage;
    }
}
