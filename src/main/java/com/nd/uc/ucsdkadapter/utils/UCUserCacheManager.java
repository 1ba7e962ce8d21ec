/*
 * Holds one lazily created, process-wide UCUserCacheManagerImpl and hands it out through
 * getInstance.
 */
package com.nd.uc.ucsdkadapter.utils;

import com.nd.uc.ucsdkadapter.UCUserCacheManagerInterface;
import com.nd.uc.ucsdkadapter.impl.uc.UCUserCacheManagerImpl;

public class UCUserCacheManager {

    private static volatile UCUserCacheManagerInterface sInstanceUc;
    private static volatile UCUserCacheManagerInterface sInstanceAuth;

    private static final String TAG = "UCUserCacheManager";

    public static UCUserCacheManagerInterface getInstance() {
        return getInstanceUc();
    }

    private static UCUserCacheManagerInterface getInstanceUc() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance. The second check inside the lock stops two threads that both saw null
        // from each creating a manager.
        if (sInstanceUc == null) {
            synchronized (UCUserCacheManager.class) {
                if (sInstanceUc== null) {
                    sInstanceUc = new UCUserCacheManagerImpl();
                }
            }
        }
        return sInstanceUc;
    }
}
