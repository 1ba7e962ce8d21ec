/*
 * Menu item that fires the IM_home_more event, then asks AppFactory to trigger the qrcode_scan
 * event with no parameters. It extends TitleMenu_QuitUserPreCheck and does its work in
 * doOnAllowClick rather than onClick. Unlike the group-chat item, it defines no preCheck of its
 * own.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.TitleMenu_QuitUserPreCheck;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 二维码
 */
public class TitleMenu_QrCode extends TitleMenu_QuitUserPreCheck {

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_add_qrcode);
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_list_icon_scanning;
    }

    @Override
    public void doOnAllowClick(Context context) {
        EventAspect.triggerEvent("IM_home_more", "扫一扫");

        AppFactory.instance().triggerEvent(context, "qrcode_scan", null);
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "qrcode";
    }

}
