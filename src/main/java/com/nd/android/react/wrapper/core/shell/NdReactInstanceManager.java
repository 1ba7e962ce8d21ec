/*
 * Process-wide pool that hands out NdReactInstance objects and keeps one spare instance queued so
 * its base bundle can load before anyone asks for it. init creates the singleton and the first
 * spare; getInstance fails an assertion before init; popNdReactInstance takes the spare, or makes
 * one, and then refills the queue.
 */
package com.nd.android.react.wrapper.core.shell;

import android.app.Application;

import com.facebook.infer.annotation.Assertions;
import com.nd.android.react.wrapper.IInfoProvider;

import java.util.LinkedList;

public class NdReactInstanceManager {

    /**
     * Read each time an instance is created, so changing it affects only instances created later;
     * init overwrites it on every call.
     */
    static boolean sDebuggable = true;
    private static NdReactInstanceManager mInstance;
    private LinkedList<NdReactInstance> mQueue = new LinkedList<>();
    private IInfoProvider mInfoProvider;
    private Application mApplication;

    private NdReactInstanceManager(Application application, IInfoProvider infoProvider) {
        mInfoProvider = infoProvider;
        mApplication = application;
        mQueue.add(NdReactInstance.createNdReactInstance(application, infoProvider, sDebuggable));
    }


    public static NdReactInstanceManager init(Application application, IInfoProvider infoProvider, boolean debuggable) {
        //TODO 需要保证线程并发安全
        sDebuggable = debuggable;
        // Once the singleton exists, later calls to init ignore their application and provider.
        if (mInstance == null) {
            mInstance = new NdReactInstanceManager(application, infoProvider);
        }
        return mInstance;
    }

    public static NdReactInstanceManager getInstance() {
        return Assertions.assertNotNull(mInstance, "NdReactInstanceManager should be initializedbefore used");
    }

    /**
     * For example, with spare A queued, this returns A and, since the queue is now empty, creates
     * and queues B; each call after the first therefore creates one new instance. Developer
     * support is switched on for the returned instance.
     */
    public NdReactInstance popNdReactInstance() {
        NdReactInstance result;
        if (mQueue.size() > 0) {
            result = mQueue.poll();
        } else {
            result = NdReactInstance.createNdReactInstance(mApplication, mInfoProvider, sDebuggable);
        }
        if (mQueue.size() == 0) {
            NdReactInstance newReactInstance = NdReactInstance.createNdReactInstance(mApplication, mInfoProvider, sDebuggable);
            mQueue.add(newReactInstance);
        }
        result.setDevSupportEnabled(true);
        return result;
    }

    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }
}
