/*
 * Finds adapters that turn a loaded object into another type and applies them. The adapter classes
 * are named by application meta-data entries. At construction the keys whose value is
 * "LoadTargetAdapterManager" are read as class names and instantiated. Only adapters whose result
 * class is the one given are kept, mapped by their source class. adapt then hands an object to the
 * first adapter whose source class it is an instance of.
 */
package com.velsavan.android.monet.core.target;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class LoadTargetAdapterManager {
    private final static String LOAD_TARGET_ADAPTER_VALUE = "LoadTargetAdapterManager";

    private Map<Class, TargetAdapter> mLoadTargetAdapters;
    private final Context context;

    public LoadTargetAdapterManager(Context context, Class mResultClass) {
        this.context = context;
        if (mLoadTargetAdapters == null) {
            mLoadTargetAdapters = parse(mResultClass);
        }
    }

    /**
     * The metadata keys are class names and the marker string is the value. A second adapter with
     * the same source class replaces the first in the map. With no meta-data the map is empty and
     * adapt always returns null.
     */
    private Map<Class, TargetAdapter> parse(Class resultClass) {
        Map<Class, TargetAdapter> javaModules = new HashMap<Class, TargetAdapter>();
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                for (String key : ai.metaData.keySet()) {
                    if (LOAD_TARGET_ADAPTER_VALUE.equals(ai.metaData.get(key))) {
                        TargetAdapter targetAdapter = parseModule(key, resultClass);
                        if (targetAdapter != null) {
                            javaModules.put(targetAdapter.getSourceClass(),targetAdapter);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should not fail, but if it does, construction
            // aborts with an unchecked exception.
            throw new RuntimeException("Unable to find metadata to parse TargetAdapter", e);
        }
        return javaModules;
    }


    /**
     * Each class must have an accessible no-argument constructor and implement TargetAdapter, or a
     * runtime exception is thrown. A valid adapter for a different result class yields null and is
     * skipped.
     */
    private static TargetAdapter parseModule(String className, Class resultClass) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find TargetAdapter implementation", e);
        }

        Object module;
        try {
            module = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Unable to instantiate TargetAdapter implementation for "
                    + clazz, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to instantiate TargetAdapter implementation for "
                    + clazz, e);
        }

        if (!(module instanceof TargetAdapter)) {
            throw new RuntimeException("Expected instanceof TargetAdapter, " +
                    "but found: " + module);
        }
        TargetAdapter targetAdapter = (TargetAdapter) module;
        // Compared by identity, so an adapter declaring a subclass or superclass of the requested
        // result class is not kept.
        if (targetAdapter.getResultClass() == resultClass) {
            return targetAdapter;
        }
        return null;
    }


    /**
     * source must be non-null. Map order is unspecified, so if several registered source classes
     * match the object, which adapter runs is not fixed. If none match, the result is null.
     */
    public Object adapt(Object source) {
        for (Map.Entry<Class, TargetAdapter> classTargetAdapterEntry : mLoadTargetAdapters.entrySet()) {
            if (classTargetAdapterEntry.getKey().isAssignableFrom(source.getClass())) {
                return classTargetAdapterEntry.getValue().adapt(source);
            }
        }
        return null;
    }

}
