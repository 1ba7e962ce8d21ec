/*
 * Resolves external-storage and cache paths for the app and checks whether external storage is
 * mounted. The cache-path methods return "" rather than null when a directory is unavailable, and
 * their non-empty results end with a file separator, while getSdCardPath returns null when storage
 * is not mounted.
 */
package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * <p>Description:与SD卡相关的辅助类</p>

 */
public final class CommonSdCardUtils {

    private CommonSdCardUtils() {

    }

    /**
     * 获取SD卡的路径
     *
     * @return 返回SD卡路径，不存在时返回null
     */
    public static String getSdCardPath() {
        String sdcard = null;
        // The path is read only when isSdCardExist reports MEDIA_MOUNTED; any other state,
        // read-only mounting included, gives null.
        if (isSdCardExist()) {
            sdcard = Environment.getExternalStorageDirectory()
                    .toString();
        }

        return sdcard;
    }

    /**
     * 检查是否存在SDCard
     *
     * @return true：存在；false：不存在
     */
    public static boolean isSdCardExist() {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }


    /**
     * 获取当前应用安装的Apk路径
     *
     * @return 当前应用路径，如果有错误返回空字符串
     */
    public static String getInstalledApkPath(Context context) {
        String pkgName = context.getPackageName();
        // 得到安装的应用包的信息
        List<ApplicationInfo> pInfo = context.getPackageManager().getInstalledApplications(0x80);
        if (pInfo == null) {
            return "";
        }
        // Scans the installed-application list for this package. The first match ends the loop,
        // returning its sourceDir when that file exists and "" otherwise.
        for (ApplicationInfo info : pInfo) {
            if (!pkgName.equals(info.packageName)) {
                continue;
            }
            String sourceDir = info.sourceDir;
            File sourceFile = new File(info.sourceDir);
            if (sourceFile.exists()) {
                return sourceDir;
            }

            break;
        }

        return "";
    }

    /**
     * 获取SD卡Cache路径
     *
     * @param context 应用上下文
     * @return 返回SDCard Cache路径
     */
    public static String getSDCardCacheDir(Context context) {
        String sdPath;
        // From FROYO on, the framework's external cache directory is used; earlier releases build
        // the Android/data/<package>/cache/ path by hand, and that path already ends in a
        // separator.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            // getExternalCacheDir returns null when shared storage is unavailable, so "" is
            // returned in that case.
            if (context.getExternalCacheDir() == null) {
                return "";
            }

            sdPath = context.getExternalCacheDir().getPath();
            sdPath = makesureFileSepInTheEnd(sdPath);
        } else {
            if (!CommonSdCardUtils.isSdCardExist()) {
                return "";
            }
            sdPath = String.format(Locale.getDefault(),
                    Environment.getExternalStorageDirectory()
                            + "/Android/data/%s/cache/",

                    context.getPackageName());
        }
        return sdPath;
    }

    /**
     * 获取手机内部存储的Cache路径
     *
     * @param context 应用上下文
     * @return 返回手机内部存储的Cache路径
     */
    public static String getInternalStoreCacheDir(Context context) {
        File f = context.getCacheDir();
        String cacheDir = "";
        if (f == null) {
            return cacheDir;
        }
        cacheDir = f.getAbsolutePath();
        cacheDir = makesureFileSepInTheEnd(cacheDir);
        return cacheDir;
    }

    /**
     * 确保字符串以文件分隔符结束，如果无，则自动添加
     *
     * @param path 输入字符串
     * @return 以文件分隔符结束的字符串
     */
    private static String makesureFileSepInTheEnd(String path) {
        // null and "" pass through unchanged; "/a/b" becomes "/a/b/" while "/a/b/" is left as is.
        if (!TextUtils.isEmpty(path) && !path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }

    /**
     * 判断文件路径是否在SD卡中
     *
     * @param path 文件路径
     * @return 是否在SD卡中
     */
    public static boolean isLocalFile(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Substring test: true whenever the external storage root appears anywhere in the path,
        // not only at its start.
        return path.contains(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

}
