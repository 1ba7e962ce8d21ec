package com.nd.sdp.android.plugin.capability;

import android.content.Context;
import android.os.IBinder;

/**
 * Gives the binder a plugin offers to the host.
 */
public interface IBinderProvider {
    IBinder binder(Context context);
}
