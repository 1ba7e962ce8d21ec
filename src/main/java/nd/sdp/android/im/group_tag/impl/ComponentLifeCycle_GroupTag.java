/*
 * Lifecycle hooks that start a tag sync after asynchronous init, on each login and when the
 * network comes back online. Overlapping calls are harmless because sync drops requests made while
 * a load is running.
 */
package nd.sdp.android.im.group_tag.impl;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.lifecycleProxy.BaseLifecyleProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.Map;

import nd.sdp.android.im.group_tag.GroupTagManager;

public class ComponentLifeCycle_GroupTag extends BaseLifecyleProxy {
    private static final String TAG = "ComponentLifeCycle_GTag";

    @Override
    public void afterInitByAsyn(final Context context) {
        LogProxy.d(TAG, "im-group-android:afterInitByAsyn");
        GroupTagManager.getInstance().onInit(context);
    }

    @Override
    public void loginEvent(final Context context, final Map args) {
        LogProxy.d(TAG, "im-group-android:loginEvent");
        // The base handling runs first, then the sync, which fetches from the server only when a
        // user is logged in.
        super.loginEvent(context, args);
        GroupTagManager.getInstance().sync(context);
    }

    @Override
    public void onNetworkChanged(final boolean isOnline) {
        // Offline events are ignored, because sync would abort anyway without a network.
        if (isOnline) {
            GroupTagManager.getInstance().sync(EnvironmentProxy.getContext());
        }
    }

}
