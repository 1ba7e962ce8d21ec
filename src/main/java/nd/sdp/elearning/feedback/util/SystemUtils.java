/*
 * Classifies the device ROM as Smartisan, OPPO, Flyme, EMUI or other, and caches the answer in
 * SharedPreferences under sysType. getSystemType picks the lookup by API level: above 25 it reads
 * system properties through reflection on android.os.SystemProperties, otherwise it parses
 * build.prop from the system root directory. Both paths check in the same order, return a cached
 * value first and store only a fresh result. The is* helpers compare that result against the
 * constants.
 */
package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 系统工具类
 *
 */

public class SystemUtils {

    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_OPPOROM_VERSION = "ro.build.version.opporom";
    private static final String KEY_SMARTISAN_VERSION = "ro.smartisan.version";

    /**
     * Smartisan系统
     */
    public static final String SYS_SMARTISAN = "sys_smartisan";
    /**
     * 华为系统
     */
    public static final String SYS_EMUI = "sys_emui";
    /**
     * OPPO系统
     */
    public static final String SYS_OPPOROM = "sys_opporom";
    /**
     * FLYME系统
     */
    public static final String SYS_FLYME = "FLYME";
    /**
     * 其它系统
     */
    public static final String SYS_OTHER = "sys_other";

    private SystemUtils() {
    }

    /**
     * 获取手机系统类型
     */
    public static String getSystemType(Context context) {

        if (Build.VERSION.SDK_INT > 25) { // 8.0及以上系统
            return getSystemTypeByClass(context);
        }

        return getSystemTypeByProp(context);
    }

    private static String getSystemTypeByProp(Context context) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        // A cached value is returned whichever path wrote it, so detection runs only until a
        // result has been stored.
        String type = sp.getString("sysType", "");
        if (TextUtils.isEmpty(type)) {
            FileInputStream is = null;
            try {
                // SYS_OTHER is set before the file is read, so an IOException still returns it;
                // the put below is then skipped, and the next call tries again.
                type = SYS_OTHER;
                Properties prop = new Properties();
                File file = new File(Environment.getRootDirectory(), "build.prop");
                is = new FileInputStream(file);
                prop.load(is);
                // The order matters when several markers are present: Smartisan, then OPPO, then a
                // Build.DISPLAY containing FLYME, then EMUI.
                if (prop.getProperty(KEY_SMARTISAN_VERSION, null) != null) {
                    type = SYS_SMARTISAN;
                } else if (prop.getProperty(KEY_OPPOROM_VERSION, null) != null) {
                    type = SYS_OPPOROM;
                } else if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                    type = SYS_FLYME;
                } else if (prop.getProperty(KEY_EMUI_VERSION, null) != null) {
                    type = SYS_EMUI;
                }
                sp.putString("sysType", type);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return type;
    }

    private static String getSystemTypeByClass(Context context) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        String type = sp.getString("sysType", "");
        if (TextUtils.isEmpty(type)) {
            // A missing property comes back as the "" default, so TextUtils.isEmpty treats it as
            // absent.
            if (!TextUtils.isEmpty(getSystemProperty(KEY_SMARTISAN_VERSION, ""))) {
                type = SYS_SMARTISAN;
            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_OPPOROM_VERSION, ""))) {
                type = SYS_OPPOROM;
            } else if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                type = SYS_FLYME;
            } else if (!TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION, ""))) {
                type = SYS_EMUI;
            } else {
                type = SYS_OTHER;
            }
            sp.putString("sysType", type);
        }
        return type;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so invoke ignores the receiver passed to it.
            return (String) method.invoke(spClz, key, defaultValue);
        } catch (Exception e) {
            // 反射失败时返回默认值
        }
        return defaultValue;
    }

    /**
     * 判断当前系统类型是否为Smartisan系统
     *
     * @param context 上下文
     * @return true当前是Smartisan系统
     */
    public static boolean isSmartisan(Context context) {
        // Each check goes through getSystemType, so the first call may read a file or use
        // reflection, and later calls read SharedPreferences.
        return SYS_SMARTISAN.equals(getSystemType(context));
    }

    /**
     * 判断当前系统类型是否为OPPO系统
     *
     * @param context 上下文
     * @return true当前是OPPO系统
     */
    public static boolean isOppo(Context context) {
        return SYS_OPPOROM.equals(getSystemType(context));
    }

    /**
     * 判断当前系统类型是否为Flyme系统
     * @param context   上下文
     * @return true当前是Flyme系统
     */
    public static boolean isMz(Context context) {

        return SYS_FLYME.equals(getSystemType(context));
    }
}
