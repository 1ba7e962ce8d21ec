package com.nd.module_popup.widget.dialog.standard;

import android.content.Context;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;

/**
 * 标准弹窗按钮配置: 文字(或文字资源), 文字颜色, 是否可点, 以及点击回调
 */
public abstract class NDDialogButtonConfig {

    /**
     * 未设置颜色时为 -1, 按钮使用默认颜色
     */
    public static final int COLOR_DEFAULT = -1;

    private String mText;
    private int mTextRes;
    private int mTextColor = COLOR_DEFAULT;
    private boolean mEnable = true;

    public NDDialogButtonConfig(String text) {
        this.mText = text;
    }

    public NDDialogButtonConfig(String text, int textColor) {
        this.mText = text;
        this.mTextColor = textColor;
    }

    public NDDialogButtonConfig(int textRes) {
        this.mTextRes = textRes;
    }

    /**
     * 文字优先; 只设置了资源时从 context 读取
     */
    public String getText(Context context) {
        if (mText == null && mTextRes != 0 && context != null) {
            return context.getResources().getString(mTextRes);
        }
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    /**
     * 按钮点击回调
     *
     * @param dialog 按钮所在的弹窗
     * @param button 被点击的按钮
     */
    public abstract void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button);
}
