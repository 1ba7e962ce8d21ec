/*
 * Join action for groups that grant requests automatically. The button shows a join-chat label,
 * and a click asks a presenter to join the group at once.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.group.presenter.AutoGrantPresenter;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;

import nd.sdp.android.im.group_joinpolicy.R;

public class AutoGrantAction implements IGroupJoinAction {
    private AutoGrantPresenter mPresenter;

    @Override
    public String getText(Context content) {
        return content.getString(R.string.im_chat_search_group_detail_activity_join_chat);
    }

    @Override
    public void onClick(Activity activity, final IJoinGroupPresenter.IView view, final long gid) {
        // The presenter is created on the first click and bound to that click's view. Later clicks
        // reuse it even when another view is passed.
        if(null == mPresenter){
            mPresenter = new AutoGrantPresenter(view);
        }
        mPresenter.join(gid);
    }

    @Override
    public void release() {
        if(null != mPresenter){
            mPresenter.release();
            // Clearing the field lets a click after release build a fresh presenter.
            mPresenter = null;
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
