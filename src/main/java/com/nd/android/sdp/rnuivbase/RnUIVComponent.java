/*
 * Plugs this module into the app framework. On init it registers the data provider with the data
 * center. After init it reads the cache expiration setting and stores it in the shared singleton
 * for the provider to return. No pages are offered: getPage returns null and the navigation
 * methods do nothing.
 */
package com.nd.android.sdp.rnuivbase;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class RnUIVComponent extends ComponentBase {

    private static final String TAG = "UserFeedbackComponent";

    /**
     * One day in seconds (24 × 60 × 60), used when the component configuration lacks
     * uv_cache_expiration_second.
     */
    private static final int DEFAULT_EXPIRATION_SECOND = 86400;

    @Override
    public void onInit() {
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new RNUIVBaseDataProviderImp());
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        super.loginEvent(mapScriptable);

    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
    }

    @Override
    public void afterInit() {
        super.afterInit();

        // Runs after onInit, so the provider is already registered and reports 0 until this value
        // is stored.
        int cacheTimestamp = getComponentConfigBean().getPropertyInt("uv_cache_expiration_second", DEFAULT_EXPIRATION_SECOND);

        RNUIVBaseInstance.instance().setCacheTimestamp(cacheTimestamp);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
