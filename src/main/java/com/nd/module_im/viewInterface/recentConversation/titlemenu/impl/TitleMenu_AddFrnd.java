/*
 * Menu item that opens the add-friend page through AppFactory page navigation. The label comes
 * from string resources, so getLabel needs a non-null context. A click fires the IM_home_more
 * event, picks the target URL and navigates.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_FriendList;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 添加好友
 */
public class TitleMenu_AddFrnd extends TitleMenu_Base {

    public TitleMenu_AddFrnd(){
        super();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_add_friend);
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_list_icon_friends;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_home_more", "添加好友");
        String addFriendUrl = "cmp://com.nd.sdp.friend/addFriend";

        // The built-in cmp URL is only a fallback: when CompPage_FriendList supplies a page, that
        // page's URL replaces it.
        PageUri pageUri = CompPage_FriendList.getAddFriendPage();
        if (pageUri != null) {
            addFriendUrl = pageUri.getPageUrl();
        }

        AppFactory.instance().getIApfPage().goPage(context, addFriendUrl);
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "friend";
    }

}
