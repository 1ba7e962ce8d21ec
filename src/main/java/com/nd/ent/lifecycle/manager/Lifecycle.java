package com.nd.ent.lifecycle.manager;

/**
 * 可以加入生命周期监听的对象
 */
public interface Lifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
