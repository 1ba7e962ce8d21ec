/*
 * Configuration for the switch-organization-account dialog, built only through two static
 * factories. generateAutoSwitchInfo sets mode 1 and leaves the action name and both click
 * listeners null. generateManualSwitchInfo sets mode 0 and fills in the action name and listeners.
 * Both factories store the account info and tip, and set a mode-specific default dialog tip string
 * resource, which setDialogTip can replace afterwards.
 */
package com.nd.sdp.uc.nduc.bean;

import android.view.View;

import com.nd.sdp.uc.nduc.R;

// 个性化配置项：展示方式、账号列表、提示文案
// 展示方式： 0、切换账号 & 维持现状、 1、切换账号
public class SwitchOrgAccountDialogInfo {
    /**
     * Set only by the factories: 1 for automatic switching, 0 for manual switching.
     */
    private int mSwitchMode;

    private OrgAccountInfo mOrgAccountInfo; // 组织账号信息
    private String mAccountTip;      // 账号提示语

    // 手动切换账号只有以下 3 项会有
    private String mActionName; // 按钮文字
    private View.OnClickListener mOnAccountClickListener;   // 点击回调
    private View.OnClickListener mOnActionClickListener;    // 确定操作

    /**
     * A string resource id, not text.
     */
    private int mDialogTip; // 对话框的默认提示

    /**
     * In this mode getActionName, getOnAccountClickListener and getOnActionClickListener return
     * null, so callers should check getSwitchMode before using them.
     */
    public static SwitchOrgAccountDialogInfo generateAutoSwitchInfo(OrgAccountInfo orgAccountInfo, String accountTip) {
        SwitchOrgAccountDialogInfo info = new SwitchOrgAccountDialogInfo();
        info.mSwitchMode = 1;
        info.mOrgAccountInfo = orgAccountInfo;
        info.mAccountTip = accountTip;
        info.setDialogTip(R.string.nduc_choose_org_account_dialog_tip_auto_switch);
        return info;
    }

    public static SwitchOrgAccountDialogInfo generateManualSwitchInfo(OrgAccountInfo orgAccountInfo, String accountTip, String actionName, View.OnClickListener onAccountClickListener, View.OnClickListener onActionClickListener) {
        SwitchOrgAccountDialogInfo info = new SwitchOrgAccountDialogInfo();
        info.mSwitchMode = 0;
        info.mOrgAccountInfo = orgAccountInfo;
        info.mAccountTip = accountTip;
        info.mActionName = actionName;
        info.mOnAccountClickListener = onAccountClickListener;
        info.mOnActionClickListener = onActionClickListener;
        info.setDialogTip(R.string.nduc_choose_org_account_dialog_tip);
        return info;
    }

    /**
     * Private, so every instance comes from a factory and has its mode and default tip set.
     */
    private SwitchOrgAccountDialogInfo() {

    }

    public int getDialogTip() {
        return mDialogTip;
    }

    /**
     * Public, so a caller can replace the factory's default tip after construction.
     */
    public void setDialogTip(int mDialogTip) {
        this.mDialogTip = mDialogTip;
    }

    public int getSwitchMode() {
        return mSwitchMode;
    }

    public OrgAccountInfo getOrgAccountInfo() {
        return mOrgAccountInfo;
    }

    public String getAccountTip() {
        return mAccountTip;
    }

    public String getActionName() {
        return mActionName;
    }

    public View.OnClickListener getOnAccountClickListener() {
        return mOnAccountClickListener;
    }

    public View.OnClickListener getOnActionClickListener() {
        return mOnActionClickListener;
    }
}
