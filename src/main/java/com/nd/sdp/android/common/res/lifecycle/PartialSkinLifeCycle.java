/*
 * Base for applying a separately packaged skin to chosen activities. A subclass supplies a skin
 * file path, and the file's Resources are loaded in the background into a process-wide cache keyed
 * by path. After the theme is applied, the activity's Skin is initialised from the cached
 * resources, or from the system skin context if none are ready. Attaching the base context
 * registers an application callback that empties the cache on memory trim.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArrayMap;

import com.nd.android.skin.Skin;
import com.nd.android.skin.loader.ResourcesWrapper;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.util.PackageUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 部分换肤生命周期基类,方便子类实现指定Activity的换肤.
 * 子类通过 getActivitySkinPath() 返回皮肤包路径,
 * 皮肤包加载不到时使用系统皮肤包.
 */
public abstract class PartialSkinLifeCycle extends SkinLifeCycleAdapter implements ISkinLifeCycle {
    /**
     * Shared by every subclass and activity, and keyed by skin path. It holds the ResourcesWrapper
     * from loadResourceSyncAndCache and is synchronized because the io-scheduler loader writes to
     * it while the caller's thread reads.
     */
    private static Map<String, Resources> sResourcesCache = Collections.synchronizedMap(new ArrayMap<String, Resources>());
    /**
     * Set by the first onAttachBaseContext that finds it null; while it is set, no further
     * callback is registered.
     */
    private static ComponentCallbacks2 sComponentCallbacks2;

    /**
     * Returns a skin context, or null when the path is null, the file is missing, or loading has
     * not finished in time. On a cache miss, loading starts on the io scheduler and the caller
     * blocks for at most 30 ms; the await result is ignored and the cache is read again. Example:
     * a 50 ms load gives null here, so the caller uses the system skin, and the finished load
     * serves the next activity.
     */
    private static SkinContext loadSkinContextAsync(final Context context, final String skinPath) {
        Resources resources = sResourcesCache.get(skinPath);
        if (resources == null && skinPath != null && new File(skinPath).exists()) {
            final CountDownLatch latch = new CountDownLatch(1);
            Observable.create(new Observable.OnSubscribe<Resources>() {
                @Override
                public void call(Subscriber<? super Resources> subscriber) {
                    Resources resources = null;
                    try {
                        // The file is checked again on the worker in case it was removed after the
                        // caller's check; a missing file is reported through onError.
                        if (new File(skinPath).exists()) {
                            resources = loadResourceSyncAndCache(context, skinPath);
                        } else {
                            throw new FileNotFoundException(skinPath);
                        }
                        subscriber.onNext(resources);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Resources>() {
                        @Override
                        public void onCompleted() {
                            latch.countDown();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Counting down on error too releases the waiting caller at once
                            // rather than after the full timeout.
                            latch.countDown();
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Resources resources) {

                        }
                    });
            try {
                latch.await(30, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            resources = sResourcesCache.get(skinPath);
        }
        if (resources != null) {
            String packageName = PackageUtils.getPackageName(context, skinPath);

            return SkinContextFactory.getInstance()
                    .createByResources(context, resources, packageName);
        }
        return null;
    }

    /**
     * Builds Resources for the skin file by adding skinPath to a new AssetManager through its
     * addAssetPath method, called reflectively. It reuses the host's display metrics and
     * configuration, and any reflection failure propagates to the Observable as an error.
     */
    private static ResourcesWrapper loadResourceSyncAndCache(Context context, String skinPath)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        AssetManager assetManager = AssetManager.class.newInstance();
        Method method = assetManager.getClass().getMethod("addAssetPath", String.class);
        method.invoke(assetManager, skinPath);

        Resources superRes  = context.getResources();
        Resources resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());

        String packageName = PackageUtils.getPackageName(context, skinPath);
        ResourcesWrapper resourcesWrapper = new ResourcesWrapper(resources, packageName);
        sResourcesCache.put(skinPath, resourcesWrapper);
        return resourcesWrapper;
    }

    /**
     * Path of the skin package for activities using this subclass; a null path or a missing file
     * falls back to the system skin.
     */
    protected abstract String getActivitySkinPath();

    @Override
    public void onActivityDestroyed(CommonBaseCompatActivity activity) {
        Skin skin = Skin.getSkin(activity);
        if (skin != null) {
            skin.destroy();
        }
    }

    @Override
    public void onThemeApplyComplete(CommonBaseCompatActivity activity, int theme) {
        SkinContext skinContext = loadSkinContextAsync(activity, getActivitySkinPath());
        if (skinContext == null) {
            skinContext = SkinManager.getInstance().getSystemSkinContext();
        }

        AppCompatDelegate delegate = activity.getDelegate();
        Skin skin = Skin.getSkin(activity);
        if (skin != null) {
            skin.init(activity, skinContext, delegate, theme);
            activity.replaceMenuInjector(new SkinMenuInjector(skin));
        }
    }

    @Override
    public Context onAttachBaseContext(CommonBaseCompatActivity activity, Context base) {
        if (sComponentCallbacks2 == null) {
            sComponentCallbacks2 = new ResourcesCacheComponentCallbacks2();
            base.getApplicationContext().registerComponentCallbacks(sComponentCallbacks2);
        }
        return Skin.wrap(base);
    }

    private static class ResourcesCacheComponentCallbacks2 implements ComponentCallbacks2 {
        @Override
        public void onTrimMemory(final int level) {
            // Every trim level empties the whole cache, so later activities reload from disk and
            // get the system skin until a reload finishes within the wait.
            sResourcesCache.clear();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }
    }
}
