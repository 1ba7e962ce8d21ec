/*
 * Framework component whose navigation always leads to TestMainActivity, whatever page is asked
 * for. onInit copies the component's config id into a static field shared by every instance, and
 * onDestroy clears the static init flag.
 */
package com.nd.hy.ele.android.market;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class SdkComponent extends ComponentBase {

    static boolean sHasInit;
    static String mConfigId = "";


    @Override
    public void onInit() {
        mConfigId = getComponentConfigBean().getConfigId();

    }

    @Override
    public void onDestroy() {
        sHasInit = false;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The page name is read but not used; every URI opens the same screen.
        pageUri.getPageName();
        TestMainActivity.startActivity(context);

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        pageUri.getPageName();
        return new PageWrapper(TestMainActivity.class.getName());
    }

}
