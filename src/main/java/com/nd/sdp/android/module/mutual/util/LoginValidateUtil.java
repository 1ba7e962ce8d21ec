/*
 * Gates actions behind login. When the user is not logged in, it prompts in one of two ways. It
 * either opens a login page configured as ele_login_cmp in the com.nd.hy.elearning component, or
 * shows a confirm dialog whose right button opens the UC login page. Every overload returns true
 * only when already logged in and false after prompting, so the caller should stop the guarded
 * action on false.
 */
package com.nd.sdp.android.module.mutual.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.view.widget.CommonConfirmDlg;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.frame.util.AppContextUtils;

public class LoginValidateUtil {

    /**
     * 用户登录验证，如果没有登录则用对话框提示登录
     *
     * @param context
     * @return
     */
    public static boolean loginValidate(Context context, FragmentManager fragmentManager) {
        boolean isUserLogin = UCManagerUtil.isUserLogin();
        if (isUserLogin) {
            return true;
        } else {
            String loginDialogCmp = getLoginDialogCmp();
            // Falls back to the dialog when no valid page is configured or there is no context to
            // navigate from; for example loginValidate(fragmentManager) passes a null context and
            // so always takes the dialog route.
            if (TextUtils.isEmpty(loginDialogCmp) || context == null) {
                // The builder runs only if no dialog with this tag is already shown, so repeated
                // calls do not stack dialogs.
                ViewUtil.safeShowDialogFragment(fragmentManager, new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return getLoginConfirmDlg();
                    }
                }, CommonConfirmDlg.TAG);
            } else {
                // 框输入登录框
                AppFactory.instance().getIApfPage().goPage(context, loginDialogCmp);
            }
            // The prompt has only been started, so the user is still logged out at this point.
            return false;
        }
    }

    public static boolean loginValidate(FragmentManager fragmentManager) {
        return loginValidate(null, fragmentManager);
    }

    /**
     * 用户登录验证，如果没有登录则弹出登录框登录，降低登录功能耦合，更便于替换登录框
     *
     * @return
     */
    public static boolean loginValidate() {
        // Unlike the other overloads, this skips both the configured page and the dialog and goes
        // straight to the UC login page.
        boolean isUserLogin = UCManagerUtil.isUserLogin();
        if (isUserLogin) {
            return true;
        } else {
            showUcLogin();
            return false;
        }
    }

    private static CommonConfirmDlg getLoginConfirmDlg() {
        final CommonConfirmDlg loginConfirmDlg = new CommonConfirmDlg();
        loginConfirmDlg.setContentGravity(Gravity.CENTER_HORIZONTAL);
        loginConfirmDlg.setTitle(R.string.ele_mf_login_validate_title);
        loginConfirmDlg.setContent(R.string.ele_mf_login_use_alert);
        loginConfirmDlg.setRightBtn(R.string.ele_mf_login_validate_right_text);
        loginConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                // For the X study product, a cancel is reported with false and a confirm with
                // true.
                if (AppFactoryConfWrapper.sCurrentProduct.contains(AppFactoryConfWrapper.PRODUCT_X_STUDY)) {
                    CloudAtlasUtil.eventXLogin(AppContextUtils.getContext(), false);
                }
                loginConfirmDlg.dismissAllowingStateLoss();
            }

            @Override
            public void OnRightClickListener() {
                // The dialog is dismissed before navigating, so it does not remain behind the
                // login page.
                loginConfirmDlg.dismissAllowingStateLoss();
                showUcLogin();
                if (AppFactoryConfWrapper.sCurrentProduct.contains(AppFactoryConfWrapper.PRODUCT_X_STUDY)) {
                    CloudAtlasUtil.eventXLogin(AppContextUtils.getContext(), true);
                }
            }
        });
        return loginConfirmDlg;
    }

    private static void showUcLogin() {
        // open_guest_mode=false asks the UC login page not to offer guest mode.
        String cmp = "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false";
        EleAppFactory.getInstance().goPage(AppContextUtils.getContext(), cmp);
    }

    /**
     * 通过配置获取登录框
     *
     * @return
     */
    private static String getLoginDialogCmp() {
        String ele_login_cmp = null;
        // Missing component, missing config, or a value that isValidPageUrl rejects all leave the
        // result null, which selects the dialog fallback.
        ComponentBase base = AppFactory.instance().getComponent("com.nd.hy.elearning");
        if (base != null) {
            IConfigBean componentConfigBean = base.getComponentConfigBean();
            if (componentConfigBean != null) {
                String temp = componentConfigBean.getProperty("ele_login_cmp", null);
                if (AppFactory.instance().getIApfPage().isValidPageUrl(temp)) {
                    ele_login_cmp = temp;
                }
            }
        }
        return ele_login_cmp;
    }
}
