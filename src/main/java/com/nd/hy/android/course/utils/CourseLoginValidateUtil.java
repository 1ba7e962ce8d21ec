/*
 * Gates course actions on user login: each check returns true when the user is already logged in,
 * and otherwise either shows a confirm dialog or opens the login page directly. The dialog is
 * built lazily through CourseViewUtil.safeShowDialogFragment under CommonConfirmDlg.TAG, so a
 * dialog with that tag that is already visible is not shown twice. Its right button dismisses it
 * and opens the login page, its left button only dismisses it, and each press is then forwarded to
 * an optional caller listener.
 */
package com.nd.hy.android.course.utils;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseViewUtil.IDialogBuilder;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg.OnBtnClickListener;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 登陆检查工具
 *
 */
public class CourseLoginValidateUtil {

    /**
     * 登陆状态检查
     * @return true 已登陆
     */
    public static boolean loginValidate(FragmentManager fragmentManager) {
        // False is returned right after the dialog is queued, not after the user finishes logging
        // in.
        if (CourseUCManager.isUserLogin()) {
            return true;
        }
        showLoginDialog(fragmentManager);
        return false;
    }

    /**
     * 登陆状态检查
     *
     * @return true 已登陆
     */
    public static boolean loginValidate() {
        if (CourseUCManager.isUserLogin()) {
            return true;
        }
        // Unlike the overload above, no dialog is shown; the login page is opened at once.
        showUcLogin();
        return false;
    }

    public static void showLoginDialog(FragmentManager fragmentManager) {
        showLoginDialog(fragmentManager, null);
    }

    /**
     * 创建登陆对话框
     */
    public static void showLoginDialog(final FragmentManager fragmentManager, final OnBtnClickListener listener) {
        // The builder runs only when safeShowDialogFragment needs a new instance, so the listener
        // is captured by whichever dialog is actually added.
        CourseViewUtil.safeShowDialogFragment(fragmentManager, new IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getLoginConfirmDlg(listener);
            }
        }, CommonConfirmDlg.TAG);
    }

    /**
     * 获取登陆对话框
     */
    private static CommonConfirmDlg getLoginConfirmDlg(final OnBtnClickListener listener) {
        final CommonConfirmDlg loginConfirmDlg = new CommonConfirmDlg();
        loginConfirmDlg.setTitle(R.string.course_login_validate_title);
        loginConfirmDlg.setContent(R.string.course_login_use_alert);
        loginConfirmDlg.setRightBtn(R.string.course_login_validate_right_text);
        loginConfirmDlg.setOnBtnClickListener(new OnBtnClickListener() {

            @Override
            public void OnSingleClickListener() {
                if (listener != null) {
                    listener.OnSingleClickListener();
                }
            }

            @Override
            public void OnRightClickListener() {
                // Dismissal comes before the login page opens and before the caller's listener
                // runs, so the caller sees the dialog already closed.
                loginConfirmDlg.dismiss();
                showUcLogin();
                if (listener != null) {
                    listener.OnRightClickListener();
                }
            }

            @Override
            public void OnLeftClickListener() {
                loginConfirmDlg.dismiss();
                if (listener != null) {
                    listener.OnLeftClickListener();
                }
            }
        });
        return loginConfirmDlg;
    }

    private static CommonConfirmDlg getLoginConfirmDlg() {
        return getLoginConfirmDlg(null);
    }

    /**
     * UC登陆
     */
    public static void showUcLogin() {
        // Navigation uses the application context from AppContextUtils rather than a caller
        // context, and the page URL turns guest mode off.
        CourseGoPageUtil.goPage(
                AppContextUtils.getContext(),
                "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
    }

}
