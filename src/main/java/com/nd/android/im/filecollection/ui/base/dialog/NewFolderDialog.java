/*
 * Prompts for a new folder name, trims it, and passes it to the listener. Blank names are refused
 * with a toast. Automatic dismissal is turned off so that a refused name keeps the dialog open, so
 * the accept path and the cancel button each close the dialog themselves. The input field starts
 * empty.
 */
package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;

/**
 * 新建文件夹对话框<br>
 *
 */
public class NewFolderDialog extends BaseDialog {

    private OnNewFolderListener mOnNewFolderListener;

    public void setOnNewFolderListener(OnNewFolderListener onNewFolderListener) {
        mOnNewFolderListener = onNewFolderListener;
    }

    public NewFolderDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.cscollection_title_new_folder)
                .input(mContext.getString(R.string.cscollection_hint_input_folder_name), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence inputText) {
                        // Trimming turns " docs " into "docs" and "   " into an empty string.
                        String trimInputText = inputText.toString().trim();

                        if (TextUtils.isEmpty(trimInputText)) {
                            ToastUiUtils.toast(mContext, R.string.cscollection_tips_name_can_not_be_empty);
                            // Returning early leaves the dialog open, because autoDismiss is off,
                            // so the user can correct the name.
                            return;
                        }

                        // The dialog closes even when no listener is set.
                        if (null != mOnNewFolderListener) {
                            mOnNewFolderListener.onConfirm(trimInputText);
                        }

                        //关闭当前对话框
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .positiveText(R.string.cscollection_confirm)
                .negativeText(R.string.cscollection_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // This handler is needed because autoDismiss is off; without it, cancel would
                    // leave the dialog open.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //关闭当前对话框
                        dialog.dismiss();
                    }
                })
                .build();
    }


    //-----------------------------------------------------------------------------------------------//

    /**
     * 新建文件夹监听<br>
     *
     */
    public interface OnNewFolderListener {
        /**
         * Receives the name already trimmed and never empty.
         */
        void onConfirm(String newFolderName);
    }

}
