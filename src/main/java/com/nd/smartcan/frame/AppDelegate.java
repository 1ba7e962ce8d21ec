/*
 * Builds the framework's global setup when constructed: the constructor times initialzie and
 * stores the elapsed milliseconds through AppContextUtils. initialzie first hands one concrete
 * implementation for each framework slot to MafAssembleConfig. It then gives the Application to
 * the context helpers, optionally loads global configuration, and sets up the HTTP identity, data
 * layer, ORM, business-context storage and retry-after interceptor. The static helpers pass
 * interceptor registration by key to the SecurityDelegate singleton. release undoes the setup in a
 * fixed order.
 */
package com.nd.smartcan.frame;

import android.app.Application;

import com.nd.android.smartcan.networkimp.JacksonConverterImpFactory;
import com.nd.android.smartcan.networkimp.NetworkClientOkImpFactory;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.DbBizContextStorage;
import com.nd.smartcan.commons.util.exit.ExitManager;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.helper.UploadExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.notify.NotificationChannelManager;
import com.nd.smartcan.commons.utilsimp.helper.DefExceptionReporterImp;
import com.nd.smartcan.commons.utilsimp.helper.MafFileUtilImp;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelperImp;
import com.nd.smartcan.commons.utilsimp.language.JsTempFileManagerImp;
import com.nd.smartcan.commons.utilsimp.language.Json2StdImpFactory;
import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceOption;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.core.security.SendInterceptor;
import com.nd.smartcan.coreimp.restful.ClientResourceUtilsImp;
import com.nd.smartcan.coreimp.restful.RequestDelegateImplImp;
import com.nd.smartcan.frame.business.RetryAfterHelperImp;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.defaultBusiness.RetryAfterHelper;
import com.nd.smartcan.frame.defaultBusiness.RetryAfterInterceptor;
import com.nd.smartcan.frame.orm.OrmHandler;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.DataLayerAdapter;
import com.nd.smartcan.frame.util.GlobalOptions;
import com.nd.smartcan.frameimp.dao.DataRetrieveUtilsImp;
import com.nd.smartcan.frameimp.view.PageDelegateImpFactory;

public final class AppDelegate {
    /**
     * 初始化AppDelegate
     *
     * @param app 设置为全局Application
     */
    public AppDelegate(Application app) {
        // Defaults to loading the global configuration.
        this(app, true);
    }

    /**
     * 初始化AppDelegate
     *
     * @param app 设置为全局Application
     * @param loadGlobalConfig 是否加载全局配置
     */
    public AppDelegate(Application app, boolean loadGlobalConfig) {
        long begin = System.currentTimeMillis();
        // The measured span covers the whole of initialzie, including its logging and the
        // exception-reporter setup at its end. For example, begin 1000 and end 1250 store 250 ms.
        initialzie(app, loadGlobalConfig);
        long end = System.currentTimeMillis();
        AppContextUtils.setMafInitMilTime(end - begin);
    }

    private void initialzie(Application app, boolean loadGlobalConfig) {
        // A separate timer that only feeds the log line below, so it leaves out the final
        // exception-reporter step.
        long begin = System.currentTimeMillis();
        Logger.i(getClass(), "初始化AppDelegate ------------------begin-----------------------");
        // The value returned by build() is not stored here; the call is made only for the setup it
        // performs.
        new MafAssembleConfig.Builder().mafFileUtil(new MafFileUtilImp())
                .clientResourceUtils(new ClientResourceUtilsImp())
                .dataRetrieveUtils(new DataRetrieveUtilsImp())
                .jacksonConverterFactory(new JacksonConverterImpFactory())
                .json2StdFactory(new Json2StdImpFactory())
                .jsTempFileManager(new JsTempFileManagerImp())
                .networkClientOkImplFactory(new NetworkClientOkImpFactory())
                .pageDelegateFactory(new PageDelegateImpFactory())
                .requestDelegate(new RequestDelegateImplImp())
                .jsonUtils(new JsonUtilsImp())
                .objectMapperHelper(new ObjectMapperHelperImp())
                .build();
        AppContextUtils.init(app);
        Tools.init(app);
        // When false, both config loads and the DNS-converter switch are skipped.
        if (loadGlobalConfig) {
            GlobalHttpConfig.loadGlobalConfig();//获取基础库特有配置项
            GlobalOptions.loadGlobalConfig();
            String dnsConverter = GlobalOptions.getConfig("enable_dns_converter");
            // A missing key leaves the converter untouched. Any casing of "true" turns it on.
            // Other values, such as "1", do not call enableNetworkConverter at all, so it is never
            // switched off here.
            if (dnsConverter != null && dnsConverter.equalsIgnoreCase("true")) {
                //全局配置开启时启用网络转换
                ClientResourceOption.enableNetworkConverter(true);
            }
        }
        // User agent and app name are taken from the Application and set on ClientResource for all
        // later requests.
        ClientResource.setDefaultUserAgent(ClientResourceUtils.getMafUserAgent(app));
        ClientResource.setAppName(ClientResourceUtils.getAppName(app));
        DataLayerAdapter.init(app);
        OrmHandler.setAppContext(app);
        BizContextManager.getInstance().setStorage(new DbBizContextStorage(app));
        // Registered once for each construction of AppDelegate.
        SecurityDelegate.getInstance().registerApplicationInterceptor(new RetryAfterInterceptor());
        long end = System.currentTimeMillis();
        Logger.i(getClass(), "结束初始化，初始化AppDelegate 用{" + (end - begin) + "}毫秒");
        UploadExceptionUtils.setIExceptionReporter(new DefExceptionReporterImp());    }
    /**
     * 设置请求重试代理Helper
     */
    public static void addMafRetryAfterAssembleConfig() {
        // Not called by the constructor; callers must invoke it separately so RetryAfterHelper
        // uses RetryAfterHelperImp.
        RetryAfterHelper.setRetryAfterHelper(new RetryAfterHelperImp());
    }
    /**
     * 注册orm操作实体
     */
    public void registerOrmClass(Class<?> cls) {
        OrmHandler.registerOrmClass(cls);
    }
    /**
     * 注册全局发送拦截器
     *
     * @param key     类标识
     * @param sendInterceptor 全局拦截器
     */
    public static void registerSendInterceptor(String key, SendInterceptor sendInterceptor) {
        // The same key must be passed to unregisterSendInterceptor to remove this interceptor.
        SecurityDelegate.getInstance().registerSendInterceptor(key, sendInterceptor);
    }

    /**
     * 去掉全局拦截器
     *
     * @param key 类标识
     */
    public static void unregisterSendInterceptor(String key) {
        SecurityDelegate.getInstance().unregisterSendInterceptor(key);
    }

    /**
     * 注册全局发送拦截器的开关状态
     *
     * @param status 是否开启
     */
    public static void registerSendInterceptorStatus(String key, boolean status) {
        // The status is stored under the same key used to register the interceptor.
        SecurityDelegate.getInstance().registerSendInterceptorStatus(key, status);
    }

    /**
     * 取消全局拦截器的开关状态
     */
    public static void unregisterSendInterceptorStatus(String key) {
        SecurityDelegate.getInstance().unregisterSendInterceptorStatus(key);
    }

    /**
     * 释放操作
     */
    public void release() {
        // All steps share one try block. If one throws, the later steps are skipped and the error
        // is only logged as a warning. The order is data layer, ORM resources (current, then all),
        // business context, notification channels, exit manager.
        try {
            DataLayerAdapter.release();
            OrmHandler.releaseResource();
            OrmHandler.releaseResourceAll();
            BizContextManager.getInstance().clear();
            NotificationChannelManager.getInstance().deleteAll();
            ExitManager.getInstance().clear();
        } catch (Exception e) {
            LogHandler.w("AppDelegate", "退出的时候异常，不影响使用 " + e.getMessage());
        }
    }
}
