/*
 * Join action for groups that reject every request. isValid returns false, the button text is a
 * not-allowed label, and both the click handler and release are empty.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.group.presenter.IJoinGroupPresenter;

import nd.sdp.android.im.group_joinpolicy.R;

public class AutoRejectAction implements IGroupJoinAction {
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public String getText(Context content) {
        return content.getString(R.string.im_chat_search_group_detail_activity_not_allow_join);
    }

    @Override
    public void onClick(Activity activity, final IJoinGroupPresenter.IView view, final long gid) {

    }

    @Override
    public void release() {}
}
