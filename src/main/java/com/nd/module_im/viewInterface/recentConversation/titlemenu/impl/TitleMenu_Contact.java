/*
 * Menu item for the contacts screen, which opens either a configured page through AppFactory or
 * the built-in ContactActivity.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.activity.ContactActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 通讯录
 */
public class TitleMenu_Contact extends TitleMenu_Base {

    public TitleMenu_Contact() {
        super();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_contact);
    }

    @Override
    public int getIcon() {
        return R.drawable.im_chat_recent_top_icon_contacts;
    }

    @Override
    public void onClick(Context context) {

        EventAspect.triggerEvent("IM_home_more", "通讯录");

        // Nothing is opened without a context, but the event above has already fired.
        if (context == null) {
            return;
        }

        // The configured page is used only when AppFactory judges pageUri valid. Otherwise
        // ContactActivity is started, so the contact entry works with no page configured.
        PageUri pageUri = CompPage_ChatList.getContactClickPageUri();
        if (AppFactory.instance().isValidPageUrl(pageUri)) {
            AppFactory.instance().goPage(context, pageUri.getPageUrl());
        } else {
            ContactActivity.start(context);
        }
    }

    @Override
    public int getShowAsAction() {
        // Returns 2, whereas the other menu items alongside it return 0.
        return 2;
    }

    @Override
    public String getSortName() {
        return "contact";
    }

}
