/*
 * Default dispatcher: a tap opens the app's launch activity, and event messages are ignored. The
 * launch intent is built only when the message has no uri.
 */
package com.nd.sdp.android.im.push.callback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;

public class DefaultDispatchNotification extends BaseDispatchNotification {
    public DefaultDispatchNotification(Context context) {
        super(context);
    }

    @Override
    protected PendingIntent genPendingIntent(Context context, int notifyId, String uri) {
        Log.d(TAG, "genPendingIntent: "+uri);
        final Intent launchIntent;
        // A non-empty uri leaves the intent null, so the base class posts no notification for that
        // message.
        if (TextUtils.isEmpty(uri)) {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            launchIntent = null;
        }

        if (launchIntent == null) {
            return null;
        }

        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notifyId is used as the request code so each notification id keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes an existing one with the same id.
        return PendingIntent.getActivity(context, notifyId, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void dispatchEvent(IMPushMessage pushMessage) {
    }
}
