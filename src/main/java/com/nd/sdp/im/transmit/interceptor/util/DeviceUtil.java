/*
 * Builds a device description string from Android build fields and detects two vendor ROMs. Flyme
 * is detected by looking up a Build method through reflection, falling back to the manufacturer
 * name. MIUI is detected by reading build properties for any of three keys and closing them
 * afterwards.
 */
package com.nd.sdp.im.transmit.interceptor.util;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 设备类型
 */
public class DeviceUtil {
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static final String DEVICE_ANDROID = "android";
    public static final String DEVICE_IOS = "ios";
    public static final String DEVICE_PC = "pc";

    /**
     * 获取统一格式的设备信息
     */
    public static String getLocalDeviceInfo(){
        // Joins the three fields with hyphens; for example manufacturer A, model B and hardware C
        // give "A-B-C".
        return Build.MANUFACTURER + "-"
                + Build.MODEL + "-"
                + Build.HARDWARE;
    }

    /**
     * 判断是否为flyme
     *
     * @return true，if flyme
     */
    public static boolean isFlyme() {
        try {
            final Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws when the method is absent rather than returning null, so reaching
            // this line means the method exists.
            return method != null;
        } catch (final Exception e) {
            // Used only when the reflective lookup throws; a manufacturer containing either vendor
            // name still counts as Flyme.
            return (Build.MANUFACTURER.indexOf("Meizu") != -1 || Build.MANUFACTURER
                    .indexOf("魅族") != -1);
        }
    }

    /**
     * 判断是否为MIUI
     */
    public static boolean isMiUi() {

        BuildProperties prop = null;
        try {
            prop = BuildProperties.newInstance();
            // Any one of the three keys being present is enough to report MIUI.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }finally {
            // prop stays null when newInstance throws, so close is only called on an opened
            // instance.
            if(prop!=null){
                prop.close();
            }
        }
    }
}
