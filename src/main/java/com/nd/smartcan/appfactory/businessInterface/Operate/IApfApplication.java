package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;
import android.os.Handler;

import com.nd.smartcan.appfactory.delegate.IApplicationCallback;

import java.io.File;
import java.util.Map;

/**
 * 取应用相关信息接口
 */
public interface IApfApplication {

    /**
     * 注册应用级的通知
     * @param applicationCallback 应用回调接口，主要是app请求权限返回结果
     */
    public void registerApplicationCallback(IApplicationCallback applicationCallback);

    /**
     * 根据回调接口，反注册
     * @param applicationCallback 应用回调接口
     */
    public void unregisterApplicationCallback(IApplicationCallback applicationCallback);

    /**
     * app的语言环境
     * <br>不支持：default
     */
    public String getAppLanguage();

    /**
     * 返回当前支持的语言版本
     * @return 当前支持的语言版本
     */
    public Map<String, Object> getAppSupportedLanguagesMap();

    /**
     * 取数据目录
     * @param componentName 组件名
     * @return 组件对应的目录
     */
    public String getDataDir(String componentName);

    /**
     * 取sd卡中存储路径目录
     * <br>包名：mnt/sdcard/android/data/(PackageName)
     * <br>升级：context要用升级后的
     * @return sd卡中存储路径目录
     */
    public String getAppRootSdCardDir(Context context);

    /**
     * ui线程handler
     */
    public Handler getUiHandler();

    /**
     * 取applicationContext
     */
    public Context getApplicationContext();

    /**
     * 获取一份可写且具有持久性的data目录
     *
     * @param context 上下文
     * @param type    子目录名称，不需要斜杠，例如files
     */
    public File getFilesDir(Context context, String type);

    /**
     * 获取一份可写的cache目录
     *
     * @param context 上下文
     * @param type    子目录名称，不需要斜杠，例如cazhe
     */
    public File getCacheDir(Context context, String type);

    /**
     * 获取一份可写且具有持久性的data目录
     *
     * @param context 上下文
     * @param type    子目录名称，不需要斜杠，例如files
     */
    public File getExternalFilesDir(Context context, String type, String subDir);

    /**
     * 获取一份剋写的cache目录
     *
     * @param context 上下文
     * @param type    子目录名称，不需要斜杠，例如cazhe
     */
    public File getExternalCacheDir(Context context, String type);

}
