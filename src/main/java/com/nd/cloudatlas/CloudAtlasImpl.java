/*
 * Static entry point of an analytics SDK that records app sessions, page views and custom events
 * into a local store and asks an uploader to send them. init creates one HandlerThread and posts
 * the setup work to it, and most later calls post their work to the same Handler, so persisted
 * session state is read and written on one thread in the order calls arrive. A non-null sHandler
 * marks that init was called. sHasInit, which the setup task sets only after the app key and
 * version name resolve, gates the posted tasks. A session is a start record stored at once plus an
 * end record held as the current session; later calls move its end time forward before it is
 * stored.
 */
package com.nd.cloudatlas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.data.vtrack.VTrackConfig;
import com.nd.cloudatlas.debug.DebugHelper;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.AppContextKeeper;
import com.nd.cloudatlas.utils.AppInfoResolver;
import com.nd.cloudatlas.utils.ConfigUtil;
import com.nd.cloudatlas.utils.Constant;
import com.nd.cloudatlas.utils.DeviceInfoResolver;
import com.nd.cloudatlas.utils.ExceptionReporter;
import com.nd.cloudatlas.utils.MemoryInfoResolver;
import com.nd.cloudatlas.utils.NetworkResolver;
import com.nd.cloudatlas.utils.StringUtil;
import com.nd.cloudatlas.utils.SystemInfoUtil;
import com.nd.cloudatlas.utils.TimeUtil;
import com.nd.cloudatlas.vtrack.VTrackImpl;
import com.nd.cloudatlas.vtrack.util.VTrackFileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class CloudAtlasImpl {

    private static final String TAG = "CloudAtlasImpl";

    private CloudAtlasImpl() {
    }

    /**
     * Created once by init. Its non-null value makes a second init return early, and later calls
     * test it before posting, so calls made before init are dropped rather than queued.
     */
    private static Handler sHandler;
    /**
     * Set to true only by the setup task, after the app key and version name are found and the
     * store, uploader and network helpers are ready. If setup returns early it stays false.
     * Because sHandler is already set, init cannot run again, so later posted tasks return at
     * once.
     */
    private static boolean sHasInit;
    /**
     * Inclusive lower bound for setSessionContinueMillis, 15 000 ms; MAX_INTERVAL below is the
     * inclusive upper bound, 3 600 000 ms.
     */
    private static final long MIN_INTERVAL = 15 * 1000;
    private static final long MAX_INTERVAL = 60 * 60 * 1000;
    private static final long MAX_COUNT = 90;
    /**
     * volatile because setSessionContinueMillis may write it from any thread while
     * isCreateNewSession reads it on the worker thread.
     */
    private static volatile long sSessionContinueMillis = MIN_INTERVAL;//默认会话积累时间15s
    /**
     * Reasons passed to createNewSession. Only REASON_STARTAPP and REASON_SIGNIN make it upload at
     * once; the others only check the bulk threshold.
     */
    private static final int REASON_SIGNIN = 1;
    private static final int REASON_SIGNOFF = 2;
    private static final int REASON_NEW_BEGIN = 4;
    private static final int REASON_STARTAPP = 7;
    /**
     * Stored-item count at which realCheckFlush starts an upload. The test is "not below", so 100
     * items trigger and 99 don't.
     */
    private static int mFlushBulkSize = 100;
    /**
     * Read once, when the setup task passes it to uploadByStrategyAfterInit, so setFlushInterval
     * only has an effect if it is called before that task runs.
     */
    private static int mFlushInterval = 60 * 1000;

    private static String sAppId;
    private static String sComponentId;
    private static VTrackImpl sVTrackImpl = new VTrackImpl();
    /**
     * Loaded from VTrackFileUtil during setup and tested by vTrackRegisterSensorOrNot. It is
     * volatile so that isVTrackConfigSwitchOpen sees the worker thread's write from other threads.
     */
    private static volatile boolean sVTrackConfigSwitch = false;//可视化埋点配置开关

    /**
     * SDK初始化入口
     *
     * @param context Android上下文context，最好用application
     * @param appKey  nd cloud atlas 申请的appkey
     */
    public static void init(Context context, String appKey) {
        // The guard uses sHandler, which is set synchronously below, because sHasInit is only set
        // later on the worker thread.
        if (sHandler != null) {
            LogProxy.e("CloudAtlasImpl has initialized before, don't init again");
            return;
        }
        if (context == null) {
            LogProxy.e("CloudAtlasImpl init failed for context is null");
            return;
        }
        // Only the application context is kept in AppContextKeeper and passed to VTrackImpl, so an
        // Activity passed in is not held by these statics.
        final Application app = (Application) context.getApplicationContext();
        AppContextKeeper.setApplication(app);

        //初始化数据可视化
        sVTrackImpl.init(app);

        HandlerThread thread = new HandlerThread("ca_cloud_atlas_impl");
        thread.start();
        // All later work goes through this Handler on its own thread, so store and network calls
        // run off the caller's thread.
        sHandler = new Handler(thread.getLooper());
        /***应用启动后，进行SDK初始化操作*/
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sHasInit) {
                        return;
                    }
                    LogProxy.i("Start init CloudAtlas SDK");
                    // An empty resolved key aborts setup with sHasInit still false, which leaves
                    // the SDK inert for the rest of the process.
                    final String resolvedAppKey = AppInfoResolver.resolveAppKey(app, appKey);
                    if (TextUtils.isEmpty(resolvedAppKey)) {
                        LogProxy.e("CloudAtlasImpl init failed for appKeyFromXml is empty");
                        return;
                    }
                    LogProxy.i("App Key : " + resolvedAppKey);
                    AppInfoResolver.resolveAppInfo(app);
                    final String versionName = AppInfoResolver.getVersionName();
                    if (TextUtils.isEmpty(versionName)) {
                        LogProxy.e("CloudAtlasImpl init failed for versionName is empty");
                        return;
                    }
                    LogProxy.i("App Version : " + versionName);
                    //检查数据存储器
                    CollectedDataPersister.init(app);
                    //检测数据上传器和上次联网时间
                    CollectedDataUploader.init();
                    //保存上次退出app时未保存的session
                    LogProxy.d("保存上次app退出时未保存的session");
                    // Order matters here. The end record left in the persisted environment by the
                    // previous run is written first. Then the current session is cleared and that
                    // empty state is persisted, so the session created below starts fresh.
                    CollectedDataPersister.insertCurrentSession();
                    //持久化当前会话数据
                    CollectedDataPersister.setCurrentSession(null);
                    CollectedDataPersister.persistCurrentEnv();
                    //Context保存，方便memoryInfo
                    MemoryInfoResolver.setContext(app);
                    //网络初始化
                    NetworkResolver.init(app);
                    LogProxy.i("CloudAtlas SDK init Network...");
                    // This must be set before initDeviceInfoByAgreed, which does nothing while
                    // sHasInit is false.
                    sHasInit = true;
                    if (ConfigUtil.getUserAgreement() != 0) {
                        //同意协议以后读取设备信息
                        initDeviceInfoByAgreed(app);
                    }
                    if (vTrackIsEnabled()) {
                        //加载可视化埋点配置信息
                        List<BindingEvent> events = CollectedDataPersister.queryBindingEvents();
                        // This runs on the worker thread, so vTrackSetBindingEvents applies the
                        // bindings inline instead of posting them.
                        CloudAtlasImpl.vTrackSetBindingEvents(events);
                    }
                    //联网请求
                    NetworkResolver.resolveNetIp();
                    CollectedDataUploader.requestServeConfig();
                    CollectedDataUploader.requestVTrackConfig();
                    // The switch must be read before vTrackRegisterSensorOrNot, which decides from
                    // it.
                    setVTrackConfigSwitch(app);
                    vTrackRegisterSensorOrNot();
                    // REASON_STARTAPP makes createNewSession call flush, which runs realFlush
                    // inline here because this is the worker thread.
                    createNewSession(System.currentTimeMillis(), REASON_STARTAPP);
                    //更新持久化的SDK版本号
                    CollectedDataPersister.updatePersistSdkVersion();
                    CollectedDataUploader.uploadByStrategyAfterInit(CloudAtlasImpl.getFlushInterval());
                    LogProxy.i("CloudAtlas SDK init Success");
                } catch (Exception e) {
                    LogProxy.w(e.getMessage());
                    ExceptionReporter.onSdkException(2);
                    if (DebugHelper.isDebugMode()) {
                        // In debug mode the exception is thrown again on the worker thread so it
                        // is not hidden; this compiles because the try block throws only unchecked
                        // exceptions. Outside debug mode the failure is only logged and reported.
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * 用户同意协议后，读取设备信息，并且通知出去
     *
     * @param context
     */
    public static void initDeviceInfoByAgreed(Context context) {
        // Returns when called before setup finished or after it failed, so device information is
        // read only once setup has succeeded. Setup calls this itself only when the stored user
        // agreement is non-zero.
        if (!sHasInit) {
            return;
        }
        //设备信息保存
        DeviceInfoResolver.resolveDeviceInfo(context);
        // A device record is stored only when the resolver reports a change, and it is stored
        // before resetDeviceInfo is called with the context.
        if (DeviceInfoResolver.isDeviceInfoChanged()) {
            //设备信息有变化，立刻存到库中上传
            //设备信息缓存下来
            onDeviceInfoChanged(DeviceInfoResolver.getDeviceInfo());
            DeviceInfoResolver.resetDeviceInfo(context);
        }
    }

    /**
     * 设备信息变化以后，保存设备信息，方便上传
     */
    private static void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        CollectedDataPersister.insert(deviceInfo);
    }

    /**
     * 注册Activity生命周期回调
     */
    public static boolean registerLifecycleHelper() {
        // Each successful call registers another CloudAtlasLifecycleHelper instance. It returns
        // false when no application is kept yet (init has not run or got a null context), or when
        // registration throws outside debug mode.
        try {
            Application app = AppContextKeeper.getApplication();
            if (app != null) {
                app.registerActivityLifecycleCallbacks(new CloudAtlasLifecycleHelper());
                return true;
            }
        } catch (Exception e) {
            LogProxy.w(e.getMessage());
            ExceptionReporter.onSdkException(3);
            if (DebugHelper.isDebugMode()) {
                throw e;
            }
        }
        return false;
    }

    /**
     * sSessionContinueMillis is read at call time, so a changed timeout applies from the next
     * check.
     */
    private static boolean isCreateNewSession(long currentTimeMillis) {
        //当前无session(无session末次时间、session id为null)
        //session结束时间超过设置时间
        return CollectedDataPersister.isCurrentSessionExpired(currentTimeMillis, sSessionContinueMillis);
    }

    private static void createNewSession(long currentTimeMillis, int reasonType) {
        createNewSession(currentTimeMillis, reasonType, false);
    }

    private static void createNewSession(long currentTimeMillis, int reasonType, boolean isRegisterEvent) {
        LogProxy.d("开始创建新会话, reasonType:" + reasonType + ",currentTime:" + TimeUtil.format(currentTimeMillis));
        String appVer = CollectedDataPersister.getCurrentAppVer();
        String userId = CollectedDataPersister.getCurrentUserId();
        String ip = CollectedDataPersister.getCurrentIp();
        // Each session gets a random UUID, which onEventFinal later attaches to events as
        // session_id.
        String sessionId = UUID.randomUUID().toString();
        SessionStatus sessionStart = new SessionStatus();
        sessionStart.setSessionId(sessionId);
        sessionStart.setSessionStatus(0);
        sessionStart.setTime(currentTimeMillis);
        sessionStart.setTimeFormat(TimeUtil.format(currentTimeMillis));
        // Version, user and ip come from the persisted environment. Sign-in must therefore set the
        // user id before calling this, so the start record carries that id.
        sessionStart.setAppVer(appVer);
        sessionStart.setUserId(userId);
        sessionStart.setIp(ip);
        sessionStart.setIsRegister(isRegisterEvent ? 1 : 0);
        sessionStart.setGps(SystemInfoUtil.getLngAndLat(AppContextKeeper.getApplication()));
        sessionStart.setNetworkType(SystemInfoUtil.getNetworkTypeName(AppContextKeeper.getApplication()));
        sessionStart.setRemainRam(MemoryInfoResolver.getAvailMemory());

        CollectedDataPersister.insert(sessionStart);
        // The end record (status 1) is not inserted here. It is held as the current session, its
        // end time is moved by onPause, and insertCurrentSession writes it when the session
        // expires, a user signs in or off, or the next init runs.
        SessionStatus sessionEnd = new SessionStatus(sessionStart);
        sessionEnd.setSessionStatus(1);
        LogProxy.d("新会话创建成功, sessionEnd:" + sessionEnd);
        CollectedDataPersister.setCurrentSession(sessionEnd);
        // Persisting right after setCurrentSession keeps the stored environment in step. A process
        // killed now still leaves the end record for the next init to write.
        CollectedDataPersister.persistCurrentEnv();
        //判断是否需要立即上传数据
        //如若是登录或者重新开始
        if (reasonType == REASON_STARTAPP || reasonType == REASON_SIGNIN) {
            flush();
        } else {
            //检查数据是否可上传
            checkFlush();
        }
    }


    /**
     * onResume中调用，用于依次判断：是否新建会话、是否插入界面事件
     *
     * @param activity
     */
    public static void onResume(final Activity activity) {
        // Calls made before init are dropped, not queued.
        if (sHandler == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!sHasInit) {
                        return;
                    }
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogProxy.d("界面onResume，检查是否重新创建session,currentTime:" + TimeUtil.format(currentTimeMillis) +
                            ",activity:" + (null == activity ? null : activity.getClass().getCanonicalName()));
                    // If the held session is older than sSessionContinueMillis, its end record is
                    // written and a REASON_NEW_BEGIN session is begun before the page event, so
                    // the event carries the new session id. For example, with the 15 000 ms
                    // default, a resume 20 000 ms after the last pause starts a new session.
                    if (CloudAtlasImpl.isCreateNewSession(currentTimeMillis)) {
                        LogProxy.d("需要重新创建session，首先保存当前会话");
                        //需要重新创建session
                        //保存之前数据
                        CollectedDataPersister.insertCurrentSession();
                        //创建新的会话
                        CloudAtlasImpl.createNewSession(currentTimeMillis, REASON_NEW_BEGIN);
                    } else {
                        LogProxy.d("不需要重新创建session");
                    }
                    // Here recordPageEvent runs on the worker thread, so onEventFinal reads the
                    // session just set and records the event inline.
                    CloudAtlasImpl.recordPageEvent("ca_pageview_enter", activity);
                } catch (Exception e) {
                    LogProxy.w(e.getMessage());
                    ExceptionReporter.onSdkException(4);
                    if (DebugHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * onPause中调用，用于依次判断：更新当前会话、插入界面事件
     *
     * @param activity 当前界面activity
     */
    public static void onPause(final Activity activity) {
        if (sHandler == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!sHasInit) {
                        return;
                    }
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogProxy.d("界面onPause，更新运行环境中session的结束时间,currentTime:" + TimeUtil.format(currentTimeMillis) +
                            ",activity:" + (null == activity ? null : activity.getClass().getCanonicalName()));
                    //更新session
                    CollectedDataPersister.updateCurrentSession(currentTimeMillis);
                    //持久化当前会话数据
                    CollectedDataPersister.persistCurrentEnv();
                    CloudAtlasImpl.recordPageEvent("ca_pageview_leave", activity);
                } catch (Exception e) {
                    LogProxy.w(e.getMessage());
                    ExceptionReporter.onSdkException(5);
                    if (DebugHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * 手动上报异常信息
     * 化简，App Crash无需在此处理
     *
     * @param type      异常类型
     * @param throwable App Crash、Activity泄露，捕获的异常类型都是Throwable，可以传入null
     */
    public static void reportError(int type, Throwable throwable) {
        // A null throwable is accepted only for type 2, which the log text names as the app-crash
        // type; any other type with null is rejected. Otherwise encodeThrowable turns the
        // throwable into the string passed to the private overload.
        if (throwable == null && type != 2) {
            LogProxy.w("reportError failed for (throwable == null && type != Error.TYPE_APP_CRASH)");
            return;
        }
        reportError(type, throwable == null ? null : com.nd.cloudatlas.data.Error.encodeThrowable(throwable));
    }

    /**
     * 化简，默认按照消息类型上报
     *
     * @param message
     */
    public static void reportError(String message) {
        // A plain message is reported under type 0.
        reportError(0, message);
    }

    /**
     * Crash日志上传 化简
     *
     * @param type    异常类型
     * @param message 异常信息
     */
    private static void reportError(int type, String message) {

    }

    /**
     * 设置异常处理回调接口
     *
     * @param cb 回调接口实例对象
     */
    public static void setErrorCallback(CloudAtlasErrorCallback cb) {
        try {
            // Exceptions from setCallback are logged and swallowed outside debug mode, without a
            // call to onSdkException.
            ExceptionReporter.setCallback(cb);
        } catch (Exception e) {
            LogProxy.w(e.getMessage());
            if (DebugHelper.isDebugMode()) {
                throw e;
            }
        }
    }

    /**
     * 切换服务环境
     *
     * @param type 环境类型，传入null时不切换
     */
    public static void switchEnv(ENV_TYPE type) {
        // A null type leaves all five Constant fields unchanged. Otherwise each field is
        // overwritten from the enum value, one after another, on the caller's thread.
        if (type != null) {
            Constant.HOST = type.getHost();
            Constant.CONFIG_HOST = type.getConfigHost();
            Constant.sVTrackHost = type.getVTrackHost();
            Constant.sCsHost = type.getCsHost();
            Constant.sUploadServiceName = type.getUploadServiceName();
        }
    }

    /**
     * 自定义页面持续时间统计开关，化简不需要实现该功能
     *
     * @param flag ；传入true时，表示开启此功能；传入false时，表示关闭此功能
     */
    public static void openActivityDurationTrack(boolean flag) {
    }

    /**
     * 自定义页面持续时间统计回调方法，化简不需要实现该功能
     *
     * @param context ; 当前页面的context
     */
    public static void onPageStart(String context) {
    }

    /**
     * 自定义页面持续时间统计回调方法，化简不需要实现该功能
     *
     * @param context ;当前页面的context
     */
    public static void onPageEnd(String context) {
    }

    /**
     * 强制刷新uploader
     */
    public static void uploadData(final Activity activity) {
        // This works like onResume with two differences. A new session is begun with
        // REASON_STARTAPP, so it uploads at once, and when no new session is needed flush is
        // called directly. So each path asks for an upload before the page-enter event is
        // recorded.
        if (sHandler == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!sHasInit) {
                        return;
                    }
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogProxy.d("界面onResume，检查是否重新创建session,currentTime:" + TimeUtil.format(currentTimeMillis) +
                            ",activity:" + (null == activity ? null : activity.getClass().getCanonicalName()));
                    if (CloudAtlasImpl.isCreateNewSession(currentTimeMillis)) {
                        LogProxy.d("需要重新创建session，首先保存当前会话");
                        //需要重新创建session
                        //保存之前数据
                        CollectedDataPersister.insertCurrentSession();
                        //创建新的会话
                        CloudAtlasImpl.createNewSession(currentTimeMillis, REASON_STARTAPP);
                    } else {
                        LogProxy.d("不需要重新创建session");
                        flush();
                    }
                    CloudAtlasImpl.recordPageEvent("ca_pageview_enter", activity);
                } catch (Exception e) {
                    LogProxy.w(e.getMessage());
                    ExceptionReporter.onSdkException(4);
                    if (DebugHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * 开启自动埋点时记录界面事件
     *
     * @param activity 传入null时不记录
     */
    private static void recordPageEvent(final String id, final Activity activity) {
        // The switch is checked first, so with auto tracking off a null activity is ignored the
        // same way.
        if (!isAutoTrackEnabled()) {
            return;
        }
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        getPageNameAndTitleFromActivity(map, activity);
        onEventFinal(id, map);
    }

    /**
     * 读取界面的类名、标题和包名
     */
    private static void getPageNameAndTitleFromActivity(Map<String, Object> m, Activity activity) {
        if (activity == null) {
            return;
        }
        if (m == null) {
            return;
        }
        try {
            m.put("ca_class_name", activity.getClass().getCanonicalName());
            m.put("ca_class_name_id", activity.toString());
            m.put("ca_page_title", SystemInfoUtil.getActivityTitle(activity));
            m.put("ca_package_name", activity.getPackageName());
        } catch (final Exception e) {
            LogProxy.e("Get Page Info Exception，Message：" + e.getMessage());
        }
    }

    /**
     * 设置会话持续的时间
     */
    public static void setSessionContinueMillis(long interval) {
        // Both bounds are inclusive: 15 000 and 3 600 000 are accepted, while 14 999 or 0 is
        // rejected and the old value kept.
        if (interval < MIN_INTERVAL || interval > MAX_INTERVAL) {
            LogProxy.w("会话超时时间修改失败,sSessionContinueMillis=" + sSessionContinueMillis
                    + "ms,interval=" + interval + "ms");
            return;
        }
        LogProxy.d("会话超时时间由" + sSessionContinueMillis + "ms修改为" + interval + "ms");
        sSessionContinueMillis = interval;
    }

    /**
     * 设置当前用户id
     * 当与以前存储的不一致时，先改变session， 后存入新的session
     *
     * @param userId 用户id
     */
    public static void onProfileSignIn(String userId) {
        // Uses provider "cloud_atlas" and marks the sign-in as not a registration.
        onProfileSignIn("cloud_atlas", userId, false);
    }

    /**
     * 设置当前用户id
     * 当与以前存储的不一致时，先改变session， 后存入新的session
     *
     * @param provider 暂时用不到
     * @param userId   用户id
     */
    public static void onProfileSignIn(String provider, String userId, boolean isRegister) {
        onProfileSignIn(provider, userId, isRegister, "");
    }

    private static void onProfileSignIn(final String provider, final String userId, final boolean isRegister, final String displayName) {
        if (sHandler == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!sHasInit) {
                        return;
                    }
                    // Validation runs on the worker thread, so a bad provider or user id is only
                    // logged and never reported to the caller. The user id must also pass
                    // StringUtil.isNumeric.
                    if (TextUtils.isEmpty(provider)) {
                        LogProxy.e("onProfileSignIn failed for provider is empty");
                        return;
                    }
                    if (TextUtils.isEmpty(userId)) {
                        LogProxy.e("onProfileSignIn failed for userId is empty");
                        return;
                    }
                    if (!StringUtil.isNumeric(userId)) {
                        LogProxy.e("onProfileSignIn failed for userId isn't numeric");
                        return;
                    }
                    final long currentTimeMillis = System.currentTimeMillis();
                    final String oldUserId = CollectedDataPersister.getCurrentUserId();
                    LogProxy.d("用户登录, id=" + userId + ", oldUserId=" + oldUserId + ", currentTime=" + TimeUtil.format(currentTimeMillis));
                    // When a different user was signed in, that user's session is ended and a
                    // REASON_SIGNOFF session without a user is begun. The common steps below then
                    // end that session at the same millisecond, so a zero-length signed-out
                    // session lies between the two users. When the ids match or none was stored,
                    // only the common steps run, so signing in the same user again still starts a
                    // new session.
                    if (!userId.equals(oldUserId) && !TextUtils.isEmpty(oldUserId)) {
                        //如若userId与以前的不同，如若原来有登录用户，需要请求登出
                        CollectedDataPersister.updateCurrentSession(currentTimeMillis);
                        CollectedDataPersister.persistCurrentEnv();
                        CollectedDataPersister.insertCurrentSession();
                        CollectedDataPersister.setCurrentUserId(null);
                        CloudAtlasImpl.createNewSession(currentTimeMillis, REASON_SIGNOFF);
                    }
                    LogProxy.d("结束当前会话，保存当前会话");
                    CollectedDataPersister.updateCurrentSession(currentTimeMillis);
                    //持久化当前会话数据
                    CollectedDataPersister.persistCurrentEnv();
                    CollectedDataPersister.insertCurrentSession();
                    //创建新的id
                    CollectedDataPersister.setCurrentUserId(userId);
                    createNewSession(currentTimeMillis, REASON_SIGNIN, isRegister);
                } catch (Exception e) {
                    LogProxy.w(e.getMessage());
                    ExceptionReporter.onSdkException(6);
                    if (DebugHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * 用户登出
     */
    public static void onProfileSignOff() {
        if (sHandler == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!sHasInit) {
                    return;
                }
                try {
                    final long currentTimeMillis = System.currentTimeMillis();
                    final String oldUserId = CollectedDataPersister.getCurrentUserId();
                    LogProxy.d("用户登出, oldUserId=" + oldUserId + ", currentTime=" + TimeUtil.format(currentTimeMillis));
                    // The session switch runs only when a user is stored. Otherwise this only logs
                    // and leaves the current session untouched.
                    if (!TextUtils.isEmpty(oldUserId)) {
                        LogProxy.d("结束当前会话，保存当前会话");
                        //更新session
                        CollectedDataPersister.updateCurrentSession(currentTimeMillis);
                        //持久化当前会话数据
                        CollectedDataPersister.persistCurrentEnv();
                        CollectedDataPersister.insertCurrentSession();
                        //创建新的id
                        CollectedDataPersister.setCurrentUserId(null);
                        //新建会话
                        CloudAtlasImpl.createNewSession(currentTimeMillis, REASON_SIGNOFF);
                    } else {
                        LogProxy.e("no user is login now, don't need logout, maybe something wrong with app");
                    }
                } catch (Exception e) {
                    LogProxy.w(e.getMessage());
                    ExceptionReporter.onSdkException(7);
                    if (DebugHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * 设置数据上传策略
     *
     * @param strategy 数据上传策略
     */
    public static void setUploadStrategy(UploadStrategy strategy) {
        // Not posted, so the strategy is set on the caller's thread, even before init.
        CollectedDataUploader.setUploadStrategy(strategy);
    }

    /**
     * 设置网络ip地址
     *
     * @param ip
     */
    public static void setIp(final String ip) {
        if (sHandler == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!sHasInit) {
                    return;
                }
                try {
                    // Posted so the ip is ordered after setup. Sessions created afterwards read it
                    // into their start record.
                    CollectedDataPersister.setCurrentIp(ip);
                } catch (Exception e) {
                    LogProxy.w(e.getMessage());
                    ExceptionReporter.onSdkException(8);
                    if (DebugHelper.isDebugMode()) {
                        throw e;
                    }
                }
            }
        });
    }

    public static void onEvent(String eventId) {
        // The cast picks the String-label overload. A null label gives a null map, which
        // onEventFinal replaces.
        onEvent(eventId, (String) null);
    }

    public static void onEvent(String id, String label) {
        Map<String, Object> labelMap = null;
        // An empty or null label adds no ca_label key.
        if (!TextUtils.isEmpty(label)) {
            labelMap = new HashMap<>();
            labelMap.put("ca_label", label);
        }
        onEventFinal(id, labelMap);
    }

    public static void onEvent(String id, final Map<String, String> map) {
        Map<String, Object> dataMap = null;
        if (map != null) {
            // The map is copied into a map of Object values, the type that onEventFinal and
            // JSONObject take. The copy gets session_id added, and the caller's map is left as it
            // was.
            dataMap = new HashMap<>(map);
        }
        onEventFinal(id, dataMap);
    }

    public static void onEvent(String id, final Map<String, String> map, int value) {
        onEvent(id, map, value, null);
    }

    public static void onEvent(String id, final Map<String, String> map, int intValue, String label) {
        // ca_int_value is always added, even with a null map, and replaces any ca_int_value key
        // from the caller. The same holds for ca_label when a label is given.
        Map<String, Object> dataMap = map == null ? new HashMap<String, Object>() : new HashMap<String, Object>(map);
        dataMap.put("ca_int_value", intValue);
        if (!TextUtils.isEmpty(label)) {
            dataMap.put("ca_label", label);
        }
        onEventFinal(id, dataMap);
    }

    /**
     * 补充当前会话id，并在工作线程中记录事件
     *
     * @param id 事件id
     */
    private static void onEventFinal(final String id, Map<String, Object> dataMap) {
        LogProxy.d("onEventFinal,id:" + id + ",map:" + dataMap);
        if (sHandler == null) {
            return;
        }
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        // session_id is added here, on the caller's thread at call time, so the event belongs to
        // the session current when it was reported, even if the worker begins another session
        // before recording it. A caller's session_id key is overwritten; with no current session
        // it stays.
        SessionStatus currentSession = CollectedDataPersister.getCurrentSession();
        if (null != currentSession) {
            dataMap.put("session_id", currentSession.getSessionId());
        }
        // On the worker thread the event is recorded inline, inside the running task. Posting from
        // there would delay it until after that task, for example after a session switch that
        // follows.
        if (sHandler.getLooper() == Looper.myLooper()) {
            onEventFinalReal(id, dataMap);
        } else {
            final Map<String, Object> finalDataMap = dataMap;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    onEventFinalReal(id, finalDataMap);
                }
            });
        }
    }

    private static void onEventFinalReal(String id, Map<String, Object> dataMap) {
        // Events reported before setup succeeds are dropped here, although onEventFinal already
        // accepted them.
        if (!sHasInit) {
            return;
        }
        final Event event = new Event();
        //过滤事件id中的控制字符
        event.setId(id.replaceAll("\\p{Cc}", ""));
        if (dataMap != null) {
            // JSONObject serialises the map: the Integer under ca_int_value becomes a JSON number
            // and strings stay strings.
            event.setValueMapStr(new JSONObject(dataMap).toString());
        }
        event.setTime(System.currentTimeMillis());
        // User id and version are read at record time on the worker thread, while session_id was
        // taken at call time.
        event.setUserId(CollectedDataPersister.getCurrentUserId());
        event.setAppVer(CollectedDataPersister.getCurrentAppVer());
        CollectedDataPersister.insert(event);
        // Each stored event can trigger an upload once the stored count reaches mFlushBulkSize.
        checkFlush();
    }


    /**
     * 是否开启自动埋点
     *
     * @return
     */
    public static boolean isAutoTrackEnabled() {
        //6.0以下不开启自动埋点功能
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }

        //页面自动埋点功能开关
        ServeConfig config = CollectedDataPersister.getServeConfig();
        // A null server config counts as disabled.
        return null != config && config.isAutoTrackEnable();
    }

    public static void setChannelId(String appChannel) {
        AppInfoResolver.setChannelId(appChannel);
    }

    public static String getChannelId(Context context) {
        return AppInfoResolver.getChannelId(context);
    }

    /**
     * 设置数据上传间隔，默认1分钟
     *
     * @param ms
     */
    public static void setFlushInterval(int ms) {
        // Stored as given. See mFlushInterval for when it is read.
        mFlushInterval = ms;
    }

    public static int getFlushInterval() {
        return mFlushInterval;
    }

    public static int getFlushBulkSize() {
        return mFlushBulkSize;
    }

    /**
     * 设置数据上传阈值，单位item数，默认为100条
     *
     * @param flushBulkSize
     */
    public static void setFlushBulkSize(int flushBulkSize) {
        // Stored as given. realCheckFlush reads it on each check, so a change applies from the
        // next check.
        mFlushBulkSize = flushBulkSize;
    }

    /**
     * 立即上传数据
     */
    public static void flush() {
        if (sHandler == null) {
            return;
        }
        // On the worker thread realFlush runs inline without the sHasInit test. The callers in
        // this class reach that path only after setup has set sHasInit.
        if (sHandler.getLooper().getThread() == Thread.currentThread()) {
            realFlush();
        } else {
            // From other threads the upload is posted, and it is dropped if setup has not
            // succeeded.
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sHasInit) {
                        return;
                    }
                    realFlush();
                }
            });
        }
    }

    private static void realFlush() {
        LogProxy.d("立即上传数据");
        CollectedDataUploader.uploadRightNow();
    }

    /**
     * 检查是否可上传数据
     */
    public static void checkFlush() {
        if (sHandler == null) {
            return;
        }
        if (sHandler.getLooper().getThread() == Thread.currentThread()) {
            realCheckFlush();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sHasInit) {
                        return;
                    }
                    realCheckFlush();
                }
            });
        }
    }

    private static void realCheckFlush() {
        // With the default bulk size of 100, 99 stored items leave the data in place, and the
        // check after the 100th item starts uploadRightNow.
        int dataCount = CollectedDataPersister.queryDataCount();
        int flushBulkSize = CloudAtlasImpl.getFlushBulkSize();
        LogProxy.d("检查上传数据,dataCount = " + dataCount + ", flushBulkSize = " + flushBulkSize);
        if (dataCount < flushBulkSize) {
            return;
        }
        CollectedDataUploader.uploadRightNow();
    }

    public static String getsAppId() {
        return sAppId;
    }

    public static void setsAppId(String sAppId) {
        CloudAtlasImpl.sAppId = sAppId;
    }

    public static String getsComponentId() {
        return sComponentId;
    }

    public static void setsComponentId(String sComponentId) {
        CloudAtlasImpl.sComponentId = sComponentId;
    }


    public static void onEventByCompId(String componentId, String eventId) {
        onEventByCompId(componentId, eventId, (String) null);
    }

    public static void onEventByCompId(String componentId, String eventId, String label) {

        Map<String, Object> labelMap = null;
        if (!TextUtils.isEmpty(label)) {
            labelMap = new HashMap<>();
            labelMap.put("ca_label", label);
        }

        // ca_component_id is added only for a non-empty id. With no label and no id the map stays
        // null, and onEventFinal creates one.
        if (!TextUtils.isEmpty(componentId)) {
            if (labelMap == null) {
                labelMap = new HashMap<>();
            }
            labelMap.put("ca_component_id", componentId);
        }

        onEventFinal(eventId, labelMap);
    }

    public static void onEventByCompId(String componentId, String eventId, final Map<String, String> map) {
        Map<String, Object> dataMap = null;
        if (map != null) {
            dataMap = new HashMap<>(map);
        }

        if (!TextUtils.isEmpty(componentId)) {
            if (dataMap == null) {
                dataMap = new HashMap<>();
            }
            // Put after the copy, so it replaces a ca_component_id key from the caller.
            dataMap.put("ca_component_id", componentId);
        }

        onEventFinal(eventId, dataMap);
    }

    public static void onEventByCompId(String componentId, String eventId, final Map<String, String> map, int value) {
        onEventByCompId(componentId, eventId, map, value, null);
    }

    public static void onEventByCompId(String componentId, String eventId, final Map<String, String> map, int intValue, String label) {
        // Same keys as the matching onEvent overload, plus ca_component_id, which is put last and
        // so replaces a same-named key from the caller.
        Map<String, Object> dataMap = map == null ? new HashMap<String, Object>() : new HashMap<String, Object>(map);
        dataMap.put("ca_int_value", intValue);
        if (!TextUtils.isEmpty(label)) {
            dataMap.put("ca_label", label);
        }

        if (!TextUtils.isEmpty(componentId)) {
            dataMap.put("ca_component_id", componentId);
        }

        onEventFinal(eventId, dataMap);
    }

    /**
     * 判断可视化埋点配置信息是否开启
     *
     * @return
     */
    public static boolean vTrackIsEnabled() {
        // A null config counts as disabled. Setup loads stored binding events only when this
        // returns true.
        VTrackConfig config = CollectedDataPersister.getVTrackConfig();
        return null != config && config.isVTrackEnable();
    }

    public static boolean isVTrackConfigSwitchOpen() {
        return sVTrackConfigSwitch;
    }

    private static void setVTrackConfigSwitch(Context context) {
        // Read through VTrackFileUtil with the application context during setup.
        sVTrackConfigSwitch = VTrackFileUtil.getVTrackConfigSwitch(context);
        LogProxy.d("可视化埋点配置开关sVTrackConfigSwitch=" + sVTrackConfigSwitch);
    }

    private static void vTrackRegisterSensorOrNot() {
        // The sensor is unregistered before any registration, so each call ends in the state
        // chosen by the current switch.
        sVTrackImpl.unregisterSensor();
        if (isVTrackConfigSwitchOpen()) {
            LogProxy.d("可视化埋点配置开关开启，注册传感器");
            sVTrackImpl.registerSensor();
        } else {
            LogProxy.w("可视化埋点配置开关关闭，无法注册传感器");
        }
    }

    /**
     * Like vTrackSetBindingEvents, but for editor bindings. Neither method checks sHasInit, so
     * both run once init has created the Handler.
     */
    public static void vTrackAddBindingEvents(final List<BindingEvent> bindingEvents) {
        if (sHandler == null) {
            return;
        }
        // Applied inline on the worker thread, otherwise posted, so binding updates reach
        // VTrackImpl on the worker thread in call order.
        if (sHandler.getLooper().getThread() == Thread.currentThread()) {
            sVTrackImpl.setEditorBindings(bindingEvents);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    sVTrackImpl.setEditorBindings(bindingEvents);
                }
            });
        }
    }

    public static void vTrackSetBindingEvents(final List<BindingEvent> bindingEvents) {
        if (sHandler == null) {
            return;
        }
        if (sHandler.getLooper().getThread() == Thread.currentThread()) {
            sVTrackImpl.setEventBindings(bindingEvents);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    sVTrackImpl.setEventBindings(bindingEvents);
                }
            });
        }
    }

    /**
     * 发送快照
     *
     * @param snapshotData 快照数据
     */
    public static void vTrackSendSnapshot(final String snapshotData) {
        // Uses the same dispatch: snapshots are sent from the worker thread in call order, with
        // the data passed as given.
        if (sHandler == null) {
            return;
        }
        if (sHandler.getLooper().getThread() == Thread.currentThread()) {
            CollectedDataUploader.sendSnapshot(snapshotData);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    CollectedDataUploader.sendSnapshot(snapshotData);
                }
            });
        }
    }
}
