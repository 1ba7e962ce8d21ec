/*
 * Registry that maps protocol names to IResourceProtocol handlers and drives their lifecycle.
 * Handlers are added with addProtocol; initialize, reset, afterBuild and onDestroy then walk a
 * sorted snapshot of the names and catch and log each handler's exception, so one failure does not
 * stop the rest. ComponentManager handlers receive extra calls: initialize without arguments,
 * reset and afterBuild. initialize runs only once until onDestroy, which destroys every handler,
 * empties the registry and clears the flag.
 */
package com.nd.smartcan.appfactory.vm;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProtocolManager {

    private static final String TAG = "ProtocolManager";

    /**
     * True after initialize has run; onDestroy sets it back so a later initialize runs again.
     */
    private boolean haveInitialize = false;

    /**
     * Handlers keyed by protocol name; addProtocol never stores null values, and the map itself is
     * the lock for writes and key snapshots.
     */
    private Map<String, IResourceProtocol> mProtocols = new HashMap<String, IResourceProtocol>();

    private AppFactoryConfig mConfiguration;

    public ProtocolManager(AppFactoryConfig configuration) {
        mConfiguration = configuration;
    }

    /**
     * 添加协议
     * 
     * @param protocol 协议
     * @param protocolManager 协议管理器
     * @return 添加结果，true表示成功，false表示失败
     */
    public boolean addProtocol(String protocol, IResourceProtocol protocolManager) {
        // Locks the protocol map, as getAllKeys does. The first registration for a name
        // wins, later ones and null handlers return false.
        synchronized (mProtocols) {
            // 协议已存在，添加失败
            if (mProtocols.containsKey(protocol)) {
                return false;
            }
            if (protocolManager == null) {
                return false;
            }
            mProtocols.put(protocol, protocolManager);
        }
        return true;
    }

    /**
     * 根据协议获取组件管理
     * 
     * @param protocol 协议
     * @return 返回组件管理。没有的话为null.
     */
    public IResourceProtocol getProtocol(String protocol) {
        // Returns null for a name that was never registered.
        return mProtocols.get(protocol);
    }

    /**
     * 根据key判断组件管理是否存在
     * 
     * @param key
     * @return 是否存在
     */
    public boolean existProtocol(String key) {
        // Because addProtocol rejects null handlers, this is true exactly for registered names.
        return mProtocols.get(key) != null;
    }

    /**
     * 初始化所有协议
     * 
     * @param componentList 组件对象
     * @param extendConfig 扩展配置
     */
    public void initialize(List<ComponentEntry> componentList, Map<String, Object> extendConfig) {
        // The flag is set even when nothing is registered, so a second call does nothing until
        // onDestroy, and handlers added after the first call are not initialized by it.
        if (!haveInitialize) {
            List<String> keys = getAllKeys();
            if (keys != null && !keys.isEmpty() && mProtocols != null) {
                for (String key : keys) {
                    // Each handler runs inside its own try, so an exception in one is logged and
                    // the loop goes on with the next name.
                    try {
                        IResourceProtocol protocol = mProtocols.get(key);
                        if (protocol != null) {
                            // ComponentManager handlers get their own initialize first, then every
                            // handler gets initialize with the extended configuration.
                            if (protocol instanceof ComponentManager) {
                                // 开启组件初始化
                                ((ComponentManager) protocol).initialize();
                            }
                            protocol.initialize(extendConfig);
                        } else {
                            Log.d(TAG, "initialize IResourceProtocol is null key is " + key);
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, "initialize IResourceProtocol error key is " + key
                                + " the error message is " + ex.getMessage());
                    }
                }
            }
            haveInitialize = true;
        }
    }

    /**
     * 获取所有的协议
     */
    private List<String> getAllKeys() {
        if (mProtocols == null) {
            return new ArrayList<String>();
        }
        synchronized (mProtocols) {
            // The keys are copied under the lock so callers can iterate without holding it, and
            // sorting gives a stable alphabetical order, for example cmp before http before react.
            List<String> keys = new ArrayList<String>(mProtocols.keySet());
            Collections.sort(keys);
            return keys;
        }
    }

    /**
     * 重置
     */
    public void reset() {
        List<String> keys = getAllKeys();
        if (keys != null && !keys.isEmpty() && mProtocols != null) {
            for (String key : keys) {
                try {
                    IResourceProtocol protocol = mProtocols.get(key);
                    if (protocol != null) {
                        // Only ComponentManager handlers are reset; the others are left as they
                        // are.
                        if (protocol instanceof ComponentManager) {
                            ((ComponentManager) protocol).reset();
                        }
                    } else {
                        Log.d(TAG, "reset IResourceProtocol is null key is " + key);
                    }
                } catch (Exception ex) {
                    Logger.e(TAG, "reset IResourceProtocol error key is " + key
                            + " the error message is " + ex.getMessage());
                }
            }
        }
    }

    /**
     * 构建完成后通知各组件管理
     */
    public void afterBuild(List<ComponentEntry> componentList) {
        List<String> keys = getAllKeys();
        if (keys != null && !keys.isEmpty() && mProtocols != null) {
            for (String key : keys) {
                try {
                    IResourceProtocol protocol = mProtocols.get(key);
                    // The debug line below is written both for a missing handler and for one that
                    // is not a ComponentManager.
                    if (protocol != null && protocol instanceof ComponentManager) {
                        ((ComponentManager) protocol).afterBuild(componentList);
                    } else {
                        Log.d(TAG, "afterBuild IResourceProtocol is null key is " + key);
                    }
                } catch (Exception ex) {
                    Logger.e(TAG, "afterBuild IResourceProtocol error key is " + key
                            + " the error message is " + ex.getMessage());
                }
            }
        }
    }

    /**
     * 资源销毁
     */
    public void onDestroy() {
        List<String> keys = getAllKeys();
        if (keys != null && !keys.isEmpty() && mProtocols != null) {
            for (String key : keys) {
                try {
                    IResourceProtocol protocol = mProtocols.get(key);
                    if (protocol != null) {
                        protocol.onDestroy();
                    } else {
                        Log.d(TAG, "onDestroy IResourceProtocol is null key is " + key);
                    }
                } catch (Exception ex) {
                    Logger.e(TAG, "onDestroy IResourceProtocol error key is " + key
                            + " the error message is " + ex.getMessage());
                }
            }
            // The registry is emptied only when it held names; the flag below is cleared in every
            // case.
            mProtocols.clear();
        }
        haveInitialize = false;
    }
}
