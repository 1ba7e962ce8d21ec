/*
 * Lazily builds a process-wide singleton from the application context. It reads the manifest to
 * choose a load worker and collect modules, registers that worker with WorkerManager, hooks memory
 * callbacks, and then runs each module's onCreate. After that, with() hands out per-context
 * loaders, and instance methods reach caches, collectors and view clearing through the registered
 * worker.
 */
package com.velsavan.android.monet.wrapper;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.widget.ImageView;

import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.WorkerManager;
import com.velsavan.android.monet.core.key.IKeyGenerator;
import com.velsavan.android.monet.core.load.LoadResultCollector;
import com.velsavan.android.monet.core.target.LoadTargetAdapterManager;
import com.velsavan.android.monet.wrapper.ext.MonetModule;

import java.util.HashSet;
import java.util.Set;

/**
 * Monet Wrapper
 */
public class Monet {

    /** Singleton object */
    private static volatile Monet sMonet = null;
    /** Application context */
    private Context mContext;

    /**
     * One LoadOption per singleton, so memory() and disk() keep returning the same keepers, bound
     * to the application context.
     */
    private LoadOption mLoadOption;

    private Monet(Context context) {
        mContext = context;
        mLoadOption = new LoadOption();
    }

    /** Initialize Monet object and return a global singleton instance */
    public static Monet get(Context context) {
        // Double-checked locking on a volatile field lets calls after initialization skip the
        // lock; only the first thread to get inside runs onInit.
        if (sMonet == null) {
            synchronized (Monet.class) {
                if (sMonet == null) {
                    // Timing sits in a finally block, so the over-10 ms warning is logged even
                    // when onInit throws. A throw before the singleton is assigned leaves it null,
                    // so the next call tries again.
                    final long now = SystemClock.elapsedRealtime();
                    try {
                        onInit(context);
                    } finally {
                        final long elapsed = SystemClock.elapsedRealtime() - now;
                        if (elapsed > 10) {
                            MonetLogger.w("Monet init cost " + elapsed + "ms");
                        }
                    }
                }
            }
        }
        return sMonet;
    }

    private static void onInit(Context context) {
        // Only the application context is kept, so an Activity passed in is not held by the
        // singleton.
        final Context appContext = context.getApplicationContext();
        MonetLogger.confAppDebug(appContext);
        final Set<MonetModule> modules = new HashSet<>();
        final ManifestParser parser = new ManifestParser(appContext);
        final LoadWorker worker = parser.parse(modules);
        // Initialize worker manager
        if (worker != null) {
            WorkerManager.getInstance().setLoadWorker(worker);
            // Initialize target generator
            LoadTargetAdapterManager manager = new LoadTargetAdapterManager(appContext, worker.getTargetClass());
            WorkerManager.getInstance().setTargetAdapterManager(manager);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Available from Ice Cream Sandwich onward. Both onTrimMemory, at any level, and
            // onLowMemory forward to the worker's onTrimMemory with a new LoadContext over the
            // application context.
            appContext.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onTrimMemory(int level) {
                    WorkerManager.getInstance().getLoadWorker()
                            .onTrimMemory(new LoadContext(sMonet.mContext));
                }

                @Override
                public void onConfigurationChanged(Configuration configuration) {}

                @Override
                public void onLowMemory() {
                    WorkerManager.getInstance().getLoadWorker()
                            .onTrimMemory(new LoadContext(sMonet.mContext));
                }
            });
        }

        // Assigned before modules run so each onCreate receives the instance. A get() from inside
        // onCreate re-enters the lock on the same thread and finds it already set.
        sMonet = new Monet(appContext);
        // Initialize MonetModule
        for (MonetModule module : modules) {
            module.onCreate(appContext, sMonet);
        }
    }

    /** Custom cache key generator */
    public void setKeyGenerator(IKeyGenerator generator) {
        WorkerManager.getInstance().getLoadWorker().setKeyGenerator(generator);
    }

    /** Start loading from Activity, Fragment or app context */
    public static Loader with(Context context) {
        // Each call returns a new Loader bound to the caller's own context; initialization uses
        // only its application context.
        return get(context).createLoader(context);
    }

    /** Create a loader bound to the given context */
    private Loader createLoader(Context context) {
        return new Loader(new LoadContext(context));
    }

    /** Cache operations */
    public MemoryKeeper memory() {
        return mLoadOption.getMemoryKeeper(mContext);
    }

    public DiskKeeper disk() {
        return mLoadOption.getDiskKeeper(mContext);
    }

    /** Observe load results */
    public void registerLoadCollector(LoadResultCollector collector) {
        WorkerManager.getInstance().getCollectorManager().registerCollector(collector);
    }

    public void removeLoadCollector(LoadResultCollector collector) {
        WorkerManager.getInstance().getCollectorManager().removeCollector(collector);
    }

    public void clear(ImageView view) {
        // A null view is ignored instead of being passed to the worker.
        if (view == null) {
            return;
        }
        WorkerManager.getInstance().getLoadWorker().clear(view);
    }
}
