/*
 * Handles a password-protected group in three steps: a confirm dialog, then a password dialog,
 * then a new join request that sends the entered text as the join message. The follow-up goes
 * through a fresh JoinRequstManager that is given this request's policy, so its result passes
 * through the default processors again.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.group.dialog.GroupJoinPasswordDialog;
import com.nd.module_im.group.interfaces.JoinRequstManager;

import nd.sdp.android.im.group_joinpolicy.R;

public class PasswdJoinRequest extends BaseJoinRequest {

    @Override
    public void request(final Context context, final long gid, final JoinRequstManager.IView view) {
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_join_policy_remind)
                .content(R.string.im_chat_join_request_need_passwd)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        GroupJoinPasswordDialog passwordDialog = new GroupJoinPasswordDialog(context, new GroupJoinPasswordDialog.GroupJoinPsdCallback() {
                            @Override
                            public void callback(CharSequence msg) {
                                // The new manager's policy is put back into a policy-bearing
                                // result that returns without one, so a repeated password demand
                                // can reopen this same flow.
                                JoinRequstManager manager = new JoinRequstManager();
                                manager.setPolicy(mPolicy);
                                manager.doReqeust(context, gid, msg.toString(), view);
                            }
                        });
                        passwordDialog.setTitle(R.string.im_chat_enter_group_join_passwd);
                        passwordDialog.show();
                    }
                })
                .show();
    }
}
