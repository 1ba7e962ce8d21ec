/*
 * Shared base for group detail screens that let the user ask to join, acting as the view of an
 * IJoinGroupPresenter. It makes the join button visible and gives the presenter callbacks to show
 * and clear a progress dialog and to report the outcome. A failed join is handled in one of three
 * ways: open the chat if the server says the user is already a member, offer to leave if the group
 * is full, or show a toast otherwise. By default a successful join goes straight to the chat.
 */
package com.nd.module_im.group.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * 能加群的群详情
 */
public abstract class SearchGroupDetailActivity_JoinEnabled extends SearchGroupDetailActivity implements IJoinGroupPresenter.IView {
    /**
     * Created lazily by pending() and kept for reuse, so repeated requests do not stack up several
     * dialogs.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void initComponentValue() {
        super.initComponentValue();
        mBtnJoin.setVisibility(View.VISIBLE);
    }

    /**
     * 加群失败
     */
    @Override
    public void onJoinFailed(Throwable e) {
        // The progress dialog is dismissed before anything else, so it never stays open behind the
        // dialog or the chat screen opened below.
        clearPending();
        ResourceException exc = CommonUtils.getResourceException(e);
        if (exc != null) {
            // The duplicate-member code is checked before the status, so a response carrying that
            // code opens the chat whatever its HTTP status is.
            if (exc != null && exc.getExtraErrorInfo() != null && "IMG/MEMBER_DUPLICATE".equals(exc.getExtraErrorInfo().getCode())) {
                this.goChatActivity();
                return;
            } else if (exc != null && exc.getStatus().getCode() == 409) {
                // Status 409 is handled as a full group here.
                showFullDialog();
                return;
            }
        }

        // The string resource is the fallback text used when the exception yields no message of
        // its own.
        displayMessage(GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_apply_join_group_failed));
    }

    /**
     * 展示找群已满的提示
     */
    private void showFullDialog() {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.im_chat_interest_member_full_text, mGroupName))
                .positiveText(R.string.im_chat_interest_dialog_pos)
                .negativeText(R.string.im_chat_interest_dialog_neg)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Confirming closes both the dialog and this detail screen; the negative
                        // button only closes the dialog, so the user stays on the group.
                        dialog.dismiss();
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 在对应类型的申请成功后回调（如需自己处理业务则重写此方法）
     *
     * @param gid    加入的群组id
     * @param result 加入的群组结果类型（是否需要审核等）
     */
    @Override
    public void onJoinSuccess(long gid, GroupJoinResultType result) {
        goChatActivity();
    }

    /**
     * 消息统一处理
     */
    @Override
    protected void displayMessage(String message) {
        // Null or empty text is skipped, so callers may pass a possibly-empty exception message
        // without causing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.display(this, message);
        }
    }

    /**
     * 显示等待框
     */
    @Override
    public void pending() {
        // A finishing activity cannot host a new dialog window, so no dialog is shown then.
        if (isFinishing()) {
            return;
        }
        // The current dialog, which is null on the first call, is passed in and the returned one
        // is stored for the next call.
        mProgressDialog = ActivityUtil.showProgressDialog(this, mProgressDialog, "", getString(R.string.im_chat_requesting_now));
        mProgressDialog.show();
    }

    /**
     * 清除等待框
     */
    @Override
    public void clearPending() {
        // clearPending can be called on failure before pending ever ran, hence the null check.
        if (mProgressDialog != null) {
            ImMaterialDialogUtil.dismissDialog(mProgressDialog);
        }
    }
}
