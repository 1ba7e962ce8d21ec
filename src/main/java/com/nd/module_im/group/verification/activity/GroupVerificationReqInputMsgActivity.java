/*
 * Join request screen where the applicant types a message, launched with a group id and a hint; it
 * reacts to the join result by its outcome.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 需要输入消息的入群申请Activity
 */
public class GroupVerificationReqInputMsgActivity extends GroupVerificationReqOnlyMsgActivity {
    public static void start(Context context, long groupId, String hint) {
        Intent i = new Intent(context, GroupVerificationReqInputMsgActivity.class);
        i.putExtra(GroupVerificationReqMsgBaseActivity.PARAM_GROUP_ID, groupId);
        i.putExtra(GroupVerificationBaseActivity.PARAM_GROUP_HINT_MSG, hint);
        context.startActivity(i);
    }

    @Override
    public void doRequestSuccess(GroupJoinResult status) {
        // Rejected: toast that the answer was wrong, then close. Accepted: toast, open the group's
        // chat by its id as a string, then close. Any other result type leaves the screen open
        // with no toast.
        if (status.getType() == GroupJoinResultType.GroupJoinRejected) {
            ToastUtils.display(this, R.string.im_chat_group_join_answer_wrong);
            finish();
        } else if (status.getType() == GroupJoinResultType.GroupJoinAccepted) {
            ToastUtils.display(this, R.string.im_chat_join_success);
            ActivityUtil.goChatActivity(this, String.valueOf(mGroupID), "", "", true);
            finish();
        }
    }
}
