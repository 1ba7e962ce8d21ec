/*
 * For a group whose policy needs administrator approval, asks the user to confirm and, on OK,
 * opens GroupVerificationReqMsgVerifyActivity for the group id; Cancel only closes the dialog.
 * NeedNextProcessor creates this object and calls request on the main thread.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.module_im.group.verification.activity.GroupVerificationReqMsgVerifyActivity;

import nd.sdp.android.im.group_joinpolicy.R;

public class AdminConfirmJoinRequest extends BaseJoinRequest {

    final static int JOIN_REASON_MAX_LENGTH = 255;

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_admin_confirm)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        GroupVerificationReqMsgVerifyActivity.start(context, gid);
                    }
                })
                .show();
    }
}
