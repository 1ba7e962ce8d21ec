/*
 * Provides a loading indicator as a plain AlertDialog with a loading message, built once in the
 * constructor. show, dismiss and isShowing all delegate to that single dialog.
 */
package com.nd.sdp.uc.nduc.view.loading;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.uc.nduc.R;

public class NdUcLoadingDialogInkDisplayImpl implements NdUcLoadingDialog {

    private AlertDialog mDialog;

    public NdUcLoadingDialogInkDisplayImpl(Context context) {
        // The back key and outside touches cannot close the dialog; its window is centred with no
        // background dim whenever a window exists.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.nduc_loading).setCancelable(false);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setDimAmount(0.0f);
        }
    }

    @Override
    public void show() {
        mDialog.show();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
