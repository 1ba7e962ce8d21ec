/*
 * Starts up and shuts down the answering modules: init prepares the CS wrapper and resets the
 * cache and state controller, and destroy resets only the latter two.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.hy.android.cs.wrap.CsWrapperManager;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 作业.考试通用组件逻辑总入口，在其中组织现有各个子模块的init和destroy
 *
 */
public class ExpCoreManager {
    private static final String TAG = "ExpCoreManager";

    private static boolean sInit;


    /**
     * The CS wrapper is given the application context first; then the shared cache is dropped and
     * the state controller is set up.
     */
    public static void init() {

        //init WrapperManager
        CsWrapperManager.init(AppContextUtil.getContext());

        ExpCacheManager.init();
        //刷新用户答题状态初始化
        ExpStateController.init();

    }

    /**
     * CsWrapperManager is left as it is here.
     */
    public static void destroy() {
        ExpCacheManager.destroy();
        ExpStateController.destroy();
    }

}
