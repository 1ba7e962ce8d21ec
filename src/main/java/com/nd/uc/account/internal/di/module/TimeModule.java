/*
 * Dagger module that provides a server-aligned current time in milliseconds under the FixedTime
 * qualifier. The offset it learns is kept in this module instance and guarded by synchronized.
 */
package com.nd.uc.account.internal.di.module;

import android.os.SystemClock;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.util.Logger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Qualifier;

@Module
public class TimeModule {

    private static final String TAG = TimeModule.class.getSimpleName();

    private long mGap;
    private boolean mPrepared;

    @FixedTime
    @Provides
    synchronized long getFixedTime(OtherManager otherManager) {
        // Once an offset is known, the time comes from the monotonic clock, so changes to the
        // device wall clock do not affect it and no further server calls are made.
        if (mPrepared) {
            return mGap + SystemClock.elapsedRealtime();
        }

        try {
            long serverTime = otherManager.getServerTime();
            // Example: server time 1,000,000 with elapsedRealtime 400 stores a gap of 999,600, so
            // a later call at elapsedRealtime 1,400 returns 1,001,000.
            mGap = serverTime - SystemClock.elapsedRealtime();
            mPrepared = true;
            return serverTime;
        } catch (NdUcSdkException e) {
            Logger.w(TAG, e.getMessage());
        }

        // When the server call fails, the device wall clock is used and mPrepared stays false, so
        // the next call tries the server again.
        return System.currentTimeMillis();
    }

    @Qualifier
    public @interface FixedTime {

    }

}
