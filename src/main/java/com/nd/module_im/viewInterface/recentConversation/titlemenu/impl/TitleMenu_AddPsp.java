/*
 * Menu item that starts SearchPspActivity with an explicit Intent. A click fires the IM_home_more
 * event first and launches nothing when the context is null. getLabel reads a string resource and
 * so needs a context.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.psp.ui.activity.SearchPspActivity;

/**
 * 添加公众号
 *
 */
public class TitleMenu_AddPsp extends TitleMenu_Base {

    public TitleMenu_AddPsp() {
        super();
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_psp_add_psp);
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_search_icon_public;
    }

    @Override
    public void onClick(Context context) {
        EventAspect.triggerEvent("IM_home_more", "添加公众号");
        // The check comes after the event call, so the event fires even when nothing is launched.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, SearchPspActivity.class));
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "official";
    }

}
