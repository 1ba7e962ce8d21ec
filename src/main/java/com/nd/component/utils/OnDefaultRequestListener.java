/*
 * Default OnPermissionResultListener that logs success. On failure it shows a non-cancelable
 * dialog naming the app, whose confirm button opens the system details screen for this app's
 * package.
 */
package com.nd.component.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.component.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;

import java.lang.ref.WeakReference;

public class OnDefaultRequestListener implements OnPermissionResultListener {
    private static final String TAG = OnDefaultRequestListener.class.getSimpleName();
    /**
     * Held weakly so a pending permission request does not keep the activity alive; onFail shows
     * nothing once it is collected.
     */
    private WeakReference<Activity> mActivity;

    public OnDefaultRequestListener(Activity activity){
        mActivity= new WeakReference<Activity>(activity);
    }

    @Override
    public void onSuccess() {
        Logger.i(TAG, "permission request success");
    }

    @Override
    public void onFail() {
        if (mActivity != null) {
            final Activity activity = mActivity.get();
            // A finishing activity gets no dialog.
            if(activity != null && !activity.isFinishing()){
                // cancelable(false) means back or an outside tap cannot close the dialog; only the
                // confirm button dismisses it.
                new MaterialDialog.Builder(activity)
                        .title(activity.getString(R.string.maincomponent_permission_dialog_title))
                        .content(activity.getString(R.string.maincomponent_permission_dialog_content,
                                SystemInfoUtil.getAppName(activity))).positiveText(R
                                .string.maincomponent_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                // The two literals join into the settings action for an app's
                                // details screen. The "package:" data uri built next selects this
                                // app.
                                intent.setAction("android.settings" +
                                        ".APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                // The settings screen is started for a result, so the activity's
                                // onActivityResult receives request code 2323 when the user
                                // returns.
                                activity.startActivityForResult(intent, 2323);
                            }
                        }).cancelable(false).show();
            }
        }
    }
}
