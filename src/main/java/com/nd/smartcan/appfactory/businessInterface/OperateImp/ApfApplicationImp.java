/*
 * Implements the application information interface on top of the AppFactory singleton. Callback
 * registration edits the shared list AppFactory returns, under that list's own lock. Language
 * lookups read AppFactory state and its config map. The handler and context come from
 * AppFactoryConfig after checkConfiguration runs. The directory helpers build File objects under
 * the context's internal, cache and external directories, and return null for a null context. The
 * external helpers also return null when no SD card is present.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfApplication;
import com.nd.smartcan.appfactory.delegate.IApplicationCallback;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * app 相关内容
 */
public class ApfApplicationImp implements IApfApplication {
    /**
     * Log tag for the warnings written by the directory and context lookups.
     */
    private final String TAG = "IApfApplicationImp";

    /**
     * Adds the callback once: null is ignored, and a callback already in the list (by equals) is
     * not added again, so registering twice needs only one unregister.
     */
    @Override
    public void registerApplicationCallback(IApplicationCallback applicationCallback) {
        List<IApplicationCallback> applicationCallbackList =  AppFactory.instance().getApplicationCallback();
        if(applicationCallback != null){
            // The contains check and the add share the list's monitor, so two registrations racing
            // here cannot both add the same callback.
            synchronized(applicationCallbackList){
                if(applicationCallback != null && !applicationCallbackList.contains(applicationCallback)){
                    applicationCallbackList.add(applicationCallback);
                }
            }
        }
    }

    /**
     * Removes the callback if present; null or an unknown callback leaves the list unchanged.
     */
    @Override
    public void unregisterApplicationCallback(IApplicationCallback applicationCallback) {
        List<IApplicationCallback> applicationCallbackList =  AppFactory.instance().getApplicationCallback();
        if(applicationCallback != null){
            synchronized(applicationCallbackList){
                if(applicationCallback != null && applicationCallbackList.contains(applicationCallback)){
                    applicationCallbackList.remove(applicationCallback);
                }
            }
        }
    }

    /**
     * Falls back to the literal "default" when AppFactory holds a null or empty language type;
     * otherwise returns it as stored.
     */
    @Override
    public String getAppLanguage() {
        String language;
        if (TextUtils.isEmpty(AppFactory.instance().getmAppLanguageType())) {
            language = "default";
        } else {
            language = AppFactory.instance().getmAppLanguageType();
        }
        return language;
    }

    @Override
    public Map<String, Object> getAppSupportedLanguagesMap() {
        Map<String, Object> configMap = AppFactory.instance().getConfigMap();
        // 配置文件不存在或者已删除
        if (configMap == null) {
            return null;
        }
        Object langObject = configMap.get("language_enable");
        if (langObject == null) {
            return null;
        }
        // Returns null when there is no config map, no "language_enable" entry, or an entry that
        // is not an ArrayList; only an ArrayList is passed to ConfigUtils.getDisplays.
        if (langObject instanceof ArrayList) {
            return ConfigUtils.getDisplays((ArrayList) langObject);
        }
        return null;
    }


    @Override
    public String getDataDir(String componentName) {
        // Blank names are rejected before any lazy init: null, "" and "   " all give null.
        if (componentName == null || componentName.trim().length() == 0) {
            return null;
        }

        // Runs the component's lazy base init before its directory is resolved.
        LazyInitUtils.initLazyComponentBase(componentName);
        // Resolves against the application context from AppFactory, not a caller-supplied one.
        return ProtocolUtils.getDataDir(AppFactory.instance().getIApfApplication().getApplicationContext(), componentName);
    }

    @Override
    public String getAppRootSdCardDir(Context appContext) {

        if (appContext == null) {
            Logger.w(TAG, "getAppRootSdCardDir context 参数是空");
            return null;
        }
        //sd卡异常的情况下，返回的就为null
        try {
            Logger.w(TAG, "SDCARD ApfApplicationImp getAppRootSdCardDir");
            Logger.d("BootStorageUtil", "ApfApplicationImp getAppRootSdCardDir");
            // A null result, or any exception while locating the directory, becomes null.
            File fileDir = Tools.getExternalFileOrBoot(appContext);
            if (fileDir != null) {
                return fileDir.getAbsolutePath();
            }

            Logger.w(TAG, "getExternalFilesDir 失败");
            return null;
        } catch (Exception e) {
            Logger.w(TAG, "getAppRootSdCardDir sd卡创建文件夹异常: " + e.getMessage());
            return null;
        }
    }

    @Override
    public Handler getUiHandler() {
        // checkConfiguration runs before the config is read; a null config yields a null handler.
        AppFactory.instance().checkConfiguration();
        AppFactoryConfig config = AppFactory.instance().getApfConfig();
        if (config != null) {
            return config.mHandler;
        }
        return null;
    }

    @Override
    public Context getApplicationContext() {
        // Same order as getUiHandler: check configuration, then return the config's context or
        // null.
        AppFactory.instance().checkConfiguration();
        AppFactoryConfig config = AppFactory.instance().getApfConfig();
        if (config != null) {
            return config.context;
        }
        return null;
    }

    /**
     * 获取/data/data/files/目录
     *
     * @param context 上下文
     */
    @Override
    public File getFilesDir(Context context, String subDir) {
        if (context == null) {
            Logger.w(TAG, "getFilesDir : context 参数是空");
            return null;
        }
        //最终返回的对象，data/data/packagename/files/XXX
        File tempFileDir = null;
        // A null or empty subDir returns the files directory itself; otherwise the File names a
        // child path that this method does not create.
        if (TextUtils.isEmpty(subDir)) {
            tempFileDir = context.getFilesDir();
        } else {
            tempFileDir = new File(context.getFilesDir(),subDir);
        }

        return tempFileDir;
    }


    @Override
    public File getCacheDir(Context context, String subDir) {
        if (context == null) {
            Logger.w(TAG, "getCacheDir : context 参数是空");
            return null;
        }
        //最终返回的对象，data/data/packagename/cache/subDir/XXX
        File tempFileDir = null;
        // Same rule as getFilesDir, applied to the cache directory.
        if (TextUtils.isEmpty(subDir)) {
            tempFileDir = context.getCacheDir();
        } else {
            tempFileDir = new File(context.getCacheDir(),subDir);
        }

        return tempFileDir;
    }


    @Override
    public File getExternalFilesDir(Context context, String type, String subDir) {
        if (context == null) {
            Logger.w(TAG, "getExternalFilesDir : context 参数是空");
            return null;
        }
        //因为物理卡有可能被拔出sd卡，此时返回null
        if (!Tools.isSDCardExist()) {
            Logger.w(TAG, "getExternalFilesDir : 外部存储空间不存在，可能物理卷已被用户移除");
            return null;
        }
        // 最终结果要用于返回
        File tempFileDir = null;
        // With type set, a non-null subDir becomes a child of the typed directory; with type null,
        // subDir is passed as the type. For example (null, "logs") resolves
        // getExternalFilesDir("logs"), while ("logs", "a") gives that directory's child "a".
        // Unlike the other helpers, an empty subDir is not treated as absent.
        if (type != null) {// 如果type不为空。
            if (subDir != null) {
                tempFileDir = new File(context.getExternalFilesDir(type), subDir);
            } else {
                // 或者直接使用type作为子目录
                tempFileDir = context.getExternalFilesDir(type);
            }
            // 否则type使用空接口，但是将subDir作为子目录
        } else {
            // 或者使用直接使用subDir
            tempFileDir = context.getExternalFilesDir(subDir);
        }

        return tempFileDir;
    }


    /**
     * 获取一份剋写的cache目录
     *
     * @param context 上下文
     * @param subDir  子目录
     */
    @Override
    public File getExternalCacheDir(Context context, String subDir) {
        if (context == null) {
            Logger.w(TAG, "getExternalCacheDir : context 参数是空");
            return null;
        }
        //因为物理卡有可能被拔出sd卡，此时返回null
        if (!Tools.isSDCardExist()) {
            Logger.w(TAG, "getExternalCacheDir : 外部存储空间不存在，可能物理卷已被用户移除");
            return null;
        }
        // 最终结果要用于返回
        File tempFileDir = null;
        // An empty subDir returns the external cache directory itself; otherwise a child File is
        // named but not created.
        if (TextUtils.isEmpty(subDir)) {
            tempFileDir = context.getExternalCacheDir();
        } else {
            tempFileDir = new File(context.getExternalCacheDir(), subDir);
        }
        return tempFileDir;
    }
}
