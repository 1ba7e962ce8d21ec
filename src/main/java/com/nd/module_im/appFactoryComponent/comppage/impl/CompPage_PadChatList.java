/*
 * Serves the pad_chat_list route only through getPage, which names PadChatActivity by its fully
 * qualified class name; goPage is not overridden here, so CompPage_Base's version applies.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/pad_chat_list
 */
public class CompPage_PadChatList extends CompPage_Base{
    private static final String PAGE_PAD_CHAT_LIST = "pad_chat_list";

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        // Renaming or moving PadChatActivity requires updating this class name string.
        return new PageWrapper("com.nd.module_im.im.activity.PadChatActivity");
    }

    @Override
    public String getPageName() {
        return PAGE_PAD_CHAT_LIST;
    }
}
