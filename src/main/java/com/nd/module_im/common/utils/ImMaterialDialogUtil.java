/*
 * Builds Material Dialogs library dialogs for the IM module. The progress dialogs are
 * indeterminate and returned without being shown. The two confirm dialogs are shown at once and
 * report the chosen button through IOnSureDialogListener. Each button callback cancels the dialog
 * before it calls the listener, so the listener runs while the dialog is already closing.
 * dismissDialog lets callers dismiss a dialog without any Exception reaching them.
 */
package com.nd.module_im.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.skin.log.Logger;
import com.nd.module_im.R;

public final class ImMaterialDialogUtil {

    /**
     * This two-argument variant is not cancelable, so the caller must dismiss the returned dialog,
     * for example through dismissDialog.
     */
    public static MaterialDialog createMaterialProgressDialog(Context context, String title, String
            content) {
        return createMaterialProgressDialog(context, title, content, false);
    }

    public static MaterialDialog createMaterialProgressDialog(Context context, String title, String
            content, boolean cancelable){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        // A null or empty title or content is left out, so with neither set the dialog shows only
        // the spinner.
        if(!TextUtils.isEmpty(title)){
            builder = builder.title(title);
        }

        if(!TextUtils.isEmpty(content)){
            builder = builder.content(content);
        }

        // progress(true, 0) makes the dialog indeterminate with no maximum. build() does not show
        // it, so the caller must call show().
        return builder.progress(true, 0)
                .cancelable(cancelable)
                .build();

    }

    /**
     * One method runs per button press: onOk for confirm and onCancel for cancel.
     */
    public interface IOnSureDialogListener {

        void onOk();

        void onCancel();
    }

    /**
     * listener is used without a null check. It is called only from the two button callbacks, so
     * closing the dialog in any other way calls neither method.
     */
    public static void showSureDialog(Context context, String title, String message, final IOnSureDialogListener
            listener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(R.string.im_chat_confirm)
                .negativeText(R.string.im_chat_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        dialog.cancel();
                        listener.onOk();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        dialog.cancel();
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void showConfirmDialog(Context context, String title, String message, boolean showPositive,
                                         boolean showNegative, boolean canceledOnTouchOutside, final IOnSureDialogListener listener) {

        // Each button is added only when its flag is set. With both flags false, the dialog has no
        // buttons and the listener is never called.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .title(title)
                .content(message);

        if(showPositive){
            builder.positiveText(R.string.im_chat_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            dialog.cancel();
                            // listener may be null here, and a null listener is simply skipped.
                            if(listener != null){
                                listener.onOk();
                            }
                        }
                    });
        }

        if(showNegative){
            builder.negativeText(R.string.im_chat_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            dialog.cancel();
                            if(listener != null){
                                listener.onCancel();
                            }
                        }
                    });
        }

        builder.show();
    }

    /**
     * This variant is cancelable. completeListener is set as the dismiss listener, so it runs
     * however the dialog closes, including when the user cancels it.
     */
    public static MaterialDialog createMaterialProgressDialog(Context context, String title, String content,
                                                                  DialogInterface.OnDismissListener completeListener){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if(!TextUtils.isEmpty(title)){
            builder = builder.title(title);
        }

        if(!TextUtils.isEmpty(content)){
            builder = builder.content(content);
        }
        return builder.progress(true, 0).cancelable(true).dismissListener(completeListener).build();
    }

    /**
     * Any Exception from dismiss, including the one thrown for a null dialog, is printed and
     * logged as a warning instead of reaching the caller.
     */
    public static void dismissDialog(DialogInterface dialog){
        try {
            dialog.dismiss();
        } catch (Exception e){
            e.printStackTrace();
            Logger.w("ImMaterialDialogUtil", "dismissDialog error=" + e.getMessage());
        }
    }
}
