/*
 * Gates actions on the user being logged in. Each loginValidate form returns true at once for a
 * logged-in user; otherwise it shows a confirm dialog or opens the login page, then returns false.
 * The dialog goes through CourseViewUtil.safeShowDialogFragment under CommonConfirmDlg.TAG, so
 * repeated calls don't stack dialogs. Its right button leads to the same login page.
 */
package com.nd.hy.android.lesson.core.utils;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 课程登录验证工具
 */
public class CourseLoginValidateUtil {


    /**
     * 登录验证
     *
     * @return true表示验证通过。否则返回false并阻止其后续执行
     */
    public static boolean loginValidate(FragmentManager fm) {
        // Defaults to showing the confirm dialog rather than going straight to login.
        return loginValidate(fm, true);
    }

    /**
     * 登录验证
     *
     * @param showDlg 验证失败后，是否显示提示框 true为显示提示弹出框，false为直接登陆
     * @return true表示验证通过。否则返回false并阻止其后续执行
     */
    public static boolean loginValidate(FragmentManager fm, boolean showDlg) {
        if (UCManagerUtil.isUserLogin()) {
            return true;
        } else if (showDlg) {
            showLoginDialog(fm);
        } else {
            showUcLogin();
        }
        return false;
    }

    /**
     * 登录验证
     *
     * @return true表示验证通过。否则返回false并阻止其后续执行
     */
    public static boolean loginValidate() {
        // Needs no FragmentManager because a failed check opens the login page instead of a
        // dialog.
        if (UCManagerUtil.isUserLogin()) {
            return true;
        } else {
            showUcLogin();
        }
        return false;
    }


    /**
     * 显示登陆提示框
     */
    public static void showLoginDialog(FragmentManager fm) {
        showLoginDialog(fm, null);
    }

    /**
     * @param listener 提示框问题监听器
     */
    public static void showLoginDialog(FragmentManager fm, final CommonConfirmDlg.OnBtnClickListener listener) {
        // The builder runs only when no dialog with this tag exists, or when the existing one is
        // added but hidden, so a visible login dialog is left alone.
        CourseViewUtil.safeShowDialogFragment(fm, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getLoginConfirmDlg(listener);
            }
        }, CommonConfirmDlg.TAG);
    }

    private static CommonConfirmDlg getLoginConfirmDlg(final CommonConfirmDlg.OnBtnClickListener listener) {
        final CommonConfirmDlg loginConfirmDlg = new CommonConfirmDlg();
        loginConfirmDlg.setTitle(R.string.e_lesson_core_login_validate_title);
        loginConfirmDlg.setContent(R.string.e_lesson_core_login_use_alert);
        loginConfirmDlg.setRightBtn(R.string.e_lesson_core_login_validate_right_text);
        // Wraps the caller's listener so the dialog handles dismissal and login itself and then
        // tells the caller; a null listener is allowed.
        loginConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
                if (listener != null) {
                    listener.OnSingleClickListener();
                }
            }

            @Override
            public void OnLeftClickListener() {
                loginConfirmDlg.dismiss();
                if (listener != null) {
                    listener.OnLeftClickListener();
                }
            }

            @Override
            public void OnRightClickListener() {
                loginConfirmDlg.dismiss();
                // Dismisses first, then opens login, then notifies the caller, so the caller sees
                // the dialog already gone.
                showUcLogin();
                if (listener != null) {
                    listener.OnRightClickListener();
                }
            }
        });

        return loginConfirmDlg;
    }

    private static CommonConfirmDlg getLoginConfirmDlg() {
        return getLoginConfirmDlg(null);
    }

    private static void showUcLogin() {
        // The page query turns guest mode off; nothing opens if the app context is null, since
        // goPage skips a null context.
        ELessonGoPageUtil.goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
    }

}
