/*
 * A mutable holder for a menu entry's component id, icon and title resource ids, URL and config
 * code.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

public class BottomFunctionProviderData {
    public String CompID = "";
    public int IconResID = 0;
    public String Url = "";
    public int TitleResID = 0;
    public String serviceConfigCode = "";
}
