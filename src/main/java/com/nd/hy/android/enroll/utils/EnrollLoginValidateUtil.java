package com.nd.hy.android.enroll.utils;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.dialogfragment.EnrollConfirmDlg;
import com.nd.smartcan.frame.util.AppContextUtils;

public class EnrollLoginValidateUtil {

    /**
     * 判断用户是否登录
     * @return true 登录； false 未登录
     */
    public static boolean loginValidate(FragmentManager fragmentManager){
        if(UCManagerUtil.isUserLogin()){
            return true;
        }else{
            // false is returned right after the dialog is requested. The user's later choice in
            // the dialog does not change this result.
            showLoginDialog(fragmentManager);
            return false;
        }
    }

    /**
     * 判断用户是否登录,无参数校验登录
     * @return true 登录； false 未登录 （直接跳转到登录页面）
     */
    public static boolean loginValidate(){
        if(UCManagerUtil.isUserLogin()){
            return true;
        }else{
            showUcLogin();
            return false;
        }
    }

    /**
     * 显示登录提示框
     */
    public static void showLoginDialog(FragmentManager fragmentManager) {
        // Using the fixed EnrollConfirmDlg.TAG means a second call while the dialog is visible
        // shows nothing new.
        EnrollDialogUtil.safeShowDialogFragment(fragmentManager, new EnrollDialogUtil.IDialogBuilder<EnrollConfirmDlg>() {
            @Override
            public EnrollConfirmDlg build() {
                return getLoginConfirmDlg();
            }
        }, EnrollConfirmDlg.TAG);
    }

    private static EnrollConfirmDlg getLoginConfirmDlg(){
        final EnrollConfirmDlg loginConfirmDlg = new EnrollConfirmDlg();
        loginConfirmDlg.setTitle(R.string.e_enroll_login_validate_title);
        loginConfirmDlg.setContent(R.string.e_enroll_login_use_alert);
        loginConfirmDlg.setRightBtn(R.string.e_enroll_login_validate_right);
        // A single click does nothing, and the left button only dismisses. The right button
        // dismisses first and then opens the login page.
        loginConfirmDlg.setOnBtnClickListener(new EnrollConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                loginConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                loginConfirmDlg.dismiss();
                showUcLogin();
            }
        });

        return loginConfirmDlg;
    }

    private static void showUcLogin() {

        EnrollGoPageUtil.goPage(AppContextUtils.getContext(),
                "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
    }
}
