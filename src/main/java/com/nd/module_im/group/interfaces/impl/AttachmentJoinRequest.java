/*
 * For a group that asks for an attachment, confirms with the user and, on OK, opens
 * GroupVerificationReqMsgFileActivity with the group id and the policy's tip text. The tip comes
 * from the policy that NeedNextProcessor sets before it calls request.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgFileActivity;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

public class AttachmentJoinRequest extends BaseJoinRequest {

    private static final int MAX_ANSWER_LENGTH = 60;

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_attachment)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The policy's first parameter must be a ParamTip, and the local named
                        // question holds its tip. It is read only when OK is tapped, so a missing
                        // or different parameter throws inside this click callback.
                        String question = ((ParamTip)mPolicy.getParam().get(0)).getTip();
                        GroupVerificationReqMsgFileActivity.start(context, gid, question);
                    }
                })
                .show();
    }
}
