package com.nd.ele.android.barrier.main.launch;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * What EleBarrierComponent forwards to: its lifecycle, pages and events.
 */
interface BarrierLaunch {

    void onInit(ComponentBase componentBase);

    void afterInit(ComponentBase componentBase);

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    /**
     * @return null when the event is not the barrier's
     */
    MapScriptable receiveEvent(Context context, String tartget, MapScriptable params);

    void onDestroy();
}
