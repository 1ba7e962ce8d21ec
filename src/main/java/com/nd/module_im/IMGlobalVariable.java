/*
 * Process-wide static state for IM. It lazily finds the current uid from the org-tree adapter and
 * the application context from AppFactory, and it holds the open chat conversation id, a debug
 * flag, chat image display options and page sizes.
 */
package com.nd.module_im;

import android.content.Context;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * IM 全局的GlobalVariable
 *
 */
public final class IMGlobalVariable {

    /**
     * 0 means the uid is not known yet; getCurrentUid looks it up again on each call while it
     * stays 0.
     */
    private static long mUid;

    private static String currChatConversationId;

    private static boolean mDebugData;


    /**
     * 当前登录账号的uid
     */
    public static long getCurrentUid() {
        // Once a non-zero uid is found it is cached until setUid changes it. Adapter exceptions
        // are printed and 0 is returned.
        if (mUid == 0) {
            try {
                IUser user = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getCurrUser();
                if (user != null) {
                    mUid = user.getUid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUid;
    }

    /**
     * 当前登录账号的uri
     */
    public static String getCurrentUri() {
        // The uid as a decimal string, "0" while it is unknown.
        return "" + getCurrentUid();
    }

    private static Context applicationContext;

    public static Context getContext() {
        if (applicationContext == null) {
            // The first access with no context set falls back to AppFactory's application context.
            applicationContext = AppFactory.instance().getApplicationContext();
        }

        return applicationContext;
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the one passed in; a null argument throws
        // NullPointerException.
        applicationContext = context.getApplicationContext();
    }

    public static void setUid(long uid) {
        IMGlobalVariable.mUid = uid;
    }

    public static String getCurrChatConversationId() {
        return currChatConversationId;
    }

    public static void setCurrChatConversationId(String currChatConversationId) {
        IMGlobalVariable.currChatConversationId = currChatConversationId;
    }

    public static void setDebugData(boolean debugData) {
        IMGlobalVariable.mDebugData = debugData;
    }

    public static boolean getDebugData() {
        return IMGlobalVariable.mDebugData;
    }

    /*聊天页面展示选项*/
    public static DisplayImageOptions chatDisplayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.general_picture_normal)
            .showImageForEmptyUri(R.drawable.general_picture_normal)
            .showImageOnFail(R.drawable.general_picture_error)
            .considerExifParams(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .writeLog(true)
            .build();

    /**
     * 聊天页面分页条数
     */
    public static int CHAT_PAGE = 30;
    /**
     * CHAT_PAGE and CHAT_PAGE_MAX are public and not final, so any code can change them at
     * runtime.
     */
    public static int CHAT_PAGE_MAX = 1500;

}
