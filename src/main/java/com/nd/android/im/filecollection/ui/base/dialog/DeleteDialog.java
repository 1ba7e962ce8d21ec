/*
 * Asks the user to confirm a deletion with confirm and cancel buttons, and calls the registered
 * listener only when confirm is pressed. The same content text is shown for every kind of item
 * being deleted. Cancel calls nothing back.
 */
package com.nd.android.im.filecollection.ui.base.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.cscollectionui.R;

/**
 * 删除提示对话框, 文件、文件夹、回收站里单个条目、清空回收站等<br>
 *
 */
public class DeleteDialog extends BaseDialog {
    // 确认删除监听
    private OnDeleteListener mOnDeleteListener;

    /**
     * The listener is read when confirm is clicked, so it can be set either before or after show.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public DeleteDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The base class builds this once, on the first show, and every later show reuses it.
        mDialog = new MaterialDialog.Builder(mContext)
                .content(R.string.cscollection_label_delete)
                .positiveText(R.string.cscollection_confirm)
                .negativeText(R.string.cscollection_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Without a listener, pressing confirm triggers no deletion.
                        if (null != mOnDeleteListener) {
                            mOnDeleteListener.onConfirm();
                        }
                    }
                })
                .build();
    }

    //--------------------------------------------INNER CLASS----------------------------------------------//

    /**
     * 确认删除监听
     */
    public interface OnDeleteListener {
        /**
         * 确认删除的回调
         */
        void onConfirm();
    }
}
