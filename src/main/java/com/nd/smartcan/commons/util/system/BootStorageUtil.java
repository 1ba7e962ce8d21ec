package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * BootStorageUtil类
 * Android 新特性直接启动
 * @see <a href="https://developer.android.com/training/articles/direct-boot.html">https://developer.android.com/training/articles/direct-boot.html</a>
 */

public class BootStorageUtil {
    /**
     * Static flags set once by setDirectBootMode. Until then everything reports false, so all
     * storage calls use the normal credential-encrypted context.
     */
    private static final String TAG = "BootStorageUtil";
    private static boolean isSupportBoot = false;
    private static boolean isNeedMoveFile = false;
    private static boolean haveSetMode = false;

    /**
     * 应用自身配置
     * @param isSupportBoot 自身是否支持开启直接启动模式
     */
    public static synchronized void setDirectBootMode(boolean isSupportBoot, Class calleeClass) {
        // Same as the three-argument form with data migration turned off.
        setDirectBootMode(isSupportBoot, false, calleeClass);
    }

    /**
     * 应用自身配置，只能设置一次
     * @param isSupportBoot 自身是否支持开启直接启动模式
     * @param isNeedMoveFile 是否要移动文件数据
     */
    public static synchronized void setDirectBootMode(boolean isSupportBoot, boolean isNeedMoveFile, Class calleeClass) {
        Logger.d(TAG, "应用自身初始化配置，" +
                "是否要开启直接启动模式：" + isSupportBoot + ",是否要迁移数据：" + isNeedMoveFile);

        // Only the first complete call takes effect. Later calls are ignored even if they pass
        // different values, so the flags cannot be switched at runtime.
        if (haveSetMode) {
            Logger.w(TAG, "setDirectBootMode 请勿重复设置");
            return;
        }

        // A null class returns before haveSetMode is set, so it does not use up the one allowed
        // call. The class is only logged.
        if (calleeClass == null) {
            Logger.w(TAG, "setDirectBootMode 请设置类名");
            return;
        }
        Logger.d(TAG, "setDirectBootMode 当前使用的类名 = " + calleeClass.getName());

        BootStorageUtil.isSupportBoot = isSupportBoot;
        BootStorageUtil.isNeedMoveFile = isNeedMoveFile;
        haveSetMode = true;
    }


    /**
     * 是否支持开启直接启动功能
     * @return 是否
     */
    public static boolean isAppSupportBoot() {
        Logger.d(TAG, "isAppSupportBoot 当前是否支持直接启动功能 isSupportBoot =" + isSupportBoot);
        return isSupportBoot;
    }


    /**
     * 当前版本是否不低于Android 7.0
     * 新特性直接启动
     * @return 是否
     */
    public static boolean isAndroidSdkAboveN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 是否开启的boot存储
     * @return 是否
     */
    public static boolean isUseBootStorage() {
        boolean ret = false;
        // Both conditions are required. The app must opt in, and
        // createDeviceProtectedStorageContext exists only from API 24 (N).
        if (isAppSupportBoot() && isAndroidSdkAboveN()) {
            ret = true;
        }
        return ret;
    }

    /**
     * 获取存储的上下文
     * @param context 上下文
     * @return 上下文
     */
    public static Context getStorageContext(Context context) {
        // A null context is handed back as null rather than replaced.
        if (context == null) {
            Logger.e(TAG, "getStorageContext context is null");
            return context;
        }

        Context storageContext = context;

        // Outside direct-boot mode the caller's own context is returned unchanged.
        if (isUseBootStorage()) {
            storageContext =
                    context.createDeviceProtectedStorageContext();
        }


        Logger.d(TAG, "== getStorageContext ==");
        return storageContext;
    }

    /**
     * 迁移sp文件
     * @param context 程序上下文
     * @param name    sp文件的名称
     * @return 是否
     */
    public static boolean moveSharedPreferencesFrom(Context context, String name) {
        Logger.d(TAG, "moveSharedPreferencesFrom ");
        if (context == null || TextUtils.isEmpty(name)) {
            Logger.w(TAG, "moveSharedPreferencesFrom name or context is null");
            return false;
        }

        // Only devices running Android 7.0 or later support direct boot.
        if (!isNeedMoveFile || !isUseBootStorage()) {
            Logger.d(TAG, "moveSharedPreferencesFrom 无需迁移");
            return false;
        }

        Logger.d(TAG, "sp moveSharedPreferencesFrom");
        // Callers may pass the storage context itself; the application context is the
        // credential-encrypted source.
        boolean isSuccess =
                getStorageContext(context).moveSharedPreferencesFrom(context.getApplicationContext(), name);
        Logger.d(TAG, "moveSharedPreferencesFrom " + isSuccess);
        if (!isSuccess) {
            Logger.w(TAG, "Failed to migrate shared preferences.");
        }
        return isSuccess;
    }

    /**
     * 将数据库迁移另一个存储中.如果此方法返回true，则数据库移动已完成上下文指示的其他存储器应该是可以访问数据库。
     * 如果名称的文件不存在，则此方法仍然报告成功，因为移动操作在没有底层数据的情况下已成功完成。
     * 此方法不适用于内存数据库，如果出现以下情况，将返回false：
     * source = context storage-targetContext storage
     * source database = open
     * target database = open
     * target original database exists
     *
     * 是否移动数据库
     * @param context 程序上下文
     * @param name    数据库的名称
     * @return 是否
     */
    public static boolean moveDatabaseFrom(Context context, String name) {
        Logger.d(TAG, "moveDatabaseFrom ");
        if (context == null || TextUtils.isEmpty(name)) {
            Logger.w(TAG, "moveDatabaseFrom name or context is null");
            return false;
        }

        // Only devices running Android 7.0 or later support direct boot.
        if (!isNeedMoveFile || !isUseBootStorage()) {
            Logger.d(TAG, "moveDatabaseFrom 无需迁移");
            return false;
        }

        Logger.d(TAG, "db moveDatabaseFrom");

        boolean isSuccess = getStorageContext(context).moveDatabaseFrom(context.getApplicationContext(), name);
        Logger.d(TAG, "moveDatabaseFrom " + isSuccess);
        if (!isSuccess) {
            Logger.w(TAG, "Failed to migrate db.");
        }
        return isSuccess;
    }




    /**
     * 以指定的mode打开私有文件的内容。 支持Read模式
     * 参见  {@link Context#openFileInput(String)} .
     *
     * @param filepath openFileInput path
     * @return 输入流
     * @throws FileNotFoundException 文件没找到异常
     */
    public static FileInputStream getStorageFileInputStream(String filepath) throws FileNotFoundException {
        // An empty path returns null instead of throwing, so callers must null-check as well as
        // catch FileNotFoundException.
        if (TextUtils.isEmpty(filepath)) {
            Logger.w(TAG, "getStorageFileInputStream filepath is null");
            return null;
        }

        return new FileInputStream(filepath);

    }

    /**
     * 以指定的mode打开私有文件的内容。 支持Read模式
     * 参见  {@link Context#openFileInput(String)} .
     *
     * @param context  上下文
     * @param filepath openFileInput path
     * @return 输入流
     * @throws FileNotFoundException 文件没找到
     */
    public static FileInputStream getStorageFileInputStream(Context context, String filepath) throws FileNotFoundException {
        if (TextUtils.isEmpty(filepath)) {
            Logger.w(TAG, "getStorageFileInputStream filepath is null");
            return null;
        }

        if (context == null) {
            Logger.w(TAG, "getStorageFileInputStream context is null");
            // Without a context, filepath is opened as an ordinary filesystem path.
            return new FileInputStream(filepath);
        }


        Logger.d(TAG, "== getStorageFileInputStream ==");

        // Direct Boot
        if (isUseBootStorage()) {
            Logger.d(TAG, "getStorageFileInputStream 使用openFileInput");
            // Use context in Direct Boot mode.
            context = getStorageContext(context);
            return context.openFileInput(filepath);
        } else {
            Logger.d(TAG, "getStorageFileInputStream 使用原始功能");
            // Use context in Credential Encrypted storage.
            return new FileInputStream(filepath);
        }

    }

    /**
     * 以指定的mode打开私有文件的内容。 支持write模式
     * 参见  {@link Context#openFileOutput(String, int)} .
     * @param context  上下文
     * @param filepath openFileInput path
     * @param open     是否可追加
     * @return 输出流
     * @throws FileNotFoundException 文件没找到
     */
    public static FileOutputStream getStorageFileOutputStream(Context context, String filepath, boolean open) throws FileNotFoundException {
        if (TextUtils.isEmpty(filepath)) {
            Logger.w(TAG, "getStorageFileInputStream filepath is null");
            return null;
        }

        if (context == null) {
            Logger.w(TAG, "getStorageFileInputStream context is null");
            return new FileOutputStream(filepath, open);
        }


        Logger.d(TAG, "== getStorageFileInputStream ==");

        // Direct Boot
        if (isUseBootStorage()) {
            Logger.d(TAG, "getStorageFileInputStream 使用openFileOutput");
            // Use context in Direct Boot mode.
            context = getStorageContext(context);
            // open true appends. Otherwise MODE_PRIVATE replaces the existing contents.
            return context.openFileOutput(filepath, open ? Context.MODE_APPEND : Context.MODE_PRIVATE);
        } else {
            Logger.d(TAG, "getStorageFileInputStream 使用原始功能");
            // Use context in Credential Encrypted storage.
        }
        return new FileOutputStream(filepath, open);
    }




}
