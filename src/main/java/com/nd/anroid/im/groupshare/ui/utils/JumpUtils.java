/*
 * Opens screens of the group file share feature by building explicit intents and starting them.
 * Each intent carries the group id under the shared keys, and depending on the overload also a
 * selected directory, page title, parent-directory flag, moved entity ids or the current
 * directory. The GSCollectionActivity overloads that take a selected directory check connectivity
 * first and only show a toast when the network is down. The two-argument and title overloads start
 * the screen unconditionally.
 */
package com.nd.anroid.im.groupshare.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.im.filecollection.ui.base.utils.NetWorkUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.android.im.filecollection.ui.move.activity.BaseMoveActivity;
import com.nd.android.im.filecollection.ui.upload.activity.BaseUploadCommonActivity;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.ui.collection.activity.GSCollectionActivity;

import java.io.Serializable;
import java.util.List;

public class JumpUtils {

    /**
     * Extra keys written by the launchers below; renaming one changes what the target screen
     * receives under that key.
     */
    public final static String GROUP_ID = "GROUP_ID";
    public final static String SELECT_DIR_ID = "SELECT_DIR_ID";
    public final static String IS_CHECK_PARENT_DIR = "IS_CHECK_PARENT_DIR";
    public final static String KEY_PAGE_TITLE = "KEY_PAGE_TITLE";

    public static void jumpToMainActivity(Context context, long groupId) {
        // Passing an empty string rather than null means the title extra is always present for
        // this overload.
        jumpToMainActivity(context, groupId, "");
    }

    public static void jumpToMainActivity(Context context, long groupId, String title) {
        Intent intent = new Intent(context, GSCollectionActivity.class);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK; an Activity context launches into its own task
        // without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(GROUP_ID, groupId);
        // A null title leaves the extra absent, while an empty title is still stored.
        if(title != null){
            intent.putExtra(KEY_PAGE_TITLE, title);
        }
        context.startActivity(intent);
    }
    public static void jumpToMainActivity(Context context, long groupId, long selectDirId,String title) {
        // Returns right after the toast, so with no network the screen is not opened and, being
        // void, the method reports nothing to its caller.
        if(!NetWorkUiUtils.isNetWorkAvailable(context)){
            ToastUiUtils.toast(context, R.string.cscollection_tips_network_unavailable);
            return;
        }

        Intent intent = new Intent(context, GSCollectionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(SELECT_DIR_ID, selectDirId);
        if(title != null){
            intent.putExtra(KEY_PAGE_TITLE, title);
        }
        context.startActivity(intent);
    }
    public static void jumpToMainActivity(Context context, long groupId, long selectDirId) {
        jumpToMainActivity(context, groupId, selectDirId,"");
    }

    /**
     * Same network gate as the title overload, but this variant adds the parent-directory flag and
     * never puts a title extra.
     */
    public static void jumpToMainActivity(Context context, long groupId, long selectDirId, boolean isCheckParentDir) {
        if(!NetWorkUiUtils.isNetWorkAvailable(context)){
            ToastUiUtils.toast(context, R.string.cscollection_tips_network_unavailable);
            return;
        }

        Intent intent = new Intent(context, GSCollectionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(SELECT_DIR_ID, selectDirId);
        intent.putExtra(IS_CHECK_PARENT_DIR, isCheckParentDir);
        context.startActivity(intent);
    }

    /**
     * Generic launcher that only adds the group id, letting any Activity class be targeted with
     * the same key.
     */
    public static void jumpWithGroupId(Context mContext, Class<? extends Activity> toClass, long groupId) {
        Intent intent = new Intent(mContext, toClass);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(GROUP_ID, groupId);
        mContext.startActivity(intent);
    }

    /**
     * Requires an Activity because the result comes back to its onActivityResult with the given
     * request code; no NEW_TASK flag is added on this path.
     */
    public static void jumpWithGroupIdForResult(Activity mContext, Class<? extends Activity> toClass, long groupId, int rquest) {
        Intent intent = new Intent(mContext, toClass);
        intent.putExtra(GROUP_ID, groupId);
        mContext.startActivityForResult(intent, rquest);
    }

    public static void jumpToMoveActivity(Activity mContext, Class<? extends BaseMoveActivity> toClass, long groupId, List<Long> entityIdList, long parentDirId, int request) {
        Intent intent = new Intent(mContext, toClass);
        intent.putExtra(GROUP_ID, groupId);
        // The cast needs a Serializable list implementation such as ArrayList; any other list type
        // throws ClassCastException here. The moved ids travel with the directory they are moved
        // from.
        intent.putExtra("ENTITY_ID_LIST", (Serializable) entityIdList);
        intent.putExtra("SOURCE_DIR_ID", parentDirId);
        mContext.startActivityForResult(intent, request);
    }


    public static void jumpToUploadActivity(Activity mContext, Class<? extends BaseUploadCommonActivity> toClass, long groupId, long currentDirId) {
        Intent intent = new Intent(mContext, toClass);
        intent.putExtra(GROUP_ID, groupId);
        // These literal keys are not shared constants, so the receiving screen must use exactly
        // the same strings.
        intent.putExtra("CURRENT_DIR_ID", currentDirId);
        mContext.startActivity(intent);
    }
}
