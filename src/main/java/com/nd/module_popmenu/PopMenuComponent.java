/*
 * Plugs the pop menu module into the app factory component framework. getPage maps the page name
 * "test_page", in any letter case, to a wrapper naming the test activity class. The navigation and
 * lifecycle callbacks do nothing.
 */
package com.nd.module_popmenu;

import android.content.Context;

import com.nd.module_popmenu.test.ModulePopMenuTestActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class PopMenuComponent extends ComponentBase {

    public static final String PAGE_TEST = "test_page";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        pageUri.getParam();
        PageWrapper pageWrapper = null;
        if (PAGE_TEST.equalsIgnoreCase(pageUri.getPageName())) {
            pageWrapper = new PageWrapper(ModulePopMenuTestActivity.class.getCanonicalName());
        }
        // Any other page name returns null.
        return pageWrapper;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {
    }
}
