/*
 * Singleton that wraps every IQCLoader found by the service loader in a LoaderImp and starts,
 * syncs, toggles and stops them as a group. The loader list is filled lazily by
 * collectAllLoaderImps or startLoader, holds at most one wrapper per loader name, and is emptied
 * by stop. Switches coming from public calls run as Role.USER and switches coming from the server
 * check run as Role.SYSTEM, with the last disabled list remembered so that a repeated list causes
 * no work. sync uploads only from the main process and only for loaders that are legal and
 * running.
 */
package com.nd.pluto.apm;

import android.content.Context;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.PlutoApmLoaderBridge;
import com.nd.apm.utils.AppUtils;
import com.nd.apm.utils.CommonUtils;
import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.pluto.apm.loader.LoaderImp;
import com.nd.pluto.apm.loader.Role;
import com.nd.sdp.crashmonitor.CrashLoaderInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * QC 探子的管理者，必须精准的管理每一个探子的动向
 * 单例，负责对每一根神经的控制
 * 解决各个神经系统之间的神经错乱，配置不同的优先级，高优先级的可以覆盖低优先级的工作
 */
public enum QcLoaderManager {
    Instance;

    /**
     * Entries are unique by loader name, and lookups compare names with QCType.getValue().
     * Replaced by a new empty list in stop.
     */
    private List<LoaderImp> loaderImps = new ArrayList<>();// 内部使用的所有 qc loader，所有的loader 必须保证都是单例的

    /**
     * Holds the last disabled list that caused work; systemCheck stores the caller's list itself
     * here, not a copy.
     */
    private List<String> historyDisableList = new ArrayList<>();// 创建一个数组，保存历史的禁用队列，如果新的禁用队列与该队列相符，则不做任何操作

    /**
     * 收集所有能用的 loader
     */
    public void collectAllLoaderImps() {
        // Each call asks the service loader again; wrappers whose name is already in the list are
        // skipped, so repeated calls add only new loaders.
        Iterable<IQCLoader> iterable = ServiceLoaderUtils.getFromServiceLoader(IQCLoader.class);
        for (IQCLoader o : iterable) {
            // A crash loader cached earlier is used instead of the new service-loader instance, so
            // the crash loader the app created itself is the one that gets managed.
            if (o.getType() == QCType.CRASH && CrashLoaderInstance.INSTANCE.getCrashLoader() != null) {
                MafLog.log("QcLoaderManager CrashLoaderInstance already cache a instance");
                o = CrashLoaderInstance.INSTANCE.getCrashLoader();
            }
            boolean hasSameInstance = false;
            LoaderImp objLoaderImp = new LoaderImp(o);
            for (LoaderImp loaderImp : loaderImps) {
                if (loaderImp.getLoaderName().equals(objLoaderImp.getLoaderName())) hasSameInstance = true;
            }
            if (!hasSameInstance) loaderImps.add(objLoaderImp);
        }
    }

    /**
     * 通过 ServiceLoader 获取
     *
     * @param type 探针类型
     * @return 探针包装类
     */
    private LoaderImp getLoaderImp(QCType type) {
        // Returns a new wrapper for the first service-loader entry of the type, or null if there
        // is none; the cached crash loader and the existing list are not consulted here.
        Iterable<IQCLoader> iterable = ServiceLoaderUtils.getFromServiceLoader(IQCLoader.class);
        for (IQCLoader iqcLoader : iterable) {
            if (iqcLoader.getType() == type) return new LoaderImp(iqcLoader);
        }
        return null;
    }

    /**
     * 只开启所有的探子，并传递相应的开启策略：按照探子自身的限制来执行开启，全部的探子只做规定类型的开启工作
     *
     * @param context 全局上下文
     * @param bridge  桥接
     */
    protected void startAllLoader(Context context, ILoaderBridge bridge) {
        // Only an empty list triggers collection; once loaders exist, new service-loader entries
        // are not picked up here.
        if (CommonUtils.isEmpty(loaderImps)) collectAllLoaderImps();// 如果不为空的话，就直接获取即可
        if (CommonUtils.isEmpty(loaderImps)) {
            MafLog.log("QcLoaderManager start occur iqcLoaders is null");
        } else {
            // With no bridge or an empty config, nothing starts and the method returns silently.
            if (bridge == null || bridge.getPlutoApmConfig().isEmpty()) return;
            for (LoaderImp imp : loaderImps) {
                if (!imp.isRunning()) {
                    // Each loader is started in its own try, so one loader that throws is logged
                    // and the rest still start.
                    try {
                        MafLog.log(imp.getLoaderName() + " start ");
                        imp.start(context, bridge, Role.USER);
                    } catch (Exception e) {
                        MafLog.error(e.getMessage());
                    }
                } else {
                    MafLog.log(imp.getLoaderName() + " start , but it has already running ");
                }
            }
        }
    }

    /**
     * 开启单独的 loader 探子，主要用来给 PlutoApm 前单独开启的探针
     *
     * @param context 全局上下文
     * @param bridge  桥接
     * @param type    探子类型
     */
    @Deprecated
    public void startLoader(Context context, PlutoApmLoaderBridge bridge, QCType type) {
        if (QCType.CRASH == type) {
            LoaderImp crashLoader = null;
            // The loop does not stop at a match, so the last wrapper whose name matches the crash
            // type is used.
            for (LoaderImp loaderImp : loaderImps) {
                if (loaderImp.getLoaderName().equals(QCType.CRASH.getValue())) {
                    crashLoader = loaderImp;
                }
            }
            if (crashLoader == null) {
                crashLoader = getLoaderImp(QCType.CRASH);
                // Adding it here makes later collectAllLoaderImps calls skip the crash loader by
                // name.
                if (crashLoader != null) loaderImps.add(crashLoader);
            }
            if (crashLoader != null) {
                crashLoader.start(context, bridge, Role.USER);
            }
        }
    }

    /**
     * 给探子下发上传指令，使探针准备上传数据的动作
     *
     * @param context  全局上下文
     * @param bridge   桥接
     * @param strategy 上传策略
     */
    protected void sync(Context context, ILoaderBridge bridge, Strategy strategy) {
        if (CommonUtils.isEmpty(loaderImps)) {
            MafLog.error("QcLoaderManager sync occur iqcLoaders is null");
            return;
        }
        // Uploads are issued only from the main process; other processes only log.
        if (AppUtils.isMainProcess(context)) {
            if (bridge == null || bridge.getPlutoApmConfig().isEmpty()) return;
            for (LoaderImp imp : loaderImps) {
                // A loader is uploaded only when it is both legal and running; otherwise only a
                // log line is written.
                if (imp.isLegal()) {
                    if (imp.isRunning()) {
                        try {
                            MafLog.log(imp.getLoaderName() + " prepare sync in " + strategy.getState().name());
                            imp.upload(context, strategy);
                        } catch (Exception e) {
                            MafLog.error(e.getMessage());
                        }
                    } else {
                        MafLog.log(imp.getLoaderName() + " is closed , when load sync");
                    }
                } else {
                    MafLog.log(imp.getLoaderName() + " is legal , when load sync ");
                }
            }
        } else {
            MafLog.log("sync only in main process......");
        }
    }

    protected void stop(Context context) {
        if (!CommonUtils.isEmpty(loaderImps)) {
            for (LoaderImp imp : loaderImps) {
                try {
                    // Each loader is stopped as Role.USER in its own try, so one that throws does
                    // not keep the others from stopping.
                    imp.stop(context, Role.USER);
                    MafLog.log(imp.getLoaderName() + " stop ");
                } catch (Exception e) {
                    MafLog.error(e.getMessage());
                }
            }
            // Afterwards the field holds an empty list, so the loaders can be collected again.
            loaderImps.clear();
            loaderImps = new ArrayList<>();
        }
    }

    protected boolean disableBlock(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.BLOCK, false, role);
    }

    protected boolean enableBlock(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.BLOCK, true, role);
    }

    protected boolean disableLoadCost(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.LOADCOST, false, role);
    }

    protected boolean enableLoadCost(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.LOADCOST, true, role);
    }

    protected boolean disableNetwork(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.NETWORK, false, role);
    }

    protected boolean enableNetwork(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.NETWORK, true, role);
    }

    protected boolean disableCrash(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.CRASH, false, role);
    }

    protected boolean enableCrash(Context context, PlutoApmLoaderBridge bridge, Role role) {
        return setLoaderImp(context, bridge, QCType.CRASH, true, role);
    }

    /**
     * 设置具体loader的开启或者关闭
     *
     * @param context 全局上下文
     * @param bridge  桥接
     * @param type    类型 {@link QCType}
     * @param isStart true 开启，false 关闭
     * @param role    角色 {@link Role}
     * @return 开启或者关闭是否成功
     */
    private boolean setLoaderImp(Context context, PlutoApmLoaderBridge bridge, QCType type, boolean isStart, Role role) {
        // Only the first loader whose name matches the type's value is switched. The result is
        // false only when that start or stop throws, so a type with no loader in the list, for
        // example before any collection, still returns true.
        if (isStart) {
            for (LoaderImp imp : loaderImps) {
                if (imp.getLoaderName().equals(type.getValue())) {
                    try {
                        imp.start(context, bridge, role);
                    } catch (Exception e) {
                        MafLog.error(e.getMessage());
                        return false;
                    }
                    break;
                }
            }
        } else {
            for (LoaderImp imp : loaderImps) {
                if (imp.getLoaderName().equals(type.getValue())) {
                    try {
                        imp.stop(context, role);
                    } catch (Exception e) {
                        MafLog.error(e.getMessage());
                        return false;
                    }
                    break;
                }
            }
        }
        return true;
    }

    protected void systemCheck(Context context, ILoaderBridge bridge, List<String> disableList) {
        // An empty or missing list changes nothing and is not saved as history, so the next
        // non-empty list is always compared with the last non-empty one.
        if (CommonUtils.isEmpty(disableList)) {
            MafLog.log("disableList is empty");
            return;
        }
        // Both sides are compared as copies; when the new list equals the saved one, no loader is
        // touched.
        if (!CommonUtils.isEquals(new ArrayList<>(historyDisableList), new ArrayList<>(disableList))) {
            MafLog.log("disableList no match , start systemCheck");
            historyDisableList = disableList;
            if (loaderImps != null) {
                for (LoaderImp loaderImp : loaderImps) {
                    // A frequency of zero means the name is absent, so the loader is allowed and
                    // is started as Role.SYSTEM if it is not running. For example, if the list
                    // holds only the crash loader's name, the crash loader is stopped if running
                    // and every other loader is started.
                    if (Collections.frequency(disableList, loaderImp.getLoaderName()) <= 0) {//只要disableList中有该元素，则认为触犯了系统
                        if (!loaderImp.isRunning()) {
                            try {
                                MafLog.log("system check -> " + loaderImp.getLoaderName() + " start ");
                                loaderImp.start(context, bridge, Role.SYSTEM);
                            } catch (Exception e) {
                                MafLog.error(e.getMessage());
                            }
                        } else {
                            MafLog.log("system check -> " + loaderImp.getLoaderName() + " has ready running");
                        }
                    } else {
                        if (loaderImp.isRunning()) {
                            try {
                                MafLog.log("system check -> " + loaderImp.getLoaderName() + " stop ");
                                // Only running loaders are stopped; a disabled loader that is
                                // already stopped needs no call.
                                loaderImp.stop(context, Role.SYSTEM);
                            } catch (Exception e) {
                                MafLog.error(e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }
}
