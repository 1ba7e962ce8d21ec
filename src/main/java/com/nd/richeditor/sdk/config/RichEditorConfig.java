/*
 * Process-wide registry that maps string keys to SessionConfig and CsObjectConfig objects. Each
 * map is created lazily on first registration, and lookups return null until then. SessionManager
 * and TransmitDaoManager read these maps by key to create sessions and to pick upload settings.
 */
package com.nd.richeditor.sdk.config;

import android.text.TextUtils;

import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.richeditor.sdk.session.SessionConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RichEditorConfig {

    /**
     * Null until the first registerSessionConfig call; lookups treat null as an empty map.
     */
    private volatile Map<String, SessionConfig> mSessionConfigs;

    private RichEditorConfig() {
    }

    /**
     * Lazily builds the single instance, with double-checked locking on the class.
     */
    public static RichEditorConfig INSTANCE() {
        if (sInstance == null) {
            synchronized (RichEditorConfig.class) {
                if (sInstance == null) {
                    sInstance = new RichEditorConfig();
                }
            }
        }

        return sInstance;
    }

    private static RichEditorConfig sInstance = null;

    /**
     * Silently ignores an empty key or a null config; registering an existing key replaces the
     * earlier config.
     */
    public synchronized void registerSessionConfig(String key, SessionConfig sessionConfig) {
        if (!TextUtils.isEmpty(key) && sessionConfig != null) {
            if (this.mSessionConfigs == null) {
                this.mSessionConfigs = new ConcurrentHashMap<>();
            }
            this.mSessionConfigs.put(key, sessionConfig);
        }
    }

    /**
     * Returns null for an empty key, an unknown key or before any registration.
     */
    public SessionConfig getSessionCreator(String key) {
        if (!TextUtils.isEmpty(key) && mSessionConfigs != null && mSessionConfigs.containsKey(key)) {
            return mSessionConfigs.get(key);
        }
        return null;
    }

    /**
     * Built lazily under the same rules as mSessionConfigs.
     */
    private volatile Map<String, CsObjectConfig> mCsObjectConfigs;

    public synchronized void registerCsObjectConfig(String key, CsObjectConfig csObjectConfig) {
        if (!TextUtils.isEmpty(key) && csObjectConfig != null) {
            if (this.mCsObjectConfigs == null) {
                this.mCsObjectConfigs = new ConcurrentHashMap<>();
            }
            this.mCsObjectConfigs.put(key, csObjectConfig);
        }
    }

    public CsObjectConfig getCsObjectConfig(String key) {
        if (!TextUtils.isEmpty(key) && mCsObjectConfigs != null && mCsObjectConfigs.containsKey(key)) {
            return mCsObjectConfigs.get(key);
        }
        return null;
    }
}
