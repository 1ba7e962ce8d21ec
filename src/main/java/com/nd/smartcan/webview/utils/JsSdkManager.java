/*
 * Keeps one process-wide IJsSdkProvider in a lazily created singleton; the provider set last is
 * returned, or null if none was set.
 */
package com.nd.smartcan.webview.utils;

import com.nd.smartcan.webview.outerInterface.IJsSdkProvider;

public final class JsSdkManager {

    private static volatile JsSdkManager mManager;
    private IJsSdkProvider mJsSdkProvider;

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even when
     * threads race.
     */
    public static JsSdkManager instance() {
        if (mManager == null) {
            synchronized (JsSdkManager.class) {
                if (mManager == null) {
                    mManager = new JsSdkManager();
                }
            }
        }
        return mManager;
    }

    public void setJsSdkProvider(IJsSdkProvider jsSdkProvider) {
        this.mJsSdkProvider = jsSdkProvider;
    }

    public IJsSdkProvider getJsSdkProvider() {
        return mJsSdkProvider;
    }
}
