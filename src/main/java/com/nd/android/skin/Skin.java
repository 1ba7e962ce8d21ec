/*
 * Static entry point for skinning and the base class of per-page skins. Skin.init loads the
 * configured skin through SkinManager and moves sInitStatus from PENDING to SUCCESS or FAILURE.
 * For the default skin this happens at once; otherwise InnerLoaderListener does it and also
 * flushes the IInitListeners queued in the meantime. Per-page instances are built by create or
 * wrap through reflection on the SkinImpl class name. getSkin finds them again from a context and
 * falls back to a fresh SkinEmpty. The final init overloads funnel into initReally, which
 * subclasses implement.
 */
package com.nd.android.skin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.nd.android.skin.base.SkinActivityImpl;
import com.nd.android.skin.listener.IInitListener;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.listener.ISkinUpdate;
import com.nd.android.skin.loader.AbstractSkinInflaterFactory;
import com.nd.android.skin.loader.ISkinResources;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.log.Logger;
import com.nd.android.skin.util.ContextUtils;
import com.nd.android.skin.util.LanguageUtils;
import com.nd.android.skin.util.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * the facade class for outside;
 */
public abstract class Skin implements ISkin, ISkinUpdate {

    public enum InitStatus {
        INIT, PENDING, SUCCESS, FAILURE
    }

    private static final String SKIN_IMPL_CLASS_NAME = "com.nd.android.skin.SkinImpl";

    /**
     * INIT until Skin.init runs, PENDING while the first skin load is underway, then SUCCESS or
     * FAILURE. It is public, unsynchronized and written by init, load and InnerLoaderListener.
     */
    public static InitStatus sInitStatus = InitStatus.INIT;
    /**
     * Listeners are queued here only while the status is PENDING. The list is emptied once that
     * load reports its result.
     */
    private static List<IInitListener> sInitListeners = new ArrayList<IInitListener>();

    /**
     * Set true by the first init and never reset in this class.
     */
    protected static boolean sIsInited;

    /**
     * the initialize method
     */
    public static void init(Context context, SkinConfig config) {
        init(context, config, null);
    }

    public static void init(Context context, SkinConfig config,
                            ILoaderListener listener) {

        // A null context is passed on as a null application context rather than rejected.
        Context applicationContext = null;
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }

        // Checked before the status changes, so a null config leaves sInitStatus as it was.
        if (config == null) {
            throw new IllegalArgumentException("SkinConfig should not be null");
        }

        // Set before loading so that addInitListener calls made during the load are queued instead
        // of being answered with the INIT failure.
        sInitStatus = InitStatus.PENDING;

        SkinManager.getInstance().init(applicationContext , config);
        load(applicationContext, listener);

        if (!sIsInited) sIsInited = true;
    }

    /**
     * Final alias that just calls destroy.
     */
    public final void destory() {
        destroy();
    }


    /**
     *  init by activity
     */
    @Deprecated
    public static Skin create(Context context) {
        return create(context, 0);
    }

    /**
     *  init by activity
     */
    @Deprecated
    public static Skin create(Context context, int theme) {
        return create(context, null, theme);
    }

    /**
     *  init by activity
     */
    @Deprecated
    public static Skin create(Context context, AppCompatDelegate delegate, int theme) {
        return create(context, null, delegate, theme, null);
    }

    /**
     *  init by activity
     */
    @Deprecated
    public static Skin create(Context context, SkinContext skinContext, AppCompatDelegate delegate, int theme, AbstractSkinInflaterFactory outterInflaterFactory) {

        Skin impl = null;
        // An uninitialized or failed state is only logged; a skin is still created and
        // initialized.
        if (sInitStatus != InitStatus.SUCCESS) {
            String info = sInitStatus.name();
            Logger.e(Skin.class, "Skin must init before used! initial state:" + info);
        }

        // The instance is built reflectively from the SkinImpl class name, with SkinEmpty.class
        // also passed to ReflectionUtils. skinContext and delegate then go to init.
        impl = (Skin) ReflectionUtils.create(SKIN_IMPL_CLASS_NAME, SkinEmpty.class);
        impl.init(context, skinContext, delegate, theme);
        return impl;
    }

    /**
     *  Registers a listener that is told the result of skin initialization
     */
    public static void addInitListener(IInitListener listener) {
        // Settled states answer at once: SUCCESS calls success, while FAILURE and INIT call fail
        // with a message. Only PENDING queues the listener for InnerLoaderListener.
        if (sInitStatus == InitStatus.SUCCESS) {
            listener.success();
        } else if (sInitStatus == InitStatus.FAILURE) {
            listener.fail("load apk failure!");
        } else if (sInitStatus == InitStatus.INIT) {
            listener.fail("Should invoke Skin.init() before");
        } else {
            sInitListeners.add(listener);
        }
    }

    @Override
    public final void init(Context context, SkinContext skinContext, AppCompatDelegate delegate, int theme) {
        initReally(context, skinContext, delegate, theme);
    }

    @Override
    public final void init(Context context, SkinContext skinContext, Activity object, int theme) {
        // The delegate is fetched by reflection on getDelegate. A class without that public method
        // leaves it null, so initReally gets a null object and SkinImpl picks its non-compat
        // inflater factory.
        Object delegate = null;
        try {
            Method method = object.getClass().getMethod("getDelegate");
            delegate = method.invoke(object);
        } catch (NoSuchMethodException e) {
            Log.i("skin", object + " is not AppCompatActivity");
        } catch (IllegalAccessException e) {
            Log.i("skin", object + " is not AppCompatActivity");
        } catch (InvocationTargetException e) {
            Log.i("skin", object + " is not AppCompatActivity");
        }
        initReally(context, skinContext, delegate, theme);
    }
    protected abstract void initReally(Context context, SkinContext skinContext, Object object, int theme);


    private static void load(final Context context,
                             final ILoaderListener listener) {

        // A non-default skin is applied through changeSkin with the stored custom path, so the
        // status settles in InnerLoaderListener. The default skin settles SUCCESS here and calls
        // the listener directly.
        if (!SkinManager.getInstance().isDefaultSkin(context)) {
            String skinPath = SkinManager.getInstance().getCustomSkin(context);
            changeSkin(context, skinPath, listener);
        } else {
            sInitStatus = InitStatus.SUCCESS;
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 恢复成默认皮肤
     */
    public static void restore(final Context context, ILoaderListener listener) {
        // SkinConfig.isDefaultSkin treats this marker value as the default skin.
        changeSkin(context, SkinConfig.DEFAULT_SKIN_PATH, listener);
    }

    /**
     * 加载皮肤apk
     */
    public static void changeSkin(Context context, String path,
                                  final ILoaderListener listener) {
        Logger.i("skin", "changeSkin  " + path);

        // Every change goes through InnerLoaderListener, so the first load after init also settles
        // sInitStatus and the queued init listeners.
        InnerLoaderListener innerLoaderListener = new InnerLoaderListener(listener);
        SkinManager.getInstance().changeSkin(context, path, innerLoaderListener);
    }

    /**
     * 获取系统的 Resources 对象
     *
     * @return SkinContext 系统的 Resources 对象
     */
    public static SkinContext getSystemSkinContext() {
        return SkinManager.getInstance().getSystemSkinContext();
    }

    /**
     * 判断皮肤是否是默认
     */
    public static boolean isDefault() {
        return SkinManager.getInstance().isDefaultSkin();
    }

    /**
     * Wraps a language-adjusted context in a SkinWrapper that holds a reflectively built skin.
     * getSkin later looks that wrapper up through ContextUtils.getBaseByType.
     */
    public static Context wrap(Context context) {
        Context wrapContext = LanguageUtils.getContextSinceAPI24(context);
        Skin impl = (Skin) ReflectionUtils.create(SKIN_IMPL_CLASS_NAME, SkinEmpty.class);
        return new SkinWrapper(wrapContext, impl);
    }

    /**
     * Lookup order is a SkinWrapper first, then a SkinActivityImpl. If neither is found, a new
     * SkinEmpty bound to the context is returned so the caller still gets a usable skin.
     */
    public static Skin getSkin(Context context) {
        SkinWrapper skinWrapper = ContextUtils.getBaseByType(context, SkinWrapper.class);
        if (skinWrapper != null) {
            return skinWrapper.getSkin();
        }

        SkinActivityImpl skinActivity = ContextUtils.getBaseByType(context, SkinActivityImpl.class);
        if (skinActivity != null) {
            return skinActivity.getSkin();
        }

        // 兜底：保证返回非null的skin
        Log.e("Skin#getSkin", "no skin found in context:" + context);
        Skin skin = new SkinEmpty();
        skin.initReally(context, null, null, 0);
        return skin;
    }

    public static ISkinResources getSkinResources(Context context) {
        Skin skin = getSkin(context);
        // Falls back to a system-skin resources object when getSkin yields null.
        if (skin != null) {
            return skin.getSkinResources();
        }

        Log.e("Skin#getSkinResources", "no skin found in context:" + context);
        return SkinContextFactory.getInstance().createBySystemSkin(context);
    }

    @Override
    public final ISkinResources getSkinResources() {
        return getSkinContext();
    }

    /**
     * Wraps the caller's loader listener and adds the init-status bookkeeping. A null outer
     * listener only skips the forwarding.
     */
    public static class InnerLoaderListener implements ILoaderListener {

        ILoaderListener outerLoaderListener;

        public InnerLoaderListener(ILoaderListener outerLoaderListener) {
            this.outerLoaderListener = outerLoaderListener;
        }

        @Override
        public void onStart() {
            if (outerLoaderListener != null) {
                Logger.i("skin", "InnerLoaderListener  onStart()");
                outerLoaderListener.onStart();
            }
        }

        @Override
        public void onSuccess() {

            // Only a load that finishes while the status is PENDING settles it and notifies the
            // init listeners; later skin changes only forward to the outer listener. Example: init
            // queues two listeners and the load succeeds, so both get success, the list is cleared
            // and the status becomes SUCCESS.
            if (sInitStatus == InitStatus.PENDING) {
                for (final IInitListener item : sInitListeners) {
                    item.success();
                }

                sInitListeners.clear();
                sInitStatus = InitStatus.SUCCESS;
            }

            if (outerLoaderListener != null) {
                Logger.i("skin", "InnerLoaderListener  onSuccess()");
                outerLoaderListener.onSuccess();
            }
        }

        @Override
        public void onFailed() {

            // Mirror of onSuccess: the pending init listeners get fail, and the status becomes
            // FAILURE.
            if (sInitStatus == InitStatus.PENDING) {
                for (final IInitListener item : sInitListeners) {
                    item.fail("load apk failure!");
                }

                sInitListeners.clear();
                sInitStatus = InitStatus.FAILURE;
            }

            if (outerLoaderListener != null) {
                Logger.i("skin", "InnerLoaderListener  onFailed()");
                outerLoaderListener.onFailed();
            }

        }

    }

    /**
     * Context wrapper whose only job is to carry a Skin so that getSkin can find it.
     */
    private static class SkinWrapper extends ContextWrapper {
        private final Skin skin;

        public SkinWrapper(Context base, Skin skin) {
            super(base);
            this.skin = skin;
        }

        public  Skin getSkin() {
            return skin;
        }
    }
}
