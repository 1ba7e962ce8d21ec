/*
 * Action that the factory maps to policy value -1. It shows a start-chat label, and a click opens
 * the group chat directly instead of sending a join request. release has nothing to free.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;

import nd.sdp.android.im.group_joinpolicy.R;

public class SelfGroupAction implements IGroupJoinAction {


    @Override
    public String getText(Context content) {
        return content.getString(R.string.im_chat_search_group_detail_activity_start_chat);
    }

    @Override
    public void onClick(Activity activity, IJoinGroupPresenter.IView view, long gid) {
        // The numeric group id is turned into a string for the chat launcher. The two empty
        // strings and true are passed through unchanged.
        ActivityUtil.goChatActivity(activity, String.valueOf(gid), "", "", true);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void release() {
    }
}
