/*
 * Component hooked into the app factory framework whose hooks do nothing. Init and destroy are
 * empty, both navigation calls are ignored, and getPage returns null, so no page is served for any
 * PageUri.
 */
package com.nd.sdp.android.rncommon;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class RNCommonComponent extends ComponentBase {
    @Override
    public void onInit() {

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
