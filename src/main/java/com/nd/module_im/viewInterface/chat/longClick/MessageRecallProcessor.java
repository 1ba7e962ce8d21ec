/*
 * Carries out message recall through a single enum instance. recallMessage looks up the
 * conversation, then compares the sender with the current user. Another user's message needs a
 * confirmation dialog first; the user's own message is recalled at once. doRecall stores the
 * message and the progress dialog, then asks the conversation to recall. finishRecall, called with
 * a message equal to the stored one, dismisses the dialog and maps its recall flag to a toast or
 * to deleting the message's files. One message is tracked at a time, and a static listener list
 * receives deleted-file paths.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;
import nd.sdp.android.im.sdk.im.message.IRecallMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息撤回处理类
 */
public enum  MessageRecallProcessor {
    INSTANCE;

    /**
     * Shared static list: add ignores duplicates, and onFileDeleted notifies listeners in
     * registration order.
     */
    private static ArrayList<IFileRecallListener> mListeners = new ArrayList<IFileRecallListener>();

    public void recallMessage(Context context, ISDPMessage mMessage) {
        // Returns without action unless the context is an Activity, for a null message, or when
        // the conversation cannot be found.
        if (!(context instanceof Activity)) {
            return;
        }

        if (mMessage == null) {
            return;
        }
        final IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
        if(conversation == null) {
            return;
        }
        // Case-insensitive comparison of the sender with the current user's URI. A match recalls
        // directly; otherwise the user must confirm first.
        if (!IMGlobalVariable.getCurrentUri().equalsIgnoreCase(mMessage.getSender())) {
            doRecallOtherMessage(conversation, context, mMessage);
        } else {
            doRecall(conversation, context, mMessage);
        }
    }

    private void doRecallOtherMessage(final IConversation pConversation, final Context pContext, final ISDPMessage pMessage){
        new MaterialDialog.Builder(pContext).content(R.string.im_chat_admin_recall_tip)
                .positiveText(R.string.im_chat_confirm)
                .negativeText(R.string.im_chat_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The recall is requested only on confirm, and the dialog is closed after
                        // the request is made.
                        doRecall(pConversation, pContext, pMessage);
                        dialog.cancel();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    private void doRecall(IConversation conversation, Context context, ISDPMessage mMessage) {

        // Single slot: a later doRecall overwrites it, so finishRecall reacts only to the most
        // recent recall.
        mRecallingMessage = mMessage;
        String title = context.getString(R.string.im_chat_recall_title);
        String msg = context.getString(R.string.im_chat_recall_message);
        // The existing dialog is passed in and the returned one is stored, so the field holds the
        // dialog that finishRecall will dismiss.
        mProgressDialog = ActivityUtil.showProgressDialog(
                StyleUtils.contextThemeWrapperToActivity(context), mProgressDialog, title, msg);
        // No result is read here; the outcome is handled when finishRecall is called with this
        // message.
        conversation.recallMessage(mRecallingMessage);
    }

    private ProgressDialog mProgressDialog;
    private ISDPMessage mRecallingMessage;

    public void finishRecall(final Context pContext, final ISDPMessage message) {
        if (!(pContext instanceof Activity)) {
            return;
        }
        if (message == null) {
            return;
        }
        // Results for any other message are ignored, and equals decides the match.
        if (message.equals(mRecallingMessage)) {
            Activity mContext = StyleUtils.contextThemeWrapperToActivity(pContext);

            // When the activity is finishing, it returns before the dialog is dismissed or the
            // flag is reset.
            if (mContext.isFinishing())
                return;

            ActivityUtil.DismissDialog(mProgressDialog, mContext);
            mProgressDialog = null;
            // The cast requires the message to implement IRecallMessage. An unknown flag value
            // returns right after the dialog is dismissed.
            IRecallMessage recallMessage = (IRecallMessage) message;
            RecallFlag recallFlag = RecallFlag.getType(recallMessage.getRecallFlag());
            if (recallFlag == null) {
                return;
            }
            // A one-element array is used so the anonymous Runnable can read a value that is set
            // inside the switch.
            final int[] res = {0};
            switch (recallFlag) {
                case RECALL_FAILED:
                    res[0] = R.string.im_chat_recall_fail;
                    break;
                case RECALL_NO_RESPONSE:
                    res[0] = R.string.im_chat_recall_no_response;
                    break;
                case RECALL_NO_PERMISSION:
                    res[0] = R.string.im_chat_recall_no_pemission;
                    break;
                case RECALL_TIMEOUT:
                    res[0] = R.string.im_chat_recall_time_out;
                    break;
                case RECALL_SUCCESS:
                // On success or receipt, the message's files are deleted and the method returns,
                // with no toast and no flag reset.
                case RECALL_RECEIVED: {
                    deleteFileAfterRecall(message);
                    return;
                }
                default:
                    break;
            }
            // res stays 0 for flags outside the four failure cases, so no toast is shown for them.
            if (res[0] != 0) {
                // The toast is posted to the activity's UI thread, so finishRecall may be called
                // from another thread.
                StyleUtils.contextThemeWrapperToActivity(pContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.display(pContext, res[0]);
                    }
                });
            }

            // Reached after a failure flag and for the default case; the flag on the message
            // object is set back to RECALL_NONE.
            recallMessage.setRecallFlag(RecallFlag.RECALL_NONE.getValue());
        }
    }

    private void deleteFileAfterRecall(ISDPMessage pMessage) {
        // The file is deleted from CS storage first, then the local copy.
        MessageUtils.deleteFileFromCS(pMessage);
        MessageUtils.deleteLocalFile(pMessage);
    }

    public void addFileOperationListener(IFileRecallListener listener) {
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void removeFileOperationListener(IFileRecallListener listener) {
        if (mListeners.contains(listener))
            mListeners.remove(listener);
    }

    /**
     * Each registered listener receives the path. Adding or removing a listener during this loop
     * throws ConcurrentModificationException from the ArrayList iterator.
     */
    public void onFileDeleted(String path) {
        for (IFileRecallListener listener : mListeners) {
            listener.onRecalled(path);
        }
    }

    public interface IFileRecallListener {
        void onRecalled(String filePath);
    }
}
