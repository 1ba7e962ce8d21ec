/*
 * Picks, once per process, the ProgressViewProvider used to create gallery progress views. On
 * first construction it scans the application's manifest meta-data for an entry whose value equals
 * MODULE_VALUE, reads that entry's key as a class name and instantiates the class reflectively
 * with a Context. If no entry matches, or any step fails, DefaultProgressViewProvider is used
 * instead, so getProgressViewProvider never returns null. The choice stays fixed for the lifetime
 * of the singleton.
 */
package com.nd.sdp.common.ui.gallery.widget.progress;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.nd.im.logger.provider.LogPrinter;

import java.lang.reflect.Constructor;

public class ProgressViewManager {
    private static final String TAG = "GalleryProgressView";

    /**
     * Application meta-data value that marks its key as the class name of a ProgressViewProvider.
     */
    private static final String MODULE_VALUE = "NDGalleryProgresView";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ProgressViewManager sProgressViewManager;
    private ProgressViewProvider mProgressViewProvider;

    /**
     * Only the call that creates the instance uses the context; later calls ignore it and return
     * the same manager.
     */
    public static ProgressViewManager getInstance(Context context) {
        if (sProgressViewManager == null) {
            synchronized (ProgressViewManager.class) {
                if (sProgressViewManager == null) {
                    sProgressViewManager = new ProgressViewManager(context);
                }
            }
        }
        return sProgressViewManager;
    }

    private ProgressViewManager(Context context) {
        // parse and parseModule report problems by throwing; catching every Exception here turns a
        // missing class, an unusable constructor or a wrong type into the default provider.
        try {
            mProgressViewProvider = parse(context);
        } catch (Exception e) {
            Log.d(TAG, "Use default progress view");
        }
        if (mProgressViewProvider == null) {
            mProgressViewProvider = new DefaultProgressViewProvider();
        }
    }

    public ProgressViewProvider getProgressViewProvider() {
        return mProgressViewProvider;
    }

    /**
     * Returns null when the application has no meta-data or no entry matches, and throws a
     * RuntimeException if the package itself cannot be found.
     */
    private ProgressViewProvider parse(Context context) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Loading progress view provider");
        }

        ProgressViewProvider progressViewProvider = null;

        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo.metaData == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Got null app info metadata");
                }
                return progressViewProvider;
            }

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                LogPrinter.v(TAG, "Got app info metadata: " + appInfo.metaData);
            }

            // Each matching key is instantiated in turn and overwrites the previous result, so
            // with several matches the last key visited wins; Bundle key order is not specified.
            for (String key : appInfo.metaData.keySet()) {
                if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                    progressViewProvider = parseModule(context, key);
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Loaded ProgressViewProvider: " + key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ProgressViewProvider", e);
        }

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Finished loading ProgressViewProvider");
        }

        return progressViewProvider;
    }

    private static ProgressViewProvider parseModule(Context context, String s) {
        Class<?> clazz;
        try {
            clazz = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find ProgressViewProvider implementation", e);
        }

        Object progressViewProviderObject;
        try {
            // The class must declare a constructor taking exactly one Context; a no-argument
            // constructor is not looked up.
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            progressViewProviderObject = constructor.newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException(
                    "Unable to instantiate ProgressViewProvider implementation for " + clazz, e);
        }

        // Guards the cast below so a class of the wrong type fails with a clear message instead of
        // a ClassCastException.
        if (!(progressViewProviderObject instanceof ProgressViewProvider)) {
            throw new RuntimeException(
                    "Expected instanceof ProgressViewProvider, " + "but found: " + progressViewProviderObject);
        }

        return (ProgressViewProvider) progressViewProviderObject;
    }
}
