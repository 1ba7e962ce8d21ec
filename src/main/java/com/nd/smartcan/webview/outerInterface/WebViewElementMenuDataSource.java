/*
 * Base for long-press menu entries on web view elements. The defaults declare the image type and
 * return null for id, title, event name and extras. asynShowMenu returns false without invoking
 * its handler.
 */
package com.nd.smartcan.webview.outerInterface;

import android.content.Context;

import java.util.Map;

/**
 * 长按菜单数据源
 *
 */

public abstract class WebViewElementMenuDataSource {

    public static final String LONG_PRESS_IMAGE_TYPE = "APFWebViewElementLongPressContextMenuTypeImage";

    public String getSupportHandleType(){
        return LONG_PRESS_IMAGE_TYPE;
    }

    public String getUniqueId(){
        return null;
    }

    public String getTitle(){
        return null;
    }

    public String getClickEventName(){
        return null;
    }

    public Map<String, Object> getExtendMessage(){
        return null;
    }

    public interface CompletionHandler {
        public void handler(boolean canShowLongPressMenu);
    }

    public boolean asynShowMenu(Context context, String type, CompletionHandler completionHandler){
        return false;
    }
}
