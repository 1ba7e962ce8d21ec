package com.nd.sdp.android.plugin.capability;

import android.os.IBinder;

/**
 * Result of fetching a plugin's binder.
 */
public interface IFetchBinderCallback {
    void onSuccess(IBinder binder);

    void onFailed(Throwable throwable);
}
