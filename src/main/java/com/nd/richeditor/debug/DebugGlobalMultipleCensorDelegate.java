/*
 * Lazily created singleton with a private constructor: INSTANCE() checks, locks on the class, and
 * checks again, and the volatile field makes the fully built instance visible to other threads.
 */
package com.nd.richeditor.debug;

public class DebugGlobalMultipleCensorDelegate {

    private DebugGlobalMultipleCensorDelegate() {
    }


    private static volatile DebugGlobalMultipleCensorDelegate sInstance;

    public static DebugGlobalMultipleCensorDelegate INSTANCE() {

        if (null == sInstance) {

            synchronized (DebugGlobalMultipleCensorDelegate.class) {

                if (null == sInstance) {
                    sInstance = new DebugGlobalMultipleCensorDelegate();
                }

            }

        }

        return sInstance;
    }

}
