/*
 * Base class for checkers that wait on an asynchronous check while showing a cancellable
 * forwarding dialog. Subclasses store their running subscription in mSubscription, and cancelling
 * the dialog unsubscribes it.
 */
package com.nd.module_im.im.presenter.forwardChecker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.Subscription;

/**
 * 校验消息时需要用到loading框，取消loading时取消校验
 */
public abstract class ProgressChecker implements IForwardChecker
{
    /**
     * Set by subclasses when a check starts and cleared when it ends.
     */
    protected Subscription mSubscription;
    private ProgressDialog mProgressDialog;

    protected void showProgress(Context pContext)
    {
        String tip = pContext.getString(R.string.im_chat_forwarding);
        // Passes the current dialog, which is null on the first call, and keeps the one the helper
        // returns.
        mProgressDialog = ActivityUtil.showProgressDialogCancelable(
                StyleUtils.contextThemeWrapperToActivity(pContext),
                mProgressDialog,
                null,
                tip);

        // The listener is attached on every show; cancelling unsubscribes, so the pending check's
        // result is dropped.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                RxJavaUtils.doUnsubscribe(mSubscription);
            }
        });
    }

    protected void dismissProgress()
    {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }
}
