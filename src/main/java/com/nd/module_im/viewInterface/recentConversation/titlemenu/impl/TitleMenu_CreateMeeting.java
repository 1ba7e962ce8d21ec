/*
 * Menu item that opens the create-meeting page configured in IMComConfig through AppFactory. A
 * click fires the IM_home_more event first. When no page is configured, the click does nothing
 * more, so the item can appear but lead nowhere.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 创建会议
 */
public class TitleMenu_CreateMeeting extends TitleMenu_Base {

    public TitleMenu_CreateMeeting() {
        super();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_create_meeting);
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_4in1_icon_group;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_home_more", "创建会议");

        // There is no fallback screen: a null PageUri ends the click, and the context is passed on
        // without a null check.
        PageUri pageUri = IMComConfig.getImCreateMettingPage();
        if (pageUri!= null) {
            AppFactory.instance().goPage(context, pageUri.getPageUrl());
        }
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "createmeeting";
    }

}
