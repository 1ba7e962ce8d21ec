/*
 * Keeps the offset between the server's clock and the device's time since boot, so callers can
 * estimate server time without a request each time. One shared instance is built with
 * double-checked locking. The offset is fetched on the first getGap call, and fetched again on
 * later calls until a fetch succeeds.
 */
package com.nd.social3.org.time;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.http_dao.HttpDao;

public class ServerTimeManager {

    private final static String TAG = "BizUidManager";

    private final Object mLock_prepared = new Object();
    private boolean mPrepared = false;

    private final Context mContext;
    /**
     * Stays Long.MIN_VALUE until a fetch succeeds, so getGap returns that value after a failed
     * request.
     */
    private long mGap = Long.MIN_VALUE;

    private static volatile ServerTimeManager sInstance;
    private ServerTimeManager(Context context) {
        this.mContext = context;
    }

    public static ServerTimeManager instance(Context context) {
        if (sInstance == null) {
            synchronized (ServerTimeManager.class) {
                if (sInstance == null) {
                    sInstance = new ServerTimeManager(context);
                }
            }
        }
        return sInstance;
    }

    private void prepare() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "prepare()");
        }
        // The lock lets only one thread make the request; a DaoException leaves mPrepared false,
        // so the next call retries.
        synchronized (mLock_prepared) {
            if (mPrepared) {
                return;
            }

            try {
                // Server time minus time since boot: a server time of 1,000,000 and an
                // elapsedRealtime of 200,000 give 800,000, and adding a later elapsedRealtime
                // reading to this gives an estimate of the server clock.
                mGap = HttpDao.instance(mContext).getServiceTime().getSysTime() - SystemClock.elapsedRealtime();
                mPrepared = true;
            } catch (DaoException e) {
                e.printStackTrace();
            }
        }
    }

    public long getGap() {
        prepare();
        return mGap;
    }
}
