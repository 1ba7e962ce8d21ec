/*
 * Builds a lazily initialized component on demand. It resolves a component id to its
 * ComponentEntry, creates an instance, registers it with the "cmp" ComponentManager and runs its
 * init lifecycle on the main thread. At each stage the manager is asked first through
 * getInitComponent, and any instance it returns is used instead of building a new one. A caller on
 * a worker thread locks the entry, posts the work to the UI handler and waits up to 30 seconds on
 * a latch. The async hooks and loginEvent are handed to config.mTaskExecutor and are not awaited.
 */
package com.nd.smartcan.appfactory.lazyInit;

import android.os.Looper;
import android.util.Log;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.PrivateMethodForAppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfAnnotationUtils;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 组件延迟加载构造器
 */
public class LazyInitComponentBuilder {
    private static final String TAG = "LazyInitComponent"; // 组件延迟加载日志TAG

    /**
     * Compared with entry.getCreateTime() in getLazyComponent. The inheritance warning is logged
     * only for entries whose create time is strictly greater than this value.
     */
    private static final long EXPIRED_TIME = 20181101; // 创建时间不晚于此值的组件不做继承关系的检查

    /**
     * 组件初始化（内部调用）
     *
     * @param mComId 组件id
     */
    static LazyComponentBase initComponent(String mComId) {

        // A null or empty id returns null before the manager or the entry list is touched.
        if (ProtocolUtils.isEmpty(mComId)) {
            Log.w(TAG, "传入的组件id为空.");
            return null;
        }

        // 缓存中存有，直接返回
        LazyComponentBase component = getInitComponent(mComId);
        // A non-null result from the manager means the component is already registered, so no new
        // instance is created.
        if (component != null) {
            return component;
        }

        List<ComponentEntry> components = AppFactory.instance().getComponentEntries();

        if (LazyInitUtils.isListEmpty(components)) {
            Log.w(TAG, "组件列表为空.");
            return null;
        }

        // This is a linear scan on the id built from namespace and name. If several entries share
        // an id, only the first is ever initialized.
        for (ComponentEntry entry : components) {
            String currentComId = ProtocolUtils.getComId(entry.mNamespace, entry.mName);
            if (mComId.equals(currentComId)) {
                return initComponent(entry);
            }
        }

        // No entry matches the id, so nothing is built and null is returned.
        return null;
    }

    /**
     * 组件初始化（内部调用）
     *
     * 需要获取组件实例时，判断如果未加载，则进行加载。
     */
    private static LazyComponentBase initComponent(ComponentEntry entry) {

        // 判断组件ComponentEntry 如果为null,打印LOG
        if (entry == null) {
            Logger.w(TAG, "传入的initComponent entry 为空, 没有需要懒加载的组件.");
            return null;
        }

        String mComId = ProtocolUtils.getComId(entry.mNamespace, entry.mName);
        // The cache is checked again here because this overload is also reached directly with an
        // entry, not only through the id lookup above.
        LazyComponentBase component = getInitComponent(mComId);
        if (component != null) {
            return component;
        }
        // getLazyComponent creates a fresh instance on every call. If another thread registers
        // first, the worker-thread branch below returns the registered instance and this one is
        // dropped.
        LazyComponentBase lazyComponent = getLazyComponent(entry);

        return initComponent(lazyComponent, mComId, entry);
    }

    /**
     * 组件初始化（内部调用）
     *
     * 需要获取组件实例时，判断如果未加载，则进行加载。
     */
    private static LazyComponentBase initComponent(final LazyComponentBase component, final String mComId, final ComponentEntry entry) {

        // 判断组件如果为null,打印LOG
        if (component == null) {
            Logger.w(TAG, "传入的initComponent entry 为空, 没有需要懒加载的组件.");
            return null;
        }

        // 判断组件ID 如果为空,打印LOG
        if (mComId == null || mComId.trim().isEmpty()) {
            Logger.w(TAG, "传入的mComId 为空, 没有需要懒加载的组件.");
            return null;
        }

        // 获取应用工厂的配置
        final AppFactoryConfig config = AppFactory.instance().getApfConfig();
        if (config == null) {
            Logger.w(TAG, "获取到的ApfConfig 为null, 终止组件懒加载模块.");
            return null; // 获取为空
        }

        // On the main thread no lock is taken and init runs inline. The posted Runnable in the
        // other branch therefore re-checks the cache, in case a main-thread caller registered the
        // component in the meantime.
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) { // 当前是否是主线程
            // 缓存中存有，直接返回
            LazyComponentBase lazyComponentInstance = getInitComponent(mComId);
            if (lazyComponentInstance != null) {
                return lazyComponentInstance;
            } else {
                Logger.i(TAG, "触发组件懒加载, 组件id : " + mComId);

                // 如果任务初始化，并且任务未初始化，则先初始化埋点任务
                LazyComTrackMgr.getInstance().tryToAnalyze(mComId);
                // The same instance is returned whether or not the init steps succeeded, because
                // the four-argument initComponent catches and logs its own exceptions.
                initComponent(mComId, component, config);
                return component;
            }
        } else { // 在工作线程的处理
            // Locking on the entry makes worker threads that ask for the same component go through
            // one at a time. The second one sees the first one's registration at the re-check
            // below.
            synchronized (entry) { // 多线程要控制，防止与通知的起冲突
                LazyComponentBase lazyComponentInstance = getInitComponent(mComId);
                if (lazyComponentInstance != null) {
                    Logger.i(TAG, "initComponent: com inited-1, skip. comid=" + mComId);
                    return lazyComponentInstance;
                }

                Logger.i(TAG, "触发组件懒加载, 组件id : " + mComId);
                // 如果任务初始化，并且任务未初始化，则先初始化埋点任务
                LazyComTrackMgr.getInstance().tryToAnalyze(mComId);

                Log.i(TAG, "当前线程不是主线程,故回到主线程执行组件懒加载");
                final long startTime = System.currentTimeMillis();
                // The count is 1, and the Runnable counts it down on both of its paths: already
                // initialized and freshly initialized.
                final CountDownLatch latch = new CountDownLatch(1);
                // Posting to the UI handler keeps the actual lifecycle calls on the main thread
                // even when the request comes from a worker.
                AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        // 缓存中存有，直接返回
                        LazyComponentBase lazyComponentInstance = getInitComponent(mComId);
                        if (lazyComponentInstance != null) {
                            Logger.i(TAG, "组件已经初始化了. comId=" + mComId);
                            latch.countDown();
                            return;
                        }
                        long tInit = System.currentTimeMillis();
                        initComponent(mComId, component, config);

                        Log.i(TAG, mComId + " 在主线程初始化完毕，耗时：" + (System.currentTimeMillis() - tInit));
                        latch.countDown();

                    }
                });

                // The boolean from await is ignored. A timeout or an interruption falls through to
                // the same lookup, which can be null if the posted task has not run yet.
                try {
                    // 最多等待30秒
                    latch.await(30 * 1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger.e(TAG, mComId + "组件超时30秒,catch InterruptedException : " + e.getMessage());
                }
                long tTotal = System.currentTimeMillis() - startTime;
                Log.i(TAG, mComId + " 回到工作线程，本次初始化共耗时：" + tTotal);
                Log.i(TAG, "组件懒加载完成, 组件id : " + mComId);
                // The result comes from the manager, not from the local instance, so a lost race
                // returns whatever the manager holds.
                return getInitComponent(mComId);
            }
        }
    }

    /**
     * 组件初始化
     * 具体初始化方法
     *
     * @param mComId 组件id
     * @param component 组件对象
     * @param config 应用工厂配置
     */
    private static void initComponent(String mComId, final LazyComponentBase component,
                                      final AppFactoryConfig config) {

        // Any exception stops the remaining steps and is only logged. Steps that already ran, such
        // as registration, are not undone.
        try {

            // 调用组件的初始化方法
            component.setContext(AppFactory.instance().getApplicationContext());
            // Context and id must be set first, because injectApfEvent reads them back through
            // getContext and getId.
            component.setId(mComId);
            // 注入apf事件
            ApfAnnotationUtils.injectApfEvent(component.getContext(), component.getId(), component);

            // 注册组件base
            registerLazyComponent(mComId, component);

            // The property source is attached after registration and before any lifecycle call, so
            // onInit can already read its configuration.
            component.setPropertySource(AppFactory.instance().getConfigManager()
                .getComponentConfigBean(mComId));

            // Only ComponentBase subclasses receive onInit, afterInit and the async hooks. A plain
            // LazyComponentBase gets only setup, registration, properties and the login step.
            if (component instanceof ComponentBase) {
                final ComponentBase componentBase = (ComponentBase) component;
                // The start time is kept as a millisecond string because that is the form
                // saveOnInitStatics passes to ProtocolUtils.getPerInfo.
                String startTime = System.currentTimeMillis() + "";
                // This only schedules beforeInitByAsyn, so it may still be running while onInit
                // executes.
                beforeInitByAsync(config, componentBase); // 触发beforeInitByAsyn接口方法
                componentBase.onInit();
                if (componentBase.enableInitWithBlock()) { // 是否有重写这个方法，有的话则执行initWithBlock()
                    initWithBlock(config, componentBase); // 触发initWithBlock接口方法
                }
                // The onInit timing covers the scheduling calls and onInit itself, not the work
                // done on the executor.
                saveOnInitStatics(mComId, startTime);
                // The start time is reset so the afterInit figure excludes the onInit phase.
                startTime = System.currentTimeMillis() + "";
                componentBase.afterInit();
                saveAfterInitStatics(mComId, startTime);
                afterInitByAsync(config, componentBase); // 触发afterInitByAsyn接口方法
            }

            // 登录之后处理loginEvent()
            dealWithLoginEvent(config, component);
        } catch (Exception e) {
            Logger.e(TAG, mComId + " LazyInitComponentBuilder.initComponent() 发生异常:" + e.getMessage());
        }
    }

    /**
     * 组件的方法beforeInitByAsyn调用
     *
     * @param config 应用工厂配置
     * @param component 组件对象
     */
    @Deprecated
    private static void beforeInitByAsync(AppFactoryConfig config, final ComponentBase component) {
        if (config != null && component != null) {

            final String key = component.getId();
            // The hook is submitted only when the component class overrides it. Otherwise nothing
            // reaches the executor.
            boolean isOverWriteMethod = ProtocolUtils.isOverrideComponentBase(component.getClass(), "beforeInitByAsyn");
            Logger.i(TAG, key + "  beforeInitByAsyn 是否有被重写 " + isOverWriteMethod);
            if (!isOverWriteMethod) {
                return;
            }
            try {
                Logger.i(TAG, key + "  组件开始执行 beforeInitByAsyn---------begin--------");
                // The work is not awaited, so the "end" log below means the task was submitted,
                // not that it finished.
                config.mTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        component.beforeInitByAsyn();
                    }
                });
                Logger.i(TAG, key + "  组件开始执行 beforeInitByAsyn---------end--------");
            } catch (Exception e) {
                // Only failures in submitting the task are caught here. Exceptions thrown inside
                // run occur on the executor thread.
                Logger.w(TAG, "beforeInitialize error the key is " + key + " the error message is " + e.getMessage());
            }
        }
    }

    /**
     * 组件的方法initWithBlock调用
     *
     * @param config 应用工厂配置
     * @param component 组件对象
     */
    @Deprecated
    private static void initWithBlock(AppFactoryConfig config, final ComponentBase component) {
        if (config != null && component != null) {

            final String key = component.getId();
            // No override check is done here; the caller gates this call on enableInitWithBlock().
            // The acquired task slot must be released exactly once.
            final int taskFlag = AppFactory.instance().acquireInitialTaskSep(key);

            try {
                Logger.i(TAG, key + "  组件开始执行 initWithBlock---------begin--------");
                config.mTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            component.initWithBlock();
                        } finally {
                            // The finally block releases the slot even when initWithBlock throws.
                            AppFactory.instance().releaseInitailTaskSep(taskFlag);
                        }
                    }
                });
                Logger.i(TAG, key + "  组件开始执行 initWithBlock---------end--------");
            } catch (Exception e) {
                Logger.w(TAG, "initWithBlock error the key is " + key + " the error message is " + e.getMessage());
                // The task slot is released after initWithBlock finishes, or here when execute throws.
                AppFactory.instance().releaseInitailTaskSep(taskFlag);
            }
        }
    }

    /**
     * 组件的方法afterInitByAsyn调用
     *
     * @param config 应用工厂配置
     * @param component 组件对象
     */
    @Deprecated
    private static void afterInitByAsync(AppFactoryConfig config, final ComponentBase component) {
        if (config != null && component != null) {

            final String key = component.getId();
            // This uses the same override check as the before-hook; without an override the method
            // returns before submitting anything.
            boolean isOverWriteMethod = ProtocolUtils.isOverrideComponentBase(component.getClass(), "afterInitByAsyn");
            Logger.i(TAG, key + "  afterInitByAsyn 是否有被重写 " + isOverWriteMethod);
            if (!isOverWriteMethod) {
                return;
            }

            try {
                Logger.i(TAG, key + "  组件开始执行 afterInitByAsync---------begin--------");
                // The task is submitted after afterInit has returned, but it is not awaited.
                config.mTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        component.afterInitByAsyn();
                    }
                });
                Logger.i(TAG, key + "  组件开始执行 afterInitByAsync---------end--------");
            } catch (Exception e) {
                Logger.w(TAG, "afterInitByAsync error the key is " + key + " the error message is " + e.getMessage());
            }
        }
    }

    /**
     * 组件登录处理
     * 在组件初始化和afterInit方法之后执行。
     *
     * @param config 应用工厂配置
     * @param component 组件对象
     */
    private static void dealWithLoginEvent(AppFactoryConfig config, final LazyComponentBase component) {
        // 传入的参数为空，不执行
        if (config == null || component == null) {
            return;
        }

        // The login and state checks happen before submission and again inside the task, because
        // login state and the marker can change before the executor runs it.
        if (!MemberWrapper.instance().isLogin()) { // 未登录，不用执行loginEvent()
            Logger.i(TAG, "用户还未登录，不用执行loginEvent()");
            return;
        }

        // The state "{apf_is_login_called}" is the per-component marker that loginEvent has
        // already been delivered.
        if (component.isStateExist("{apf_is_login_called}")) { // 组件已经执行loginEvent 了，不要重复做
            Logger.i(TAG, "组件已执行过loginEvent()");
            return;
        }

        final String key = component.getId();
        // The login parameters are read once here and captured by the task. An empty or null value
        // means no login event has been recorded yet.
        final MapScriptable param = ((ComponentManager) AppFactory.instance().getProtocolManager()
                .getProtocol("cmp")).getLoginEventParam();

        if (param == null || param.isEmpty()) {
            Logger.i(TAG, "登录事件暂未执行，不用执行loginEvent()");
            return;
        }
        try {
            Logger.i(TAG, key + "  组件开始执行 loginEvent---------begin--------");
            config.mTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!MemberWrapper.instance().isLogin()) { // 未登录，不用执行loginEvent()
                        Logger.i(TAG, "用户还未登录，不用执行loginEvent()");
                        return;
                    }

                    // 组件已经执行过loginEvent，不再重复执行
                    if (component.isStateExist("{apf_is_login_called}")) {
                        Logger.i(TAG, "组件已执行过loginEvent()");
                        return;
                    }

                    // 参数为空，不执行
                    if (param == null || param.isEmpty()) {
                        Logger.i(TAG, "登录事件暂未执行，不用执行loginEvent()");
                        return;
                    }

                    // The marker is added before loginEvent is called, so it stays set even if
                    // loginEvent throws, and a later call skips the component.
                    component.addState("{apf_is_login_called}");
                    component.loginEvent(param);
                }
            });
            Logger.i(TAG, key + "  组件开始执行 loginEvent---------end--------");
        } catch (Exception e) {
            Logger.w(TAG, "loginEvent error the key is " + key + " the error message is " + e.getMessage());
        }
    }

    private static void saveOnInitStatics(String key, String startTime) {
        // Timings are recorded only while ComponentManager.isInitFinished is false, and only when
        // key and startTime are non-null.
        if (key != null && startTime != null && !ComponentManager.isInitFinished) {
            DataCollection.stopMethodTracing(AppFactory.instance().getApplicationContext(),
                    "appFactoryPerformance", "onInit", ProtocolUtils.getPerInfo("onInit", key, false, startTime));
        }

    }

    private static void saveAfterInitStatics(String key, String startTime) {
        // This follows the same rule as saveOnInitStatics but records the "afterInit" phase.
        if (key != null && startTime != null && !ComponentManager.isInitFinished) {
            DataCollection.stopMethodTracing(AppFactory.instance().getApplicationContext(),
                    "appFactoryPerformance", "afterInit", ProtocolUtils.getPerInfo("afterInit", key, false, startTime));
        }

    }

    private static LazyComponentBase getLazyComponent(ComponentEntry entry) {
        String mComId = ProtocolUtils.getComId(entry.mNamespace, entry.mName);
        // The instance is created from entry.mEntryClass under the computed id. The result may be
        // null, and the callers check for that.
        LazyComponentBase lazyComponent = new PrivateMethodForAppFactory().getLazyComponentInstance(mComId, entry.mEntryClass);

        // The instanceof test already excludes null. A match only logs an error, and the instance
        // is still returned and initialized normally.
        if (lazyComponent != null && lazyComponent instanceof ComponentBase
                && entry.getCreateTime() > EXPIRED_TIME) {
            Logger.e(TAG, ProtocolUtils.getComId(entry.mNamespace, entry.mName)
                    + "违规:"
                    + entry.mEntryClass
                    + "应该继承自 LazyComponentBase,应用工厂将不为此类的组件提供生命周期，从而约束业务方把一些类似第三方类库初始化的工作放到可以随时启用的地方。");
        }

        return lazyComponent;
    }

    /**
     * 注册LazyComponent
     *
     * @param comId 组件id
     * @param base 组件实例
     * @return true 成功 , false 失败
     */
    private static boolean registerLazyComponent(String comId, LazyComponentBase base) {

        // This assumes the "cmp" protocol is a ComponentManager. A ClassCastException here is
        // caught by the surrounding try in initComponent.
        ComponentManager manager = (ComponentManager) AppFactory.instance().getProtocolManager()
                .getProtocol("cmp");
        // The boolean result is ignored by initComponent.
        return manager.registerLazyComponent(comId, base);
    }

    /**
     * 从组件管理中获取组件实例，但状态为未启用
     * @param comId 组件id
     * @return 组件实例，获取失败时为null
     */
    private static LazyComponentBase getInitComponent(String comId) {
        LazyComponentBase initComponent = null;
        // Any exception from the manager lookup yields null. Callers treat that as "not
        // registered" and go on to build a new instance.
        try {
            initComponent = ((ComponentManager) AppFactory.instance().getProtocolManager()
                    .getProtocol("cmp")).getAllComponentBaseWithoutInit(comId);
        } catch (Exception e) {
            ExceptionUtils.logException(e);
        }
        return initComponent;
    }

}
