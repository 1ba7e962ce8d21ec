/*
 * Builds a confirm dialog whose positive button deletes every message of one conversation on the
 * IM io scheduler while a progress dialog is shown. The result comes back on the main thread as a
 * toast. mClearChatSub marks a deletion in progress, so a second confirm during it does nothing;
 * the field is cleared on completion or on error.
 */
package com.nd.module_im.im.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClearChatRecorderDialog extends MaterialDialog.Builder {
    private Context mContext;
    private IConversation mConversation;
    private ProgressDialog mDialog;

    private Subscription mClearChatSub;

    public ClearChatRecorderDialog(Context context,String userId, IConversation conversation) {
        super(context);

        mContext = context;
        mConversation = conversation;

        title(R.string.im_chat_clear_history);
        content(R.string.im_chat_confirm_clear);
        initEvent();
    }


    private void initEvent() {
        positiveText(R.string.im_chat_ok);
        negativeText(R.string.im_chat_cancel);
        callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // The deletion starts before dismiss, and its progress dialog and toasts use the
                // Context kept in mContext, not this dialog.
                super.onPositive(dialog);
                deleteChatRecord();
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                // Cancel reports an event through EventAspect.triggerEvent and closes the dialog
                // without touching any messages.
                EventAspect.triggerEvent("IM_fren_add", "取消");
                dialog.dismiss();
            }
        });
    }

    private void deleteChatRecord() {
        // A non-null subscription means a deletion is still running, so a repeat request is
        // ignored.
        if (mClearChatSub != null) {
            return;
        }

        // An indeterminate progress dialog with an empty title, shown on the calling thread before
        // the work is scheduled.
        mDialog = ProgressDialog.show(this.mContext,
                "", this.mContext.getString(R.string.im_chat_clearing_history), true);
        mClearChatSub = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Runs on the io scheduler; the boolean from deleteAllMessages becomes the
                    // only item, and any exception is routed to onError.
                    boolean val = mConversation.deleteAllMessages();
                    subscriber.onNext(val);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // On success onCompleted follows onNext, so the guard is cleared only after the
                // toast has been shown.
                mClearChatSub = null;
            }

            @Override
            public void onError(Throwable e) {
                // A failure dismisses the progress dialog, clears the guard so the user can try
                // again, and shows the same toast as a false result.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                mClearChatSub = null;
                ToastUtils.display(mContext, R.string.im_chat_clear_chat_recorder_faild);
            }

            @Override
            public void onNext(Boolean aBoolean) {

                if (mDialog != null) {
                    mDialog.dismiss();
                }

                // A false result from deleteAllMessages counts as failure and gives the same toast
                // as an error.
                if (aBoolean) {
                    ToastUtils.display(mContext, R.string.im_chat_clear_chat_recorder_sucs);
                } else {
                    ToastUtils.display(mContext, R.string.im_chat_clear_chat_recorder_faild);
                }
            }
        });
    }
}
