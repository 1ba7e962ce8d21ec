// Stand-in for com.mrgao.popupwindow (LuckPopupWindow, a jitpack-only library): one row of the bottom popup.
package com.mrgao.popupwindow.beans;

/**
 * 弹出菜单的一项：图标地址（可为空）、文字和文字颜色
 */
public class PopupItemData {
    private final String mUri;
    private final String mData;
    private final int mTextColor;

    public PopupItemData(String uri, String data, int textColor) {
        mUri = uri;
        mData = data;
        mTextColor = textColor;
    }

    public String getUri() {
        return mUri;
    }

    public String getData() {
        return mData;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
