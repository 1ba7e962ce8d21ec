/*
 * Builds a confirm-forward dialog whose text names the target, looked up asynchronously from the
 * contact cache, and reports the user's choice through a Callback. The constructor starts the name
 * lookup and wires the buttons before show is called; the name lands in the builder if it arrives
 * before show, or in the shown dialog afterwards. Any dismissal stops a pending lookup and, if the
 * context implements ShareDialogBuilder.IActivityConn, calls its onXDialogNegative.
 */
package com.nd.module_im.group.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.sharedialog.ShareDialogBuilder;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscriber;
import rx.Subscription;

public class TransmitMsgDialog {
    private Context mContext;
    /**
     * Pending name lookup; set to null once it completes or fails, so dismissal only unsubscribes
     * a live one.
     */
    private Subscription mGetNameSub;
    private final MaterialDialog.Builder mDialogBuilder;
    /**
     * Null until show, which onNext checks before updating shown text.
     */
    private MaterialDialog mDialog;
    private EntityGroupType mEntityGroupType;
    private String mContactId;
    /**
     * 转发消息确认对话框
     * 参数错误时抛出 IllegalArgumentException
     */
    public TransmitMsgDialog(final Context context, Bundle msgForward, String contactId, String displayName, EntityGroupType entityGroupType, final Callback callback) throws IllegalArgumentException {
        // A null context, contactId or entityGroupType throws an IllegalArgumentException without
        // a message.
        if(context == null || contactId == null || entityGroupType == null) throw new IllegalArgumentException();
        this.mContactId = contactId;
        mContext = context;
        mEntityGroupType = entityGroupType;

        mDialogBuilder = new MaterialDialog.Builder(context);

        setDisplay();
        setListener(callback);

        mDialogBuilder
                .title(R.string.im_chat_forward_msg)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mGetNameSub != null) {
                            mGetNameSub.unsubscribe();
                        }
                        // This runs on every dismissal, including after the positive button, not
                        // only on cancel.
                        if (context != null && context instanceof ShareDialogBuilder.IActivityConn) {
                            ((ShareDialogBuilder.IActivityConn) context).onXDialogNegative();
                        }
                    }
                });
    }

    private void setDisplay() {
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        ContactCacheType contactType;
        // GROUP maps to the group cache and every other entity type is looked up as a user.
        if (mEntityGroupType.equals(EntityGroupType.GROUP)) {
            contactType = ContactCacheType.GROUP;
        } else {
            contactType = ContactCacheType.USER;
        }
        final String uri = mContactId;

        mGetNameSub = ContactCacheManagerProxy.getInstance().getDisplayName(contactType, uri).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
                mGetNameSub = null;
            }

            @Override
            public void onError(Throwable e) {

                mGetNameSub = null;
            }

            @Override
            public void onNext(CharSequence charSequence) {
                String content;
                // A null or empty name falls back to the raw contact id, e.g. an unknown user
                // shows its uri in the confirm text.
                if (!TextUtils.isEmpty(charSequence)) {
                    content = charSequence.toString();
                } else {
                    content = uri;
                }
                String text = String.format(mContext.getResources().getString(R.string.im_chat_confirm_forward_to), content);
                // Both updates are needed: the builder covers a dialog not yet built, the dialog
                // covers one already shown.
                mDialogBuilder.content(text);
                if (mDialog != null) {
                    mDialog.setContent(text);
                }
            }
        });
    }

    private void setListener(final Callback callback){
        mDialogBuilder
                .negativeText(R.string.im_chat_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Each button reports its result before dismissing, so the callback runs
                        // ahead of the dismiss listener.
                        callback.onResult(false);
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.im_chat_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        callback.onResult(true);
                        dialog.dismiss();
                    }
                });
    }

    public MaterialDialog show(){
        // The built dialog is stored so a name arriving later can update its content.
        mDialog = mDialogBuilder.show();
        return mDialog;
    }

    public interface Callback {
        void onResult(boolean isDone);
    }

}
