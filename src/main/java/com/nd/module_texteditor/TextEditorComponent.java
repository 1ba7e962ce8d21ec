/*
 * Connects the text editor module to the app-factory component framework by turning page URIs into
 * activity pages. Only the page name debug_page resolves, and it opens the debug main activity.
 * The navigation and lifecycle callbacks do nothing.
 */
package com.nd.module_texteditor;

import android.content.Context;

import com.nd.module_texteditor.debug.TextEditorDebugMainActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class TextEditorComponent extends ComponentBase {
    private static final String PAGE_DEBUG = "debug_page";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null URI returns null, just as an unknown page name does.
        if (pageUri == null) {
            return null;
        }
        pageUri.getParam();
        PageWrapper pageWrapper = null;

        // The match ignores case, so "DEBUG_PAGE" also resolves. Any other name leaves pageWrapper
        // null.
        if (PAGE_DEBUG.equalsIgnoreCase(pageUri.getPageName())) {
            pageWrapper = new PageWrapper(TextEditorDebugMainActivity.class.getCanonicalName(), pageUri);
        }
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
