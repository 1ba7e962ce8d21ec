/*
 * Returns the tapped user's uid to the caller with RESULT_OK under the "uid" key, then finishes
 * the activity.
 */
package com.nd.android.im.orgtree_ui.action.impl;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.im.orgtree_ui.action.IUserClickAction;
import com.nd.social3.org.UserInfo;

/**
 * 返回选中的人员
 * */
public class UserClickAction_returnUser implements IUserClickAction {
    public static final String RESULT_UID = "uid";

    @Override
    public void userClick(Activity activity, UserInfo user) {
        Intent intent = new Intent();
        // The uid is concatenated onto an empty string, so the extra is a String and callers must
        // read it with getStringExtra.
        intent.putExtra(RESULT_UID, "" + user.getUid());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
