/*
 * Join action for the newer policy flow. It shows a join-chat label and hands each click to a
 * newly created JoinRequstManager.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;

import nd.sdp.android.im.group_joinpolicy.R;

public class NewJoinAction implements IGroupJoinAction {

    private JoinRequstManager mJoinRequstManager;

    @Override
    public boolean isValid() {
        return true;
    }


    @Override
    public String getText(Context content) {
        return content.getString(R.string.im_chat_search_group_detail_activity_join_chat);
    }

    @Override
    public void onClick(Activity activity, IJoinGroupPresenter.IView view, long groupId) {
        // A manager left from an earlier click is released before it is replaced, so at most one
        // manager is held at a time.
        if (mJoinRequstManager != null) {
            mJoinRequstManager.release();
        }
        mJoinRequstManager = new JoinRequstManager();
        // The view is cast to the manager's view type, so the caller's view must implement it or
        // the click throws ClassCastException. The message argument is passed as null.
        mJoinRequstManager.doReqeust(activity, groupId, null, (JoinRequstManager.IView) view);
    }

    @Override
    public void release() {
        if(mJoinRequstManager != null){
            mJoinRequstManager.release();
        }

    }
}
