/*
 * Shows a logout dialog in its own activity as soon as it is created. The dialog cannot be
 * cancelled. Its only button logs out third-party accounts, sends a logout event and closes the
 * activity.
 */
package com.nd.sdp.uc.nduc.view.container;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;

/**
 * 在独立的Activity中展示UC退出登录的对话框
 */
public class NdUcDialogActivity extends AppCompatActivity {

    private AlertDialog mAlertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The dialog is not cancellable, so back presses and outside taps cannot close it; the
        // positive button is the only way out.
        mAlertDialog = alertDialogBuilder
                .setTitle(R.string.nduc_logout_dialog_title)
                .setMessage(R.string.nduc_logout_dialog_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.nduc_logout_dialog_positive_button_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the application context, which outlives this activity; the activity
                        // finishes right after these calls.
                        Context applicationContext = NdUcDialogActivity.this.getApplicationContext();
                        UcComponentUtils.logoutThirdAccounts(applicationContext);
                        UcComponentUtils.sendLogoutEvent(applicationContext, false);
                        NdUcDialogActivity.this.finish();
                    }
                })
                .create();
        mAlertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it is not left attached to the destroyed
        // activity's window.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
