/*
 * AppFactory is a process-wide singleton that holds the container's shared state and routes most
 * public calls to one of the delegate objects built in its private constructor (page, event, data,
 * JS, H5, protocol, component, application and others). That state includes the configuration,
 * component entry lists, config map, route map, protocol manager, event manager, build options and
 * pending launch tasks. Activity lifecycle callbacks, also built in the constructor, keep a
 * started-activity counter, a weak reference to the resumed activity and a list of live
 * activities, and forward each event to mActivityLifeCycle. Methods guarded by checkConfiguration
 * throw until setApfConfig has stored a config. onDestroy tears the state down under the class
 * lock and drops the singleton, so the next instance() call starts from a fresh object.
 */
package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.Receiver.HomeBtnReceiver;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.IComponentEntryInterface;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageExtTwo;
import com.nd.smartcan.appfactory.businessInterface.IExternalWebsiteHandler;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IRunnableWithContext;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfApplication;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfComponent;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfData;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfEvent;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfExtendBusiness;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfH5;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfInitialize;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfJs;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfOther;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPage;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPrivate;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfProtocol;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSysNativeComponent;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ActivityLifeCycleImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfApplicationImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfComponentImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfDataImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfEventImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfExtendBusinessImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfH5Imp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfInitializeImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfJsImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfOtherImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfPageImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfPrivateImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfProtocolImp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfSysNativeComponentImp;
import com.nd.smartcan.appfactory.businessInterface.config.ConfigChangeObserver;
import com.nd.smartcan.appfactory.businessInterface.config.IConfigChangeObserver;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.dataProvider.DataCenterImp;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.defaultfactorybusiness.IPerformSave;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceEventSave;
import com.nd.smartcan.appfactory.delegate.IApplicationCallback;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleUtils;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.appfactory.js.IMulInstanceDelegate;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.mvpextend.ProxyHelper;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.DefaultConfigurationFactory;
import com.nd.smartcan.appfactory.utils.InvokeJsMethodUtils;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.InitialTaskManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.appfactory.vm.event.AppFactoryEventManger;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Final with a private constructor, so instance() is the only way to get an object. The static
 * block below runs once, when the class is first initialized.
 */
public final class AppFactory {

    //国际化
    static final String KEY_I18N = "i18n";
    /**
     * 语言环境改变的事件key
     */
    public static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
    /**
     * 广播参数：语言环境改变时，改变之前的 AppLanguage
     */
    public static final String PARAM_OLD_APP_LANGUAGE = "old_app_language";
    /**
     * 广播参数：语言环境改变时，改变当前的 AppLanguage
     */
    public static final String PARAM_NEW_APP_LANGUAGE = "new_app_language";

    private static final String TAG = "Appfactory";

    public static final String KEY_LANGUAGE_ENABLE = "language_enable";
    /** 默认的应用语言 */
    public static final String DEFAULT_APP_LANGUAGE = "default";

    public static final String LOG_INIT_CONFIG = "Initialize Appfactory with mApfConfig-------------------begin----------";
    public static final String LOG_INIT_CONFIG_END = "Initialize Appfactory with mApfConfig-------------------end----------";
    public static final String WARNING_RE_INIT_CONFIG = "Try to initialize Appfactory which had already been initialized before. " +
            "To re-init Appfactory with new mApfConfig call Appfactory.onDestroy() at first.";
    public static final String ERROR_INIT_CONFIG_WITH_NULL = "appfactory mApfConfig can not be initialized with null";
    /**
     * Message of the IllegalStateException thrown by checkConfiguration while mApfConfig is still
     * null.
     */
    private static final String ERROR_NOT_INIT = "Appfactory must be init with mApfConfig before using";


    static {
        //loading library:libapfSecurity.so
        try {
            // Any Throwable from loading, including UnsatisfiedLinkError when the library is
            // absent, is swallowed so class initialization still completes. Whether nativeBuild
            // can later be called depends on this load having succeeded.
            System.loadLibrary("apfSecurity");
        } catch (Throwable t) {
            //no handling
        }
    }

    /**
     * 成员变量
     */
    // config
    private volatile AppFactoryConfig mApfConfig;           // AppFactory的配置信息
    /**
     * Stays null until the first setOption call creates it. onDestroy clears it and sets it back
     * to null, so getOption and getBuildOption must cope with null.
     */
    private HashMap<String, Object> buildOption;            //打包编译时的可选参数，和配置的静态初始化信息无关

    /**
     * Assigned as given by componentEntriesNotNull or setComponentEntries, not copied. onDestroy
     * calls clear() on this same list object, which also empties it for any caller that still
     * holds a reference to it.
     */
    private List<ComponentEntry> componentEntries;
    /**
     * Written only through the package-private setters below, so code outside the package can read
     * these lists but not replace them.
     */
    private List<ComponentEntry> normalComponentEntries;
    private List<ComponentEntry> lazyInitComponentEntries;
    /**
     * Backing map for getEnvironment, getEnvironmentObject and getConfigJsonObject. It stays null
     * until setConfigMap, so lookups made before then return null or the default value.
     */
    private Map<String, Object> mConfigMap;
    /**
     * Built by initializeConfig from the application context and the pages.json path. onDestroy
     * calls onDestory on it before dropping it.
     */
    private ConfigManager configManager;
    private ProtocolManager mProtocolManager;               // 协议管理
    /**
     * Filled by initializeConfig from the JSON factory returned by getJsonFactory, so
     * setJsonFactory has to come first for routes to be parsed from it.
     */
    private Map<String, RouteBean> mRouteMap;               // 路径和Bean对象的映射
    private AppFactoryEventManger mAppFactoryEventManger;   // 事件分发队列
    /**
     * Replaced only when ConfigUtils.checkIGetAsertsStrategy accepts the new value, see
     * setIgetAsertsStrategy.
     */
    private IGetAsertsStrategy mIGetAsertsStrategy = null;  // 自定义AssetsHelper 策略
    /**
     * Write-once slot: setComponentEntryInterface fills it only for the key "ContainerApplication"
     * and only while it is still null.
     */
    private IComponentEntryInterface componentEntryInterface;
    private IExternalWebsiteHandler mExternalWebsiteHandler = null;
    /**
     * Created eagerly with the instance. onDestroy does not reset it, so getConfigChangeObserver
     * returns the same object for the whole life of this instance.
     */
    private IConfigChangeObserver mConfigChangeObserver = new ConfigChangeObserver();

    private IJsonFactory mJsonFactory = null;
    // 应用语言相关
    private String mAppLanguageType;

    /**
     * Volatile so that a value written by setAllHaveInit on one thread is seen by isAllHaveInit on
     * another without locking.
     */
    private volatile boolean allHaveInit = false;

    private String lang = null;
    private String country = null;
    /**
     * Holds -1 until setUid is called.
     */
    private long mUid = -1;

    private PerformanceEventSave mPerformanceEventSave = null;
    /**
     * Volatile so the double-checked lazy creation in getExecutor publishes a fully built executor
     * to other threads.
     */
    private volatile Executor mDefaultTaskExecutor;
    /**
     * Additions and removals lock on AppFactory.class, but getTask hands out this live list with
     * no lock, so callers that iterate it race with concurrent registration.
     */
    private ArrayList<IRunnableWithContext> mTask = new ArrayList<>();

    /**
     * Tracks initialization tasks through acquireInitialTaskSep, releaseInitailTaskSep,
     * startInitialTaskCountdown and setInitialTaskListener.
     */
    private InitialTaskManager mInitialTaskManager;
    private Handler mHandler;

    private int mCurrentCompile = 0;

    /**
     * Volatile, which double-checked locking in instance() needs so other threads never see a
     * partly constructed AppFactory.
     */
    private static volatile AppFactory mManager;

    private DataCenterImp dataCenterImp;
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    private HomeBtnReceiver receiver = null;
    private PrivateMethodForAppFactory mPrivateMethodForAppFactory;
    /**
     * Started count minus stopped count, kept by the lifecycle callbacks. isAppOnBackground
     * reports true when it is zero.
     */
    private int activityCount ;
    // 当前所在的Activity，在Activity.onResume时更新
    private WeakReference<Activity> mCurrentContext;

    /**
     * Activities reported as created and not yet destroyed. removeActivity sets it to null when it
     * becomes empty, and addActivity recreates it.
     */
    private List<Activity> runActivitys;
    /**
     * register and unregister lock on this list itself. onDestroy clears it and sets it to null.
     */
    private List<IApplicationCallback> callbackList;

    /**
     * Double-checked locking: the unlocked read serves the common case, and the lock is taken only
     * while no instance exists.
     */
    public static AppFactory instance() {

        if (mManager != null) {
            return mManager;
        }

        synchronized (AppFactory.class) {
            // The field is read again inside the lock, so if two threads both saw null, only the
            // first to enter creates the object and the second reuses it.
            if (mManager == null) {
                mManager = new AppFactory();
            }
        }

        return mManager;
    }
    /**
     * One delegate per concern. Most are built in the constructor and set to null by onDestroy,
     * after which the matching facade methods no longer have a target.
     */
    private IApfPrivate mApfPrivate;
    private IActivityLifeCycle mActivityLifeCycle;
    private IApfOther mApfOther;
    private IApfExtendBusiness mApfExtendBusiness;
    private IApfProtocol mApfProtocol;
    private IApfJs mApfJs;
    private IApfH5 mApfH5;
    private IApfInitialize mInitialize;
    private ApfEventImp mApfEvent;
    private IApfApplication mApfApplication;
    private IApfSysNativeComponent mApfSysNativeComponent;
    private IApfData mApfData;
    private IApfPage mApfPage;
    private IApfComponent mApfComponent;

    /**
     * Builds every delegate and collection up front, so the object is usable for delegation before
     * any init call. Configuration-dependent fields are left null.
     */
    private AppFactory() {
        dataCenterImp = new DataCenterImp();
        mApfData = new ApfDataImp();
        mApfApplication = new ApfApplicationImp();
        mApfEvent = new ApfEventImp();
        mApfComponent = new ApfComponentImp();
        mApfH5 = new ApfH5Imp();
        mApfSysNativeComponent = new ApfSysNativeComponentImp();
        mInitialize = new ApfInitializeImp();
        mApfJs = new ApfJsImp();
        mApfPage = new ApfPageImp();
        mApfProtocol = new ApfProtocolImp();
        mApfOther = new ApfOtherImp();
        mPrivateMethodForAppFactory = new PrivateMethodForAppFactory();
        mApfPrivate = new ApfPrivateImp();
        mActivityLifeCycle = new ActivityLifeCycleImp();
        mApfExtendBusiness = new ApfExtendBusinessImp();
        // The only lifecycle callbacks object for this instance, handed out by
        // getActivityLifecycleCallbacks. onDestroy unregisters it from the Application taken from
        // the config context.
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                mActivityLifeCycle.onCreated(activity);
                // addActivity ignores an activity that is already in the list, so a repeated
                // create report adds no duplicate.
                AppFactory.this.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (1), B starts (2), A stops (1). The count stays above zero
                // during the switch, so isAppOnBackground stays false.
                AppFactory.this.activityCount++;
                mActivityLifeCycle.onStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The previous reference is cleared before it is replaced, so the old
                // WeakReference object no longer points to the previously resumed activity.
                if (mCurrentContext != null) {
                    mCurrentContext.clear();
                }
                mCurrentContext = new WeakReference<>(activity);
                Logger.i("ActivityLifecycleCallbacks", "onActivityResumed, create new WeakReference activity context");
                mActivityLifeCycle.onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The reference is emptied but not replaced. Between this pause and the next
                // resume, getCurrentActivityContext returns null.
                if (mCurrentContext != null) {
                    mCurrentContext.clear();
                }
                Logger.i("ActivityLifecycleCallbacks", "onActivityPaused, create new WeakReference activity context");
                mActivityLifeCycle.onPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pairs with the increment in onActivityStarted. When every started activity has
                // stopped, the count is back to zero.
                AppFactory.this.activityCount--;
                mActivityLifeCycle.onStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityLifeCycle.onDestroyed(activity);
                // Removing the last live activity turns runActivitys to null, see removeActivity.
                AppFactory.this.removeActivity(activity);
            }
        };
        receiver = new HomeBtnReceiver();
        componentEntries = null;
        mConfigMap = null;
        mAppFactoryEventManger = null;
        // The no-argument Handler binds to the Looper of the thread that first calls instance().
        // On a thread without a Looper this constructor throws, so the first instance() call must
        // come from a Looper thread.
        mHandler = new Handler();
        activityCount = 0;
        runActivitys = new ArrayList<>();
        callbackList = new ArrayList<>();
        // Built here rather than on init, so the task-counting methods work before any
        // configuration exists.
        mInitialTaskManager = new InitialTaskManager();

    }



    /**
     * 获取初始化的用户ID
     */
    public long getUid() {
        return this.mUid;
    }


    /**
     * 设置初始化的用户id
     */
    public void setUid(long mUid) {
        this.mUid = mUid;
        // The same id is also passed to CustomUncaughtExceptionHandler.setUid, so both hold the
        // value given here.
        CustomUncaughtExceptionHandler.setUid(mUid);
    }


    /**
     * 判断appfactory 是否初始化过
     * @return true：已初始化
     */
    public boolean isInited() {
        // Uses the class lock held by onDestroy, so this check waits for a teardown in progress to
        // finish instead of observing it halfway.
        synchronized (AppFactory.class) {
            return mApfConfig != null;
        }
    }


    /**
     *判断所有组件是否加载完毕
     * @return true 所有组件加载完毕
     */
    public boolean isAllHaveInit() {
        return allHaveInit;
    }


    /**
     * 获取appfactory事件分发队列
     */
    public AppFactoryEventManger getAppFactoryEventManger() {
        // Returns the field as it is, null until setAppFactoryEventManger or
        // initializeEventManeger has set it.
        if (null != mAppFactoryEventManger) {
            return mAppFactoryEventManger;
        }
        return null;
    }


    /**
     * 获取存放的公共目录
     */
    public String getPublicDataDir() {
        // Resolves the "public" data directory through ProtocolUtils.getDataDir, using the
        // application context that the application delegate supplies.
        return ProtocolUtils.getDataDir(getApplicationContext(), "public");
    }


    /**
     * 保存组件条目列表
     * @param componentEntries  组件条目列表，不能为空
     */
    public void componentEntriesNotNull(List<ComponentEntry> componentEntries) {
        // Null and empty lists are both rejected with IllegalArgumentException, so after a
        // successful call componentEntries always has at least one element.
        if (null == componentEntries || componentEntries.isEmpty()) {
            throw new IllegalArgumentException("第二个参数不能为空");
        }
        this.componentEntries = componentEntries;
    }


    public List<ComponentEntry> getNormalComponentEntries(){
        return normalComponentEntries;
    }


    void setNormalComponentEntries(List<ComponentEntry> normalComponentEntries){
        this.normalComponentEntries = normalComponentEntries;
    }

    public List<ComponentEntry> getLazyInitComponentEntries(){
        return lazyInitComponentEntries;
    }

    void setLazyInitComponentEntries(List<ComponentEntry> lazyInitComponentEntries) {
        this.lazyInitComponentEntries = lazyInitComponentEntries;
    }


    /**
     * 获取配置的管理封装
     * @return 配置文件的管理封装
     */
    public final IConfigManager getConfigManager() {
        return configManager;
    }


    /**
     * 获取环境变量的值
     * 通过Json2JavaUtil.queryString(mConfigMap, key)从配置中取值
     * @param key 配置中的键值
     * @return 不为空时返回对应的值
     */
    public final String getEnvironment(String key) {
        // An empty or null key returns null at once, without querying the config map.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The lookup is done entirely by Json2JavaUtil.queryString on mConfigMap, which may still
        // be null at this point.
        return Json2JavaUtil.queryString(mConfigMap, key);
    }


    /**
     * Unlike getEnvironment, this is a plain get on the config map and returns the raw stored
     * object. An empty key only logs a warning and the lookup still runs.
     */
    public final Object getEnvironmentObject(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "your key is null");
        }
        // A null or empty config map gives null for every key.
        if (mConfigMap != null && !mConfigMap.isEmpty()) {
            return mConfigMap.get(key);
        }
        return null;
    }


    /**
     * 获取环境变量的值
     * 和上面getEnvironment(String key)只相差一个默认返回
     * @param key 查找的键值
     * @param defaultValue 默认值
     * @return 存在key的值则返回key的值，不存在key的值或是key值为空则返回defaultValue
     */
    public final String getEnvironment(String key, String defaultValue) {
        // Example: getEnvironment("", "x") returns "x" at once. getEnvironment("k", "x") also
        // returns "x" when queryString yields null for "k".
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        String value = Json2JavaUtil.queryString(mConfigMap, key);
        return null == value ? defaultValue : value;
    }




    /**
     * 获取配置的管理对象
     * @return 配置管理封装
     */
    @Deprecated
    public ConfigManager getConfigManagerImp() {
        // Returns the same object as getConfigManager, typed as the concrete ConfigManager.
        return configManager;
    }


    /**
     * 获取语言
     * @return 语言信息
     */
    public String getLang() {
        return lang;
    }


    /**
     * 获取国家
     * @return 国家信息
     */
    public String getCountry() {
        return country;
    }


    /**
     * 设置语言
     * @param lang 语言描述
     */
    public void setLang(String lang) {
        this.lang = lang;
    }


    /**
     * 设置国家
     * @param country 国家描述
     */
    public void setCountry(String country) {
        this.country = country;
    }


    /**
     * 获取当前 IGetAsertsStrategy
     * @return 当前 IGetAsertsStrategy
     */
    public IGetAsertsStrategy getIGetAsertsStrategy() {
        return mIGetAsertsStrategy;
    }


    /**
     * 设置自定义IGetAsertsStrategy,结果为true 或 false
     */
    public boolean setIgetAsertsStrategy(String caller, IGetAsertsStrategy tmpIGetAsertsStrategy) {

        // The caller string is only logged, which makes it possible to trace who tried to swap the
        // assets strategy.
        Logger.i(TAG, caller + " 触发了设置读取assets文件夹策略");

        // ConfigUtils.checkIGetAsertsStrategy compares the current and the proposed strategy. When
        // it returns false the old strategy stays and false goes back to the caller.
        if (ConfigUtils.checkIGetAsertsStrategy(mIGetAsertsStrategy, tmpIGetAsertsStrategy)) {
            mIGetAsertsStrategy = tmpIGetAsertsStrategy;
            return true;
        }

        return false;
    }


    /**
     * 获取 app 支持的语言（同后续的getAppSupportedLanguagesMap一样）
     * @return 支持的语言
     */
    @Deprecated
    public JSONObject getAppSupportedLanguages() {
        // Wraps the map from getAppSupportedLanguagesMap in a new JSONObject. A null map gives
        // null rather than an empty object.
        Map<String, Object> languageMap = getAppSupportedLanguagesMap();
        if (languageMap != null) {
            return new JSONObject(languageMap);
        }
        return null;
    }


    /**
     * 提供给 performance 使用，谨慎调用
     */
    public IPerformSave getPerformSave() {
        // Null until setPerformanceEventSave has been called.
        return mPerformanceEventSave;
    }


    /**
     * 设置组件入口，仅ContainerApplication首次调用时生效
     * @param key 调用key
     * @param componentEntryInterface 组件对应的入口设置
     */
    public void setComponentEntryInterface(String key, IComponentEntryInterface componentEntryInterface) {
        Logger.i(TAG, key + " 调用了 setComponentEntryInterface");
        // Example: a first call with key "ContainerApplication" stores the interface. A later call
        // with the same key, or any call with another key, is only logged.
        if("ContainerApplication".equals(key) && this.componentEntryInterface == null) {
            this.componentEntryInterface = componentEntryInterface;
        }
    }


    /**
     * 设置app的国际化语言
     * @param context 上下文
     * @param newAppLanguageType 新的国际化语言
     * @return 重置国际化语言结果
     */
    public boolean setAppLanguageType(Context context, String newAppLanguageType) {
        // Goes through PrivateMethodForAppFactory with false as the third argument. The
        // setAppLanguageType(String) overload further down only writes the field.
        return mPrivateMethodForAppFactory.setAppLanguageType(context, newAppLanguageType, false);
    }


    public ProxyHelper getCustomViewHelper() {
        return ProxyHelper.instance();
    }

    /**
     * 创建js多实例对象
     * @return js对象
     */
    public IMulInstanceDelegate newInstance(String bizContextId, JSONObject jsonObject) {
        // Delegates to InvokeJsMethodUtils, which builds the instance from the business context id
        // and the JSON argument.
        return InvokeJsMethodUtils.getNewInstance(bizContextId, jsonObject);
    }


    /**
     * 添加ReactNative Package
     *
     * @param reactPackage must not be null, or ignore.
     */

    @Deprecated
    public AppFactory addReactPackage(ReactPackage reactPackage) {
        // Reads mApfConfig with no null check, so this needs a configured instance. When rnForApf
        // is missing, it logs and returns this without change.
        if (mApfConfig.rnForApf == null) {
            Logger.w(TAG, "addReactPackage 失败，rnForApf 为空，请检查是否有依赖RN相关组件");
            return this;
        }
        // Returns this in both branches so calls can be chained.
        mApfConfig.rnForApf.addReactPackage(reactPackage);
        return this;
    }


    /**
     * 添加RN View Factory
     *
     * @param creator must not be null, or ignore.
     */
    @Deprecated
    public AppFactory addReactViewManagerCreator(ReactViewManagerCreator creator) {
        if (mApfConfig.rnForApf == null) {
            Logger.w(TAG, "addReactViewManagerCreator 失败，rnForApf 为空，请检查是否有依赖RN相关组件");
            return this;
        }
        mApfConfig.rnForApf.addReactViewManagerCreator(creator);
        // Same guard and chaining as addReactPackage, but registers a view manager creator.
        return this;
    }


    /**
     * 初始化部分
     * @param config 初始化的配置信息
     */
    public void init(AppFactoryConfig config) {
        // Initialization is handled entirely by the initialize delegate. The overload below also
        // passes the component entry list.
        mInitialize.init(config);
    }


    /**
     * 初始化部分
     * @param config 初始化的配置信息
     * @param componenEntries 组件条目列表
     */
    public void init(AppFactoryConfig config, List<ComponentEntry> componenEntries) {
        mInitialize.init(config, componenEntries);
    }


    /**
     * App初始化之后的处理
     * @param apfCofig App配置信息
     * @param startTime 起始时间
     */
    public void initializeAppFacAfter(AppFactoryConfig apfCofig, long startTime) {
        // Post-initialization work, given the same config and the start time for timing.
        mInitialize.initializeAppFacAfter(apfCofig, startTime);
    }


    /**
     * 获取APP中语言类型值
     * @param context 承载语言信息的Context
     * @return 语言信息的字符串描述
     */
    public String getLangBeforeInit(Context context) {
        // Can be called before init, since it only needs the given context.
        return mInitialize.getLangBeforeInit(context);
    }


    /** app 初始化内部处理 **/
    public void buildBefore(AppFactoryConfig applicationCofig) {
        // buildBefore and buildAfter are handed to the initialize delegate with the same config
        // object.
        mInitialize.buildBefore(applicationCofig);
    }


    /** app 初始化内部处理 **/
    public void buildAfter(AppFactoryConfig applicationCofig) {
        mInitialize.buildAfter(applicationCofig);
    }

    /**
     * Preferred access to page functions. The deprecated page methods below forward to this same
     * delegate.
     */
    public IApfPage getIApfPage(){
        return mApfPage;
    }

    ///////////////////////////////////////////////////////////页面Page相关
    /**
     * 通过协议跳转到任意页面
     *
     * @param url 协议地址,支持以appfactory://pages/xxx格式的业务地址和http://h5页面地址,
     *            格式：协议://模块名/方法, 参数用query 字符串形式存放
     *            示例：appfactory://page/detail?detailId=11
     */
    @Deprecated
    public void goPage(Context context, String url) {
       // Deprecated facade; behaves exactly like getIApfPage().goPage.
       mApfPage.goPage(context,url);
    }

    /**
     * 获取协议对应的页面
     * @param context 上下文
     * @param apfUri 页面的uri
     */
    @Deprecated
    public PageWrapper getPage(Context context, PageUri apfUri){
        return mApfPage.getPage(context,apfUri);
    }

    /**
     * 打开一个Page，并且可以接受到返回结果
     *
     * @param uri      page地址
     * @param callback 监听接收数据
     */
    @Deprecated
    public void goPageForResult(PageUri uri, ICallBackListener callback) {
        mApfPage.goPageForResult(uri,callback);
    }


    /**
     * 判断是否有效的协议地址
     *
     * @param uri 路由path
     */
    @Deprecated
    public boolean isValidPageUrl(PageUri uri) {

        return mApfPage.isValidPageUrl(uri);
    }


    /**
     * 跳转时判断是否可用
     *
     * @param url 协议地址,支持以appfactory://pages/xxx格式的业务地址和http://h5页面地址,
     *            格式：协议://模块名/方法, 参数用query 字符串形式存放
     *            示例：appfactory://page/detail?detailId=11
     * @return 是否可用
     */
    @Deprecated
    public boolean urlAvailable(String url) {
        return mApfPage.urlAvailable(url);
    }

    /**
     * Returns the concrete ApfEventImp stored in the field, exposed through its IApfEvent
     * interface.
     */
    public IApfEvent getIApfEvent(){
        return mApfEvent;
    }

    ///////////////////////////////////////////////////////////事件相关

    /**
     * 注册事件监听
     * @param eventName      事件名称
     * @param observerId      监听器名称
     * @param methodName 监听方法
     */
    @Deprecated
    public void registerEvent(Context context, String eventName, String observerId, String methodName) {
        // Deprecated facade; the overload below also passes isContainerEvent, while this one
        // leaves that choice to the delegate.
        mApfEvent.registerEvent(context,eventName,observerId,methodName);
    }

    /**
     * 注册事件监听
     * @param eventName      事件名称
     * @param observerId      监听器名称
     * @param methodName 监听方法
     * @param isContainerEvent    是否是AppFactory的事件
     */
    @Deprecated
    public void registerEvent(Context context, String eventName, String observerId, String methodName, boolean isContainerEvent) {
        mApfEvent.registerEvent(context,eventName,observerId,methodName,isContainerEvent);
    }

    /**
     * 取消事件监听
     * @param eventName      事件名称
     * @param observerId      监听器名称
     * @param methodName 监听方法
     * @param isContainerEvent    是否是AppFactory的监听
     */
    @Deprecated
    public void unRegisterEvent(Context context, String eventName, String observerId, String methodName, boolean isContainerEvent) {
        mApfEvent.unRegisterEvent(context,eventName,observerId,methodName,isContainerEvent);
    }

    /**
     * 触发事件
     *
     * @param eventName 事件名称
     * @param data   给监听者的数据
     */
    @Deprecated
    public void triggerEvent(Context context, String eventName, MapScriptable data) {
        mApfEvent.triggerEvent(context,eventName,data);

    }

    /**
     * 触发异步事件
     *
     * @param eventName 事件名称
     * @param data   给监听者的数据
     */
    @Deprecated
    public void triggerEventAsync(Context context, String eventName, MapScriptable data) {
        // Async and sync variants differ only in which delegate method they call. The sync one
        // returns one MapScriptable per result the delegate collects.
        mApfEvent.triggerEventAsync(context,eventName,data);
    }

    /**
     * 触发同步事件,需要同步返回结果。MapScriptable[]表示返回的结果集
     *
     * @param eventName 事件名称
     * @param data   给监听者的数据
     */
    @Deprecated
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable data) {

       return mApfEvent.triggerEventSync(context,eventName,data);
    }


    //////////////////////////////////////app能力

    public IApfComponent getIApfComponent(){
        return mApfComponent;
    }

    /**
     * 组件是否存在
     * @param componentName 组件名称
     */
    @Deprecated
    public boolean componentExist(String componentName) {
         // Deprecated facade for getIApfComponent().componentExist.
         return  mApfComponent.componentExist(componentName);
    }

    public IApfData getIApfData(){
        return mApfData;
    }

    ///////////////////////////////////////////////////////////数据相关

    /**
     * 获取数据中心
     */
    @Deprecated
    public IDataCenter getDataCenter() {
        // Comes from the data delegate, not from the dataCenterImp field built in the constructor.
        return  mApfData.getDataCenter();
    }

    /**
     * 获取自定义IListDataSource
     * @param componentName 组件名称
     * @param bizName       业务名称
     * @param action        唯一动作值
     * @param customId      自定义ID，用于自定义的区分
     * @return  自定义的IListDataSource
     */
    @Deprecated
    public IListDataSource getListDataSource(String componentName, String bizName, String action, int customId) {

        // The four arguments are passed to the data delegate unchanged. customId tells apart data
        // sources that share the same component, business and action.
        return mApfData.getListDataSource(componentName,bizName,action,customId);
    }


    /**
     * 获取自定义IDetailDataSource
     * @param componentName 组件名称
     * @param bizName       业务名称
     * @param action        唯一动作值
     * @param customId      自定义ID，用于自定义的区分
     * @return  自定义的IDetailDataSource
     */
    @Deprecated
    public IDetailDataSource getDetailDataSource(String componentName, String bizName, String action, int customId) {

        return mApfData.getDetailDataSource(componentName,bizName,action,customId);
    }

    public IApfSysNativeComponent getIApfSysNativeComponent(){
        return mApfSysNativeComponent;
    }




    /**
     * 注册Activity生命周期的监听对象
     * @param lifeCycleListener 注册的监听对象
     */
    @Deprecated
    public boolean registerLifeCycleObserver(IActivityLifeCycle lifeCycleListener) {
        // Forwards to the system-native-component delegate. The isDev overload below passes its
        // flag on as well.
        return mApfSysNativeComponent.registerLifeCycleObserver(lifeCycleListener);
    }


    /**
     * 注册Activity生命周期的监听对象
     * @param lifeCycleListener 注册的监听对象
     */
    @Deprecated
    public boolean registerLifeCycleObserver(IActivityLifeCycle lifeCycleListener, boolean isDev) {
        return mApfSysNativeComponent.registerLifeCycleObserver(lifeCycleListener, isDev);
    }

    /**
     * 取消注册Activity生命周期的监听对象
     * @param lifeCycleListener 取消注册的监听对象
     */
    @Deprecated
    public boolean unRegisterLifeCycleObserver(IActivityLifeCycle lifeCycleListener) {
        return mApfSysNativeComponent.unRegisterLifeCycleObserver(lifeCycleListener);
    }

    public IApfApplication getIApfApplication(){
        return mApfApplication;
    }

    ////////////////////////////////////////Application组件生命周期

    @Deprecated
    public void registerApplicationCallback(IApplicationCallback appCallback){
        // Locks on the list itself. Null callbacks and callbacks already present are ignored, so
        // each callback is held at most once.
        synchronized (callbackList) {
            if (appCallback != null && !callbackList.contains(appCallback)) {
                callbackList.add(appCallback);
            }
        }
    }

    @Deprecated
    public void unregisterApplicationCallback(IApplicationCallback appCallback){
        synchronized (callbackList) {
            // Removal runs only when the list contains the callback. A null or unknown callback
            // leaves the list unchanged.
            if (appCallback != null && callbackList.contains(appCallback)) {
                callbackList.remove(appCallback);
            }
        }
    }

    //////////////////////////////////其它功能

    /**
     * 获取 app 支持的语言
     * @return 支持的语言
     */
    @Deprecated
    public Map<String, Object> getAppSupportedLanguagesMap() {
        // Served by the application delegate; getAppSupportedLanguages above wraps this same map.
        return mApfApplication.getAppSupportedLanguagesMap();
    }


    /**
     * 获取数据存放类型协议对应的dataDir根目录
     *
     * @param protocolName uri 支持的协议
     * @return 目录
     */
    public String getDataDir(String protocolName) {
        return mApfApplication.getDataDir(protocolName);
    }




    /**
     * 获取App的根目录
     */
    @Deprecated
    public String getAppRootSdCardDir(Context context) {
        return mApfApplication.getAppRootSdCardDir(context);
    }

    /**
     * 获取UI线程的Handler
     */
    @Deprecated
    public Handler getUiHandler() {
        return mApfApplication.getUiHandler();
    }

    //////////////////////////////////其它信息获得

    /**
     * 获取当前的AppContext信息
     * @return 当前环境变量中的ApplicationContext
     */
    @Deprecated
    public Context getApplicationContext() {
        // Supplied by the application delegate, not by mApfConfig, so it is not covered by
        // checkConfiguration.
        return mApfApplication.getApplicationContext();
    }


    /**
     * 获得AppLanguage
     * @return AppLanguageType
     */
    @Deprecated
    public String getAppLanguageType() {
        // Asks the application delegate. getmAppLanguageType instead returns the local
        // mAppLanguageType field.
        return mApfApplication.getAppLanguage();
    }

    //////////////////////////////////生命周期部分实现
    /**
     * 登陆后回调
     * @param uid 登陆用户的id
     */
    public void afterLogin(long uid, Object components) {
        // The only facade method here that checks its delegate for null. After onDestroy has
        // cleared mApfOther, afterLogin does nothing.
        if (mApfOther != null) {
            mApfOther.afterLogin(uid,components);
        }
    }


    /**
     * 调用任务队列
     * @param apf 输入的Context对象
     */
    public void callTask(Context apf) {
        // Runs the queued work through the other-functions delegate with the given context.
        mApfOther.callTask(apf);
    }



    /**
     * 获得组件
     * @param uri 组件路由path
     * @return 组件
     */
    @Deprecated
    public ComponentBase getComponent(String uri ) {
        return mApfOther.getComponent(uri);
    }

    /**
     * 获得LazyComponentBase的组件
     * @param uri 组件路由path
     * @return 组件
     */
    public LazyComponentBase getLazyComponentBase(String uri ) {
        // Resolves a lazily initialized component by its route path through the other-functions
        // delegate.
        return mApfOther.getLazyComponentBase(uri);
    }

    public IApfExtendBusiness getApfExtendBusiness(){
        return mApfExtendBusiness;
    }
    //////////////////////////////////协议相关

    /**
     * 获得资源协议对应的实现
     * @param protocolStr key值
     * @return 协议对应的 value值
     */
    public IResourceProtocol getProtocol(String protocolStr) {
        // Two lookups are offered: by protocol name string here, and by the TYPE_PROTOCOL enum in
        // the overload below.
        return mApfProtocol.getProtocol(protocolStr);
    }


    /**
     * 根据存储类型协议类型 获得对应的实现
     * @param typeProtocol 枚举表示的协议类型
     * @return value值
     */
    public IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL typeProtocol) {
        return  mApfProtocol.getProtocol(typeProtocol);
    }

    /**
     * 是否存在该协议的值
     * @param name 协议name
     * @return 是否存在
     */
    public boolean existProtocol(String name) {
        return mApfProtocol.existProtocol(name);
    }

    public IApfJs getIApfJs(){
        return  mApfJs;
    }

    //////////////////////////////////Js模块相关

    /**
     * 注册JavaScript接口
     * @param jsModule js对象
     */
    @Deprecated
    public void registerScriptMethod(IJsModule jsModule) {
          // Unlike the other JS methods, this one goes straight to the JsBridgeManager singleton
          // and not through mApfJs.
          JsBridgeManager.getInstance().registerJsBirdge(jsModule);
    }

    /**
     * 给js注入对应的方法
     * @param jsModule Js暴露方法的对象
     */
    @Deprecated
    public void injectJsModule(IJsModule jsModule) {
        mApfJs.injectJsModule(jsModule);
    }

    /**
     * js 注册自定义类
     * @param jsModuleName 模块名
     * @param jsModuleCls 扩展的类
     */
    @Deprecated
    public void injectClassToJs(String jsModuleName, Class<? extends IJsNewInstance> jsModuleCls) {
         mApfJs.injectClassToJs(jsModuleName,jsModuleCls);
    }

    /**
     * 异步调用注入到Js中的方法，结果调用的回调函数为IJsCallBack
     * @param appFacContext webview所在的上下文对象
     */
    @Deprecated
    public void invokeJsSDKAsync(SmcContext appFacContext, String jsClassName, String jsMethodName, JSONObject param, IJsCallBack callback) {

        // Asynchronous; the result arrives through the IJsCallBack. invokeJsSDKSync below returns
        // the result directly.
        mApfJs.invokeJsSDKAsync( appFacContext,jsClassName,  jsMethodName, param, callback);

    }
    /**
     * 同步调用Js的方法
     * @param context webview所在的上下文对象
     * @param jsClassName  类名
     * @param jsMethodName  方法名
     * @param param 调用Js方法传入的参数
     */
    @Deprecated
    public Object invokeJsSDKSync(SmcContext context, String jsClassName, String jsMethodName, JSONObject param) {

        return mApfJs.invokeJsSDKSync( context,jsClassName,  jsMethodName,  param);

    }


    public IApfH5 getIApfH5(){
        return mApfH5;
    }

    //////////////////////////////////H5相关

    /**
     * 注册WebView菜单接口，用于自定义navBar上的菜单
     */
    @Deprecated
    public void registerWebViewMenu(IWebViewMenuItem webViewMenuItem ) {
         // Menu items are registered one object at a time but removed by class name and component
         // name pair.
         mApfH5.registerWebViewMenu(webViewMenuItem);
    }


    /**
     * 取消注册WebView菜单接口
     * @param clsName 注册类名称
     * @param baseName 组件名称
     */
    @Deprecated
    public void unRegisterWebViewMenu(String clsName, String baseName) {
         mApfH5.unRegisterWebViewMenu(clsName,baseName);
    }


    /**
     *  注册WebView观察者
     */
    @Deprecated
    public boolean regiesterWebviewObserver(String key, WebviewObserver observer) {
        // Observers are keyed by string, so unRegiesterWebviewObserver needs only the key.
        return mApfH5.regiesterWebviewObserver(key,observer);
    }


    /**
     * 取消注册WebView观察者
     */
    @Deprecated
    public boolean unRegiesterWebviewObserver(String key) {
        return mApfH5.unRegiesterWebviewObserver(key);
    }





    /**
     * 设置事件管理
     */
    public void setAppFactoryEventManger(AppFactoryEventManger appFactoryEventManger) {
        // Stores the manager as given. initializeEventManeger replaces it with a new one built
        // from mApfConfig.
        this.mAppFactoryEventManger = appFactoryEventManger;
    }

    /**
     * 设置当前的编译类型
     */
    public void setCurrentCompile(int mAppFacCompileType) {
        this.mCurrentCompile = mAppFacCompileType;
    }

    /**
     * 获得当前appFactory使用中的Handler
     */
    public Handler getHandler() {
        // The Handler created in the constructor, tied to the Looper of the thread that first
        // called instance().
        return mHandler;
    }

    public ArrayList<IActivityLifeCycle> getContainerActivityObserverList() {
        // The cast holds because the constructor installs an ApfSysNativeComponentImp. After
        // onDestroy the field is null and this call fails.
        return ((ApfSysNativeComponentImp)mApfSysNativeComponent).getContainerActivityObserverList();
    }


    public ArrayList<IActivityLifeCycle> getCommonActivityObserverList() {
        return ((ApfSysNativeComponentImp)mApfSysNativeComponent).getCommonActivityObserverList();
    }

    /**
     * 获取组件入口的接口
     */
    public IComponentEntryInterface getComponentEntryInterface() {
        return componentEntryInterface;
    }

    /**
     * 设置国际化语言的类型
     */
    public void setAppLanguageType(String appLanguageType) {
        // Only writes mAppLanguageType, which getmAppLanguageType reads back. The Context overload
        // above runs the full language switch.
        this.mAppLanguageType = appLanguageType;
    }


    /**
     * 获取AppFactory的配置对象
     */
    public AppFactoryConfig getApfConfig() {
        return mApfConfig;
    }


    /**
     * A volatile write. isInited, checkConfiguration and getCurrentActivityContext treat a
     * non-null value as initialized.
     */
    public void setApfConfig(AppFactoryConfig mApfConfig) {
        this.mApfConfig = mApfConfig;
    }


    public ProtocolManager getProtocolManager() {
        return mProtocolManager;
    }

    public void setProtocolManager(ProtocolManager mProtocolManager) {
        this.mProtocolManager = mProtocolManager;
    }


    public List<ComponentEntry> getComponentEntries() {
        return componentEntries;
    }

    public void setComponentEntries(List<ComponentEntry> componentEntries) {
        this.componentEntries = componentEntries;
    }


    public Map<String, RouteBean> getRouteMap() {
        return mRouteMap;
    }

    public void setRouteMap(Map<String, RouteBean> mRouteMap) {
        this.mRouteMap = mRouteMap;
    }


    /**
     * Returns the live list that register and unregister change under the class lock, with no copy
     * and no lock here.
     */
    public ArrayList<IRunnableWithContext> getTask() {
        return mTask;
    }



    @Deprecated
    public JSONObject getConfigJsonObject() {
        // Builds a new JSONObject from the current config map on each call.
        return new JSONObject(mConfigMap);
    }

    public void setConfigMap(Map<String, Object> mConfigMap) {
        this.mConfigMap = mConfigMap;
    }

    public Map<String, Object> getConfigMap() {
        return this.mConfigMap;
    }

    public void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public void setPerformanceEventSave(PerformanceEventSave mPerformanceEventSave) {
        this.mPerformanceEventSave = mPerformanceEventSave;
    }

    public HomeBtnReceiver getReceiver() {
        return receiver;
    }

    /**
     * native 方法
     */
    public static native boolean nativeBuild(Context context, AppFactory manager);


    /**
     * 检查是否已用配置初始化，未初始化时抛出异常
     */
    public void checkConfiguration() {
        // Only mApfConfig is checked. Other fields, such as configManager, may still be null when
        // this passes.
        if (null == mApfConfig) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }

    /**
     * 获得初始化时的Task
     */
    public int acquireInitialTaskSep(String taskName){
        // Pairs with releaseInitailTaskSep, which hands an int back to the same
        // InitialTaskManager.
        return mInitialTaskManager.acquire(taskName);
    }


    public void releaseInitailTaskSep(int temp){
        mInitialTaskManager.releas(temp);
    }

    private void initializeConfig(AppFactoryConfig ac, List<ComponentEntry> componentEntries){

        // Goes through instance() instead of this, so on the current singleton it reads the JSON
        // factory set by setJsonFactory.
        mRouteMap = ProtocolUtils.parseRouteToRouteBean(AppFactory.instance().getJsonFactory());

        // 构建一个配置文件对象
        configManager = new ConfigManager(ac.context, "/pages/pages.json");

        // The component config is loaded only when entries are given. The service, widget and data
        // source configs load in every case.
        if (null != componentEntries) {
            configManager.initComponentConfig(componentEntries);
        }
        configManager.initServiceComponentConfig();
        configManager.initWidgetConfig();
        configManager.initDataSourceConfig();

        // The three page steps share one try. If initPageConfig throws, the attribute and agent
        // class steps are skipped, only a warning is logged, and the configs loaded above stay in
        // place.
        try {
            configManager.initPageConfig();
            configManager.initPageAttributes();
            configManager.initAgentClasses();
        } catch (Exception e) {
            Log.w(TAG, "初始化IConfigManager 中页面数据-----------------");
        }
    }


    /**
     * 开始初始化任务的计数
     */
    public void startInitialTaskCountdown(){
       // Starts the InitialTaskManager countdown over the tasks acquired so far.
       mInitialTaskManager.startCountdown();
    }

    /**
     * 设定初始化任务监听器
     */
    public void setInitialTaskListener(InitialTaskManager.IInitailTaskListener initialTaskListener){
        mInitialTaskManager.setInitialTaskListener(initialTaskListener);
    }

    public Context getCurrentActivityContext(){
        // Throws IllegalStateException before init, even though the lifecycle callbacks may
        // already be tracking activities.
        checkConfiguration();
        // The field is copied into a local first, so a lifecycle callback that replaces
        // mCurrentContext cannot change it between the null check and get().
        WeakReference<Activity> currentContext = mCurrentContext;
        return currentContext!=null?currentContext.get():null;
    }


    public boolean isAppOnBackground() {
        // Also true before any activity has started, since the counter starts at zero.
        return activityCount == 0;
    }

    public Executor getExecutor() {
        // Unlocked fast path. The lock is taken only while no executor exists, for example on
        // first use or after onDestroy.
        if(mDefaultTaskExecutor != null) {
            return mDefaultTaskExecutor;
        }
        synchronized (AppFactory.class) {
            if(mDefaultTaskExecutor == null) {
                // Built once with the fixed arguments 5 and 3 and the builder's default processing
                // type, and reused until onDestroy drops it.
                mDefaultTaskExecutor = DefaultConfigurationFactory.createExecutor(5, 3, AppFactoryConfig.Builder.DEFAULT_TASK_PROCESSING_TYPE);
            }
            return mDefaultTaskExecutor;
        }
    }


    /**
     * 注册主流程启动后执行的任务
     */
    public void registerTaskAfterMainProcessLaunch(IRunnableWithContext runnable) {
        // Null runnables are ignored. The class lock keeps additions from colliding with
        // unRegister and with the clearing in onDestroy.
        if (runnable == null) return;
        synchronized (AppFactory.class) {
            mTask.add(runnable);
        }
    }


    public void unRegisterTaskAfterMainProcessLaunch(IRunnableWithContext runnable) {
        if (runnable == null) return;
        synchronized (AppFactory.class) {
            mTask.remove(runnable);
        }
    }


    /**
     *设置可选参数
     *key="screenorientation" value="portrait"
     *key="transparentActivity"   value="true"
     */
    public void setOption(String key, Object value){
        // Example: setOption(null, v) stores v under the null key, which HashMap allows, but
        // getOption(null) returns null because of its empty-key check.
        if (buildOption == null ){
            buildOption = new HashMap<>();
        }
        buildOption.put(key, value);
    }

    /**
     *获取配置的可选参数
     */
    public Object getOption(String key){
        // Null is returned when no option was ever set, when the key is empty, or when the key is
        // absent.
        if (buildOption != null && !TextUtils.isEmpty(key)){
            return buildOption.get(key);
        }
        return null;
    }

    /**
     *获取所有配置的可选参数
     */
    public HashMap<String, Object> getBuildOption(){
        // The live map or null. Changes made by the caller show up in later getOption calls.
        return buildOption;
    }


    /**
     * 获取 activityLifecycle 的回调
     */
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks(){
        return mActivityLifecycleCallbacks;
    }



    /**
     * Runs under the same class lock as instance() and isInited(). Each step sits in one try, so
     * the first exception ends the reset: every later field keeps its old value, and the exception
     * is only logged. mApfConfig is dereferenced before anything is cleared, so this requires a
     * completed init. A completed reset clears mManager, so the next instance() call builds a new
     * object; this one keeps the fields below set to null.
     */
    public void onDestroy() {
        LogHandler.w(TAG, "AppFactory" + "  onDestroy 方法被调用--------------------------------");
        // 将AppFactory 恢复初始状态
        synchronized (AppFactory.class) {
            try {
                // The protocol manager gets its own onDestroy before the receiver and lifecycle
                // callbacks are unregistered.
                if (null != mProtocolManager) {
                    mProtocolManager.onDestroy();
                }
                // Context.unregisterReceiver throws IllegalArgumentException for a receiver that
                // is not registered. In that case the reset stops here and every later field keeps
                // its value.
                mApfConfig.getContext().unregisterReceiver(receiver);
                ((Application) mApfConfig.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
                mActivityLifecycleCallbacks = null;
                receiver = null;
                mProtocolManager = null;
                mApfConfig = null;
                country = null;
                lang = null;
                // Clearing the list before dropping it also empties it for any holder of the same
                // list object.
                if (componentEntries != null) {
                    componentEntries.clear();
                }
                componentEntries = null;
                mIGetAsertsStrategy = null;
                if(configManager != null){
                    configManager.onDestory();
                }
                configManager = null;
                // The data center comes from the data delegate. Only a DataCenterImp gets an
                // onDestroy call.
                if(mApfData != null){
                    IDataCenter dataCenter = mApfData.getDataCenter();
                    if (dataCenter != null && dataCenter instanceof DataCenterImp) {
                        ((DataCenterImp) dataCenter).onDestroy();
                    }
                }
                if (mPerformanceEventSave != null) {
                    mPerformanceEventSave.onDestroy();
                }
                // The weak reference is cleared and then dropped, so a stale activity cannot be
                // reached through it.
                if(mCurrentContext != null){
                    mCurrentContext.clear();
                }
                mCurrentContext = null;

                // The delegate's observer lists are cleared before the field is set to null.
                // getContainerActivityObserverList then fails on this instance.
                if(mApfSysNativeComponent != null){
                    ((ApfSysNativeComponentImp)mApfSysNativeComponent).clear();
                }
                mApfSysNativeComponent = null;
                // The executor is shut down when it supports it, and the reference is dropped. The
                // next getExecutor() call builds a fresh one.
                if(mDefaultTaskExecutor != null){
                    // ExecutorService.shutdown lets tasks already submitted run but accepts no new
                    // ones. A plain Executor is only dereferenced.
                    if (mDefaultTaskExecutor instanceof ExecutorService) {
                        ((ExecutorService) mDefaultTaskExecutor).shutdown();
                    }
                    mDefaultTaskExecutor = null;
                }
                // A new instance from instance() gets a new empty task list from the field
                // initializer.
                if(mTask != null){
                    mTask.clear();
                    mTask = null;
                }
                if(mRouteMap != null){
                    mRouteMap.clear();
                    mRouteMap = null;
                }
                if(buildOption != null){
                    buildOption.clear();
                    buildOption = null;
                }
                if(callbackList != null){
                    callbackList.clear();
                    callbackList = null;
                }

                mApfData = null;
                mApfApplication = null;
                mApfEvent = null;
                mApfComponent = null;
                mApfH5 = null;
                mInitialize = null;
                mApfJs = null;
                mApfPage = null;
                mApfProtocol = null;
                mApfOther = null;
                // The extend-business delegate gets its own onDestroy. The other delegates are
                // only set to null.
                if(mApfExtendBusiness != null){
                    mApfExtendBusiness.onDestroy();
                    mApfExtendBusiness = null;
                }
                // Static helpers are torn down as well, since they outlive this instance
                // otherwise.
                PrinterLogHelper.destroy();
                ProxyHelper.instance().onDestroy();
                // Cleared last, so a failure at any earlier step leaves the singleton in place for
                // later instance() calls.
                mManager = null;

            } catch (Exception e) {
                LogHandler.w(TAG, "onDestroy error " + e.getMessage());
            }
        }
    }

    /**
     * The live list, or null once onDestroy has run.
     */
    public List<IApplicationCallback> getApplicationCallback() {
        return callbackList;
    }


    public void addActivity(Activity activity) {
        // Recreates the list after removeActivity has set it to null on becoming empty.
        if(runActivitys == null){
            runActivitys = new ArrayList<>();
        }
        // A second add of the same activity is ignored, so each activity appears once.
        if(!runActivitys.contains(activity)){
            runActivitys.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if(runActivitys == null){
            return;
        }
        if(runActivitys.contains(activity)){
            runActivitys.remove(activity);
        }
        // Example: with one activity left, removing it leaves size 0 and the field becomes null.
        // getRunActivitySize still reports 0.
        if(runActivitys.size() == 0){
            runActivitys = null;
        }
    }

    /**
     * 结束所有Activity
     */
    public void removeAllActivities() {
        // With no tracked activities it only logs and returns.
        if(runActivitys == null || runActivitys.size() == 0){
            Logger.d(TAG, "removeAllActivities runActivitys is null");
            return;
        }

        for (Activity act : runActivitys) {
            if(act == null){
                continue;
            }
            // Activities already finishing are skipped, so finish is not called on them again.
            if(act.isFinishing()){
                continue;
            }
            act.finish();
            // Both transition animation resources are 0, so the closing activity is shown without
            // an animation.
            act.overridePendingTransition(0, 0);
        }
    }


    public int getRunActivitySize() {
        // A null list means no tracked activities, so 0 is returned instead of failing.
        if(runActivitys == null){
            return 0;
        }
        return runActivitys.size();
    }


    /**
     * 以下方法委托给PrivateMethodForAppFactory类
     */
    /**
     * 提醒被hack
     */
    private void alertHacked(){
        mPrivateMethodForAppFactory.alertHacked();
    }


    /**
     * 是否是正式环境
     */
    private boolean isEnvProduct(){
        return mPrivateMethodForAppFactory.isEnvProduct();
    }

    /**
     * 初始化事件管理器
     */
    private void initializeEventManeger(){
        // Builds a new event manager from the current mApfConfig and replaces any earlier one.
        mAppFactoryEventManger = new AppFactoryEventManger(mApfConfig);
    }

    /**
     * 初始化当前环境
     */
    private void initializeCurrentEvn(){
        mPrivateMethodForAppFactory.initializeCurrentEvn();
    }

    /**
     * 初始化资源目录
     */
    private void initializeResource(){
        mPrivateMethodForAppFactory.initializeResource();
    }

    /**
     * 初始化协议
     */
    private void initializeProtocol(){
        mPrivateMethodForAppFactory.initializeProtocol();
    }

    /**
     * 注册组件
     */
    private void registerComponent(){
        mPrivateMethodForAppFactory.registerComponent();
    }

    /**
     * 初始化或恢复App语言环境
     */
    private void initOrRecoverAppLanguage(){
        mPrivateMethodForAppFactory.initOrRecoverAppLanguage();
    }

    private boolean isAppBundleEnabled() {
        // Answered entirely by DynamicModuleUtils.
        return DynamicModuleUtils.isAppBundleEnabled();
    }

    public IJsonFactory getJsonFactory() {
        // Read by initializeConfig when it parses the route map.
        return mJsonFactory;
    }

    public void setJsonFactory(IJsonFactory iJsonFactory) {
        mJsonFactory = iJsonFactory;
    }

    /**
     * 自定义处理外部网站的WebView
     */
    public IExternalWebsiteHandler getExternalWebsiteHandler() {
        return mExternalWebsiteHandler;
    }

    public void setExternalWebsiteHandler(IExternalWebsiteHandler externalWebsiteHandler) {
        mExternalWebsiteHandler = externalWebsiteHandler;
    }

    /**
     * The raw field set by setAppLanguageType(String), null until then.
     */
    public String getmAppLanguageType() {
        return mAppLanguageType;
    }


    public void setAllHaveInit(Boolean haveInit){
        // Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
        allHaveInit = haveInit;
    }

    public IApfPrivate getApfPrivate(){
        return  mApfPrivate;
    }

    public Context getCurrentContainer(){
        // Goes through getCurrentActivityContext, so it throws before init and returns null while
        // no activity is resumed.
        Context currenContext = getCurrentActivityContext();
        // Returns the resumed activity only when it implements IContainerPageExtTwo. Any other
        // activity gives null.
        if(null != currenContext && currenContext instanceof IContainerPageExtTwo) {
            return currenContext;
        }
        return null;
    }

    public IConfigChangeObserver getConfigChangeObserver(){
        // The observer created with this instance, never replaced in the code shown.
        return mConfigChangeObserver;
    }
}
