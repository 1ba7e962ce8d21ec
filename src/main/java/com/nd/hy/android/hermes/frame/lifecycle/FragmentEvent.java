package com.nd.hy.android.hermes.frame.lifecycle;

/**
 * Fragment 的生命周期事件, 用于把订阅绑定到页面生命周期
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
