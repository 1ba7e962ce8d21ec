/*
 * Exposes the font size settings screen as a page of the app factory component system. Only plain
 * navigation is handled: a request whose page name matches the settings name opens the screen with
 * the current font style. Result-based navigation and page wrapping do nothing.
 */
package com.nd.appfont.component;

import android.content.Context;
import android.util.Log;

import com.nd.appfont.component.im.activity.FontSizeSetActivity;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 字体大小设置组件
 */

public class FontSizeComponent extends ComponentBase {
    @Override
    public void onInit() {
        Log.d("FONTSIZE", "font size init");
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Log.d("FONTSIZE", "font size go paget with:" + pageUri.toString());

        // The match ignores case, and any other page name is ignored.
        if (pageUri.getPageName().equalsIgnoreCase(FontSizeSetActivity.FONT_SIZE_SETTING_CMP)) {
            FontSizeSetActivity.startFontSetActivity(context, FontPref.getFontStyle());
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }
}
