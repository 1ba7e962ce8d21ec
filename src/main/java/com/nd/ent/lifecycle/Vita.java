/*
 * Keeps one process-wide Vita, built lazily from the application context, and sends every
 * with(...) call to its RequestManagerRetriever together with the caller's LifecycleListener.
 * getRetriever checks the context and then calls get(), which builds the instance under a class
 * lock on first use; later calls only read the volatile field. The instance is registered as
 * ComponentCallbacks2, so system trim-memory and low-memory callbacks reach trimMemory and
 * clearMemory, which only assert the main thread.
 */
package com.nd.ent.lifecycle;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.ent.lifecycle.manager.RequestManagerRetriever;
import com.nd.ent.lifecycle.utils.Preconditions;
import com.nd.ent.lifecycle.utils.Util;

public class Vita implements ComponentCallbacks2 {
    private final RequestManagerRetriever requestManagerRetriever;
    /**
     * Assigned only after registration in initializeVita; volatile so the unlocked first check in
     * get() sees either null or a fully registered instance.
     */
    private static volatile Vita vita;
    /**
     * Set while initializeVita runs, so a nested get() on the same thread, which re-enters the
     * reentrant class lock and still sees vita as null, throws instead of building a second
     * instance.
     */
    private static volatile boolean isInitializing;
    private final VitaContext vitaContext;

    public static void with(Context context, LifecycleListener lifecycleListener) {
        getRetriever(context).get(context, lifecycleListener);
    }

    public static void with(Activity activity, LifecycleListener lifecycleListener) {
        getRetriever(activity).get(activity, lifecycleListener);
    }

    public static void with(FragmentActivity activity, LifecycleListener lifecycleListener) {
        getRetriever(activity).get(activity, lifecycleListener);
    }

    /**
     * getActivity() is null for a Fragment that is not attached, and that null goes to the check
     * in getRetriever; the retriever itself still gets the Fragment.
     */
    public static void with(Fragment fragment, LifecycleListener lifecycleListener) {
        getRetriever(fragment.getActivity()).get(fragment, lifecycleListener);
    }

    public static void with(android.app.Fragment fragment, LifecycleListener lifecycleListener) {
        getRetriever(fragment.getActivity()).get(fragment, lifecycleListener);
    }

    private static RequestManagerRetriever getRetriever(Context context) {
        Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a  Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        return Vita.get(context).getRequestManagerRetriever();
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return this.requestManagerRetriever;
    }

    public VitaContext getVitaContext() {
        return this.vitaContext;
    }

    public static Vita get(Context context) {
        // Double-checked locking: the outer test skips the lock once built, and the inner test
        // stops a thread that waited on the lock from building again.
        if (vita == null) {
            synchronized(Vita.class) {
                if (vita == null) {
                    checkAndInitializeVita(context);
                }
            }
        }

        return vita;
    }

    private static void checkAndInitializeVita(Context context) {
        if (isInitializing) {
            throw new IllegalStateException("You cannot call Vita.get() in registerComponents(), use the provided Vita instance instead");
        } else {
            isInitializing = true;
            initializeVita(context);
            isInitializing = false;
        }
    }

    private static void initializeVita(Context context) {
        Context applicationContext = context.getApplicationContext();
        VitaBuilder builder = new VitaBuilder();
        // The local shadows the static field, which is assigned last so no other thread sees an
        // instance not yet registered for memory callbacks.
        Vita vita = builder.build(applicationContext);
        context.getApplicationContext().registerComponentCallbacks(vita);
        Vita.vita = vita;
    }

    Vita(Context context, RequestManagerRetriever requestManagerRetriever) {
        this.vitaContext = new VitaContext(context);
        this.requestManagerRetriever = requestManagerRetriever;
    }

    public void trimMemory(int level) {
        Util.assertMainThread();
    }

    public void clearMemory() {
        Util.assertMainThread();
    }

    public void onTrimMemory(int level) {
        this.trimMemory(level);
    }

    public void onLowMemory() {
        this.clearMemory();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
