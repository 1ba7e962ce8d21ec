package com.nd.apf.update.ui;

/**
 * 升级对话框的自定义样式。资源 id 小于等于 0、颜色为 Integer.MAX_VALUE、字号小于等于 0、文字为 null 时用布局自带的样式
 */
public interface IUpdateDlgCustomBuilt {

    int getDlgBgDrawableResId();

    int getBtnCancleBg();

    int getBtnCancleTextColor();

    float getBtnCancleTextSize();

    int getBtnExitBg();

    int getBtnExitTextColor();

    float getBtnExitTextSize();

    int getBtnRetryBgDrawableResId();

    int getBtnRetryTextColor();

    float getBtnRetryTextSize();

    int getBtnUpdateBgDrawableResId();

    int getBtnUpdateTextColor();

    float getBtnUpdateTextSize();

    CharSequence getContentText();

    int getContentTextColor();

    float getContentTextSize();

    CharSequence getDownFailTipText();

    int getDownFailTextColor();

    float getDownFailTextSize();

    CharSequence getDownloadingTipText();

    int getDownloadingTextColor();

    float getDownloadingTextSize();

    CharSequence getPaidNetworkTipText();

    float getPaidNetworkTipTextSize();

    int getPaidNetworkTipTextColor();

    CharSequence getTitleText();

    int getTitleTextColor();

    float getTitleTextSize();
}
