package com.nd.hy.android.plugin.frame.core;

import com.nd.hy.android.plugin.frame.PluginApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 正在运行的插件应用, 按应用标识登记; 插件 Fragment 通过它找回自己的插件
 */
public class PluginServices {

    private static final PluginServices INSTANCE = new PluginServices();

    private final Map<String, PluginApplication> mApplications = new HashMap<>();

    public static PluginServices getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String appId, PluginApplication application) {
        mApplications.put(appId, application);
    }

    public synchronized void unregister(String appId) {
        mApplications.remove(appId);
    }

    /**
     * @return 应用未登记(未启动或已停止)时为 null
     */
    public synchronized PluginApplication getPluginApplication(String appId) {
        return mApplications.get(appId);
    }
}
