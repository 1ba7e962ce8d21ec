/*
 * Extends a web view menu item with a query for its menu category.
 */
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

public interface IWebViewMenuItemWithCategory extends IWebViewMenuItem{
    WebViewConst.MenuCategory getCategory();
}
