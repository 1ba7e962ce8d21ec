/*
 * Routes two kinds of local broadcast to the sub-app screen whose unique id matches the id given
 * at construction. A fragment-change action passes its flag to the IActivityHandler's
 * changeFragment. A message-change action passes new text to the DefaultFragment. An intent for
 * another id, or with any other action, is ignored.
 */
package com.nd.smartcan.subapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.subapp.innerInterface.IActivityHandler;
import com.nd.smartcan.subapp.view.DefaultFragment;

public class ChangeBroadcastReceiver extends BroadcastReceiver {

    private IActivityHandler handler;
    private static final String TAG = ChangeBroadcastReceiver.class.getSimpleName();
    private String uniqueId = null;
    /**
     * This may be null, for example when SubAppActivity shows the business fragment at creation;
     * message broadcasts then have no visible effect.
     */
    private DefaultFragment mDefaultFragment;

    public ChangeBroadcastReceiver(String uniqueId, IActivityHandler handler,DefaultFragment fragment) {
        this.uniqueId = uniqueId;
        this.handler = handler;
        mDefaultFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d(TAG, "ChangeBroadcastReceiver onReceive");
        if (null == intent) {
            return;
        }

        if (SubAppConstant.ACTIVITY_CHANGE_FRAGMENT_ACTION.equals(intent.getAction())) {

            String outUniqueId = intent.getStringExtra(SubAppConstant.UNIQUE_ID);
            String activityMessageFlag = intent.getStringExtra(SubAppConstant.ACTIVITY_MESSAGE_FLAG);
            Logger.d(TAG, "ChangeBroadcastReceiver onReceive ACTIVITY_CHANGE_FRAGMENT_ACTION handler = " + handler);
            // Only intents whose UNIQUE_ID extra equals this receiver's id pass, so receivers
            // registered for different ids ignore each other's broadcasts.
            if (handler != null && uniqueId != null && uniqueId.equals(outUniqueId)) {
                // Null is passed as the id; SubAppActivity's changeFragment ignores that parameter
                // and uses its own id.
                handler.changeFragment(null, activityMessageFlag);
            }

        } else if (SubAppConstant.ACTIVITY_CHANGE_MESSAGE_ACTION.equals(intent.getAction())) {
            String outUniqueId = intent.getStringExtra(SubAppConstant.UNIQUE_ID);
            String messageFlag = intent.getStringExtra(SubAppConstant.ACTIVITY_MESSAGE);
            Logger.d(TAG, "ChangeBroadcastReceiver onReceive ACTIVITY_CHANGE_MESSAGE_ACTION ");
            if (uniqueId != null && uniqueId.equals(outUniqueId)) {

                changeDefaultMessage(messageFlag);

            }
        }

    }

    /**
     * Returns true only when a fragment was supplied; onReceive discards the result.
     */
    private boolean changeDefaultMessage(String message) {
        if (mDefaultFragment != null) {
            mDefaultFragment.changeDefaultMessage(message);
            return true;
        }
        return false;
    }
}
