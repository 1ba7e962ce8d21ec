/*
 * Opens the meeting chat file list for one conversation. goPage needs both a conversationId and a
 * contactId in the URI parameters and starts ChatFileListActivity_CNF2 with them. getPage only
 * returns the activity class name, without any parameters. Pages are looked up under the
 * "conf_file" name.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_CNF2;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 云会议文件页面
 *
 */
public class CompPage_ConfFile extends CompPage_Base {
    private static final String KEY_CONTACT_ID = "contactId";
    private static final String KEY_CONV_ID = "conversationId";
    private static final String PAGE_CNF_FILE = "conf_file";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(ChatFileListActivity_CNF2.class.getName());
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Map<String, String> param = pageUri.getParam();
        if (param == null) {
            Logger.w("CompPage_CnfFile", "param is null");
            return;
        }

        String convId = param.get(KEY_CONV_ID);
        // Checks run in this order: missing map, then empty conversation id, then empty contact
        // id. Each failure logs a warning and opens nothing.
        if (TextUtils.isEmpty(convId)) {
            Logger.w("CompPage_CnfFile", "convId is empty");
            return;
        }

        String contactId = param.get(KEY_CONTACT_ID);
        if (TextUtils.isEmpty(contactId)) {
            Logger.w("CompPage_CnfFile", "contactId is empty");
            return;
        }
        // The contact id arrives as text and is converted to a long only here.
        ChatFileListActivity_CNF2.startMeetingChatFileListActivity(context, StringUtils.getLong(contactId), convId);
    }

    @Override
    public String getPageName() {
        return PAGE_CNF_FILE;
    }

}
