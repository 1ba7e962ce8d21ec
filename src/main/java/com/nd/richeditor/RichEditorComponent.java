/*
 * Registers the rich editor as a component whose only routing is getPage: the page name "debug",
 * compared without case, maps to the TestMainActivity screen, and every other name gets null. The
 * init, destroy and navigation callbacks do nothing here.
 */
package com.nd.richeditor;

import android.content.Context;

import com.nd.richeditor.debug.TestMainActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class RichEditorComponent extends ComponentBase {

    private static final String TAG = "RichEditorComponent";

    public static final String COMPONENT_ID = "com.nd.sdp.component.ui-richeditor";

    public static final String SCOPE_CODE = "im_rich_editor";

    public static final String PAGE_DEBUG = "debug";

    public static final String HIGH_LIGHT_TAG = "HL";


    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    @Override
    public void onDestroy() {
        /* 不需要定义 */
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        pageUri.getParam();

        // Example: "Debug" or "DEBUG" match, while "debug2" falls through to null.
        if (PAGE_DEBUG.equalsIgnoreCase(pageUri.getPageName())) {
            return new PageWrapper(TestMainActivity.class.getCanonicalName());
        }

        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
