/*
 * Entry point that the app factory uses for this component. Init, page lookup, navigation and
 * teardown are forwarded to static methods of DynamicComponentHelper.
 */
package com.nd.hy.android.elearning.dynamic;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class DynamicComponent extends ComponentBase {

    @Override
    public void onInit() {
        // The id from getId() is handed on so that SdpConfigUtil later looks up configuration for
        // this component.
        DynamicComponentHelper.onInit(getContext(), getId());
    }

    @Override
    public PageWrapper getPage(Context ctx, PageUri uri) {
        return DynamicComponentHelper.getPage(ctx, uri);
    }

    @Override
    public void goPage(Context ctx, PageUri uri) {
        DynamicComponentHelper.goPage(ctx, uri);
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onDestroy() {
        DynamicComponentHelper.onDestroy();
    }
}
