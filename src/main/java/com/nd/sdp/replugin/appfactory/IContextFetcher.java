package com.nd.sdp.replugin.appfactory;

import android.content.Context;

/**
 * Turns a context into the plugin's or the host's, so events are sent with the right one.
 */
public interface IContextFetcher {
    Context fetchPlugin(Context context);

    Context fetchHost(Context context);
}
