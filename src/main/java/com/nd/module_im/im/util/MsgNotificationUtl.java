/*
 * Checks asynchronously whether to prompt the user to turn on message notifications and, when the
 * answer is true, shows a light-themed dialog offering to open the settings. The static sDialog
 * keeps one dialog showing at a time and is cleared when it closes. Either button records the
 * current app version through NotificationUtil.
 */
package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nd.module_im.R;

import java.lang.ref.SoftReference;

import rx.Subscriber;

public class MsgNotificationUtl {
    public static MaterialDialog sDialog;

    public static void checkAndPopupSetMsgNofityDialog(Activity activity){
        // Held softly because onNext may run after the activity is gone; a cleared reference skips
        // the dialog.
        SoftReference<Activity> softReference = new SoftReference<>(activity);
        NotificationUtil.checkNeedPopupSetNotifyDialogWithSub(activity.getApplicationContext())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; no dialog is shown.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean ){
                            return;
                        }
                        Activity activityRef = softReference.get();
                        if (activityRef == null) {
                            return;
                        }

                        popupSetMsgNofityDialog(activityRef);
                    }
                });
    }

    private static void popupSetMsgNofityDialog(final Activity activity){

        final Activity activityRef = activity;

        // A dialog already showing blocks a second one.
        if (sDialog != null && sDialog.isShowing())
        {
            return;
        }

        sDialog = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.im_chat_open_msg_notification)
                .content(R.string.im_chat_open_msg_notification_tip)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.im_chat_goto_set)
                .negativeText(R.string.im_chat_button_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Opens the settings before dismissing, then records the version, the same
                        // record the cancel button makes.
                        NotificationUtil.gotoSet(activityRef);
                        dialog.dismiss();
                        NotificationUtil.saveCurrAppVersion(activityRef.getApplicationContext());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        NotificationUtil.saveCurrAppVersion(activityRef.getApplicationContext());
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the static lets a later check show a new dialog.
                        sDialog = null;
                    }
                })
                .show();
	}
}
