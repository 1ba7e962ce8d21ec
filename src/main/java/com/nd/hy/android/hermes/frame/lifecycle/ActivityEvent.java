package com.nd.hy.android.hermes.frame.lifecycle;

/**
 * Activity 的生命周期事件, 用于把订阅绑定到页面生命周期
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
