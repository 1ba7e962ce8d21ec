/*
 * Opens the shared-file list for a chat, chosen by the contact type in the intent extras. Type 1
 * opens the person file list and type 4 the PSP file list, each with the contact id parsed as a
 * long and the conversation id. Type 2 goes to the group-share page through a cmp URL that carries
 * the contact id as gid. The activity is finished in every case.
 */
package com.nd.module_im.im.activity.short_cut.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_P2P;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_Psp;
import com.nd.module_im.im.activity.short_cut.IChatShortCutAction;
import com.nd.module_im.im.activity.short_cut.ShortCutConst;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.utils.StringUtils;

public class ChatShortCutAction_ChatFileList implements IChatShortCutAction{
    @Override
    public void doAction(Activity activity) {
        gotoChatFileList(activity);
    }

    private  void gotoChatFileList(Activity activity){
        Bundle bundle =  activity.getIntent().getExtras();
        int type = bundle.getInt(ShortCutConst.CONTACT_TYPE_KEY, -1);
        String convId = bundle.getString(ShortCutConst.CONV_ID);
        String contactId = bundle.getString(ShortCutConst.CONTACT_ID_KEY);
        // Both a type other than the -1 default and a non-empty contact id are needed. Otherwise
        // the error is logged and nothing opens.
        if (type != -1
                && !TextUtils.isEmpty(contactId)) {
            switch (type) {
                case 1:
                    ChatFileListActivity_P2P.startPersonChatFileListActivity(activity, StringUtils.getLong(contactId), convId);
                    break;
                case 2:
                    // Example: contact id 123 gives the page URL ending in groupshare?gid=123.
                    String schema = "cmp://com.nd.sdp.component.groupshareplug-in/groupshare?gid=" + contactId;
                    AppFactory.instance().getIApfPage().goPage(activity, schema);
                    break;
                case 4:
                    ChatFileListActivity_Psp.startPspChatFileListActivity(activity, StringUtils.getLong(contactId), convId);

                default:
                    break;
            }

            // Finishing runs for any type, including unlisted ones that opened nothing.
            activity.finish();
        } else {
            Logger.e("ChatShortCutActivity", "fuck type or contactid is null " + type + " " + contactId);
            activity.finish();
        }
    }

    @Override
    public String getActionName() {
        return ShortCutConst.TYPE_CHAT_FILE_LIST;
    }
}
