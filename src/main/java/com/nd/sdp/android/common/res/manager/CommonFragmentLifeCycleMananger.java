/*
 * Keeps one process-wide list of fragment lifecycle callbacks, merging registered callbacks with
 * services discovered once, on the first getFragmentLifecycleCallbacks call. Discovery uses
 * AnnotationServiceLoader and falls back to ServiceLoader.
 */
package com.nd.sdp.android.common.res.manager;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.android.common.res.lifecycle.IFragmentLifeCycle;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * CommonFragmentLifeCycle 管理器
 *
 */
public enum CommonFragmentLifeCycleMananger {
    INSTANCE;

    /**
     * Duplicates are kept; unregister removes one occurrence per call.
     */
    private ArrayList<IFragmentLifeCycle> mFragmentLifeCycles = new ArrayList<>();

    public void registerLifeCycle(IFragmentLifeCycle callback){
        mFragmentLifeCycles.add(callback);
    }

    public void unregisterLifeCycycle(IFragmentLifeCycle callback){
        mFragmentLifeCycles.remove(callback);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<IFragmentLifeCycle> getFragmentLifecycleCallbacks(Context context){
        // Discovery runs once; finding no service is not an error here, it just leaves an empty
        // preset list that still marks discovery done.
        if (mPresetFragmentyLifeCycle == null){
            Iterator<IFragmentLifeCycle> fragmentLifeCycleIterator = AnnotationServiceLoader.load(IFragmentLifeCycle.class, this.getClass().getClassLoader()).iterator();
            if (!fragmentLifeCycleIterator.hasNext()) {
                Log.w("CommonFragmentLifeCycle", "AnnotationServiceLoader is not worked, try ServiceLoader");
                fragmentLifeCycleIterator = ServiceLoader.load(IFragmentLifeCycle.class, this.getClass().getClassLoader()).iterator();
            }
            mPresetFragmentyLifeCycle = new ArrayList<>();
            while (fragmentLifeCycleIterator.hasNext()) {
                mPresetFragmentyLifeCycle.add(fragmentLifeCycleIterator.next());
            }

            // Appended after earlier registrations; the live internal list is returned, so changes
            // to it reach every later caller.
            mFragmentLifeCycles.addAll(mPresetFragmentyLifeCycle);
        }

        return mFragmentLifeCycles;
    }

    private ArrayList<IFragmentLifeCycle> mPresetFragmentyLifeCycle;
}
