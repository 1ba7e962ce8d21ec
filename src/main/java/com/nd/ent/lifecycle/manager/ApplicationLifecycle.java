package com.nd.ent.lifecycle.manager;

/**
 * 应用的生命周期：加入即视为已开始，不会停止或销毁
 */
class ApplicationLifecycle implements Lifecycle {
    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        // Nothing to do, the application lifecycle holds no listener.
    }
}
