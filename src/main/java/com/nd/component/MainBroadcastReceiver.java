/*
 * Holds an activity and reacts to broadcasts by action. The exit action finishes that activity and
 * then asks ProtocolUtils to exit the application. The tag-reset action is matched but nothing is
 * done, and any other action is ignored.
 */
package com.nd.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 主组件广播接收器
 */
public class MainBroadcastReceiver extends BroadcastReceiver
{

    private Activity mActivity;

    public MainBroadcastReceiver(Activity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Logger.d("MainBroadcastReceiver", "action = "+action);
        // A null or empty action returns early, which also keeps the equals calls below from
        // running on null.
        if (TextUtils.isEmpty(action))
        {
            return;
        }

        if (action.equals("com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION"))
        {
            // The held activity is finished before the application-wide exit is requested.
            mActivity.finish();
            ProtocolUtils.doExitApplication();
        }
        else if (action.equals("reset.tag.when.change"))
        {

        }

    }
}
