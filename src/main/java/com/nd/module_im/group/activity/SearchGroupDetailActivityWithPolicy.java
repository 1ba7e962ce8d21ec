/*
 * Turns the group detail's join button into one driven by the group's join policy. When detail
 * data arrives, the admin-subscribe flag and the "request_policy" value pick an IGroupJoinAction
 * from GroupJoinRequestFactory, which supplies the button text, whether it is enabled, and what a
 * click does. If no action is found, the button stays clickable but only reports that the policy
 * is unsupported. Join results are then reported as toasts, and only an accepted join opens the
 * chat.
 */
package com.nd.module_im.group.activity;

import android.util.Pair;
import android.view.View;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.impl.joinRequest.GroupJoinRequestFactory;
import com.nd.module_im.group.impl.joinRequest.IGroupJoinAction;
import com.nd.module_im.group.interfaces.JoinRequstManager;

import java.util.Map;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * 群详情加群控制
 */
public class SearchGroupDetailActivityWithPolicy extends SearchGroupDetailActivity_JoinEnabled implements JoinRequstManager.IView {

    @Override
    public void setDetailToView(Pair<Boolean, Map<String, Object> > pair) {
        // The base class fills the view first; the join button is then set up from the same pair.
        // The map must hold an Integer under "request_policy", because the cast is unboxed into an
        // int.
        super.setDetailToView(pair);
        setRequestJoinPolicy(pair.first, (Integer)pair.second.get("request_policy"));
    }

    /**
     * 设置加群策略
     */
    public void setRequestJoinPolicy(boolean isAdminSubscribe, int requestPolicy) {
        // An admin-subscribed group ignores its own policy and always asks the factory for the -1
        // action; otherwise the raw policy value is used.
        final IGroupJoinAction request = GroupJoinRequestFactory.getRequest(isAdminSubscribe ? -1 : requestPolicy);
        if (request != null) {
            mBtnJoin.setText(request.getText(this));
            // A disabled action still gets a click listener, but its state and colour show the
            // user it cannot be used.
            boolean isValid = request.isValid();
            mBtnJoin.setEnabled(isValid);
            if (isValid) {
                mBtnJoin.setTextColor(getResources().getColor(R.color.im_chat_search_group_detail_join_allow));
            } else {
                mBtnJoin.setTextColor(getResources().getColor(R.color.im_chat_search_group_detail_join_disallow));
            }
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    request.onClick(SearchGroupDetailActivityWithPolicy.this, SearchGroupDetailActivityWithPolicy.this, mGid);
                }
            });

        } else {
            // With no matching action, the enabled state and text colour are not reset here.
            mBtnJoin.setText(R.string.im_chat_search_group_detail_activity_apply_join);
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.display(SearchGroupDetailActivityWithPolicy.this, R.string.im_chat_join_policy_not_supported);
                }
            });
        }
    }

    @Override
    public void onJoinSuccess(long gid, GroupJoinResultType result) {
        // A null result is dropped silently, and any enum value not listed below also leaves the
        // screen unchanged.
        if (result == null) {
            return;
        }
        switch (result) {
            case GroupJoinPendingApprove:
                displayMessage(getString(R.string.im_chat_need_group_owner_grant));
                break;
            case GroupJoinAccepted:
                // The user is now a member, so the chat is opened straight after the toast.
                displayMessage(getString(R.string.im_chat_join_success));
                goChatActivity();
                break;
            case GroupJoinRejected:
                displayMessage(getString(R.string.im_chat_application_was_rejected));
                break;
        }
    }

    @Override
    public boolean isFinishAfterJoinSuccess() {
        return true;
    }
}
