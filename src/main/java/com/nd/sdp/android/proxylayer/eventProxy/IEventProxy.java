package com.nd.sdp.android.proxylayer.eventProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.Map;

/**
 * Events and pages of the host container.
 */
public interface IEventProxy extends Sortable {
    void sendEvent(Context context, String eventName, Map args);

    Map[] triggerEventSync(Context context, String eventName, Map args);

    void goPage(Context context, String pageName);

    void goPageForResult(String pageName, IPageResultCallback callback);
}
