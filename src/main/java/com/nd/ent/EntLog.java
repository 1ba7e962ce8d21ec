/*
 * Process-wide registry of ILog instances keyed by tag. instance() lazily creates the single
 * EntLog with double-checked locking on a volatile field, using a sentinel object to mean not yet
 * created. get returns the logger already stored for a tag, or else creates a DebugLog or
 * ProductLog. The choice follows app debuggability, or a build type string in the deprecated form.
 * The first call for a tag fixes its prefix and kind for the rest of the process.
 */
package com.nd.ent;

import java.util.HashMap;
import java.util.Map;

public class EntLog {
    private static final String BUILD_TYPE_DEBUG = "debug";
    private static final String BUILD_TYPE_PRODUCT = "release";
    private static final Object UNINITIALIZED = new Object();

    private final Map<String, ILog> mStringILogMap = new HashMap<String, ILog>();
    /**
     * Typed Object so the UNINITIALIZED sentinel fits; volatile so a thread that sees the new
     * value also sees a fully built EntLog.
     */
    private static volatile Object instance = UNINITIALIZED;

    public static EntLog instance() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (EntLog.class) {
                // Re-read under the lock so a thread that lost the race returns the instance the
                // winner created.
                result = instance;
                if (result == UNINITIALIZED) {
                    instance = result = new EntLog();
                }
            }
        }
        return (EntLog) result;
    }

    private EntLog() {

    }

    /**
     * @param tag       维度，建议以如下格式填写:All、A、A-a-a
     * @param prefix    LOG日志的前缀
     * @param buildType 构建类型，为debug时输出日志
     */
    @Deprecated
    public ILog get(final String tag, final String prefix, final String buildType) {
        synchronized (mStringILogMap) {
            final ILog result;
            // A repeat tag returns the stored logger even when the prefix or build type now
            // differ.
            if (mStringILogMap.containsKey(tag)) {
                result = mStringILogMap.get(tag);
            } else {
                // Only the exact string "debug" selects DebugLog; any other value, null included,
                // gives ProductLog.
                if (BUILD_TYPE_DEBUG.equals(buildType)) {
                    result = new DebugLog(prefix);
                } else {
                    result = new ProductLog(prefix);
                }
                mStringILogMap.put(tag, result);
            }
            return result;
        }
    }

    /**
     * @param tag    维度，建议以如下格式填写:All、A、A-a-a
     * @param prefix LOG日志的前缀
     */
    public ILog get(final String tag, final String prefix) {
        synchronized (mStringILogMap) {
            final ILog result;
            if (mStringILogMap.containsKey(tag)) {
                result = mStringILogMap.get(tag);
            } else {
                if (EntAppContext.isAppDebuggable()) {
                    result = new DebugLog(prefix);
                } else {
                    result = new ProductLog(prefix);
                }
                mStringILogMap.put(tag, result);
            }
            return result;
        }
    }

    public static String getMessage(final Throwable tr) {
        // A null throwable gives an empty string, but a throwable with no message still yields
        // null.
        return tr == null ? "" : tr.getMessage();
    }

    /**
     * @param version 版本标识，为master时视为正式版
     * @Deprecated 请使用EntAppContext.isAppDebuggable()
     */
    @Deprecated
    public static String getBuildType(final String version) {
        // Only "master" counts as release; null and every other value map to debug.
        if ("master".equals(version)) {
            return BUILD_TYPE_PRODUCT;
        } else {
            return BUILD_TYPE_DEBUG;
        }
    }

    static String getTag(final String prefix, final String tag) {
        // Joins with a dash: prefix "Ent" and tag "Net" give "Ent-Net".
        return String.format("%s-%s", prefix, tag);
    }
}
