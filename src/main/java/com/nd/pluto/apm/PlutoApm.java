/*
 * Static entry point that configures, starts and stops the monitoring probes. Each setter writes
 * into one shared builder, rebuilds the config and, once a state exists, pushes it to the loader
 * bridge through that state. init turns the builder into the config given to a bridge that is
 * created once. start hands message code 1 and a main-looper handler to an idle state, and the
 * handler's APM_RUN_ALL branch starts the loaders, registers the lifecycle detector and switches
 * to the all-running state. stop tears the detector and loaders down and returns to the shared
 * idle state.
 */
package com.nd.pluto.apm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.apm.IApmDns;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.PlutoApmLoaderBridge;
import com.nd.apm.lifecycle.LifecycleDetector;
import com.nd.apm.utils.RxSchedulers;
import com.nd.pluto.apm.loader.Role;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.pluto.apm.state.AllRunningState;
import com.nd.pluto.apm.state.ApmState;
import com.nd.pluto.apm.state.IdleState;
import com.nd.pluto.apm.state.PartStartState;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 启动电讯探针、处理启动事务、控制总体生命周期,是总管家，是上帝
 * 在整装待发前需要配置相关的参数，在整装待发时准备启动相关采集器，出发后控制本次旅行的生命周期
 */
public class PlutoApm {

    /**
     * Filled by init from the caller's context; the lifecycle registration, the handler and the
     * enable or disable calls all use this value, so it stays null until start or preStart
     * succeeds.
     */
    private static Application application;

    /**
     * Shared by every setter and created lazily by checkPlutoApmConfigBuild, so values set in
     * separate calls add up in one builder instead of replacing each other.
     */
    static PlutoApmConfig.Builder plutoApmConfigBuild;
    /**
     * Rebuilt from the builder after every setter and again in init, so it always reflects the
     * latest set of values.
     */
    static PlutoApmConfig plutoApmConfig;
    private static LifecycleDetector lifecycleDetector;
    /**
     * Created only on the first successful init with the config built at that moment; later
     * setters reach it only through syncConfig.
     */
    private static PlutoApmLoaderBridge loaderBridge;

    /**
     * Stays null until start or preStart runs. syncConfig and stop do nothing to the state while
     * it is null.
     */
    private static ApmState currentState;
    /**
     * Shared instance assigned by runAllLoader; no new running state is created per start.
     */
    private static ApmState allRunningState = new AllRunningState();
    /**
     * Shared instance assigned by stop. Because it is an IdleState, a later start keeps it instead
     * of building a new one.
     */
    private static ApmState idleState = new IdleState();

    /**
     * Created lazily on the main looper, so runAllLoader runs on the main thread whatever thread
     * start was called from.
     */
    private static PlutoHandler handler = null;

    private PlutoApm() {
    }

    /**
     * 设置唯一标识
     *
     * @param uniqueID 唯一标识
     */
    public static void setUniqueID(String uniqueID) {
        // Every setter below follows the same order: make sure the builder exists, set one value,
        // rebuild the config, then sync. Setters called before start only collect values in the
        // builder, and init picks them up.
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.uid(uniqueID);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置报告地址
     *
     * @param reportServer 报告地址
     */
    public static void setServer(String reportServer) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.server(reportServer);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置日志开关
     *
     * @param flag true 开启，false 关闭
     */
    public static void setDebug(boolean flag) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.setDebug(flag);
        plutoApmConfig = plutoApmConfigBuild.build();
        // Logging is switched on MafLog directly as well, so it takes effect even before any state
        // exists to sync the config.
        MafLog.setDebug(flag);
        syncConfig();
    }

    /**
     * 设置AppID
     */
    @Deprecated
    public static void setAppID(String appID) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.appid(appID);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置上报的数据在非WIFI下的状态
     *
     * @param isSync true 非WiFi状态也进行数据上报
     */
    public static void setMobileSync(boolean isSync) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.isMobileSync(isSync);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置是否立即上报
     *
     * @param isReportImmediately true 立即上报
     */
    public static void setReportImmediately(boolean isReportImmediately) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.reportImmediately(isReportImmediately);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置 CrashService 是否已经初始化
     *
     * @param flag true -> 已经初始化, false -> 没有初始化
     */
    public static void setCrashAlreadyInit(boolean flag){
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.crashAlreadyInit(flag);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置域名，用来做上报和查询
     *
     * @param dns IApmDns
     */
    public static void setReportDns(IApmDns dns) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.dns(dns);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置超时时长
     *
     * @param blockThreshold 超时时长
     */
    public static void setBlockThreshold(long blockThreshold) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.blockThreshold(blockThreshold);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置操作数据库执行限制时间
     *
     * @param millis 执行限制时间
     */
    public static void setDatabaseExecuteLimitMillis(long millis) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.databaseExecuteLimitMillis(millis);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置是否在 直接引导 模式中进行采集数据
     *
     * @param isStart true   开启 , false   不开启
     */
    public static void setDirectBoot(boolean isStart){
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.directBoot(isStart);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置是否开启 UrlConnection 监控 {@link java.net.HttpURLConnection}
     *
     * @param urlConnectionEnable true 开启，false 关闭
     */
    public static void setUrlConnectionEnable(boolean urlConnectionEnable) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.urlConnectionEnable(urlConnectionEnable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置是否开启 HttpClient 监控
     *
     * @param httpClientEnable true 开启，false 关闭
     */
    public static void setHttpClientEnable(boolean httpClientEnable){
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.httpClientEnable(httpClientEnable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置是否开启 OkHttp 监控
     *
     * @param okHttpEnable true 开启，false 关闭
     */
    public static void setOkHttpEnable(boolean okHttpEnable){
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.okHttpEnable(okHttpEnable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 启动PlutoApm
     *
     * @param context 全局上下文
     */
    public static void start(Context context) {
        // init fails on API levels below 14 or when the context is null; in those cases nothing
        // else happens.
        if (!init(context)) return;
        //如果之前不是在 IdleState 状态下，则重新生成一个 IdleState
        if (currentState == null || !(currentState instanceof IdleState)) currentState = new IdleState();
        // The 1 matches PlutoHandler.APM_RUN_ALL, the code the handler reacts to by calling
        // runAllLoader.
        currentState.initQcManager(1, getPlutoHandler());
    }

    /**
     * 提前在Application 初始化
     *
     * @param context 全局上下文
     * @param type    初始化的探针
     */
    public static void preStart(Context context, QCType type) {
        // Unlike start, an existing state is kept, so a preStart after start does not replace the
        // running state.
        if (!init(context)) return;
        if (currentState == null) currentState = new PartStartState();
        // Only the crash probe has an early path; for any other type preStart does no more than
        // init and set the state.
        if (type == QCType.CRASH) {
            preRunLoader(application, QCType.CRASH);
        }
    }

    private static boolean init(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MafLog.error("Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH");
            return false;
        }

        if (context == null) {
            MafLog.log("PlutoApm start -> context is null...");
            return false;
        }
        // The application context is cast to Application because
        // registerActivityLifecycleCallbacks is needed later.
        application = (Application) context.getApplicationContext();

        checkPlutoApmConfigBuild();
        plutoApmConfig = plutoApmConfigBuild.build();
        // The bridge is built only once; repeated init calls rebuild plutoApmConfig but leave the
        // existing bridge and its config in place.
        if (loaderBridge == null) loaderBridge = new PlutoApmLoaderBridge(plutoApmConfig);
        return true;
    }

    /**
     * 开始所有的探针工作，此处要保证所有的配置信息都准备就绪
     *
     * @param context Application
     */
    private static void runAllLoader(Context context) {
        // Loaders are collected lazily inside startAllLoader, which returns early while the
        // bridge's config is empty.
        getQcLoaderManager().startAllLoader(context, loaderBridge);
        // The detector is registered only once; stop sets it back to null so the next run
        // registers a fresh one.
        if (lifecycleDetector == null) {
            //初始化生命周期的感知器
            lifecycleDetector = new LifecycleDetector(application, loaderBridge, new LifecycleDetector.IWorker() {
                @Override
                public void onPrepare(Context context, ILoaderBridge iBridge) {
                }

                @Override
                public void onUpload(final Context context, final ILoaderBridge iBridge, final Strategy strategy) {
                    // The state's server check runs on the multi scheduler and its result is
                    // handled on the main thread. systemCheck runs before sync so that loaders the
                    // server disabled are already stopped when sync skips loaders that are not
                    // running.
                    currentState.checkSystem(context, plutoApmConfig).subscribeOn(RxSchedulers.getMultiSchedulers())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<QueryStateResp>() {
                                @Override
                                public void call(QueryStateResp queryStateResp) {
                                    QcLoaderManager.Instance.systemCheck(context, iBridge, queryStateResp.getData().getDisabled_data_type());
                                    QcLoaderManager.Instance.sync(context, iBridge, strategy);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed check only logs the error, so no sync happens for
                                    // this upload event.
                                    MafLog.error("onUpload" + (throwable != null ? throwable.getMessage() : ""));
                                }
                            });
                }
            });
            application.registerActivityLifecycleCallbacks(lifecycleDetector);
        }

        // Assigned right after the loaders start, without waiting for them, so later syncConfig
        // and stop calls go through the running state.
        currentState = allRunningState;
    }

    private static void preRunLoader(Context context, QCType type) {
        getQcLoaderManager().startLoader(context, loaderBridge, type);
        // Full-quantity, immediate strategy: data already saved by the crash loader is pushed at
        // once instead of waiting for a lifecycle upload event.
        Strategy strategy = new Strategy.Builder().fullQuantity(true).state(Strategy.Opportunity.IMMEDIATELY).build();
        QcLoaderManager.Instance.sync(context, loaderBridge, strategy);
    }

    /**
     * 停止 PlutoApm
     */
    public static void stop(){
        if (currentState != null) {
            // Teardown happens only when the state's stop observable emits; an error is ignored,
            // and then currentState stays as it was.
            currentState.stop().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (application != null) {
                        if (lifecycleDetector != null) {
                            application.unregisterActivityLifecycleCallbacks(lifecycleDetector);
                            lifecycleDetector.destroy();
                        }
                        lifecycleDetector = null;
                        // Loaders are stopped only when an application is known, which means init
                        // has succeeded at least once.
                        QcLoaderManager.Instance.stop(application);
                    }
                    currentState = idleState;
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }

        // Runs at once, not after the state's stop, so a pending run-all message from start is
        // dropped even if the state has not finished stopping.
        removePlutoHandler();
    }

    private static Handler getPlutoHandler() {
        if (handler == null) handler = new PlutoHandler(Looper.getMainLooper());
        return handler;
    }

    private static void removePlutoHandler() {
        // Passing null removes every pending callback and message; calling this creates the
        // handler first if none exists.
        getPlutoHandler().removeCallbacksAndMessages(null);
    }

    /**
     * 关闭防卡顿探针
     */
    public static void disableBlockMonitor() {
        // The enable and disable calls act as Role.USER, while the server check in systemCheck
        // acts as Role.SYSTEM on the same loaders.
        getQcLoaderManager().disableBlock(application, loaderBridge, Role.USER);
    }

    /**
     * 开启防卡顿探针
     */
    public static void enableBlockMonitor() {
        getQcLoaderManager().enableBlock(application, loaderBridge, Role.USER);
    }

    /**
     * 关闭加载速度探针
     */
    public static void disableLoadCostMonitor() {
        getQcLoaderManager().disableLoadCost(application, loaderBridge, Role.USER);
    }

    /**
     * 开启加载速度探针
     */
    public static void enableLoadCostMonitor() {
        getQcLoaderManager().enableLoadCost(application, loaderBridge, Role.USER);
    }

    /**
     * 关闭请求速度与成功率探针
     */
    public static void disableNetworkMonitor() {
        getQcLoaderManager().disableNetwork(application, loaderBridge, Role.USER);
    }

    /**
     * 开启请求速度与成功率探针
     */
    public static void enableNetworkMonitor() {
        getQcLoaderManager().enableNetwork(application, loaderBridge, Role.USER);
    }

    /**
     * 关闭Crash探针
     */
    public static void disableCrashMonitor() {
        getQcLoaderManager().disableCrash(application, loaderBridge, Role.USER);
    }

    /**
     * 开启Crash探针
     */
    public static void enableCrashMonitor() {
        getQcLoaderManager().enableCrash(application, loaderBridge, Role.USER);
    }

    private static QcLoaderManager getQcLoaderManager() {
        return QcLoaderManager.Instance;
    }

    private static void checkPlutoApmConfigBuild() {
        if (plutoApmConfigBuild == null) {
            plutoApmConfigBuild = new PlutoApmConfig.Builder();
        }
    }

    /**
     * Nothing is pushed while no state exists, because init gives the freshly built config to the
     * bridge when it is created.
     */
    private static void syncConfig() {
        if (currentState != null) {
            currentState.syncConfig().subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The bridge is updated only after the state's sync emits, and an error is
                    // ignored, so the bridge may keep the older config.
                    loaderBridge.updatePlutoApmConfig(plutoApmConfig);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    static class PlutoHandler extends Handler {

        private static final int APM_RUN_ALL = 1;

        public PlutoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            super.handleMessage(msg);
            if (msg.what == APM_RUN_ALL) {
                runAllLoader(application);
            }
        }
    }
}
