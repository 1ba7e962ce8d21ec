/*
 * Holds process-wide state in a lazily created singleton; the component writes the cache
 * expiration into it, and the data provider reads it back.
 */
package com.nd.android.sdp.rnuivbase;

public final class RNUIVBaseInstance {

    private static volatile RNUIVBaseInstance sInstance;

    private int mCacheTimestamp = 0;

    public static RNUIVBaseInstance instance() {
        // Double-checked locking: the volatile field plus the second check inside the lock keeps
        // racing threads from creating more than one instance.
        if (null == sInstance) {
            synchronized(RNUIVBaseInstance.class) {
                if (null == sInstance) {
                    sInstance = new RNUIVBaseInstance();
                }
            }
        }

        return sInstance;
    }

    int getCacheTimestamp() {
        return mCacheTimestamp;
    }

    void setCacheTimestamp(int timestamp) {
        mCacheTimestamp = timestamp;
    }


}
