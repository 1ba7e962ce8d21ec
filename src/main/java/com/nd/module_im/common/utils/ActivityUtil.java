/*
 * Static facade over ChatActivityJumpUtils: every public method fetches its singleton through
 * getInstance() and forwards its arguments in the same order, returning whatever the singleton
 * returns. The class keeps no state and cannot be instantiated, so changing chat navigation,
 * soft-keyboard or dialog behaviour means changing the singleton, not this class. Overloads differ
 * only in extra arguments, such as a server space id or a user id with group names, and these pass
 * through untouched.
 */
package com.nd.module_im.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.util.Map;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Chat-type codes 1 to 4, one distinct value per constant.
     */
    public static final int CHAT_TYPE_P2P = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    public static final int CHAT_TYPE_AGNENT = 3;
    public static final int CHAT_TYPE_PSP = 4;

    /**
     * Does no work of its own: it returns only the Intent the singleton builds. The overload below
     * adds userId and groupName.
     */
    public static Intent getChatIntent(Context context, String type, String id, String uri, Class<?>
            cls){
        return ChatActivityJumpUtils.getInstance().getChatIntent(context, type, id, uri, cls);
    }

    public static Intent getChatIntent(Context context, String type, String id,
                                       String uri, Class<?> cls, String userId, String[] groupName) {
        return ChatActivityJumpUtils.getInstance().getChatIntent(context, type, id, uri, cls, userId, groupName);
    }

    /**
     * singleTask is passed on unchanged, so how it affects the launch is decided by the singleton.
     */
    public static void goChatActivity(Context context, String conversationType, String id,
                                      String name, boolean singleTask) {
        ChatActivityJumpUtils.getInstance().goChatActivity(context, conversationType, id, name, singleTask);
    }


    public static void goChatActivity(Context context, String conversationType, String id,
                                      String name, boolean singleTask, long serverSpaceId){
        ChatActivityJumpUtils.getInstance().goChatActivity(context, conversationType, id, name, singleTask, serverSpaceId);
    }


    /**
     * The fragment class for a group id comes straight from the singleton, with no choice made
     * here.
     */
    public static Class<?> getGroupChatFragmentClass(String id) {
        return ChatActivityJumpUtils.getInstance().getGroupChatFragmentClass(id);
    }

    public static void goChatActivity(Context context, String conversationType, String id,
                                      String name, boolean singleTask, String userId, String[] groupName) {
        ChatActivityJumpUtils.getInstance().goChatActivity(context, conversationType, id, name, singleTask, userId, groupName);
    }

    /**
     * params is a raw Map handed over as it is, so no key or type check happens at this level. The
     * second overload also forwards a userId.
     */
    public static void gotoChatActivityFromOtherModule(Context context, Map params) {
        ChatActivityJumpUtils.getInstance().gotoChatActivityFromOtherModule(context, params);
    }

    public static void gotoChatActivityFromOtherModule(Context context, Map params, String userId) {
    	ChatActivityJumpUtils.getInstance().gotoChatActivityFromOtherModule(context, params, userId);
    }

    public static void gotoSelectMsgActivity(Context context, String title, String[] uids,
                                             int requestCode) {
    	ChatActivityJumpUtils.getInstance().gotoSelectMsgActivity(context, title, uids, requestCode);
    }

    public static void gotoContactActivity(Context context, boolean isChooseMode) {
    	ChatActivityJumpUtils.getInstance().gotoContactActivity(context, isChooseMode);
    }

    public static void hideSoftInput(Context context) {
    	ChatActivityJumpUtils.getInstance().hideSoftInput(context);
    }

    public static void showSoftInput(Context context, EditText editText) {
    	ChatActivityJumpUtils.getInstance().showSoftInput(context, editText);
    }
    
    
    /**
     * Dialog helpers take the Activity along with the dialog and forward both. Whether the
     * Activity state is checked before showing or dismissing is up to the singleton.
     */
    public static void showDialog(Dialog dialog, Activity context) {
    	ChatActivityJumpUtils.getInstance().showDialog(dialog, context);
    }
    
    public static void DismissDialog(DialogInterface dialog, Activity context) {
    	ChatActivityJumpUtils.getInstance().DismissDialog(dialog, context);
    }

    
    public static void showProgressDialog(ProgressDialog dialog, Activity context) {
    	ChatActivityJumpUtils.getInstance().showProgressDialog(dialog, context);
    }
    
    public static void DismissProgressDialog(ProgressDialog dialog, Activity context) {
    	ChatActivityJumpUtils.getInstance().DismissProgressDialog(dialog, context);
    }
    
    /**
     * The argument order differs from the void overload above: the Activity comes first, and the
     * ProgressDialog the singleton gives back is returned. The Cancelable variant below takes the
     * same arguments.
     */
    public static ProgressDialog showProgressDialog(Activity context, ProgressDialog dialog, String title, String message) {
    	return ChatActivityJumpUtils.getInstance().showProgressDialog(context, dialog, title, message);
    }
    
    public static ProgressDialog showProgressDialogCancelable(Activity context, ProgressDialog dialog, String title, String message) {
    	return ChatActivityJumpUtils.getInstance().showProgressDialogCancelable(context, dialog, title, message);
    }
    
    /**
     * Takes any Context, not only an Activity, and passes it straight through.
     */
    public static void fixInputMethodManagerLeak(Context context) {
    	ChatActivityJumpUtils.getInstance().fixInputMethodManagerLeak(context);
    }
}
