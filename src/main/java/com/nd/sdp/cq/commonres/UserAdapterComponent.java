/*
 * Declares a component under the ComponentID string whose lifecycle hooks do nothing and whose
 * getPage returns null, so it supplies no pages. Navigation requests to it are ignored, whether or
 * not a result listener is given.
 */
package com.nd.sdp.cq.commonres;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class UserAdapterComponent extends ComponentBase {
    public static final String ComponentID = "com.nd.sdp.android.org.server.adapter.orgserveradapter";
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
