/*
 * Hands the chosen user ids back to the calling activity as an ArrayList extra under "uids", then
 * closes the activity.
 */
package com.nd.android.im.orgtree_ui.action.impl;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.im.orgtree_ui.action.ISelectUsersAction;

import java.util.ArrayList;

/**
 * 返回选人的结果
 * <p>
 * data结果--Result_uids:选人的uid
 */
public class SelectUsersAction_returnUsers implements ISelectUsersAction {
    private static final String RESULT_UIDS = "uids";// 返回的人员UID

    @Override
    public void userClick(Activity activity, ArrayList<String> users, boolean isMultiSelect) {
        Intent data = new Intent();
        data.putExtra(RESULT_UIDS, users);
        // The result code follows isMultiSelect: RESULT_OK when true, RESULT_CANCELED when false,
        // with the uid list attached in both cases.
        activity.setResult(isMultiSelect ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
