/*
 * Posts a framework command only while the network is connected; otherwise it fails the callback
 * at once with a localized network-unavailable CmdException. When isFilterFinishing is set,
 * success and failure are delivered only if the activity is not finishing at delivery time. A null
 * activity returns without touching the callback.
 */
package com.nd.android.socialshare.utils;

import android.app.Activity;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.exception.CmdException;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;

/**
 * 过滤一些对commandCallBack的处理
 *
 */

public class PostCommandUtils {

    public static <T> void postCommand(final Activity activity, Command<T> command, final CommandCallback<T> callback, boolean isFilterFinishing) {
        if (activity == null) {
            // In this case the callback is never invoked, so callers waiting on it get neither
            // success nor failure.
            return;
        }
        if (NetworkUtil.isNetworkConnected(activity.getApplicationContext())) {
            if (isFilterFinishing) {
                // The wrapper checks isFinishing when the result arrives, not when the command is
                // posted, so an activity that closes meanwhile receives nothing.
                CommandHandler.postCommand(command, new CommandCallback<T>() {
                    @Override
                    public void onSuccess(T result) {
                        if (!activity.isFinishing())
                            callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (!activity.isFinishing())
                            callback.onFail(e);
                    }
                });
            } else {
                CommandHandler.postCommand(command, callback);
            }
        } else {
            // This failure is delivered synchronously on the caller's thread, before postCommand
            // returns.
            callback.onFail(new CmdException(activity.getString(R.string.share_network_unavailable), null, null, null));
        }
    }
}
