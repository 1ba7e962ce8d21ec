/*
 * Default INDReplugin: each method hands the intent straight to the platform's startActivity or
 * startActivityForResult and returns true once that call returns.
 */
package com.nd.sdp.android.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.plugin.capability.INDReplugin;

public class DefaultNDRePlugin implements INDReplugin {

    @Override
    public boolean startActivity(Context context, Intent intent) {
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean startActivity(Context context, Intent intent, String binderProviderName, String pluginName) {
        // binderProviderName and pluginName are ignored, so this behaves exactly like the
        // two-argument form.
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    @Override
    public boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        // The options bundle is passed through unchanged to the platform call.
        activity.startActivityForResult(intent, requestCode, options);
        return true;
    }
}
