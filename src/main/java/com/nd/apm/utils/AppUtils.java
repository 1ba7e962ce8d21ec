/*
 * Static helpers that read app, device, network, storage and process facts, most of them caching
 * the answer in a static string where an empty string means not yet computed. The version and name
 * getters query the PackageManager once and reuse the value. getDeviceID builds an identifier
 * through getDeviceUUID, which either hashes the serial together with Build fields or, when the
 * serial contains "know", persists a generated file name in the cache directory. Storage sizes
 * delegate to SDCardUtils, and isMainProcess compares the /proc command line with the package
 * name.
 */
package com.nd.apm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.nd.apm.MafLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

/**
 * @Brief 应用工具
 */

public class AppUtils {

    private static String app_version_name = "";
    private static String app_version = "";
    private static String build_version = "";
    private static String system_version = "";
    private static String device_id = "";
    /**
     * Taken from the first non-null context that reaches isWifi and kept for the rest of the
     * process.
     */
    private static ConnectivityManager connectivityManager;
    private static String app_name = "";
    private static String app_package_name = "";

    public static boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        // Only TYPE_WIFI counts; an active mobile, ethernet or other network returns false, as
        // does having no active network.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static String getSystemVersion() {
        if (TextUtils.isEmpty(system_version)) {
            system_version = Build.VERSION.RELEASE;
        }
        return system_version;
    }

    public static String getAppVersion(Context context) {
        if (TextUtils.isEmpty(app_version)) {
            try {
                PackageInfo packageInfo = getPackageInfo(context);
                // A null context yields a null PackageInfo and caches "-1"; a
                // NameNotFoundException leaves the field empty, so the next call retries.
                app_version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : "-1";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return app_version;
    }

    public static String getAppVersionName(Context context) {
        if (TextUtils.isEmpty(app_version_name)) {
            try {
                PackageInfo packageInfo = getPackageInfo(context);
                app_version_name = packageInfo != null ? String.valueOf(packageInfo.versionName) : "unknown";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return app_version_name;
    }

    public static String getBuildVersion() {
        if (TextUtils.isEmpty(build_version)) {
            build_version = String.valueOf(Build.VERSION.SDK_INT);
        }
        return build_version;
    }

    /**
     * A null context returns "" without caching, and a missing package throws to the caller. An
     * empty label leaves app_name empty, so it is looked up again on the next call.
     */
    public static String getAppName(Context context) throws PackageManager.NameNotFoundException {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(app_name)) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            app_name = applicationInfo == null ? "" : String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        }
        return app_name;
    }

    public static String getAppPackageName(Context context) {
        // An empty result fails the isEmpty check on the next call, so a null context or an empty
        // package name is retried every time.
        if (TextUtils.isEmpty(app_package_name)) {
            if (context != null) {
                if (TextUtils.isEmpty(context.getPackageName())) {
                    app_package_name = "";
                } else {
                    app_package_name = context.getPackageName();
                }
            } else {
                app_package_name = "";
            }
        }
        return app_package_name;
    }

    private static PackageInfo getPackageInfo(Context context)
            throws PackageManager.NameNotFoundException {
        if (context == null) {
            return null;
        }
        return context.getPackageManager().getPackageInfo(context.getPackageName(),
                0);
    }

    private static final String APMUNIQUE = "apm-unique-";
    private static final String APM_CONFIG = "apmconfig";

    public static String getDeviceID(Context context) {
        if (TextUtils.isEmpty(device_id)) {
            // Cached after the first non-empty result and built with false, so
            // Build.VERSION.INCREMENTAL is left out of the hashed string.
            device_id = AppUtils.getDeviceUUID(context,false);
        }
        return device_id;

    }

    public static String getDeviceUUID(Context context, boolean hasSystemVersion) {
        String uuid = getUniqueId(context);
        StringBuffer buffer = new StringBuffer();
        // A serial containing "know", such as Build's "unknown" placeholder, cannot tell devices
        // apart, so the id comes from a marker file instead. That file is the first one in
        // cache/apmconfig whose name contains "apm-unique-", or else a new one named apm-unique-
        // plus the current millis and a random UUID. Reusing the file keeps the id the same across
        // calls for as long as that file remains.
        if (uuid.contains("know")) {
            File dir = new File(context.getCacheDir(), APM_CONFIG);
            File file = null;
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File item : dir.listFiles()) {
                    if (item.getName().contains(APMUNIQUE)) {
                        file = item;
                        break;
                    }
                }
            }
            if (file == null) {
                String name = APMUNIQUE+System.currentTimeMillis() + java.util.UUID.randomUUID().toString();
                file = new File(dir, name);
                SceneFileManager.verifyFile(file,false);
            }
            MafLog.log(" construct unique id is " + file.getName());
            buffer.append(file.getName());
        } else {
            buffer.append(uuid);
            buffer.append("/");
            buffer.append(Build.BRAND);
            buffer.append("/");
            buffer.append(Build.MODEL);
            buffer.append("/");
            buffer.append(Build.PRODUCT);
            buffer.append("/");
            buffer.append(Build.DEVICE);
            buffer.append("/");
            buffer.append(Build.MANUFACTURER);
            buffer.append("/");
            buffer.append(Build.ID);
            if (hasSystemVersion) {
                buffer.append("/");
                buffer.append(Build.VERSION.INCREMENTAL);
            }
        }

        // Each int hashCode is widened to long with sign extension, so a negative hash such as -5
        // fills the upper 32 bits with ones (0xFFFFFFFFFFFFFFFB). In the marker-file branch the
        // low half still comes from the serial's hash.
        UUID deviceUuid = new UUID(buffer.toString().hashCode(), uuid.hashCode());
        return deviceUuid.toString();
    }

    @Deprecated
    public static String getUniqueId(Context context) {
        // Falls back to "serial" only when reading Build.SERIAL throws.
        String serialNo = "serial";
        try {
            serialNo = Build.SERIAL;
        } catch (Exception ex) {
        }
        return serialNo;
    }

    public static long getAllSpace(Context context) {

        // Adds the filesystem under the internal cache directory to the one under the external
        // cache directory; a missing external directory adds 0.
        long inner = SDCardUtils.getAllBytes(context.getCacheDir().getAbsolutePath());
        long extra = context.getExternalCacheDir() != null ? SDCardUtils.getAllBytes(context.getExternalCacheDir().getAbsolutePath()) : 0;
        return inner + extra;
    }

    public static long getFreeSpace(Context context) {
        long inner = SDCardUtils.getFreeBytes(context.getCacheDir().getAbsolutePath());
        long extra = context.getExternalCacheDir() != null ? SDCardUtils.getFreeBytes(context.getExternalCacheDir().getAbsolutePath()) : 0;
        return inner + extra;
    }


    /**
     * 获得进程名字
     *
     * @param pid
     * @return
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds NUL-separated arguments, and readLine stops only at a line
            // break. trim removes leading and trailing characters up to U+0020, NUL included, so a
            // padded name comes back bare. An empty file gives null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when opening or reading failed; in either case the reader has already been
        // closed in finally.
        return null;
    }

    /**
     * 判断上报日志的进程是否是主进程
     *
     * @param context 上下文
     * @return true:是主进程；false:子进程
     */
    public static boolean isMainProcess(Context context) {
        String packageName = AppUtils.getPackageName(context);
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        // An unreadable process name counts as main. A secondary process such as "pkg:remote" does
        // not equal the package name, so it gives false.
        return (null == processName || processName.equals(packageName)) ? true : false;
    }


    public static String getPackageName(Context context) {
        if (context != null) {
            return context.getPackageName();
        }
        return "";
    }

}
