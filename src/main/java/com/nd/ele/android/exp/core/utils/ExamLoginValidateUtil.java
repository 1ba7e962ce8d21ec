/*
 * Checks whether a user is logged in before an exam action and, if not, leads them to the login
 * component. One variant asks first through a confirm dialog shown with a FragmentManager; the
 * other opens the login page directly. Both return true only when already logged in, so a false
 * result means the caller should stop its action.
 */
package com.nd.ele.android.exp.core.utils;

import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.CommonConfirmDlg;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ExamLoginValidateUtil {

    /**
     * When logged out, this returns false at once; the dialog is shown but the caller does not
     * wait for the user's choice.
     */
    public static boolean loginValidate(final FragmentManager fm) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        } else {
            showLoginDialog(fm);
            return false;
        }
    }

    public static boolean loginValidate() {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        } else {
            showUcLogin();
            return false;
        }
    }

    public static void showLoginDialog(FragmentManager fm) {
        showLoginDialog(fm, null);
    }

    /**
     * The dialog is built lazily through the builder and shown under CommonConfirmDlg.TAG; the
     * optional listener is notified after the built-in handling of each button.
     */
    public static void showLoginDialog(FragmentManager fm, CommonConfirmDlg.OnBtnClickListener onBtnClickListener) {
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getLoginConfirmDlg(onBtnClickListener);
            }
        }, CommonConfirmDlg.TAG);
    }



    private static CommonConfirmDlg getLoginConfirmDlg(CommonConfirmDlg.OnBtnClickListener onBtnClickListener) {

        final CommonConfirmDlg loginConfirmDlg = new CommonConfirmDlg();
        loginConfirmDlg.setTitle(R.string.ele_exp_core_login_validate_title);
        loginConfirmDlg.setContent(R.string.ele_exp_core_login_use_alert);
        loginConfirmDlg.setRightBtn(R.string.ele_exp_core_login_validate_right_text);

        loginConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
                // A single click only forwards to the caller's listener and does not dismiss the
                // dialog.
                if(onBtnClickListener != null) {
                    onBtnClickListener.OnSingleClickListener();
                }
            }

            @Override
            public void OnLeftClickListener() {
                loginConfirmDlg.dismiss();

                if(onBtnClickListener != null) {
                    onBtnClickListener.OnLeftClickListener();
                }
            }

            @Override
            public void OnRightClickListener() {
                // Dismissal happens before opening login and before the caller's callback, so the
                // callback runs with the dialog already closed.
                loginConfirmDlg.dismiss();

                showUcLogin();

                if(onBtnClickListener != null) {
                    onBtnClickListener.OnRightClickListener();
                }

            }
        });
        return loginConfirmDlg;

    }

    private static CommonConfirmDlg getLoginConfirmDlg() {
        return getLoginConfirmDlg(null);
    }

    private static void showUcLogin() {
            // Opens the login component with guest mode turned off, using the application context.
            ExpGoPageHelper.goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");

    }
}
