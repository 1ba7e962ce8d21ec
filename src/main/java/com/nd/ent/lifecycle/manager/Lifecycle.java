package com.nd.ent.lifecycle.manager;

/**
 * The lifecycle of a page that listeners can follow.
 */
public interface Lifecycle {

    /**
     * A listener added to a started lifecycle gets onStart at once, one added to a destroyed
     * lifecycle gets onDestroy.
     */
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
