/*
 * Serves business modules in three ways. It passes login events to the configured skin handler. It
 * looks up components by alias through the component protocol held by the protocol manager. It
 * runs the startup tasks registered with AppFactory. getComponent narrows the lazy lookup to
 * ComponentBase instances, so both lookups share one path through checkConfiguration, the protocol
 * manager and the ComponentManager. callTask hands each registered task to the configured task
 * executor, then blocks the caller until every task has finished and reports how long the whole
 * batch took.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.businessInterface.IRunnableWithContext;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfOther;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * AF 对业务方的操作接口实现类
 */
public class ApfOtherImp implements IApfOther {

    /**
     * TAG
     */
    private final String TAG = "IApfOtherImp";


    @Override
    public void afterLogin(long uid, Object object) {
        // A missing config or a missing skin handler makes the login notification a silent no-op.
        AppFactoryConfig appFactoryConfig = AppFactory.instance().getApfConfig();
        if (appFactoryConfig == null || appFactoryConfig.skinHandler == null) {
            return;
        }
        appFactoryConfig.skinHandler.afterLogin(uid, object);
    }

    /**
     * 根据组件的名称获取组件
     *
     * @param component_alias 组件名称
     * @return 组件，不存在或不是ComponentBase时为null
     */
    @Override
    @Deprecated
    public ComponentBase getComponent(String component_alias) {

        // Delegates to the lazy lookup. Any LazyComponentBase that is not also a ComponentBase
        // yields null here, so callers of this method only ever receive ComponentBase instances.
        LazyComponentBase componentBase = getLazyComponentBase(component_alias);
        if(componentBase!=null && componentBase instanceof ComponentBase){
            return (ComponentBase) componentBase;
        }
        return null;
    }

    /**
     * 同步根据组件的名称获取组件
     * @param component_alias 组件名称
     * @return 组件，不存在时为null
     */
    @Override
    public LazyComponentBase getLazyComponentBase(String component_alias){
        // Configuration is checked before the protocol manager is read, as in the other lookups of
        // these classes.
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "ProtocolManager i null");
            return null;
        }

        // Null and empty aliases both return null without reaching the component manager.
        if (TextUtils.isEmpty(component_alias)) {
            return null;
        }

        // Components are resolved through the protocol registered under "cmp". Only a
        // ComponentManager answers alias lookups, so any other protocol type yields null.
        IResourceProtocol component_protocol = protocolManager.getProtocol("cmp");
        if (component_protocol == null) {
            return null;
        }

        if (component_protocol instanceof ComponentManager) {

            ComponentManager componentManager = (ComponentManager) component_protocol;
            return componentManager.getLazyComponentBase(component_alias);
        } else {
            return null;
        }
    }

    /**
     * 调用自启动模块的任务
     */
    @Override
    public void callTask(Context Context) {
        if (Context == null) {
            Logger.w(TAG, "context is null ");
            return;
        }

        final AppFactoryConfig apfConfig = AppFactory.instance().getApfConfig();
        final ArrayList<IRunnableWithContext> task = AppFactory.instance().getTask();
        // A null task list or a null config aborts before any task runs.
        if (task == null) {
            Logger.w(TAG, "AppFactory.instance().getTask() is null ");
            return;
        }
        if (apfConfig == null) {
            Logger.w(TAG, "apfConfig is null ");
            return;
        }

        /**********************************调用自定义任务**********************************/
        if (Context instanceof Activity) {// 只在闪屏界面调用任务
            // Tasks run only when the context is an Activity whose class name contains
            // SplashActivity. Any other context returns without running anything.
            if (Context.getClass().getName().contains("SplashActivity")) {
                // Locking on AppFactory.class serialises concurrent calls, so two calls cannot run
                // the task list at the same time.
                synchronized (AppFactory.class) {
                    int taskNum = task.size();
                    if (taskNum > 0) {
                        long taskBeginTime = System.currentTimeMillis();
                        // There is one latch count per task, and each runnable counts down in
                        // finally. The latch therefore reaches zero even when a task throws. For
                        // example, three tasks with one failing still release await once all three
                        // have finished.
                        final CountDownLatch countDownLatch = new CountDownLatch(taskNum);
                        // Tasks receive the application context rather than the Activity.
                        final Context appContext = Context.getApplicationContext();
                        for (int i = 0; i < taskNum; i++) {
                            // 子线程不能直接使用循环变量，因此先取出任务
                            final IRunnableWithContext runTask = task.get(i);
                            apfConfig.mTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        System.currentTimeMillis();

                                        runTask.call(appContext);

                                    } catch (Exception ex) {
                                        // A failing task is logged with its class name and does
                                        // not stop the other tasks.
                                        Logger.w(TAG, " callTask 调用异常" + runTask.getClass().getName() + "-------------------" + ex.getMessage());
                                    } finally {
                                        countDownLatch.countDown();
                                    }

                                }
                            });

                        }

                        try {
                            // Blocks the calling thread until every task has counted down. On
                            // interruption the wait ends early and the timing is still reported.
                            countDownLatch.await();
                        } catch (InterruptedException ex) {
                            Logger.w(TAG, " callTask countDownLatch.await() -------------------" + ex.getMessage());
                        }
                        // taskBeginTime is reused to hold the elapsed milliseconds of the whole
                        // batch. For example, a start of 1000 and an end of 1450 gives 450, which
                        // is logged and passed to DataCollection.
                        taskBeginTime = System.currentTimeMillis() - taskBeginTime;
                        Logger.d(TAG, "callTask  总的调用耗时 " + taskBeginTime);
                        DataCollection.stopMethodTracing(Context, "appFactoryPerformance", "app_life_timebusiness_all_just_one", "" + taskBeginTime);

                    }
                }
            }
        }

    }
}
