/*
 * Walks a nested Map one key at a time through a fluent cursor. begin() resets to the root, and
 * each path(key) descends into a Map value or stores a non-map value as the leaf and leaves the
 * map tree. The getters then read the current map or that leaf. Each walk must start with begin(),
 * since path() on a fresh instance finds no current map.
 */
package com.nd.smartcan.appfactory.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class EasyMapVisitor {
    /**
     * Leaf found by path(); cleared by begin(), by an empty key, or by any path() call made after
     * the cursor has left the maps.
     */
    private Object mObjectWant = null;
    private final Map<String, Object> map;
    private Map<String, Object> currentMap;

    public EasyMapVisitor(Map<String, Object> map) {
        this.map = map;
    }

    public EasyMapVisitor begin() {
        currentMap = map;
        mObjectWant = null;
        return this;
    }

    public EasyMapVisitor path(String key) {
        if (TextUtils.isEmpty(key)) {
            currentMap = null;
            mObjectWant = null;
            return this;
        }

        // Example: on {"a":{"b":5}}, begin().path("a").path("b") leaves getInt() at 5 and getMap()
        // null, and a further path() clears both.
        if (currentMap != null) {
            Object object = currentMap.get(key);
            if (object instanceof Map) {
                currentMap = (Map<String, Object>) object;
            } else {
                if (object == null) {
                    currentMap = null;
                } else {
                    currentMap = null;
                    mObjectWant = object;
                }

            }
        } else {
            currentMap = null;
            mObjectWant = null;
        }
        return this;
    }

    public String getString() {
        if (mObjectWant instanceof String) {
            return (String) mObjectWant;
        }
        return null;
    }

    public Integer getInt() {
        if (mObjectWant instanceof Integer) {
            return (Integer) mObjectWant;
        }
        return null;
    }

    public final Map<String, Object> getMap() {
        if (currentMap != null) {
            return currentMap;
        }
        return null;
    }

    public List<Object> getList() {
        if (mObjectWant instanceof List) {
            return (List<Object>) mObjectWant;
        }
        return null;
    }
}
