/*
 * Join request screen that needs a message, launched with a group id and the default input hint.
 * Any join result just shows the sent toast and closes the screen.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 需要输入消息的入群申请Activity
 */
public class GroupVerificationReqMsgVerifyActivity extends GroupVerificationReqOnlyMsgActivity {
    public static void start(Context context, long groupId) {
        Intent i = new Intent(context, GroupVerificationReqMsgVerifyActivity.class);
        i.putExtra(PARAM_GROUP_ID, groupId);
        // The hint is resolved from resources here rather than passed in by the caller.
        i.putExtra(PARAM_GROUP_HINT_MSG, context.getString(R.string.im_chat_group_verification_input_hint));
        context.startActivity(i);
    }

    @Override
    public void doRequestSuccess(GroupJoinResult status) {
        // Unlike the input-message screen, the result type is not checked.
        ToastUtils.display(this, R.string.im_chat_group_verification_post_msg_success);
        finish();
    }
}
