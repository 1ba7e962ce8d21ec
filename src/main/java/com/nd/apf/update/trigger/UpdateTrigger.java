/*
 * Static entry points for the update feature, each gated by a product configuration flag read in
 * isAllowed. init sets up UpdateControl and registers the lifecycle guard. The begin methods build
 * or adjust an UpdateBuilder and hand it to UpdateControl.beginUpdate, logging and swallowing any
 * exception. interruptUpdate unregisters the guard and marks the update as interrupted. init is
 * the only method here that calls UpdateControl.init.
 */
package com.nd.apf.update.trigger;

import android.app.Application;
import android.content.Context;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.ui.UIHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * 触发更新检查的启动类
 */
public class UpdateTrigger {
    private static final String TAG = UpdateTrigger.class.getSimpleName();

    /**
     * 整体更新的初始化类
     * @param application
     */
    public static void init(Application application) {
        //查询配置，是否使用拼装门户提供的应用更新能力
        if (isAllowed()){
            UpdateControl.init(application.getApplicationContext());
            UpdateInterruptHelper.instance().registerActivityLifecycleCallbacks(application);
        }
    }


    public static void beginAutoUpdate(Context context){
        try{
            if (isAllowed()){
                // Automatic checks are marked as not user-triggered and enable multi-check; the
                // manual Context variant differs only in the user-triggered flag.
                UpdateBuilder updateBuilder = new UpdateBuilder.Builder().context(context).isUserTriggered(false).isMultiCheck(true).build();
                UpdateControl.instance().beginUpdate(updateBuilder);
            }
        } catch (Exception e){
            Logger.w(TAG, "beginAutoUpdate error : " + e.getMessage());
        }
    }

    /**
     * 检查更新的入口方法
     *
     * @param builder
     */
    public static void beginAutoUpdate(UpdateBuilder builder) {
        try{
            if (isAllowed()){
                // Unlike the Context overload, multi-check is not forced to true here; only
                // isUserTriggered is set on the builder returned by newBuild.
                builder = builder.newBuild().isUserTriggered(false).build();
                UpdateControl.instance().beginUpdate(builder);
            }
        } catch (Exception e){
            Logger.w(TAG, "beginAutoUpdate error : " + e.getMessage());
        }
    }

    public static void beginManualUpdate(Context context){
        try{
            if (isAllowed()){
                UpdateBuilder updateBuilder = new UpdateBuilder.Builder().context(context).isUserTriggered(true).isMultiCheck(true).build();
                UpdateControl.instance().beginUpdate(updateBuilder);
            }
        } catch (Exception e){
            Logger.w(TAG, "beginManualUpdate error : " + e.getMessage());
        }
    }

    public static void beginManualUpdate(UpdateBuilder builder){
        try{
            if (isAllowed()){
                builder = builder.newBuild().isUserTriggered(true).build();
                UpdateControl.instance().beginUpdate(builder);
            }
        } catch (Exception e){
            Logger.w(TAG, "beginManualUpdate error : " + e.getMessage());
        }
    }

    /**
     * Passes the builder unchanged, so its own user-triggered and multi-check settings decide the
     * behaviour.
     */
    public static void beginUpdate(UpdateBuilder builder){
        try{
            if (isAllowed()){
                UpdateControl.instance().beginUpdate(builder);
            }
        } catch (Exception e){
            Logger.w(TAG, "beginUpdate error : " + e.getMessage());
        }
    }


    /**
     * 当前最上层是否不是自己的升级页面，检查更新的情况下，如果有自己的更新弹窗则不弹出更新框
     *
     * @return true : 升级页面和异常升级页面都未显示
     * false : 升级页面或异常升级页面正在显示
     */
    public static boolean isUINotRunningTop(Context context) {
        // The context parameter is not consulted; the answer depends only on the two visibility
        // checks in UIHelper.
        return !UIHelper.isUpdateActivityShow() && !UIHelper.isUpgradeOnCrashActivityShow();
    }

    /**
     * 查询配置，是否使用拼装门户提供的应用更新能力
     *
     * @return true : 使用
     * false: 不使用
     */
    public static boolean isAllowed() {
        // Defaults to allowed when the generated config map or its key is missing.
        boolean isAllowed = true;
        Map<String, Object> responseMap = CommonTools.getMapFromGenerateConfig("com.nd.smartcan.appfactory.generate.G_app_app");
        if (responseMap == null || responseMap.get("allow_check_update") == null) {
            return isAllowed;
        }
        // The value goes through String.valueOf and a case-insensitive parse: Boolean true or
        // "TRUE" gives true, while "yes" or 1 gives false.
        isAllowed = Boolean.parseBoolean(String.valueOf(responseMap.get("allow_check_update")));
        Logger.i(TAG, "产品配置是否使用拼装门户提供的应用更新能力：" + isAllowed);
        return isAllowed;
    }


    /**
     * 强制中断升级，同时注销页面生命周期监听
     *
     * @param context
     */
    public static void interruptUpdate(Context context) {
        if (isAllowed()){
            Logger.i(TAG, "onBlockUpdate 中断升级");
            // Unregistering first stops onActivityCreated from finishing activities; the interrupt
            // flag is then set and the download service removed.
            UpdateInterruptHelper.instance().unRegisterActivityLifecycleCallbacks();
            UpdateInterruptHelper.instance().onInterruptUpdate(context);
        }
    }



}
