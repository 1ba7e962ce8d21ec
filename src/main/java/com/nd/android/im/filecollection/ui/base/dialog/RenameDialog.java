/*
 * Prompts for a new name for a file or folder, prefilled with the current name, and passes the
 * trimmed result to the listener. Blank names are refused with a toast. A name identical to the
 * old one is still passed on. Automatic dismissal is turned off so that a refused name keeps the
 * dialog open, so the accept path and the cancel button each close the dialog themselves.
 */
package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;

/**
 * 文件/文件夹重命名对话框<br>
 *
 */
public class RenameDialog extends BaseDialog {

    private String mOldName;

    private OnRenameListener mOnRenameListener;

    /**
     * Registers the rename listener; it is read when the input is accepted.
     */
    public void setOnNewFolderListener(OnRenameListener onRenameListener) {
        mOnRenameListener = onRenameListener;
    }

    public RenameDialog(Context context, String oldName) {
        super(context);
        // Used only as the initial text of the input field.
        mOldName = oldName;
    }

    @Override
    protected void init() {
        mDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.cscollection_title_rename_file_folder)
                .input(mContext.getString(R.string.cscollection_hint_input_file_folder_name), mOldName, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence inputText) {
                        // Trimming turns " report.doc " into "report.doc" and "  " into an empty
                        // string.
                        String trimInputText = inputText.toString().trim();

                        if (TextUtils.isEmpty(trimInputText)) {
                            ToastUiUtils.toast(mContext, R.string.cscollection_tips_name_can_not_be_empty);
                            // Returning early keeps the dialog open, because autoDismiss is off,
                            // so the user can edit the name.
                            return;
                        }

                        // The dialog closes even when no listener is set.
                        if (null != mOnRenameListener) {
                            mOnRenameListener.onConfirm(trimInputText);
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
     * 重命名监听<br>
     *
     */
    public interface OnRenameListener {
        /**
         * Receives the name already trimmed and never empty.
         */
        void onConfirm(String newName);
    }
}
