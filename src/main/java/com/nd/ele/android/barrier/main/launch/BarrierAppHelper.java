/*
 * Holds one lazily created BarrierAppHelper, which BarrierLaunchHelper creates at component init
 * and destroys at teardown; its own lifecycle hooks add nothing.
 */
package com.nd.ele.android.barrier.main.launch;

import com.nd.hy.android.hermes.frame.HermesAppHelper;

/**
 * 通闯关后台助手
 */
class BarrierAppHelper extends HermesAppHelper {

    /** 静态单例 */
    public static BarrierAppHelper mInstance;

    /**
     * 获取单例对象
     *
     * @return 单例对象实例
     */
    public static BarrierAppHelper getInstance() {
        // The outer check skips locking once built; the inner check stops two threads that both
        // saw null from creating two instances.
        if (mInstance == null) {
            synchronized (BarrierAppHelper.class) {
                if (mInstance == null) {
                    mInstance = new BarrierAppHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected void afterCreate() {

    }

    @Override
    protected void onDestroy() {

    }
}
