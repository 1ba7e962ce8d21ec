package com.nd.sdp.android.plugin.capability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts pages, in the host or in a plugin.
 */
public interface INDReplugin {
    boolean startActivity(Context context, Intent intent);

    /**
     * @param binderProviderName the class of the plugin's binder provider
     * @param pluginName         the plugin the page lives in
     */
    boolean startActivity(Context context, Intent intent, String binderProviderName, String pluginName);

    boolean startActivityForResult(Activity activity, Intent intent, int requestCode);

    boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options);
}
