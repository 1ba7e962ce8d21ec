/*
 * Shows a confirmation dialog before the user acts on a folder owned by someone else, and decides
 * whether that dialog is needed at all. isNeedOtherOwnDialog gates the check, show builds and
 * displays the dialog, and onCreate wires the buttons. The static NEED_TIP flag is shared by every
 * instance, and the OK button rewrites it from the checkbox so the tip can be switched off for
 * later checks.
 */
package com.nd.android.im.filecollection.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

public class OtherOwerDirTipDialog extends Dialog {
    /**
     * Static and mutable, so one answer covers all dialogs in the process; only the OK button
     * changes it.
     */
    public static boolean NEED_TIP = true;

    private Button mBtnOk;
    private Button mBtnCancel;
    private CheckBox mCbCheck;
    private TextView mTvTitle;

    private String mTitle;
    private IDialogOkListener mOkListener;

    public static void show(Activity ctx, String title, IDialogOkListener listener) {
        Dialog dialog = new OtherOwerDirTipDialog(ctx, listener, title);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * True only while tips are enabled and the folder has an owner ID that is neither 0 nor the
     * current user's ID, so an owner ID of 0 never triggers the dialog.
     */
    public static boolean isNeedOtherOwnDialog(CSBaseDir dir) {
        return NEED_TIP
                && dir.getBeanData().getOwnerID() != 0
                && dir.getBeanData().getOwnerID() != UCProxy.getCurrentUserId()
                ;
    }

    public OtherOwerDirTipDialog(Context context, IDialogOkListener okListener, String title) {
        super(context);
        mOkListener = okListener;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cscollection_dialog_other_own_dir_tip);

        // Removes the window's default background so only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(null);

        mBtnOk = (Button) this.findViewById(R.id.btn_confirm);
        mBtnCancel = (Button) this.findViewById(R.id.btn_cancel);
        mCbCheck = (CheckBox) this.findViewById(R.id.cb_check);

        mTvTitle = (TextView) this.findViewById(R.id.tv_title);
        mTvTitle.setText(mTitle);

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked checkbox stores false, which makes isNeedOtherOwnDialog return false
                // for every later folder; cancelling leaves the flag as it was.
                NEED_TIP = !mCbCheck.isChecked();

                dismiss();
                // The listener is optional; the dialog is dismissed before the callback so the
                // follow-up action is not shown under it.
                if (mOkListener != null) {
                    mOkListener.onOkClick(OtherOwerDirTipDialog.this);
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and never calls the OK listener, so the guarded
                // action does not run.
                dismiss();
            }
        });
    }

}
