/*
 * Gathers static helpers for the app update flow and general device queries. They locate and
 * validate a downloaded install package, build its versioned local name, size and describe the
 * download, probe connectivity, convert units and numeric strings, and read app version and
 * storage figures. Storage access goes through getExternalFile, which returns null until external
 * storage is mounted and the stored agreement flag is true, so getDownloadPath, getLocalFilePath
 * and getDiskSize fall back to empty strings, bare file names or null before then. Many helpers
 * log and return a default instead of throwing. The only mutable shared state is a lazily created
 * main-thread Handler.
 */
package com.nd.apf.update;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用工具类
 */
public final class CommonTools {
    public final static int INT_DEFAULT = 0;
    private final static String TAG = CommonTools.class.getSimpleName();
    /**
     * Main-looper Handler created on the first runOnUiThread call and reused by every later call.
     */
    private static Handler sMainHandler = null;
    /**
     * 判断本地安装包大小（长度：Bytes）和MD5值是否和服务端信息匹配  <br>
     *
     * @param updateFilePath 本地文件路径
     * @param mVersionInfo   当前版本信息
     * @param isPatchUpdate  true：补丁升级，false：全量升级
     * @return true：文件存在且匹配，false：文件不存在或不匹配。
     */
    public static boolean isUpdateFileExist(String updateFilePath, IVersionInfo mVersionInfo, boolean isPatchUpdate) {
        if (null == mVersionInfo) {
            return false;
        }

        if (TextUtils.isEmpty(updateFilePath)) {
            return false;
        }

        File updateFile = new File(updateFilePath);

        if (!updateFile.exists()) {
            Logger.w(TAG, "文件不存在");
            return false;
        }

        // Server sizes arrive as strings; toLong drops any fraction and turns unparsable text into
        // 0, so a bad size can only match an empty file.
        long remoteFileSize = toLong(isPatchUpdate ? mVersionInfo.getPatchSize() : mVersionInfo.getSize());
        // Comparing length before hashing rejects partial or wrong downloads without reading the
        // whole file.
        if (updateFile.length() != remoteFileSize) {
            Logger.w(TAG, "文件长度不匹配，本地文件长度=" + updateFile.length() + ",服务端给出的长度=" + remoteFileSize);
            return false;
        }

        // 计算MD5
        String md5String = MD5.getFileMD5(updateFile);

        // 下载完成后检查MD5
        return MD5.isMd5Match(md5String, isPatchUpdate ? mVersionInfo.getPatchChecksum() : mVersionInfo.getChecksum());
    }

    /**
     * string类型转换成Long类型
     *
     * @param s 字符串
     * @return 转换后的long型
     */
    public static long toLong(String s) {
        long result = 0L;
        try {
            String temp = s;

            // Only a dot after the first character is cut, so "1024.75" becomes 1024 but ".5" is
            // left whole and fails to parse. Any failure, including a null argument, is logged and
            // yields 0.
            if (s.indexOf(".") > 0) {
                temp = s.substring(0, s.indexOf("."));
            }

            result = Long.valueOf(temp.toString());
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage() + "");
        }
        return result;
    }

    /**
     * 根据url获取文件名
     *
     * @param url 文件url
     * @return 本地文件名
     */
    public static String getFileNameFromURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Backslashes become slashes and the text is lowercased, so "C:\Dir\App.APK" yields
        // "app.apk".
        String path = url.replace("\\", "/");
        path = path.toLowerCase().trim();

        int index = path.lastIndexOf("/");
        // With no slash at all the input is returned as given, neither lowercased nor trimmed.
        if (index >= 0) {
            url = path.substring(index + 1);
        }

        return url;
    }

    /**
     * 获取安装包的路径 <br>
     *
     * @param versionInfo     版本更新信息
     * @param isPatchDownload true：补丁升级，false：全量升级
     * @return 文件完整路径
     */
    public static String getLocalFilePath(Context context, IVersionInfo versionInfo, boolean isPatchDownload) {
        String localFilePath = "";
        // Either argument null gives an empty path rather than null.
        if (null == versionInfo || null == context) {
            return localFilePath;
        }

        String filePath = getDownloadPath(context);
        String downloadURL = isPatchDownload ? versionInfo.getPatchDownloadUrl() : versionInfo.getDownloadUrl();
        String fileName = getFileNameFromURL(downloadURL);
        String versionName = versionInfo.getVersionName();
        String versionCode = versionInfo.getVersionCode();

        String name = "";
        String suffix = "";

        // Splitting at the last dot puts the version tag before the extension: "app.apk" with
        // version name "2.1" and code "30" becomes "app_V2.1_30.apk". A name without a dot leaves
        // both parts empty and gives "_V2.1_30".
        int pos = fileName.lastIndexOf(".");
        if (pos >= 0) {
            name = fileName.substring(0, pos);
            suffix = fileName.substring(pos);
        }

        fileName = name + "_V" + versionName + "_" + versionCode + suffix;
        // getDownloadPath is either empty or ends in a slash, so when storage is unavailable this
        // is only the file name.
        localFilePath = filePath + fileName;

        return localFilePath;
    }

    /**
     * 测试当前网络是否正常
     *
     * @return true 可用，false 不可用
     */
    public static boolean checkNetwork(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL falls back to a fixed default address.
            url = "https://www.baidu.com";
        }

        boolean isU2FailBack = false;
        // Only the connect timeout is shortened to 2000 ms; the other timeouts keep the library
        // defaults. execute() blocks the calling thread, so this method belongs off the main
        // thread.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2000, TimeUnit.MILLISECONDS).build();
        try {
            Request request = new Request.Builder().url(url).build();
            Call call = client.newCall(request);
            Response response = call.execute();

            if (response.isSuccessful()) {
                isU2FailBack = true;
            } else {
                isU2FailBack = false;
            }
            // Closing the response releases its connection. An IOException counts as unreachable,
            // but other exceptions, such as Request.Builder rejecting a malformed URL, propagate
            // to the caller.
            response.close();
        } catch (IOException ex) {
            Logger.w(TAG, ex.getMessage());
            isU2FailBack = false;
        }

        return isU2FailBack;
    }

    /**
     * @param context 上下文
     * @return 网络是否可用（包括wifi和2g/3g）
     */
    public static boolean isNetworkAvailable(final Context context) {
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return false;
        }

        boolean result = false;
        try {
            // Only the active network is considered; a missing manager, missing network or thrown
            // exception all give false.
            ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connManager) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (null != networkInfo) {
                    result = networkInfo.isAvailable();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "isNetworkAvailable " + e.getMessage() + "");
        }
        return result;
    }

    /**
     * 将dip间距值转化为px值
     *
     * @param context 目标
     * @param dipValue 要转化的间距值
     * @return 间距值转化后的px值
     */
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds half up for positive values: density 2.0 and
        // 10.25dip give 20.5 + 0.5 = 21.
        return BigDecimal.valueOf(dipValue).multiply(BigDecimal.valueOf(scale)).add(BigDecimal.valueOf(0.5f)).intValue();
    }

    /**
     * 将px间距值转化为dip值
     *
     * @param context 目标
     * @param pxValue 要转化的间距值
     * @return 间距值转化后的dip值
     */
    public static int pxToDip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;

        // The quotient keeps the scale of pxValue, then 0.5 is added and the result truncated:
        // 45px at density 3.0 gives 15.0 + 0.5, truncated to 15.
        return BigDecimal.valueOf(pxValue).divide(BigDecimal.valueOf(scale), 4).add(BigDecimal.valueOf(0.5f)).intValue();
    }

    /**
     * @param context 上下文
     * @return 网络类型 , 如果无网络或网络不可用，则返回空字符串
     */
    public static String getNetworkType(final Context context) {
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return "";
        }

        String info = "";
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        if (null != networkInfo) {
            // getTypeName gives a label such as "WIFI" or "MOBILE"; with no active network the
            // result stays empty.
            info = networkInfo.getTypeName();
        }

        return info;
    }

    /**
     * wifi 是否可用
     *
     * @param context 上下文
     * @return true：wifi已连接，false：wifi未连接
     */
    public static boolean isWifiConnected(final Context context) {
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return false;
        }

        boolean result = false;
        try {
            // Looks the Wi-Fi network up by type instead of taking the active network; the result
            // is true only if that entry exists and is connected.
            NetworkInfo netInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((null != netInfo) && netInfo.isConnected()) {
                result = true;
            }
        } catch (Exception e) {
            Logger.e(TAG, "isNetworkAvailable " + e.getMessage() + "");
        }
        return result;
    }

    /**
     * 获取UC版本更新弹窗的提示信息
     *
     * @param versionInfo 版本更新信息
     * @param context     上下文
     * @return 更新提示文案
     */
    public static String getToastMessage(IVersionInfo versionInfo, Context context) {
        if (null == versionInfo || null == context) {
            return null;
        }

        String message = null;
        // Only the full package path is checked for an existing download, never the patch file.
        String updateFilePath = getLocalFilePath(context, versionInfo, false);
        long fileLength = 0;

        // 取全量安装包的本地路径
        File updateFile = new File(updateFilePath);

        // 如果安装包已存在，提示已下载成功
        if (updateFile.exists() && updateFile.isFile()) {
            String temp = updateFile.getName();
            fileLength = updateFile.length();

            // Only a name ending in ".apk" produces text; an existing file with any other ending
            // leaves the message null.
            if (temp.endsWith(".apk")) {
                // The size is shown in MB with one decimal. Integer division by 1024 comes first,
                // so 5,767,168 bytes becomes 5632 and then "5.5". The closing mark is the
                // full-width period when a patch URL exists and the ASCII period otherwise.
                message = context.getString(R.string.new_common_update_not_wifi_download_tip)
                        + String.format(
                        context.getString(R.string.new_common_update_not_wifi_download_tip_toast),
                        String.format("%.1f", fileLength / 1024 / 1024.0),
                        (context.getString(R.string.new_common_update_download_suceess)
                                + ((null != versionInfo.getPatchDownloadUrl()) ? "。" : ".")));
            }
        } else {
            // 获取升级包大小
            float updatePackageSize = getUpdatePackageSize(versionInfo);

            // Exactly zero is what getUpdatePackageSize returns for a missing, unparsable or
            // non-positive size; in that case only the base tip is shown, without a size.
            if (BigDecimal.valueOf(updatePackageSize).compareTo(BigDecimal.valueOf(0)) == 0) {
                message = context.getString(R.string.new_common_update_not_wifi_download_tip);
            } else {
                message = context.getString(R.string.new_common_update_not_wifi_download_tip)
                        + String.format(
                        context.getString(R.string.new_common_update_not_wifi_download_tip_toast),
                        String.format("%.1f", updatePackageSize),
                        ((null != versionInfo.getPatchDownloadUrl()) ? "。" : "."));
            }
        }

        return message;
    }

    /**
     * 获取程序升级文件保存路径 <br>
     *
     * @param context 上下文
     * @return 文件保存路径
     */
    public static String getDownloadPath(Context context) {
        String path = "";
        File sdcardDir = getExternalFile(context);

        if (null != sdcardDir) {
            // The trailing slash lets callers append a file name directly.
            path = sdcardDir.getAbsolutePath() + '/';
        }

        return path;
    }

    /**
     * 检查SDCard是否已经挂载
     *
     * @return SDCard是否存在
     */
    public static boolean isSDCardExist() {
        boolean isExist = false;
        String state = "";

        try {
            state = Environment.getExternalStorageState();
            // Only the fully mounted state counts, so read-only storage reports false.
            isExist = (state.equals(Environment.MEDIA_MOUNTED));
        } catch (Exception e) {
            Logger.e(TAG, "getExternalStorageState occurs an error " + e.getMessage() + "");
            isExist = false;
        }

        return isExist;
    }

    /**
     * 计算升级包大小
     * @param versionInfo ：版本信息
     * @return 文件大小 M
     */
    public static float getUpdatePackageSize(IVersionInfo versionInfo) {
        if (null == versionInfo) {
            return 0f;
        }

        // The patch size is used whenever a patch URL is present, otherwise the full package size.
        String sizeInfo = (null == versionInfo.getPatchDownloadUrl()) ? versionInfo.getSize() : versionInfo.getPatchSize();
        long byteSize = 0L;

        try {
            // Unlike toLong, a decimal string such as "1024.5" fails here and gives 0; a null size
            // also raises NumberFormatException.
            byteSize = Long.valueOf(sizeInfo);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "转换错误 " + e.getMessage() + "");
            return 0f;
        }

        if (byteSize <= 0) {
            return 0f;
        }

        // Bytes are reduced to whole KB before the final division, so 524,288 bytes gives 512 /
        // 1024.0 = 0.5 MB.
        float fileSize = (float) (byteSize / 1024 / 1024.0);

        // Sizes under 0.1 MB are reported as 0.1 so a tiny package never shows as zero: 51,200
        // bytes gives 50 / 1024.0 ≈ 0.049, times 10 is below 1, so the result is 0.1.
        return (BigDecimal.valueOf(fileSize).multiply(BigDecimal.valueOf(10)).compareTo(BigDecimal.valueOf(1)) < 0) ? 0.1f : fileSize;
    }

    /**
     * 判断当前线程是不是UI线程
     *
     * @return true：是UI线程，false：非UI线程
     */
    public static boolean isOnUiThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    /**
     * 切换到主线程并执行任务
     *
     * @param runnable Runnable
     */
    public static void runOnUiThread(final Runnable runnable) {
        // Locking on CommonTools.class makes racing first calls create a single Handler; this is
        // the same monitor held by the static synchronized deleteDirSubFiles.
        synchronized (CommonTools.class) {
            if (null == sMainHandler) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }

        // Posting happens outside the lock. Once set, the field is never cleared, and the runnable
        // is queued for later even when the caller is already on the main thread.
        sMainHandler.post(runnable);
    }

    /**
     * string类型转换成int类型
     *
     * @param s 字符串
     * @return 转换后的int型
     */
    public static int toInt(String s) {
        int result = 0;

        try {
            String temp = s;

            // Same dot handling as toLong; values beyond the int range also fail to parse and give
            // 0.
            if (s.indexOf(".") > 0) {
                temp = s.substring(0, s.indexOf("."));
            }

            result = Integer.parseInt(temp);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage() + "");
        }

        return result;
    }

    /**
     * 删除该文件夹下所有子文件集合。
     *
     * @param dirName      文件夹路径
     * @param fileSuffixes 要删除文件的后缀列表,比如 .msg,  .jpg. 为空则不删除任何文件。
     * @param excepts      要排除的文件列表。
     */
    public static synchronized void deleteDirSubFiles(final String dirName, final String[] fileSuffixes, final String[] excepts) {
        if (dirName == null) {
            Logger.w(TAG, "deleteDirSubFiles  -- dirPath == null");
            return;
        }
        File dir = new File(dirName);

        if (dir.exists() == false) {
            return;
        }

        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String fileName) {
                // Names are lowercased but suffixes are not, so a suffix given as ".JPG" never
                // matches and suffixes must be lowercase. A null or empty suffix array accepts
                // nothing, so no file is deleted.
                fileName = fileName.toLowerCase();

                if (null == fileSuffixes || fileSuffixes.length < 1) {
                    return false;
                }

                for (String fileSuffix : fileSuffixes) {
                    if (fileName.endsWith(fileSuffix)) {
                        return true;
                    }
                }

                return false;
            }
        };

        File[] files = dir.listFiles(filter);

        if (null == files) {
            return;
        }

        // Only direct children are touched: directories are skipped, even when their name matches
        // a suffix, and are never descended into.
        for (File f : files) {
            // 文件
            if (f.isFile() == true) {
                boolean isExcept = false;

                if (null != excepts && excepts.length >= 1) {
                    for (String except : excepts) {
                        // Exclusions compare the original file name with exact case, unlike the
                        // lowercased suffix test.
                        if (TextUtils.equals(f.getName(), except)) {
                            isExcept = true;
                            break;
                        }
                    }
                }

                if (isExcept == false) {
                    try {
                        // delete() reports failure through its return value, which is not read;
                        // the catch covers only thrown exceptions.
                        f.delete();
                    } catch (Exception e) {
                        Logger.w(TAG, "deleteDirSubFiles:" + e.getMessage() + "");
                    }
                }
            }
        }
    }

    /**
     * 获取 应用版本号
     *
     * @param context 上下文
     * @return 返回应用版本号，默认为空字符串
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo;
        String versionName = "";

        try {
            // Flag 0 asks for no extra package data; if the lookup fails the name stays empty.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 返回磁盘剩余空间以及总共空间
     *
     * @param context 上下文
     * @return 返回格式"剩余空间/总空间" , 返回 null 代表获取磁盘空间出错
     */
    public static String getDiskSize(Context context) {
        if (context != null) {
            try {
                Logger.w(TAG, "SDCARD" + " UpdateKvProvider" + " getDiskSize");
                File sdcardDir = getExternalFile(context);

                if (sdcardDir == null || TextUtils.isEmpty(sdcardDir.getPath())) {
                    Logger.w(TAG, "SDCARD" + " UpdateKvProvider" + " sdcardDir or path is null");
                    return null;
                }

                // StatFs needs a real path, hence the earlier null and empty checks.
                StatFs stat = new StatFs(sdcardDir.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                long totalBlocks = stat.getBlockCount();

                // Both figures are block counts times block size in bytes: 1,000 available blocks
                // of 4,096 bytes give 4096000 before the slash.
                return (availableBlocks * blockSize) + "/" + (totalBlocks * blockSize);
            } catch (Exception e) {
                Logger.e(TAG, "SDCARD" + " UpdateKvProvider" + " Exception e =" + e.getMessage() + "");
            }
        }

        return null;
    }

    /**
     * 获取当前应用的版本号
     *
     * @param context 上下文
     * @return 返回内部版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;

        try {
            // The second catch also covers runtime failures inside the lookup; either way the
            // result stays 0.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "getAppVersionCode():" + e.getMessage() + "");
        } catch (Exception e) {
            Logger.w(TAG, "getAppVersionCode():" + e.getMessage() + "");
        }

        return versionCode;
    }

    /**
     * 获取应用在SDCard上的私有文件目录
     *
     * @param context 上下文
     * @return 应用在SDCard上的私有文件目录
     */
    public static File getExternalFile(Context context) {
        if (context == null) {
            Logger.w(TAG, "getExternalFile context is null");
            return null;
        }

        if (!isSDCardExist()) {
            Logger.w(TAG, "sdcard 不存在");
            return null;
        }

        // Access is refused, returning null, until the stored agreement flag is true, whatever the
        // storage state.
        boolean isAgree = getUcAgreement(context);

        if (!isAgree) {
            Logger.w(TAG, "用户同意隐私协议前，暂时不允许任何访问sdcard的操作(沙盒也不行)！");
            return null;
        }

        // getExternalFilesDir can itself return null when storage is unavailable, so callers must
        // handle null on this path too.
        return context.getExternalFilesDir(null);
    }

    /**
     * 判断app是否运行在前端界面
     *
     * @param context 上下文
     * @return true:app运行在前端界面；false:app运行在后端或不存在于列表中
     */
    public static boolean isAppOnForeground(final Context context) {
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return false;
        }

        String packageName = context.getApplicationContext().getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        if (null == activityManager) {
            return false;
        }

        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (null == appProcesses) {
            return false;
        }

        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否已同意隐私协议和使用条款。
     *
     * @param context 上下文
     * @return true或false
     */
    public static boolean getUcAgreement(Context context) {
        if (context == null) {
            Log.i(TAG, "getUcAgreement context is null");
            return false;
        }

        SharedPreferences sharedPreferences;
        String mPreferencesName = "SP_ShareData";
        // The flag lives in the private preferences file "SP_ShareData" under
        // "agree_to_agreement"; an unset flag counts as not agreed.
        sharedPreferences = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);

        if (sharedPreferences == null) {
            Log.i(TAG, "getUcAgreement sharedPreferences is null");
            return false;
        }

        return sharedPreferences.getBoolean("agree_to_agreement", false);
    }

    /**
     * 获取实现类的对象
     *
     * @param className 实现类的全名（包括包名）
     * @return Object 对象
     */
    public static Object getObjectFromGenerateConfig(String className) {
        if (TextUtils.isEmpty(className)) {
            Logger.w(TAG, "getObjectFromGenerateConfig error: className is null");
            return null;
        }

        Object object = null;

        try {
            // Needs an accessible no-argument constructor; a missing class or failed instantiation
            // is printed and gives null.
            Class<?> cls = Class.forName(className);
            object = cls.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 获取<String, Object>类型的Map
     *
     * @param className 实现类的全名（包括包名）
     * @return <String, Object>类型的Map
     */
    public static Map<String, Object> getMapFromGenerateConfig(String className) {
        Map<String, Object> map = null;
        Object object = getObjectFromGenerateConfig(className);

        // The instanceof test already rejects null; a class that is not an IJsonMapCreator gives
        // null rather than an error.
        if (object != null && (object instanceof IJsonMapCreator)) {
            map = ((IJsonMapCreator) object).createMap();
        }

        return map;
    }

    /**
     * 获取<Object>类型的List
     *
     * @param className 实现类的全名（包括包名）
     * @return <Object>类型的List
     */
    public static List<Object> getListFromGenerateConfig(String className) {
        List<Object> list = null;
        Object object = getObjectFromGenerateConfig(className);

        // Same rule as the map variant: any non-IJsonListCreator result, or a failed load, gives
        // null.
        if (object != null && (object instanceof IJsonListCreator)) {
            list = ((IJsonListCreator) object).createList();
        }

        return list;
    }
}
