package com.nd.sdp.android.common.ui.seekbar;

import android.view.View;

/**
 * 拖动滑块时显示进度的指示器
 */
public interface IndicatorInterface {

    /**
     * 需要时创建弹出窗口
     */
    void initPop();

    void setProgressText(String... texts);

    boolean isShowing();

    /**
     * 在滑块中心 x 处显示
     */
    void show(float touchX);

    /**
     * 移到滑块中心 x 处
     */
    void update(float touchX);

    void hide();

    /**
     * @return 常驻显示时放在进度条上方的内容视图
     */
    View getInsideContentView();

    /**
     * 常驻显示时内容视图的左边距
     */
    void updateIndicatorLocation(int left);

    /**
     * 常驻显示时箭头相对内容中心的偏移
     */
    void updateArrowViewLocation(int offset);
}
