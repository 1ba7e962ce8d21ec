/*
 * Shows a toast when a group join request is rejected, choosing the text from the join policy
 * carried by the result. A wrong answer and a wrong password each get their own message, and every
 * other case gets the generic rejection text.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

public class RejectProcessor implements IJoinResultProcessor{
    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {
        // This is the default message, kept when the result carries no policy, when the policy is
        // null, or when its type is neither ANSWER_RIGHT nor PASSWORD.
        int resId = R.string.im_chat_application_was_rejected;
        // Only this subclass exposes a policy, so a plain GroupJoinResult always gets the generic
        // text.
        if (result instanceof GroupJoinResultWithPolicy) {
            IJoinPolicy policy = ((GroupJoinResultWithPolicy) result).getPolicy();
            if (policy != null) {
                if (policy.getType() == JoinPolicyType.ANSWER_RIGHT) {
                    resId = R.string.im_chat_answer_error;

                } else if (policy.getType() == JoinPolicyType.PASSWORD) {
                    resId = R.string.im_chat_password_error;
                }
            }
        }
        ToastUtils.display(context,resId);
    }
}
