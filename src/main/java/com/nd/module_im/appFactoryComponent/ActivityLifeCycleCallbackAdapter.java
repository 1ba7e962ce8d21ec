package com.nd.module_im.appFactoryComponent;

import com.nd.hy.android.plugin.frame.utils.front.EmptyActivityLifecycleCallbacks;

/**
 * Activity生命周期回调的空实现，子类只覆盖关心的回调（即插件框架的空实现）
 */
public class ActivityLifeCycleCallbackAdapter extends EmptyActivityLifecycleCallbacks {
}
