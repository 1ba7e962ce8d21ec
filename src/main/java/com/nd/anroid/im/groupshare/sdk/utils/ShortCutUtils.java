/*
 * Builds an explicit intent that opens the chat shortcut activity in the calling app's own
 * package, with extras asking it to show a conversation's file list. The conversation id, contact
 * id and contact type travel under fixed keys, which the receiving activity must read under the
 * same names.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.content.Context;
import android.content.Intent;

public class ShortCutUtils {

    public static final String CHAT_SHORT_CUT_ACTION = "com.nd.module_im.action.BIZSHORTCUT";
    private static final String IS_GOTO_CHAT_FILE_LIST = "shortCutType";//判断是否跳转到文件列表
    private static final String CONV_ID = "convId";
    private static final String CONTACT_ID_KEY = "CONTACT_ID_KEY";
    private static final String CONTACT_TYPE_KEY = "CONTACT_TYPE_KEY";

    public static Intent getChatFileListShortCutAction(Context context, String contactId, String convId, int contactType) {
        Intent intent = new Intent(CHAT_SHORT_CUT_ACTION);
        // The value "chatFileList" under the shortCutType key selects the file list as the target.
        intent.putExtra(IS_GOTO_CHAT_FILE_LIST, "chatFileList");
        intent.putExtra(CONV_ID, convId);
        intent.putExtra(CONTACT_ID_KEY, contactId);
        intent.putExtra(CONTACT_TYPE_KEY, contactType);
        // setClassName makes the intent explicit, so it resolves only to that activity inside the
        // caller's package.
        intent.setClassName(context.getPackageName(), "com.nd.module_im.im.activity.ChatShortCutActivity");
        return intent;
    }
}
