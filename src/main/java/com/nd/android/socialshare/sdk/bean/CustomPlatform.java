package com.nd.android.socialshare.sdk.bean;

public class CustomPlatform extends SnsPlatform {
    /**
     * @param showWord 显示文字
     * @param icon 图标
     */
    public CustomPlatform(String showWord, int icon) {
        // The display word also serves as the keyword, so mPlatform is whatever
        // SHARE_MEDIA.convertToEmun makes of this text.
        super(showWord);
        this.mShowWord = showWord;
        this.mIcon = icon;
    }

    /**
     * @param keyword 标识
     * @param showWord 自定义显示文字
     * @param icon 图标
     */
    public CustomPlatform(String keyword, String showWord, int icon) {
        // Only keyword sets mPlatform and the registry key; showWord affects display alone.
        super(keyword);
        this.mShowWord = showWord;
        this.mIcon = icon;
    }

    @Override
    public String toString() {
        return "CustomPlatform [keyword=" + mKeyword + ", showWord=" + mShowWord + ", icon=" + mIcon + ", grayIcon=" + mGrayIcon + ", oauth=" + mOauth + ", bind=" + mBind + ", usid=" + mUsid + "]";
    }

}
