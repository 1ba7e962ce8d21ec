/*
 * Initializes the AppFactory singleton in a fixed sequence while holding the lock on the
 * AppFactory class. Either init overload checks the config. Only when no config is stored yet does
 * it run buildBefore (shared executors, a background skin load, the performance event saver,
 * storing the config), then the native build, then buildAfter (route and page config parsing,
 * component initialization, post-build hooks, receiver registration). A false native build returns
 * at once. In every other case initializeAppFacAfter follows, even on a repeat call: it sets up
 * DNS conversion, logging, request headers and lifecycle callbacks, then marks AppFactory fully
 * initialized. Each phase's elapsed time is reported through DataCollection under
 * "appFactoryPerformance".
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.exception.ExceptionJobService;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionUploader;
import com.nd.android.skin.Skin;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.datacollection.DataCollectionHandler;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.Config.DynamicSkinConfig;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfInitialize;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceEventSave;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.job.ApfJobInfo;
import com.nd.smartcan.appfactory.utils.job.JobSchedulerManager;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLoggerStrategyImp;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResourceOption;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.log.ConfigureLog4J;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.webview.utils.WebViewWrapperInitUtils;

import java.util.List;
import java.util.Locale;

/**
 * Description: AppFactory 初始化实现 <br>
 */
public class ApfInitializeImp implements IApfInitialize {

    private static final String TAG = "IInitializeImp";

    /**
     * Environment key read by isOpenDns; its value decides whether ClientResourceOption's network
     * converter is enabled.
     */
    private static final String DNS_ENABLE = "dns_enable";

    @Override
    public void init(AppFactoryConfig config) {
        // The class lock makes concurrent init calls run one after another, so the stored-config
        // check and the build steps that store the config cannot interleave.
        synchronized(AppFactory.class) {
            // Taken before the build, so the reported "app_life_timeend_appfactory" time covers
            // building plus initializeAppFacAfter.
            long startTime = System.currentTimeMillis();
            if(config == null) {
                throw new IllegalArgumentException("appfactory mApfConfig can not be initialized with null");
            } else if(AppFactory.instance().getApfConfig() == null) {
                AppFactory.instance().buildBefore(config);
                if (!AppFactory.nativeBuild(AppFactory.instance().getApplicationContext(),
                        AppFactory.instance())) {
                    // Skips buildAfter and initializeAppFacAfter, but buildBefore has already
                    // stored the config, so a later init call goes to the warning branch rather
                    // than retrying the build.
                    return;
                }
                AppFactory.instance().buildAfter(config);
            } else {
                Log.w(TAG, "Try to initialize Appfactory which had already been initialized before. To re-init Appfactory with new mApfConfig call Appfactory.onDestroy() at first.");
            }

            // Runs on the already-initialized path too, so a repeat call registers the header
            // handler, lifecycle callbacks and observers again.
            this.initializeAppFacAfter(config, startTime);
        }
    }

    /**
     * Differs from the one-argument overload in two ways: it sets the logger level first, outside
     * the lock, and it registers the entries before the config is checked, so a null config still
     * leaves the entries registered before the exception.
     */
    @Override
    public void init(AppFactoryConfig config, List<ComponentEntry> entries) {
        // Reads "scope" and "env_client" from AppFactory's environment; see initLoggerLevel for
        // which combinations change the log setup.
        initLoggerLevel("ALL");
        Logger.i(TAG, "begin apf init");

        synchronized (AppFactory.class) {
            //注册业务的层级结构
            AppFactory.instance().componentEntriesNotNull(entries);
            long startTime = System.currentTimeMillis();
            if(config == null) {
                throw new IllegalArgumentException("appfactory mApfConfig can not be initialized with null");
            } else if(AppFactory.instance().getApfConfig() == null) {
                AppFactory.instance().buildBefore(config);
                if (!AppFactory.nativeBuild(AppFactory.instance().getApplicationContext(),
                        AppFactory.instance())) {
                    return;
                }
                AppFactory.instance().buildAfter(config);
            } else {
                Log.w(TAG, "Try to initialize Appfactory which had already been initialized before. To re-init Appfactory with new mApfConfig call Appfactory.onDestroy() at first.");
            }

            this.initializeAppFacAfter(config, startTime);
        }
    }



    /**
     * Requires a non-null config whose context is an Application, or whose application context is
     * one; otherwise it throws IllegalArgumentException before any setup. allHaveInit is set only
     * after every earlier step finishes, so an exception part-way leaves it unchanged.
     */
    @Override
    public void initializeAppFacAfter(AppFactoryConfig config, long startTime) {
        if(config == null) {
            throw new IllegalArgumentException("appfactory mApfConfig can not be initialized with null");
        } else {
            Context context = config.getContext();
            if(context == null) {
                throw new IllegalArgumentException("appfactory mApfConfig can not be initialized with null");
            } else {
                Application application = null;
                if(context instanceof Application) {
                    application = (Application)context;
                } else if(context.getApplicationContext() != null && context.getApplicationContext() instanceof Application) {
                    application = (Application)context.getApplicationContext();
                }

                if(application != null) {
                    boolean isOpenDNS = this.isOpenDns();
                    LogHandler.i(TAG, "is open DNS " + isOpenDNS);
                    // Enabled only when the "dns_enable" environment value is exactly "true" after
                    // trimming.
                    ClientResourceOption.enableNetworkConverter(isOpenDNS);
                    //初始化ProtocolUtils log控制
                    new Thread(new Runnable() {
                        public void run() {
                            // 10 is android.os.Process.THREAD_PRIORITY_BACKGROUND, so the log
                            // configuration competes less with startup work on the main thread.
                            android.os.Process.setThreadPriority(10);

                            try {
                                // Any exception is logged and swallowed, so a log-config failure
                                // never stops the rest of initialization.
                                ProtocolUtils.setLogConfig(ApfInitializeImp.this.isProduct());
                            } catch (Exception e) {
                                Log.w(TAG, "1:设置log4j级别放到异步线程中-------------------------出现问题，不影响其它功能");
                            }

                        }
                    }, "ProtocolUtils.setLogConfig").start();
                    // Must come before the lifecycle registration below only in the sense that the
                    // observer is queued on AppFactory; it acts on later onStopped events.
                    this.initLogAsynSave();
                    this.initialHttpHandler();
                    this.initialPkgId(config);
                    this.initialSDPHeader(config);
                    application.registerActivityLifecycleCallbacks(AppFactory.instance().getActivityLifecycleCallbacks());
                    ProtocolUtils.addClientErrorHandler();
                    // Reached only after every setup call above returned without throwing.
                    AppFactory.instance().setAllHaveInit(true);
                    // Elapsed time since the caller's startTime, which the init overloads take
                    // before building.
                    DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timeend_appfactory", "" + (System.currentTimeMillis() - startTime));
                    DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timeend_maf", "" + AppContextUtils.getMafInitMilTime());
                    Logger.i(TAG, "end apf init");
                } else {
                    throw new IllegalArgumentException("appfactory mApfConfig can not be initialized with null");
                }
            }
        }
    }



    /**
     * Loads the config map from the JSON factory when one exists, records the system country and
     * language on AppFactory, and returns the enabled language name for the stored "local_config"
     * environment. A null context throws IllegalArgumentException.
     */
    @Override
    public String getLangBeforeInit(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("appfactory mApfConfig can not be initialized with null");
        }
        IJsonFactory iJsonFactory = AppFactory.instance().getJsonFactory();
        if(iJsonFactory != null) {
            AppFactory.instance().setConfigMap(Json2JavaUtil.getConfigJson(iJsonFactory));
        }

        SharedPreferencesUtil sum = new SharedPreferencesUtil(context);
        String env = sum.getString("local_config");
        Logger.d(TAG, "getLangBeforeInit, env = " + env);
        // A missing or empty stored value falls back to the environment name "default".
        if(TextUtils.isEmpty(env)) {
            env = "default";
        }
        Locale locale;
        // On API 24+ the first entry of the user's locale preference list is used; older versions
        // fall back to the JVM default locale.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }

        AppFactory.instance().setCountry(locale.getCountry());
        AppFactory.instance().setLang(locale.getLanguage());
        Object[] objects = new Object[]{locale.getCountry(),locale.getLanguage()};
        LogHandler.d(TAG, String.format("系统当前国家是 %1$s" + "当前语言环境是 %2$s",objects));
        return ConfigUtils.getEnableLanguageName(env);
    }


    /** 一定要明确的项目头部初始化 **/
    @Override
    public void buildBefore(AppFactoryConfig config) {
        // Needs a non-null config.context, since the skin thread and event saver use its
        // application context. The config is stored last, so the stored-config check in init stays
        // null until the executors, skin task and saver are set up.
        Log.d(TAG, "Initialize Appfactory with mApfConfig-------------------begin----------");
        Log.d(TAG, "ShareExecutors 自定义的线程池 初始化 ---- begin -----");
        long curTime = System.currentTimeMillis();
        // shareExecutors is optional; when absent, no shared thread pool is prepared here.
        if (config.shareExecutors != null) {
            config.shareExecutors.initShareExecutors();
        }
        Log.d(TAG, "ShareExecutors 自定义的线程池 初始化 ---- end -----,耗费时间=" + (System.currentTimeMillis() - curTime) + "ms");
        //初始化换肤
        initSkin(config.context.getApplicationContext());
        //数据统计 保存器
        PerformanceEventSave eventSave = new PerformanceEventSave(config.context.getApplicationContext());
        // Registered under the same "appFactoryPerformance" name that every stopMethodTracing call
        // in this class passes.
        DataCollectionHandler.addEventSave("appFactoryPerformance", eventSave);
        AppFactory.instance().setPerformanceEventSave(eventSave);
        //设置配置项
        AppFactory.instance().setApfConfig(config);
    }

    /**
     * Builds first, then starts the initial-task countdown. The skin task's sequence id was
     * already acquired in buildBefore. The reported "business_com_after_init" time covers only
     * afterBuild.
     */
    @Override
    public void buildAfter(AppFactoryConfig config) {
        build(config);
        AppFactory.instance().startInitialTaskCountdown();
        long startTime = System.currentTimeMillis();
        afterBuild(config);
        long afterBuild_time = System.currentTimeMillis() - startTime;
        DataCollection.stopMethodTracing(config.getContext(), "appFactoryPerformance", "app_life_timeend_business_com_after_init", afterBuild_time + "");
        Log.d(TAG, "Initialize Appfactory with mApfConfig-------------------end----------");
    }



    /**
     * When there is no ProtocolManager, both the post-build hooks and the receiver registration
     * are skipped.
     */
    private void afterBuild(AppFactoryConfig config) {
        ProtocolManager pm = AppFactory.instance().getProtocolManager();
        if(pm == null) {
            Logger.w(TAG, "ProtocolManager is null");
        } else {
            pm.afterBuild(AppFactory.instance().getNormalComponentEntries());
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            // Listens for CLOSE_SYSTEM_DIALOGS. The permission argument limits delivery to senders
            // holding "<package>.permission.appfactory.broadcast".
            config.getContext().registerReceiver(AppFactory.instance().getReceiver(), filter, config.getContext().getPackageName() + ".permission.appfactory.broadcast", null);
        }
    }


    private boolean isOpenDns() {
        String ENV = AppFactory.instance().getEnvironment(ApfInitializeImp.DNS_ENABLE);
        // Exact, case-sensitive match after trimming: " true " gives true, "TRUE" or null gives
        // false.
        return ENV != null && Boolean.TRUE.toString().equals(ENV.trim());
    }

    /**
     * Decides production status from the "env_client" environment value.
     */
    private boolean isProduct() {
        String ENV = AppFactory.instance().getEnvironment("env_client");
        return this.isProduct(ENV);
    }

    /**
     * Null or empty gives false. Otherwise the value is lowercased and trimmed: "release",
     * "aws-california", "hk", "snwjt" or any "release-" prefix count. " Release-2 " becomes
     * "release-2" and gives true; "prerelease" gives false.
     */
    public boolean isProduct(String env) {
        if(TextUtils.isEmpty(env)) {
            return false;
        } else {
            env = env.toLowerCase().trim();
            if("release".equals(env)) {
                return true;
            } else if("aws-california".equals(env)) {
                return true;
            } else if("hk".equals(env)) {
                return true;
            } else if("snwjt".equals(env)) {
                return true;
            } else {
                return env.startsWith("release-")?true:false;
            }
        }
    }

    private boolean isAwsProduct() {
        String ENV = AppFactory.instance().getEnvironment("env");
        if(!TextUtils.isEmpty(ENV)) {
            ENV = ENV.toLowerCase().trim();
        }

        return "10".equals(ENV);
    }

    private void initialHttpHandler() {
        // Encoded once at registration, with "" when appid is absent, so every request sees the
        // same value even if the environment changes later.
        final String haveEncodeAppId = Uri.encode(AppFactory.instance().getEnvironment("appid",""));
        // Each request passing through SecurityDelegate's before-send handlers gets the
        // "sdp-app-id" header; a null delegate is ignored.
        SecurityDelegate.getInstance().addBeforeSendHandler(new BeforeSendHandler() {
            public void handle(IRequestDelegate delegate) throws ResourceException {
                if(delegate != null) {
                    delegate.setRequestHead("sdp-app-id", haveEncodeAppId);
                }

            }
        });
    }

    private void initialPkgId(AppFactoryConfig config) {
        // Requires config.apfInitHttp to be non-null.
        config.apfInitHttp.initialPkgId();
    }

    private void initialSDPHeader(AppFactoryConfig config) {
        // Also uses config.apfInitHttp, so the same non-null requirement applies.
        config.apfInitHttp.initialSDPHeader();
    }

    /**
     * Of all the callbacks, only onStopped acts. When AppFactory reports the app in the
     * background, the buffered log queue is flushed so queued entries reach local storage once the
     * app leaves the foreground.
     */
    private void initLogAsynSave() {
        AppFactory.instance().registerLifeCycleObserver(new IActivityLifeCycle() {
            @Override
            public void onResumed(Context context) {
            }

            @Override
            public void onPaused(Context context) {
            }

            @Override
            public void onCreated(Context context) {
            }

            @Override
            public void onStarted(Context context) {
            }

            @Override
            public void onStopped(Context context) {
                if (AppFactory.instance().isAppOnBackground()) {
                    Logger.i(TAG, "应用切换到后台, 刷新log本地存储队列");
                    PrinterLogHelper.refreshBuffer();
                }
            }

            @Override
            public void onDestroyed(Context context) {
            }

            @Override
            public String getName() {
                // Name identifying this observer in AppFactory's observer list.
                return PrinterLoggerStrategyImp.class.getName();
            }
        });
    }

    private static final int EXCEPTION_JOB_ID = 17;
    private static final int JOB_SERVICE_PERIODIC = 15 * 60 * 1000;
    private static final int JOB_SERVICE_DEADLINE = 4 * 60 * 60 * 1000;

    private void initExceptionReporter() {
        String scope = AppFactory.instance().getEnvironment("scope");
        boolean isEnabled = TextUtils.equals(scope, "app") && isProduct();
        Logger.i(TAG, "是否启用异常上报 : " + isEnabled);
        if (isEnabled) {
            ExceptionReporter.setEnabled(true);

            AppFactory.instance().registerLifeCycleObserver(new IActivityLifeCycle() {
                @Override
                public void onCreated(Context context) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        Logger.i(TAG, "initExceptionReporter: 当系统版本大于5.0，使用jobservice触发异常上报");
                        ApfJobInfo jobInfo = new ApfJobInfo
                                .Builder(EXCEPTION_JOB_ID,
                                new ComponentName(AppContextUtils.getContext(), ExceptionJobService.class))
                                .setRequiresDeviceIdle(true)
                                .setRequiredNetworkType(3)
                                .setOverrideDeadline(JOB_SERVICE_PERIODIC)
                                .build();
                        JobSchedulerManager.instance().schedule(jobInfo);
                    }
                }

                @Override
                public void onResumed(Context context) {

                }

                @Override
                public void onPaused(Context context) {

                }

                @Override
                public void onStarted(Context context) {

                }

                @Override
                public void onStopped(Context context) {
                    if(!SdkEnvironment.isAppOnForeground()){
                        Logger.d(TAG, "应用不在前台");
                        IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
                        if (kvDataProvider != null) {
                            String uploadFlag = kvDataProvider.getString("event_appsettting_download_upload_flow_switch_status");
                            Logger.d(TAG, "是否打开非wifi下异常上报：" + uploadFlag);
                            if (TextUtils.equals(uploadFlag, "1")) {
                                ExceptionReporter.setEnableNoWifi(this, true);
                            } else {
                                ExceptionReporter.setEnableNoWifi(this, false);
                            }
                        } else {
                            Logger.d(TAG, "com.nd.social.appsetting.GetCommonSwitchStatus dataProvider is null");
                        }
                        Logger.d(TAG, "应用切换到后台，触发异常信息上报");
                        ExceptionUploader.startUploadService(AppFactory.instance().getExecutor());
                    }else{
                        Logger.d(TAG, "应用还在前台");
                    }

                }

                @Override
                public void onDestroyed(Context context) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        JobSchedulerManager.instance().cancel(EXCEPTION_JOB_ID);
                    }
                }

                @Override
                public String getName() {
                    return ExceptionUploader.class.getName();
                }
            }, true);
        }
    }

    /**
     * Holds one AppFactory initial-task sequence for the duration of the skin load. It acquires
     * the sequence in the constructor and releases it in both the success and failure callbacks,
     * so either outcome ends the wait. Each outcome also reports the load time.
     */
    private static class PrivateSkinRunable implements Runnable {
        private Context mContext;
        private final int initialTaskSeqId;

        public PrivateSkinRunable(Context context) {
            mContext = context;
            // Acquired on the constructing thread, during buildBefore, so the task is counted
            // before the skin thread even starts.
            initialTaskSeqId = AppFactory.instance().acquireInitialTaskSep("AppFactory");
        }

        public void run() {
            // Measured from the start of run, so thread start-up delay is not included in
            // "app_life_time_skin_loader_wait".
            final long beginTimeMillis = System.currentTimeMillis();
            Skin.init(mContext, new DynamicSkinConfig(mContext), new ILoaderListener() {

                public void onSuccess() {
                    AppFactory.instance().releaseInitailTaskSep(initialTaskSeqId);
                    DataCollection.stopMethodTracing(mContext, "appFactoryPerformance", "app_life_time_skin_loader_wait", (System.currentTimeMillis() - beginTimeMillis)+"");
                }

                public void onFailed() {
                    AppFactory.instance().releaseInitailTaskSep(initialTaskSeqId);
                    DataCollection.stopMethodTracing(mContext, "appFactoryPerformance", "app_life_time_skin_loader_wait", (System.currentTimeMillis() - beginTimeMillis)+"");
                }

                public void onStart() {
                }

            });
        }
    }
    //初始化换肤
    private void initSkin(Context context) {
        // The skin load runs on its own thread, so buildBefore does not wait for it; completion is
        // tracked only through the task sequence.
        new Thread(new PrivateSkinRunable(context), "initSkin").start();
    }
    /**
     * Parses configuration, initializes the WebView wrapper, then initializes components. Only the
     * component step's duration is reported, as "business_com_on_init".
     */
    private void build(AppFactoryConfig config) {
        this.initializeConfig(config,AppFactory.instance().getComponentEntries());
        WebViewWrapperInitUtils.init(AppFactory.instance().getApplicationContext());
        long startTime = System.currentTimeMillis();
        this.initializeComponent();
        long diff = System.currentTimeMillis() - startTime;
        DataCollection.stopMethodTracing(config.getContext(), "appFactoryPerformance", "app_life_timeend_business_com_on_init", diff+"");
    }



    /**
     * Uses the stored config's context for strict mode, so it depends on buildBefore having stored
     * the config. With no ProtocolManager, both strict mode and component initialization are
     * skipped.
     */
    private void initializeComponent() {
        ProtocolManager pm = AppFactory.instance().getProtocolManager();
        if(pm == null) {
            Logger.w(TAG, "ProtocolManager is null");
        } else {
            //初始化Strict Mode
            ProtocolUtils.startStrictMode(AppFactory.instance().getApfConfig().getContext());
            pm.initialize(AppFactory.instance().getNormalComponentEntries(), AppFactory.instance().getConfigMap());
        }
    }


    /**
     * Parses the route map, then fills a ConfigManager read from "/pages/pages.json". Component
     * config is built only for a non-null entry list. Service, widget and data-source configs are
     * always built. Page config, page attributes and agent classes share one try block: an
     * exception in any of them skips the rest, is logged, and initialization continues.
     */
    private void initializeConfig(AppFactoryConfig config,List<ComponentEntry> entityList) {
        Logger.d("appPerformance", "主线程json配置文件读取开始----------------------");
        AppFactory.instance().setRouteMap(ProtocolUtils.parseRouteToRouteBean(AppFactory.instance().getJsonFactory()));
        ConfigManager configManager = new ConfigManager(config.context, "/pages/pages.json");
        AppFactory.instance().setConfigManager(configManager);
        if (entityList != null) {
            configManager.initComponentConfig(entityList);
        }
        configManager.initServiceComponentConfig();
        configManager.initWidgetConfig();
        configManager.initDataSourceConfig();
        try {
            configManager.initPageConfig();
            configManager.initPageAttributes();
            configManager.initAgentClasses();
        } catch (Exception e) {
            Log.w(TAG, "初始化IConfigManager 中页面数据-----------------");
        }
        Logger.d("appPerformance", "主线程json配置文件读取结束----------------------");
    }



    /**
     * Changes logging only outside an app-scope production environment. There it turns on console
     * output and configures log4j with the given root level and both the file and logcat
     * appenders. With scope "app" and env_client "release", nothing changes. Exceptions are logged
     * as warnings and never propagate.
     */
    private void initLoggerLevel(String logLevel) {
        try {
            String scope = AppFactory.instance().getEnvironment("scope");
            boolean isAppScope = TextUtils.equals(scope, "app") && isProduct();
            if (!isAppScope) {
                //非正式使用
                PrinterLogHelper.setShouldConsoleOutput(true);

                //初始化logger
                ConfigureLog4J.getInstance().setRootLevel(logLevel);
                ConfigureLog4J.getInstance().setUseFileAppender(true);
                ConfigureLog4J.getInstance().setUseLogCatAppender(true);
                ConfigureLog4J.getInstance().configure();
            }
        } catch (Exception e) {
            Logger.w(TAG, "initLoggerLevel: " + e.getMessage());
        }
    }
}
