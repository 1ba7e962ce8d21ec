package com.nd.sdp.android.common.ui.wheel;

/**
 * 滚轮中的一项
 */
public interface IWheelItemView {

    void setTextColor(int color);

    void setTextSize(float size);

    void setTextSize(int unit, float size);

    void setFakeBoldText(boolean fakeBoldText);

    int getCurrentTextColor();

    String getCurContent();
}
