package com.nd.hy.android.plugin.frame.core.base;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.delegate.Transaction;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 插件基类: 持有插件上下文、插件条目和显示/隐藏事务
 */
public abstract class BasePlugin {

    private final PluginContext mPluginContext;
    private final PluginEntry mPluginEntry;
    private Transaction mTransaction;

    public BasePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        mPluginContext = pluginContext;
        mPluginEntry = pluginEntry;
    }

    public PluginContext getPluginContext() {
        return mPluginContext;
    }

    public PluginEntry getPluginEntry() {
        return mPluginEntry;
    }

    /**
     * 插件标识, 即条目的 id; 也是插件 Fragment 的 tag
     */
    public String getId() {
        return mPluginEntry.id;
    }

    /**
     * 所属插件应用的标识
     */
    public String getAppId() {
        return mPluginContext.getAppId();
    }

    public void setTransaction(Transaction transaction) {
        mTransaction = transaction;
    }

    public Transaction getTransaction() {
        return mTransaction;
    }
}
