/*
 * Plugs the access-config component into the app framework and serves its one page. onInit
 * publishes this instance to AccessController, whose permission checks read the component
 * configuration from it. goPage starts TestActivity, and getPage wraps its class name, only when
 * the page name is "test"; getPage returns null for any other name.
 */
package com.nd.sdp.android.accesscfg;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.accesscfg.view.TestActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class AccessCFGComponet extends ComponentBase {
    /**
     * The only page name that goPage and getPage recognise.
     */
    private final String TEST_PAGE = "test";

    @Override
    public void onInit() {
        AccessController.sComponentBase = this;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (TEST_PAGE.equals(pageUri.getPageName())){
            context.startActivity(new Intent(context, TestActivity.class));
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (TEST_PAGE.equals(pageUri.getPageName())){
            return new PageWrapper(TestActivity.class.getName(), pageUri);
        }
        return null;
    }
}
