/*
 * Shows a confirmation dialog asking the user to log in. Confirming hands off to the user-center
 * login through UcManagerUtil, and cancelling runs no code here.
 */
package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.TrainCertificationConfirmDialog;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;

public class TrainLoginUtil {
    public static void showLoginWarnDialog(final Context context, FragmentManager manager) {

        TrainCertificationConfirmDialog confirmDialog = TrainCertificationConfirmDialog.newInstance(true, true, true);
        confirmDialog.setTitle(context.getString(R.string.ele_etc_train_login_please));

        confirmDialog.setContent(context.getString(R.string.ele_etc_train_login_use));

        confirmDialog.setSureStr(context.getString(R.string.ele_etc_train_login));
        confirmDialog.setCancelStr(context.getString(R.string.ele_etc_train_cancle));

        // The context parameter is final so this anonymous listener can use it later to start the
        // login flow.
        confirmDialog.setOnConfirmClickListener(new TrainCertificationConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                UcManagerUtil.goUcLogin(context);
            }

            @Override
            public void onCancle() {

            }
        });
        // Adds the dialog to the given FragmentManager under the tag "TipDialog".
        confirmDialog.show(manager, "TipDialog");
    }
}
