/*
 * Scans the application's manifest meta-data for entries whose value is "MonetWorker",
 * instantiates each named class and chooses the load worker to use. Classes that are a MonetModule
 * but not a LoadWorker are added to the caller's set instead. A missing package, class or
 * constructor is rethrown as an unchecked exception, which stops initialization.
 */
package com.velsavan.android.monet.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.wrapper.ext.MonetModule;

import java.util.Set;

/**
 * Manifest parser
 */
final class ManifestParser {
    private static final String MONET_WORKER_VALUE = "MonetWorker";
    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    /** Parse meta data */
    LoadWorker parse(Set<MonetModule> outModules) {
        LoadWorker result = null;
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    if (MONET_WORKER_VALUE.equals(appInfo.metaData.get(key))) {
                        LoadWorker module = parseModule(key, outModules);
                        // Because of <=, ties go to the later entry: with priors 2 then 2 the
                        // second worker wins, while with 3 then 2 the first stays.
                        if (module != null && (result == null ||
                                result.getPrior() <= module.getPrior())) {
                            result = module;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse MonetWorker", e);
        }
        return result;
    }

    private static LoadWorker parseModule(String className, Set<MonetModule> outModules) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find MonetWorker implementation", e);
        }

        Object module;
        try {
            // newInstance needs an accessible no-argument constructor; an abstract class or a
            // missing or hidden constructor ends up as a RuntimeException.
            module = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Unable to instantiate MonetWorker implementation for " + clazz, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to instantiate MonetWorker implementation for " + clazz, e);
        }

        // A class that is both a LoadWorker and a MonetModule is returned only as a worker and is
        // never added to outModules.
        if (!(module instanceof LoadWorker)) {
            if (module instanceof MonetModule) {
                outModules.add((MonetModule) module);
            }
            return null;
        }

        return (LoadWorker) module;
    }
}
