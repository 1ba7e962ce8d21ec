/*
 * Menu item that opens the join-meeting page configured in IMComConfig through AppFactory. It
 * fires the IM_home_more event on each click, and when no page is configured nothing else happens.
 * It uses the same icon as the group-chat item.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 加入会议
 */
public class TitleMenu_JoinMeeting extends TitleMenu_Base {

    public TitleMenu_JoinMeeting() {
        super();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_join_meeting);
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_list_icon_group;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_home_more", "加入会议");

        // There is no fallback screen and no context null check before navigation.
        PageUri pageUri = IMComConfig.getImJoinMettingPage();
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
        return "joinmeeting";
    }

}
