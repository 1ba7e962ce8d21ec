/*
 * Registers the photo picker JS module with the app framework once asynchronous initialization
 * finishes. The page navigation and lifecycle hooks do nothing and getPage returns null, so the
 * component serves no pages of its own.
 */
package com.nd.sdp.android.photosbridge;

import android.content.Context;

import com.nd.sdp.smartcan.appfactoryjssdk.js.PhotoPickerModule;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

public class PhotosbridgeComponent extends ComponentBase {
    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void afterInitByAsyn() {
        // The base class's async setup runs first, then PhotoPickerModule is added to the
        // framework's JS interface.
        super.afterInitByAsyn();
        AppFactory.instance().getIApfJs().injectJsModule(new PhotoPickerModule());
        Logger.i("PhotosbridgeComponent","注入PhotoPickerModule");
    }

}
