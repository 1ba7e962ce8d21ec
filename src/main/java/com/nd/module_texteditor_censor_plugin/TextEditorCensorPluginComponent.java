/*
 * Component whose only page is the debug screen. getPage maps the page name debug_page, in any
 * letter case, to a wrapper for the debug main activity. Every other name gives null. The
 * lifecycle and navigation hooks are empty.
 */
package com.nd.module_texteditor_censor_plugin;

import android.content.Context;

import com.nd.module_texteditor_censor_plugin.debug.TextEditorDebugMainActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class TextEditorCensorPluginComponent extends ComponentBase {
    private static final String PAGE_DEBUG = "debug_page";
    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        PageWrapper wrapper = null;
        // A null uri returns null before its page name is read.
        if(uri == null){
            return null;
        }
        uri.getParam();
        if(PAGE_DEBUG.equalsIgnoreCase(uri.getPageName())){
            wrapper = new PageWrapper(TextEditorDebugMainActivity.class.getCanonicalName(),uri);
        }


        return wrapper;
    }

    @Override
    public void goPage(Context context, PageUri uri) {

    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBack) {

    }
}
