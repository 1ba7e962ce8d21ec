/*
 * For a group whose policy asks a question, confirms with the user and, on OK, opens
 * GroupVerificationReqAnswerActivity with the group id and the question text. The question comes
 * from the policy that NeedNextProcessor sets before it calls request.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqAnswerActivity;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;

public class AnswerJoinRequest extends BaseJoinRequest {

    private static final int MAX_ANSWER_LENGTH = 60;

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_answer)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The policy's first parameter must be a ParamQ. It is read only when OK
                        // is tapped, after NeedNextProcessor's try block has returned, so a
                        // missing or different parameter throws inside this click callback.
                        String question = ((ParamQ)mPolicy.getParam().get(0)).getQuestion();
                        GroupVerificationReqAnswerActivity.start(context, gid, question);
                    }
                })
                .show();
    }
}
