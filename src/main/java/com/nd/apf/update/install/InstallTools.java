/*
 * Launches a view intent for a local package file so the system installer can open it. installApk
 * checks its inputs and that the file exists, then asks getOpenFileIntent for an intent and starts
 * it; any exception is logged and reported as false. getOpenFileIntent takes the MIME type from
 * the extension that fileExt extracts and wraps the file in a provider Uri.
 */
package com.nd.apf.update.install;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

/**
 * 安装工具类
 */
public class InstallTools {
    private static final String TAG = InstallTools.class.getSimpleName();

    /**
     * 安装指定路径的apk，如果安装成功，则返回true，失败，则返回false
     */
    public static boolean installApk(Context context, String apkPath) {
        // A null context or an empty path is reported as failure before the file system is
        // touched.
        if (null == context || TextUtils.isEmpty(apkPath)) {
            Logger.w(TAG, "installApk : param is null");
            return false;
        }
        boolean apkInstalled = false;
        try {
            File apkFile = new File(apkPath);
            if (!apkFile.exists()) {
                return false;
            }
            // 获取跳转intent
            Intent intent = getOpenFileIntent(context, apkFile);
            if (intent != null) {
                context.startActivity(intent);
                // True means only that the activity was started; the outcome of the installation
                // itself is not observed here.
                apkInstalled = true;
            } else {
                Logger.w(TAG, "get apk intent is null.");
            }
        } catch (Exception e) {
            Logger.e(TAG, "installApk error : " + e.getMessage());
        }
        return apkInstalled;
    }

    public static Intent getOpenFileIntent(Context context, File file) {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        String ext = fileExt(file.getAbsolutePath()); // 取扩展名
        if (!TextUtils.isEmpty(ext)) {
            // fileExt keeps the leading dot, so it is stripped before the lookup, e.g. ".apk"
            // becomes "apk"; if no type is known, null is returned and installApk logs and returns
            // false.
            String mimetype = myMime.getMimeTypeFromExtension(ext.substring(1));
            if (!TextUtils.isEmpty(mimetype)) {
                newIntent.setDataAndType(NdFileProvider.getProviderUriForFile(context, file), mimetype);
                // NEW_TASK lets this start from a context that is not an activity; the grant flags
                // let the receiving app read the provider Uri.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 文件权限
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                newIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                return newIntent;
            }
        }
        return null;
    }

    /**
     * Returns "" for empty input, null when there is no dot, otherwise the lowercased text from
     * the last dot. Example: "/sdcard/a.APK?v=2" loses its query to become "/sdcard/a.APK" and
     * yields ".apk".
     */
    public static String fileExt(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf("."));
            // Anything from a percent sign or a slash onward is cut off, so ".apk%20x" becomes
            // ".apk".
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }
}
