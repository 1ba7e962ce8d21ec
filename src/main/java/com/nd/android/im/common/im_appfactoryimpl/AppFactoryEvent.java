/*
 * Bridges the proxy layer's event and page calls to AppFactory. The event methods check name and
 * context, replace a null argument map with an empty one, and wrap it in MapScriptable before
 * triggering. The sync variant turns each returned MapScriptable into a plain HashMap. The page
 * methods forward to AppFactory's page service, adapting the result callback.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.android.proxylayer.eventProxy.IEventProxy;
import com.nd.sdp.android.proxylayer.eventProxy.IPageResultCallback;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.HashMap;
import java.util.Map;

public class AppFactoryEvent implements IEventProxy {
    private static final String TAG = "AppFactoryEvent";

    @Override
    public void sendEvent(Context context, String eventName, Map args) {
        // A missing name or context is logged and the event is dropped before reaching AppFactory.
        if (eventName == null) {
            LogProxy.e(TAG, "event name can't be null");
            return;
        }
        if (context == null) {
            LogProxy.e(TAG, "event context can't be null");
            return;
        }
        if (args == null) {
            args = new HashMap();
        }
        AppFactory.instance().getIApfEvent().triggerEvent(context, eventName, new MapScriptable(args));
    }

    @Override
    public Map[] triggerEventSync(Context context, String eventName, Map args) {
        if (eventName == null) {
            LogProxy.e(TAG, "event name can't be null");
            return null;
        }
        if (context == null) {
            LogProxy.e(TAG, "event context can't be null");
            return null;
        }
        if (args == null) {
            args = new HashMap();
        }
        MapScriptable[] resultSets = AppFactory.instance().getIApfEvent().triggerEventSync(
                context, eventName, new MapScriptable(args));

        if (resultSets == null) {
            return null;
        }
        Map[] maps = new Map[resultSets.length];
        for (int i = 0, size = maps.length; i < size; i++) {
            MapScriptable mapScriptable = resultSets[i];
            // Each result is copied into its own HashMap, so callers get plain maps rather than
            // MapScriptable objects.
            maps[i] = new HashMap(mapScriptable);
        }
        return maps;
    }


    @Override
    public void goPage(Context context, String pageName) {
        AppFactory.instance().getIApfPage().goPage(context, pageName);
    }

    @Override
    public void goPageForResult(String pageName, final IPageResultCallback pCallback) {
        PageUri pageUri = new PageUri(pageName);
        // The listener forwards pCallback's request code and activity each time AppFactory asks
        // for them.
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return pCallback.getRequestCode();
            }

            @Override
            public Activity getActivityContext() {
                return pCallback.getActivityContext();
            }
        });
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
