/*
 * Describes one web-view menu entry: an action-category, full-type item with id "maf.more" whose
 * click is reported as the event "event_system_share", and which has no callback event and no
 * extra message.
 */
package com.nd.component.webmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.component.R;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItemWithCategory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

/**
 * 系统分享菜单项
 */
public class SystemShareMenu implements IWebViewMenuItemWithCategory {

    private Context mContext;

    public SystemShareMenu(Context context) {
        mContext = context;
    }

    @Override
    public WebViewConst.MenuCategory getCategory() {
        return WebViewConst.MenuCategory.ACTION;
    }

    @Override
    public Drawable getMenuIcon() {
        // Context.getDrawable(int) exists from Android API level 21, so this call needs that level
        // or higher.
        return mContext.getDrawable(R.drawable.skin_maincomponent_menu_icon);
    }

    @Override
    public WebViewConst.MenuType getType() {
        return WebViewConst.MenuType.FULL;
    }

    @Override
    public String getMenuNameResourceId() {
        // Returns the string resource id itself as decimal text, not the resolved label, so a
        // receiver needs to parse it back to an int to look the text up.
        return String.valueOf(R.string.appfactory_webview_more);
    }

    @Override
    public String getCallbackEventName() {
        return null;
    }

    @Override
    public String getClickEventName() {
        return "event_system_share";
    }

    @Override
    public String getExtendMsg() {
        return null;
    }

    @Override
    public String getMenuId() {
        return "maf.more";
    }

}
